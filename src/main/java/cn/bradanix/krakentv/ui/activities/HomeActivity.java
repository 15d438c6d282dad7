/*
 * Hosts the app's main screen. The layout is a drawer whose content holds a toolbar, a fragment
 * container and a five-tab bottom bar, next to a side navigation drawer. onCreate builds the view
 * binding by hand, applies the theme and toolbar tint, and wires the drawer toggle. It then gives
 * each bottom tab its own click listener and shows HomeFragment. Bottom tabs and drawer items
 * share one position scheme: 0 home, 1 categories, 2 favorites, 3 events and 4 news (on the
 * tvNavRestore view). A drawer selection goes through switchFragment, which swaps the fragment in
 * content_frame, calls highlightTab to animate the matching tab and closes the drawer; all of
 * these read the binding field that onCreate sets.
 */
package cn.bradanix.krakentv.ui.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.binding.HomeContentBinding;
import app.binding.IndicatorRenderer;
import app.binding.NoticeDialogBinding;

import bubble.BubbleAnimatorListener;

import app.ui.ActivityBackPressedCallback;
import app.ui.BubbleTabClickListener;
import app.ui.FragmentClickListener;
import app.ui.FragmentFactory;
import app.ui.KoinDependencyProvider;

import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.data.network.model.Notice;
import cn.bradanix.krakentv.data.network.model.enums.Device;
import cn.bradanix.krakentv.util.ExtensionsKt;

import com.gauravk.bubblenavigation.BubbleToggleItem;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.gauravk.bubblenavigation.util.ViewUtils;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import common.TabItem;
import app.theme.ThemeProvider;

import app.imageloader.ChannelIntentFactory;

import app.fragment.CategoriesFragment;
import app.fragment.EventsTabsFragment;
import app.fragment.FavoritesFragment;
import app.fragment.HomeFragment;
import app.fragment.NavigationHost;
import app.fragment.NewsFragment;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.session.UserSession;

/**
 * onCreate registers this activity as the NavigationView's item listener, so drawer taps arrive at
 * onNavigationItemSelected.
 */
