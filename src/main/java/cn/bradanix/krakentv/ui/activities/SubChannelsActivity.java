/*
 * Shows the channels of one category as a name-only list and opens the channel the user taps.
 * onCreate reads the category title and category path from the launching intent, then binds the
 * layout and list. It registers observers on the view model's channels, loading and error
 * LiveData, and only then asks the view model to load the category by its path. A tap on a list
 * item goes to handleChannelClick, which has the channel intent factory build an intent from the
 * item and the category title.
 */
package cn.bradanix.krakentv.ui.activities;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.LazyKt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapters.NameOnlyAdapter;
import app.binding.TabPagerBinding;
import app.imageloader.ChannelIntentFactory;
import app.ui.ActivityBackPressedCallback;
import app.ui.FunctionObserver;
import app.ui.KoinDependencyProvider;
import app.ui.SubChannelsClickListener;
import app.ui.SubChannelsResultHandler;
import app.ui.ViewModelProvider;
import app.viewmodel.CategoryViewModel;

import cn.bradanix.krakentv.data.network.model.ItemData;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import app.theme.ThemeProvider;

public final class SubChannelsActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Category path read from EXTRA_CATEGORY_PATH. It is null when the extra is absent or not a
     * String, and then no load is requested.
     */
    public String categoryPath;

    /**
     * Adapter created in onCreate and attached to the RecyclerView. Its item callback leads to
     * handleChannelClick.
     */
    public NameOnlyAdapter channelAdapter;
    public TabPagerBinding binding;
    public final Lazy themeProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 23));
    public final Lazy navigator = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 24));
    /**
     * Category title read from EXTRA_CATEGORY. It is used as the toolbar title and passed to the
     * intent factory when a channel is opened.
     */
    public String category;
    /**
     * Created lazily with no locking (NONE mode), so its first access must come from a single
     * thread. Here that first access is in onCreate, on the main thread.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, 4));

    // Opens the chosen channel in the screen its player type needs, under this list's title. When no
    // app in the intent's package takes it, the package is cleared and the start retried.
    public final void handleChannelClick(ItemData item) {
        Intent intent = ((ChannelIntentFactory) this.navigator.getValue()).createIntent(this, item, this.category);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If nothing matches even without the package, this second call throws
            // ActivityNotFoundException out of the click handler.
            intent.setPackage(null);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before inflating, since inflation reads styled attributes from the
        // activity's current theme.
        setTheme(((ThemeProvider) this.themeProvider.getValue()).getThemeResId());
        View layoutInflate = getLayoutInflater().inflate(2131558436, null, false);
        // i tracks the id of the view being looked up, so the throw at the end can name the one
        // that is missing.
        int i = 2131362125;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(layoutInflate, 2131362125);
        if (imageView != null) {
            i = 2131362278;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(layoutInflate, 2131362278);
            if (progressBar != null) {
                i = 2131362284;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(layoutInflate, 2131362284);
                if (recyclerView != null) {
                    i = 2131362423;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(layoutInflate, 2131362423);
                    if (materialToolbar != null) {
                        // The binding keeps the toolbar and the list in its actionView and content
                        // fields. Those fields are cast back to MaterialToolbar and RecyclerView
                        // where they are used below.
                        this.binding = new TabPagerBinding((RelativeLayout) layoutInflate, imageView, progressBar, recyclerView, materialToolbar, 0);
                        setRequestedOrientation(7);
                        TabPagerBinding tabPagerBinding = this.binding;
                        if (tabPagerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        setContentView(tabPagerBinding.root);
                        TabPagerBinding tabPagerBinding2 = this.binding;
                        if (tabPagerBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        setSupportActionBar((MaterialToolbar) tabPagerBinding2.actionView);
                        Intent intent = getIntent();
                        String category;
                        if (intent != null) {
                            Serializable serializable;
                            // From API level 33 the typed getSerializableExtra overload does the
                            // type check. Older levels use the untyped call plus an instanceof
                            // test. On either path a missing or non-String extra ends up as null.
                            if (Build.VERSION.SDK_INT >= 33) {
                                serializable = intent.getSerializableExtra("EXTRA_CATEGORY", String.class);
                            } else {
                                Serializable serializableExtra = intent.getSerializableExtra("EXTRA_CATEGORY");
                                serializable = serializableExtra instanceof String ? (String) serializableExtra : null;
                            }
                            category = (String) serializable;
                        } else {
                            category = null;
                        }
                        this.category = category;
                        Intent intent2 = getIntent();
                        String categoryPath;
                        if (intent2 != null) {
                            Serializable serializable;
                            if (Build.VERSION.SDK_INT >= 33) {
                                serializable = intent2.getSerializableExtra("EXTRA_CATEGORY_PATH", String.class);
                            } else {
                                Serializable serializableExtra = intent2.getSerializableExtra("EXTRA_CATEGORY_PATH");
                                serializable = serializableExtra instanceof String ? (String) serializableExtra : null;
                            }
                            categoryPath = (String) serializable;
                        } else {
                            categoryPath = null;
                        }
                        this.categoryPath = categoryPath;
                        ActionBar supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setTitle(this.category);
                        }
                        ActionBar supportActionBar2 = getSupportActionBar();
                        if (supportActionBar2 != null) {
                            supportActionBar2.setDisplayHomeAsUpEnabled(true);
                        }
                        ActionBar supportActionBar3 = getSupportActionBar();
                        if (supportActionBar3 != null) {
                            supportActionBar3.setDisplayShowHomeEnabled(true);
                        }
                        TabPagerBinding tabPagerBinding3 = this.binding;
                        if (tabPagerBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((MaterialToolbar) tabPagerBinding3.actionView).setNavigationOnClickListener(new SubChannelsClickListener(this, 1));
                        TabPagerBinding tabPagerBinding4 = this.binding;
                        if (tabPagerBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) tabPagerBinding4.content).setLayoutManager(new LinearLayoutManager(this));
                        TabPagerBinding tabPagerBinding5 = this.binding;
                        if (tabPagerBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) tabPagerBinding5.content).setItemAnimator(new DefaultItemAnimator());
                        TabPagerBinding tabPagerBinding6 = this.binding;
                        if (tabPagerBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) tabPagerBinding6.content).setHasFixedSize(true);
                        // The adapter takes a Kotlin function, so the lambda forwards the tapped
                        // item to handleChannelClick and then returns Unit.INSTANCE.
                        NameOnlyAdapter nameOnlyAdapter = new NameOnlyAdapter(item -> { handleChannelClick((ItemData) item); return Unit.INSTANCE; });
                        this.channelAdapter = nameOnlyAdapter;
                        TabPagerBinding tabPagerBinding7 = this.binding;
                        if (tabPagerBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) tabPagerBinding7.content).setAdapter(nameOnlyAdapter);
                        // Because the callback is bound to this activity's lifecycle, it only acts
                        // while the activity is at least started and is dropped on destroy.
                        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 6));
                        Lazy lazy = this.viewModel;
                        // Each observer is tied to this activity's lifecycle: it receives values
                        // only while the activity is started and is removed when it is destroyed.
                        // Handler variant 0 takes channels, 1 takes loading and 2 takes errors,
                        // each wrapped in a FunctionObserver.
                        LiveData liveData = ((CategoryViewModel) lazy.getValue()).channels;
                        SubChannelsResultHandler subChannelsResultHandler = new SubChannelsResultHandler(this, 0);
                        final int i3 = 4;
                        liveData.observe(this, new FunctionObserver(i3, subChannelsResultHandler));
                        LiveData liveData2 = ((CategoryViewModel) lazy.getValue()).loading;
                        SubChannelsResultHandler subChannelsResultHandler2 = new SubChannelsResultHandler(this, 1);
                        liveData2.observe(this, new FunctionObserver(i3, subChannelsResultHandler2));
                        LiveData liveData3 = ((CategoryViewModel) lazy.getValue()).error;
                        SubChannelsResultHandler subChannelsResultHandler3 = new SubChannelsResultHandler(this, 2);
                        liveData3.observe(this, new FunctionObserver(i3, subChannelsResultHandler3));
                        // The load is requested only when a category path was supplied, and only
                        // after all three observers are in place.
                        String str = this.categoryPath;
                        if (str != null) {
                            ((CategoryViewModel) lazy.getValue()).loadCategory(str);
                            return;
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i still holds that view's id, which
        // getResourceName turns into the resource name in the message.
        String resourceName = layoutInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
