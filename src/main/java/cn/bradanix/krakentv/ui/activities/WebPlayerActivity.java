/*
 * Plays an item in a full-screen landscape WebView. onCreate inflates the layout, checks its three
 * required views, builds the binding, hides the system bars, and wires the ChannelViewModel's
 * channel, error and loading streams to WebPlayerLambda handlers. It then reads an ItemData extra
 * and an optional "agent" string from the launching intent. When an item is present, it asks the
 * view model to load it by id. onDestroy needs the binding from onCreate, because it clears and
 * destroys the WebView before removing the three observer sets.
 */
package cn.bradanix.krakentv.ui.activities;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.TabPagerBinding;
import app.ui.ActivityBackPressedCallback;
import app.ui.FunctionObserver;
import app.ui.KoinDependencyProvider;
import app.ui.KoinInstanceProvider;
import app.ui.ViewModelProvider;
import app.ui.WebPlayerLambda;
import app.viewmodel.ChannelViewModel;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.ItemData;
import cn.bradanix.krakentv.data.network.utils.AesCipher;
import cn.bradanix.krakentv.data.utils.NDKSecurity;
import cn.bradanix.krakentv.ui.utils.CursorLayout;

import kotlin.jvm.internal.Intrinsics;

import app.theme.ThemeProvider;

public final class WebPlayerActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public final Lazy themeLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 27));

    /**
     * The unchecked cast only types the Lazy; the instance is resolved on first getValue, with
     * synchronized initialization.
     */
    public final Lazy<NDKSecurity> ndkSecurityLazy = (Lazy) LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 28));

    public final Lazy<AesCipher> aesCipherLazy = (Lazy) LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 29));

    public final Lazy sourceHelperLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinInstanceProvider(this, 0));

    public TabPagerBinding binding;

    /**
     * NONE skips locking, so reads must stay on one thread; the lifecycle callbacks below all run
     * on the main thread.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, 6));

    /**
     * Stays null when the intent has no ItemData under the extra key, and then no load is
     * requested.
     */
    public ItemData item;

    /**
     * Default value, replaced in onCreate when the intent carries a non-null "agent" string.
     */
    public String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36";

    public final ChannelViewModel getViewModel() {
        return (ChannelViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(((ThemeProvider) this.themeLazy.getValue()).getThemeResId());
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_web_player, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.cursor_layout;
        CursorLayout cursorLayout = (CursorLayout) ViewBindings.findChildViewById(view, R.id.cursor_layout);
        if (cursorLayout != null) {
            // As with the first view, missingId is set before each lookup so the final throw names
            // the view that was not found.
            missingId = R.id.progress_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_loading);
            if (progressBar != null) {
                // The root is a cast, not a lookup, so the layout's top element must be a
                // RelativeLayout. The same object is passed twice to the binding.
                RelativeLayout rootLayout = (RelativeLayout) view;
                missingId = R.id.web_view;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                if (webView != null) {
                    // The WebView goes into the slot that onDestroy reads back as actionView.
                    this.binding = new TabPagerBinding(rootLayout, cursorLayout, progressBar, rootLayout, webView, 1);
                    // 6 is the sensor-landscape orientation, which allows either landscape side
                    // but not portrait.
                    setRequestedOrientation(6);
                    TabPagerBinding tabPagerBinding2 = this.binding;
                    if (tabPagerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        tabPagerBinding2 = null;
                    }
                    setContentView(tabPagerBinding2.root);
                    // Added without a lifecycle owner, so this callback stays registered until it
                    // is removed explicitly.
                    getOnBackPressedDispatcher().addCallback(new ActivityBackPressedCallback(this, 7));
                    // Drawing edge to edge lets the content fill the space the hidden system bars
                    // would take.
                    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                    Window window = getWindow();
                    TabPagerBinding tabPagerBinding3 = this.binding;
                    if (tabPagerBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        tabPagerBinding3 = null;
                    }
                    WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, tabPagerBinding3.root);
                    windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
                    // 2 lets a swipe from the screen edge show the bars briefly before they hide
                    // again.
                    windowInsetsControllerCompat.setSystemBarsBehavior(2);
                    // The observers are registered before loadItem is called at the end, so that
                    // request's results reach the handlers.
                    getViewModel().channel.observe(this, new FunctionObserver(6, new WebPlayerLambda(this, 0)));
                    getViewModel().error.observe(this, new FunctionObserver(6, new WebPlayerLambda(this, 1)));
                    getViewModel().loading.observe(this, new FunctionObserver(6, new WebPlayerLambda(this, 2)));
                    Intent intent = getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    // API 33 and later use the typed overload; older versions use the untyped one.
                    // There, the instanceof check turns a Parcelable of another class into null.
                    Parcelable parcelableExtra = Build.VERSION.SDK_INT >= 33 ? intent.getParcelableExtra("cn.bradanix.krakentv.EXTRA_ITEM", ItemData.class) : intent.getParcelableExtra("cn.bradanix.krakentv.EXTRA_ITEM");
                    this.item = parcelableExtra instanceof ItemData ? (ItemData) parcelableExtra : null;
                    String stringExtra = getIntent().getStringExtra("agent");
                    if (stringExtra != null) {
                        this.userAgent = stringExtra;
                    }
                    ItemData itemData = this.item;
                    // Loads by the item's id only; with no item, the screen asks for nothing.
                    if (itemData != null && itemData != null) {
                        getViewModel().loadItem(itemData.getId());
                    }
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having set the binding; otherwise the uninitialized-property check
        // throws here.
        TabPagerBinding tabPagerBinding = this.binding;
        if (tabPagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabPagerBinding = null;
        }
        ((WebView) tabPagerBinding.actionView).loadUrl("");
        ((WebView) tabPagerBinding.actionView).destroy();
        // Removes every observer this activity added to each of the three streams.
        getViewModel().channel.removeObservers(this);
        getViewModel().error.removeObservers(this);
        getViewModel().loading.removeObservers(this);
    }
}