public final class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, NavigationHost {
    /**
     * Position of the Home tab in the 0–4 order shared by highlightTab, switchFragment, the
     * TabItem list in onCreate and onNavigationItemSelected.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Assigned once in onCreate, and only after every required view lookup succeeds. The class
     * reads config as HomeContentBinding, delegate as DrawerLayout and pointer as NavigationView.
     * Each read checks for null and throws UninitializedPropertyAccessException, so no method here
     * may run before onCreate has set it.
     */
    public IndicatorRenderer binding;
    /**
     * Set by onCreateOptionsMenu to the action_notice item, or to null when that method receives a
     * null menu.
     */
    public MenuItem noticeMenuItem;
    /**
     * Read by onOptionsItemSelected, which opens only the first notice. A null or empty list makes
     * the notice action do nothing.
     */
    public List<Notice> notices;
    public long lastBackPressTime;
    public int selectedTab;
    public int tapCount;
    /**
     * Each of these dependencies resolves once, on the first getValue(). SYNCHRONIZED guards that
     * first resolution with a lock, so concurrent readers share one instance. themeProvider is
     * first read in onCreate, before any view is inflated.
     */
    public final Lazy themeProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 1));
    /**
     * Read in onCreate as a ChannelIntentFactory to learn which Device type the app runs on.
     */
    public final Lazy deviceInfo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 2));
    /**
     * Read as a UserSession in onOptionsItemSelected to record that a notice was seen.
     */
    public final Lazy noticeStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 3));

    /**
     * Activates the tab at index (0–4) and deactivates every other tab that is active, so at most
     * one tab is active afterwards. A tab already in the wanted state is left untouched, so
     * calling this again for the active tab does not replay its animation. Example: Home active,
     * index 2, so Home is deactivated with its badge text set to null and Favorites runs the
     * activation steps below.
     */
    public final void highlightTab(int index) {
        // The order here must match the positions used by onCreate's TabItem list and by
        // onNavigationItemSelected, or a tap would highlight the wrong tab.
        BubbleToggleView[] views = new BubbleToggleView[5];
        IndicatorRenderer indicatorRenderer = this.binding;
        if (indicatorRenderer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Object content = indicatorRenderer.config;
        views[0] = (BubbleToggleView) ((HomeContentBinding) content).tvNavHome;
        views[1] = (BubbleToggleView) ((HomeContentBinding) content).tvNavCategory;
        views[2] = (BubbleToggleView) ((HomeContentBinding) content).tvNavFav;
        views[3] = (BubbleToggleView) ((HomeContentBinding) content).tvNavEvent;
        views[4] = (BubbleToggleView) ((HomeContentBinding) content).tvNavRestore;
        List<BubbleToggleView> tabs = (List<BubbleToggleView>) CollectionsKt.listOf(views);
        int i = 0;
        for (BubbleToggleView bubbleToggleView : tabs) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (i == index) {
                // Activation is done directly on the view's fields. The icon takes
                // bubbleState.activeColor and the title becomes visible. A 0→1 ValueAnimator
                // lasting animationDuration then feeds every frame to BubbleAnimatorListener.
                if (!bubbleToggleView.isActive) {
                    ViewUtils.updateDrawableColor(bubbleToggleView.iconView.getDrawable(), bubbleToggleView.bubbleState.activeColor);
                    bubbleToggleView.isActive = true;
                    bubbleToggleView.titleView.setVisibility(0);
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                    ofFloat.setDuration(bubbleToggleView.animationDuration);
                    ofFloat.addUpdateListener(new BubbleAnimatorListener(bubbleToggleView, 0));
                    ofFloat.start();
                    // A TransitionDrawable background cross-fades over the same duration.
                    // Otherwise the bubble shape becomes the background, recolored with shapeColor
                    // first unless showShapeAlways is set or shapeColor equals Integer.MIN_VALUE.
                    if (bubbleToggleView.getBackground() instanceof TransitionDrawable) {
                        ((TransitionDrawable) bubbleToggleView.getBackground()).startTransition(bubbleToggleView.animationDuration);
                    } else {
                        if (!bubbleToggleView.showShapeAlways) {
                            BubbleToggleItem bubbleState = bubbleToggleView.bubbleState;
                            int shapeColor = bubbleState.shapeColor;
                            if (shapeColor != Integer.MIN_VALUE) {
                                ViewUtils.updateDrawableColor(bubbleState.shape, shapeColor);
                            }
                        }
                        bubbleToggleView.setBackground(bubbleToggleView.bubbleState.shape);
                    }
                    bubbleToggleView.setBadgeText("");
                }
            } else if (bubbleToggleView.isActive) {
                bubbleToggleView.deactivate();
                bubbleToggleView.setBadgeText(null);
            }
            i = next;
        }
        // Index 5 is outside the bottom bar: deselect every tab
        if (index == 5) {
            for (BubbleToggleView bubbleToggleView : tabs) {
                if (bubbleToggleView.isActive) {
                    bubbleToggleView.deactivate();
                    bubbleToggleView.setBadgeText(null);
                }
            }
        }
    }

    /**
     * Handles a drawer selection. num is the string resource for the fragment's title and must be
     * non-null, because it is unboxed. i is the tab position. For positions 0–4 the fragment is
     * swapped in only when the matching tab is not already active, so picking the current screen
     * again keeps the existing fragment. Example: Home showing and Favorites chosen with i=2, so
     * tvNavFav is inactive, FavoritesFragment replaces content_frame, highlightTab(2) moves the
     * highlight and the drawer closes.
     */
    public final void switchFragment(MenuItem menuItem, Fragment fragment, Integer num, int i) {
        IndicatorRenderer indicatorRenderer;
        // The drawer item is checked first, so the drawer shows the choice even when the current
        // fragment is kept.
        menuItem.setChecked(true);
        BubbleToggleView bubbleToggleView = null;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // A position outside 0–4 has no tab, so the fragment replaces the
                            // content at once. bubbleToggleView stays null, which skips the second
                            // replace below.
                            ExtensionsKt.replaceFragment(this, fragment, R.id.content_frame, getResources().getString(num.intValue()));
                        } else {
                            indicatorRenderer = this.binding;
                            if (indicatorRenderer != null) {
                                bubbleToggleView = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavRestore;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        indicatorRenderer = this.binding;
                        if (indicatorRenderer != null) {
                            bubbleToggleView = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavEvent;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    indicatorRenderer = this.binding;
                    if (indicatorRenderer != null) {
                        bubbleToggleView = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavFav;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                indicatorRenderer = this.binding;
                if (indicatorRenderer != null) {
                    bubbleToggleView = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavCategory;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            indicatorRenderer = this.binding;
            if (indicatorRenderer != null) {
                bubbleToggleView = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavHome;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // This isActive test must run before highlightTab(i). That call marks the tab active,
        // after which the test could no longer tell whether a switch was needed.
        if (bubbleToggleView != null && !bubbleToggleView.isActive) {
            ExtensionsKt.replaceFragment(this, fragment, R.id.content_frame, getResources().getString(num.intValue()));
        }
        // Out-of-range positions reach highlightTab too. No tab matches them, so every active tab
        // is deactivated.
        highlightTab(i);
        // Closes the start-edge drawer (8388611 is Gravity.START) after every selection, whether
        // or not the fragment changed.
        indicatorRenderer = this.binding;
        if (indicatorRenderer != null) {
            ((DrawerLayout) indicatorRenderer.delegate).closeDrawer(8388611);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Builds the screen in a fixed order. First the theme, then the manual view binding, the
     * content view and the device check. Then come the toolbar and drawer toggle, the icon tint,
     * the drawer and tab listeners, and last the first fragment. A missing required view ends in
     * the NullPointerException at the bottom rather than a half-built screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before activity_main is inflated, so the inflated views resolve
        // their attributes from the chosen theme.
        setTheme(((ThemeProvider) this.themeProvider.getValue()).getThemeResId());
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // i always holds the id of the view currently being looked up. When a lookup returns null,
        // control falls out of the nested ifs to the final throw, which reports that id. Every
        // lookup except base_layout and nav_view searches inside base_layout.
        int i = R.id.base_layout;
        View baseView = ViewBindings.findChildViewById(inflate, R.id.base_layout);
        if (baseView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) baseView;
            i = R.id.content_frame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(baseView, R.id.content_frame);
            if (frameLayout != null) {
                i = R.id.ln_bottomNav;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(baseView, R.id.ln_bottomNav);
                if (linearLayout != null) {
                    i = R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(baseView, R.id.toolbar);
                    if (materialToolbar != null) {
                        i = R.id.tv_nav_category;
                        BubbleToggleView categoryTab = (BubbleToggleView) ViewBindings.findChildViewById(baseView, R.id.tv_nav_category);
                        if (categoryTab != null) {
                            i = R.id.tv_nav_event;
                            BubbleToggleView eventTab = (BubbleToggleView) ViewBindings.findChildViewById(baseView, R.id.tv_nav_event);
                            if (eventTab != null) {
                                i = R.id.tv_nav_fav;
                                BubbleToggleView favTab = (BubbleToggleView) ViewBindings.findChildViewById(baseView, R.id.tv_nav_fav);
                                if (favTab != null) {
                                    i = R.id.tv_nav_home;
                                    BubbleToggleView homeTab = (BubbleToggleView) ViewBindings.findChildViewById(baseView, R.id.tv_nav_home);
                                    if (homeTab != null) {
                                        i = R.id.tv_nav_restore;
                                        BubbleToggleView restoreTab = (BubbleToggleView) ViewBindings.findChildViewById(baseView, R.id.tv_nav_restore);
                                        if (restoreTab != null) {
                                            // Assembled only when base_layout and all eight views
                                            // inside it were found. rootView and baseLayout both
                                            // hold the same RelativeLayout.
                                            HomeContentBinding homeContentBinding = new HomeContentBinding();
                                            homeContentBinding.rootView = relativeLayout;
                                            homeContentBinding.baseLayout = relativeLayout;
                                            homeContentBinding.contentFrame = frameLayout;
                                            homeContentBinding.lnBottomNav = linearLayout;
                                            homeContentBinding.toolbar = materialToolbar;
                                            homeContentBinding.tvNavCategory = categoryTab;
                                            homeContentBinding.tvNavEvent = eventTab;
                                            homeContentBinding.tvNavFav = favTab;
                                            homeContentBinding.tvNavHome = homeTab;
                                            homeContentBinding.tvNavRestore = restoreTab;
                                            // The inflated root must itself be the DrawerLayout.
                                            // It serves as both the binding root and the
                                            // drawer (delegate) field.
                                            DrawerLayout drawerLayout = (DrawerLayout) inflate;
                                            i = R.id.nav_view;
                                            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(inflate, R.id.nav_view);
                                            if (navigationView != null) {
                                                // binding is assigned only here, after every lookup
                                                // succeeded, so a failed inflation throws before it
                                                // is ever set.
                                                this.binding = new IndicatorRenderer(drawerLayout, homeContentBinding, drawerLayout, navigationView);
                                                setContentView((DrawerLayout) this.binding.getRoot());
                                                // On Android TV a long toast is shown and finish()
                                                // is called. finish() does not return from onCreate,
                                                // so the rest of the setup still runs before the
                                                // activity closes.
                                                if (((ChannelIntentFactory) this.deviceInfo.getValue()).getDevice() == Device.ANDROID_TV) {
                                                    Toast.makeText(this, "Not support to Android TV", 1).show();
                                                    finish();
                                                }
                                                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                                                // Installing the toolbar as the support action bar
                                                // is what lets onCreateOptionsMenu place menu_main
                                                // on it.
                                                setSupportActionBar(toolbar);
                                                IndicatorRenderer indicatorRenderer = this.binding;
                                                if (indicatorRenderer == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                // getHeaderView(0) is the drawer's first header. The
                                                // null check covers a drawer with no header, and in
                                                // that case the layouttemp click listener is not
                                                // set.
                                                View headerView = ((NavigationView) indicatorRenderer.pointer).getHeaderView(0);
                                                if (headerView != null) {
                                                    ((LinearLayout) headerView.findViewById(R.id.layouttemp)).setOnClickListener(new FragmentClickListener(this, 0));
                                                }
                                                // Registered with this activity as lifecycle owner,
                                                // so the back-press callback is removed when the
                                                // activity is destroyed.
                                                getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 1));
                                                indicatorRenderer = this.binding;
                                                if (indicatorRenderer == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                DrawerLayout drawerLayout2 = (DrawerLayout) indicatorRenderer.delegate;
                                                Intrinsics.checkNotNullExpressionValue(drawerLayout2, "drawerLayout");
                                                // The built-in hamburger indicator is turned off and
                                                // menu_icon is shown instead. With the indicator
                                                // off, a tap on the toolbar navigation icon goes to
                                                // the listener passed to
                                                // setToolbarNavigationClickListener rather than
                                                // letting the toggle open the drawer. That listener
                                                // is a FragmentClickListener built around the
                                                // DrawerLayout.
                                                ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout2, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                                                actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
                                                actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.menu_icon);
                                                actionBarDrawerToggle.setToolbarNavigationClickListener(new FragmentClickListener(drawerLayout2, 1));
                                                drawerLayout2.addDrawerListener(actionBarDrawerToggle);
                                                // syncState runs after the toggle is registered and
                                                // before the tint below, so the tint reaches the
                                                // navigation icon that setHomeAsUpIndicator
                                                // installed.
                                                actionBarDrawerToggle.syncState();
                                                ThemeProvider themeProvider = (ThemeProvider) this.themeProvider.getValue();
                                                String appModeKey = themeProvider.context.getString(R.string.app_mode);
                                                Intrinsics.checkNotNullExpressionValue(appModeKey, "getString(...)");
                                                UserSession session = themeProvider.session;
                                                // The tint follows a boolean preference stored under
                                                // the app_mode string key. true gives colorWhite;
                                                // false or a missing key gives colorBlack.
                                                int colorRes = session.preferences.getBoolean(appModeKey, false) ? R.color.colorWhite : R.color.colorBlack;
                                                int iColor = ContextCompat.getColor(this, colorRes);
                                                // API 29 and later take a BlendModeColorFilter,
                                                // while older versions use the PorterDuff overload.
                                                // Both use SRC_ATOP, so the icon keeps its shape and
                                                // alpha but takes the single color. A null
                                                // navigation icon leaves nothing to tint.
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    Drawable navigationIcon = toolbar.getNavigationIcon();
                                                    if (navigationIcon != null) {
                                                        navigationIcon.setColorFilter(new BlendModeColorFilter(iColor, BlendMode.SRC_ATOP));
                                                    }
                                                } else {
                                                    Drawable navigationIcon2 = toolbar.getNavigationIcon();
                                                    if (navigationIcon2 != null) {
                                                        navigationIcon2.setColorFilter(iColor, PorterDuff.Mode.SRC_ATOP);
                                                    }
                                                }
                                                indicatorRenderer = this.binding;
                                                if (indicatorRenderer == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((NavigationView) indicatorRenderer.pointer).setNavigationItemSelectedListener(this);
                                                // Each TabItem pairs a bottom-bar view with its
                                                // fragment factory, title string and position. The
                                                // positions 0–4 must line up with highlightTab's
                                                // order, and news is bound to tvNavRestore at
                                                // position 4.
                                                TabItem[] tabItemArr = new TabItem[5];
                                                indicatorRenderer = this.binding;
                                                if (indicatorRenderer == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                BubbleToggleView navHome = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavHome;
                                                Intrinsics.checkNotNullExpressionValue(navHome, "tvNavHome");
                                                tabItemArr[0] = new TabItem(navHome, FragmentFactory.homeFactory, R.string.home, 0);
                                                indicatorRenderer = this.binding;
                                                if (indicatorRenderer == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                BubbleToggleView navCategory = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavCategory;
                                                Intrinsics.checkNotNullExpressionValue(navCategory, "tvNavCategory");
                                                tabItemArr[1] = new TabItem(navCategory, FragmentFactory.categoriesFactory, R.string.category, 1);
                                                indicatorRenderer = this.binding;
                                                if (indicatorRenderer == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                BubbleToggleView navFav = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavFav;
                                                Intrinsics.checkNotNullExpressionValue(navFav, "tvNavFav");
                                                tabItemArr[2] = new TabItem(navFav, FragmentFactory.favoritesFactory, R.string.favorites, 2);
                                                indicatorRenderer = this.binding;
                                                if (indicatorRenderer == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                BubbleToggleView navEvent = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavEvent;
                                                Intrinsics.checkNotNullExpressionValue(navEvent, "tvNavEvent");
                                                tabItemArr[3] = new TabItem(navEvent, FragmentFactory.eventsFactory, R.string.events, 3);
                                                indicatorRenderer = this.binding;
                                                if (indicatorRenderer == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                BubbleToggleView navRestore = (BubbleToggleView) ((HomeContentBinding) indicatorRenderer.config).tvNavRestore;
                                                Intrinsics.checkNotNullExpressionValue(navRestore, "tvNavRestore");
                                                tabItemArr[4] = new TabItem(navRestore, FragmentFactory.newsFactory, R.string.news, 4);
                                                // Every tab gets its own click listener carrying the
                                                // fragment factory, title resource and position taken
                                                // from its TabItem; it fills content_frame.
                                                for (TabItem tabItem : (List<TabItem>) CollectionsKt.listOf(tabItemArr)) {
                                                    View view = tabItem.view;
                                                    int position = tabItem.position;
                                                    Function0 function0 = tabItem.fragmentFactory;
                                                    view.setOnClickListener(new BubbleTabClickListener(this, function0, R.id.content_frame, tabItem.titleRes, position));
                                                }
                                                // The first screen is always HomeFragment, and the
                                                // drawer's nav_home item is checked to match. The
                                                // layout marks the Home tab active (app:bt_active).
                                                ExtensionsKt.replaceFragment(this, new HomeFragment(), R.id.content_frame, getResources().getString(R.string.home));
                                                indicatorRenderer = this.binding;
                                                if (indicatorRenderer != null) {
                                                    ((NavigationView) indicatorRenderer.pointer).setCheckedItem(R.id.nav_home);
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null. Example: if the toolbar lookup
        // fails, i is still R.id.toolbar, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Clears the menu first, so repeated calls on the same menu do not stack duplicate items. It
     * then inflates menu_main and keeps the notice item in noticeMenuItem.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.clear();
        }
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.noticeMenuItem = menu != null ? menu.findItem(R.id.action_notice) : null;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() != R.id.action_notice) {
            return super.onOptionsItemSelected(item);
        }
        // Only the first notice is used. Its id is marked seen in the notice store, then
        // NoticeDialogBinding is constructed with this activity and that notice, and the new
        // object is not kept. With a null or empty list nothing happens, yet true is still
        // returned, so the click counts as handled.
        List<Notice> list = this.notices;
        if (list != null && !list.isEmpty()) {
            List<Notice> list2 = this.notices;
            Intrinsics.checkNotNull(list2);
            Notice notice = (Notice) CollectionsKt.first(list2);
            ((UserSession) this.noticeStore.getValue()).setNoticeSeen(notice.getId(), true);
            new NoticeDialogBinding(this, notice);
        }
        return true;
    }

    /**
     * Maps each drawer item to a screen and a tab position matching onCreate's tab list:
     * categories 1, events 3, favorites 2, home 0, news 4. Profile and settings are separate
     * activities opened with a slide from the right, and this activity is finished rather than
     * left beneath them. Unknown ids return false, so the drawer does not show the item as
     * selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.nav_categories:
                // Each branch builds a new fragment even when switchFragment then keeps the
                // current one because its tab is already active.
                switchFragment(item, new CategoriesFragment(), Integer.valueOf(R.string.category), 1);
                return true;
            case R.id.nav_event:
                fragment = new EventsTabsFragment();
                switchFragment(item, fragment, Integer.valueOf(R.string.events), 3);
                return true;
            case R.id.nav_favorites:
                fragment = new FavoritesFragment();
                switchFragment(item, fragment, Integer.valueOf(R.string.favorites), 2);
                return true;
            case R.id.nav_home:
                fragment = new HomeFragment();
                switchFragment(item, fragment, Integer.valueOf(R.string.home), 0);
                return true;
            case R.id.nav_news:
                fragment = new NewsFragment();
                switchFragment(item, fragment, Integer.valueOf(R.string.news), 4);
                return true;
            case R.id.nav_profile:
                Intent intent = new Intent(this, (Class<?>) ProfileActivity.class);
                // The custom animation slides the new screen in from the right and this one out to
                // the left; the options bundle carries both to startActivity.
                ActivityOptionsCompat activityOptionsCompatMakeCustomAnimation = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left);
                Intrinsics.checkNotNullExpressionValue(activityOptionsCompatMakeCustomAnimation, "makeCustomAnimation(...)");
                startActivity(intent, activityOptionsCompatMakeCustomAnimation.toBundle());
                finish();
                return true;
            case R.id.nav_setting:
                // Same transition and finish as the profile case, only the target is
                // SettingActivity.
                Intent intent2 = new Intent(this, (Class<?>) SettingActivity.class);
                ActivityOptionsCompat activityOptionsCompatMakeCustomAnimation2 = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left);
                Intrinsics.checkNotNullExpressionValue(activityOptionsCompatMakeCustomAnimation2, "makeCustomAnimation(...)");
                startActivity(intent2, activityOptionsCompatMakeCustomAnimation2.toBundle());
                finish();
                return true;
            default:
                return false;
        }
    }
}
