/*
 * Shows the channels of one category. It reads the category from the launching intent and sets up
 * the toolbar, a tabbed ViewPager2 and observers on the category view model. It then asks the view
 * model to load the category path. The items list supplies tab labels by position. The view model
 * and theme provider are created lazily on first access.
 */
package cn.bradanix.krakentv.ui.activities;

import app.adapters.CategoryPagerAdapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.VideoPlayerBinding;

import app.ui.ActivityBackPressedCallback;
import app.ui.ChannelsClickListener;
import app.ui.ChannelsLambda;
import app.ui.FunctionObserver;
import app.ui.KoinDependencyProvider;
import app.ui.ViewModelProvider;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.Category;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.theme.ThemeProvider;

import app.viewmodel.CategoryViewModel;

public final class ChannelsActivity extends AppCompatActivity {
    public final Lazy viewModel;
    public final Lazy themeProvider;
    public VideoPlayerBinding binding;
    public Category category;
    public final ArrayList items;
    public CategoryPagerAdapter pagerAdapter;
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    public ChannelsActivity() {
        // NONE mode skips locking, so the first access must not race across threads; the theme
        // provider uses SYNCHRONIZED instead.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, 0));
        this.themeProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 0));
        this.items = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated, so the inflated views pick up its
        // attributes.
        this.setTheme(((ThemeProvider) this.themeProvider.getValue()).getThemeResId());
        View view = this.getLayoutInflater().inflate(R.layout.activity_channels, null, false);
        // id always names the view currently being looked up, so when one is missing the exception
        // at the end reports that view's resource name.
        int id = R.id.ch_ab_image;
        ImageView channelLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.ch_ab_image);
        if (channelLogo != null) {
            id = R.id.load_channel_progress;
            ProgressBar loader = (ProgressBar)ViewBindings.findChildViewById(view, R.id.load_channel_progress);
            if (loader != null) {
                id = R.id.player_or_tabs;
                TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(view, R.id.player_or_tabs);
                if (tabLayout != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.pager;
                        ViewPager2 viewPager2 = (ViewPager2)ViewBindings.findChildViewById(view, R.id.pager);
                        if (viewPager2 != null) {
                            id = R.id.player;
                            LinearLayout playerView = (LinearLayout)ViewBindings.findChildViewById(view, R.id.player);
                            if (playerView != null) {
                                RelativeLayout root = (RelativeLayout)view;
                                // All six children were found, so the binding wraps the root and
                                // each child; the cast throws if the layout root is not a
                                // RelativeLayout.
                                this.binding = new VideoPlayerBinding(root, channelLogo, loader, tabLayout, toolbar, viewPager2, playerView);
                                this.setRequestedOrientation(7);
                                this.setContentView(this.binding.root);
                                // The toolbar stands in as the action bar, so the title and home
                                // settings below apply to it.
                                this.setSupportActionBar((MaterialToolbar) this.binding.toolbar);

                                Intent intent = this.getIntent();
                                Category category = null;
                                if (intent != null) {
                                    // API 33 added the typed getSerializableExtra. On older
                                    // releases, the returned Serializable is kept only if it is a
                                    // Category, otherwise null.
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        category = intent.getSerializableExtra("EXTRA_CATEGORY", Category.class);
                                    } else {
                                        Serializable extra = intent.getSerializableExtra("EXTRA_CATEGORY");
                                        category = extra instanceof Category ? (Category) extra : null;
                                    }
                                }
                                // category is null when the extra is absent or of another type.
                                // Later steps then fall back to a null title, an empty adapter
                                // name and no load request.
                                this.category = category;

                                Intent agentIntent = this.getIntent();
                                if (agentIntent != null) {
                                    String agent;
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        agent = agentIntent.getSerializableExtra("EXTRA_AGENT", String.class);
                                    } else {
                                        Serializable extra = agentIntent.getSerializableExtra("EXTRA_AGENT");
                                        agent = extra instanceof String ? (String) extra : null;
                                    }
                                }

                                ActionBar actionBar = this.getSupportActionBar();
                                if (actionBar != null) {
                                    Category current = this.category;
                                    actionBar.setTitle(current != null ? current.getName() : null);
                                }

                                actionBar = this.getSupportActionBar();
                                if (actionBar != null) {
                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                }

                                actionBar = this.getSupportActionBar();
                                if (actionBar != null) {
                                    actionBar.setDisplayShowHomeEnabled(true);
                                }

                                ((MaterialToolbar) this.binding.toolbar).setNavigationOnClickListener(new ChannelsClickListener(this, 0));
                                // The toolbar navigation click and the system back press each get
                                // a handler bound to this activity.
                                this.getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 0));

                                Category current = this.category;
                                String name;
                                // A missing category or name gives the adapter an empty string
                                // rather than null.
                                if (current == null || (name = current.getName()) == null) {
                                    name = "";
                                }

                                this.pagerAdapter = new CategoryPagerAdapter(this, name);
                                ((ViewPager2) this.binding.pager).setAdapter(this.pagerAdapter);
                                // Each tab's label is the items entry at the same position, so
                                // items needs an entry for every page the adapter reports, or get
                                // throws.
                                new TabLayoutMediator((TabLayout) this.binding.playerOrTabs, (ViewPager2) this.binding.pager, (tab, position) -> tab.setText((CharSequence) this.items.get(position))).attach();

                                // The three observers follow this activity's lifecycle. They are
                                // registered before the load request below, so the updates it
                                // triggers reach them.
                                LiveData channels = ((CategoryViewModel) this.viewModel.getValue()).channels;
                                channels.observe(this, new FunctionObserver(0, new ChannelsLambda(this, 0)));
                                LiveData loading = ((CategoryViewModel) this.viewModel.getValue()).loading;
                                loading.observe(this, new FunctionObserver(0, new ChannelsLambda(this, 1)));
                                LiveData error = ((CategoryViewModel) this.viewModel.getValue()).error;
                                error.observe(this, new FunctionObserver(0, new ChannelsLambda(this, 2)));

                                Category selected = this.category;
                                // Loading starts only when a category arrived with the intent;
                                // otherwise no request is made.
                                if (selected != null) {
                                    ((CategoryViewModel) this.viewModel.getValue()).loadCategory(selected.getPath());
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child view is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
