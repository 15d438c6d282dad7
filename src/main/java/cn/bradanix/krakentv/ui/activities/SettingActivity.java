/*
 * Settings screen that shows the app's cache size, lets the user pick one of four theme buttons
 * and switches push notifications on or off. onCreate first inflates and binds the layout. It then
 * fills each control from stored state and attaches the listeners. saveThemeSetting writes a
 * chosen theme through the theme provider and recreates the activity, so the next onCreate applies
 * it with setTheme and repaints the theme buttons. Dependencies are resolved lazily on first use,
 * and the binding field must be set in onCreate before anything reads it.
 */
package cn.bradanix.krakentv.ui.activities;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.SettingsBinding;
import app.imageloader.SessionManager;
import app.ui.ActivityBackPressedCallback;
import app.ui.KoinDependencyProvider;
import app.ui.SettingsClickListener;
import app.ui.SettingsNoOpClickListener;

import cn.bradanix.krakentv.data.network.model.enums.MaterialTheme;

import com.google.android.material.appbar.MaterialToolbar;
import com.onesignal.OneSignal;
import com.suke.widget.SwitchButton;

import kotlin.jvm.internal.Intrinsics;

import app.session.UserSession;

import java.util.Objects;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import app.theme.ThemeProvider;

public final class SettingActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Each dependency below is built by KoinDependencyProvider on its first getValue() call and
     * then cached. SYNCHRONIZED mode makes that first creation run once, even if two threads ask
     * at the same moment.
     */
    public final Lazy userSession = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 17));
    public final Lazy themeProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 18));
    public final Lazy storageHelper = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 19));
    public final Lazy sessionManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 20));
    /**
     * View binding created in onCreate. It is only assigned once every required view in the layout
     * has been found, and each later read goes through a null check that throws Kotlin's
     * uninitialized-property error.
     */
    public SettingsBinding binding;

    /**
     * Sums the byte lengths of all regular files under directory, recursing into subdirectories.
     * listFiles() returns null for something that is not a readable directory, so requireNonNull
     * throws there and the catch returns the sum so far, which is 0 at that level. Because each
     * recursive call has its own catch, an unreadable subfolder adds 0 and its siblings are still
     * counted. Example: a folder with a 100-byte file and a subfolder holding a 50-byte file gives
     * 150.
     */
    public static long calculateDirectorySize(File directory) {
        long length = 0;
        try {
            File[] files = directory.listFiles();
            Objects.requireNonNull(files);
            for (File file : files) {
                // An entry that is neither a directory nor a file, for example one that no longer
                // exists, adds nothing to the total.
                if (file != null && file.isDirectory()) {
                    length += calculateDirectorySize(file);
                } else if (file != null && file.isFile()) {
                    length += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * Replaces the settings screen with the home screen. HomeActivity is started with a custom
     * enter and exit animation pair, and finish() then removes this activity, so going back from
     * home does not land here again.
     */
    public final void navigateToHome() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, 2130772008, 2130772011);
        Intrinsics.checkNotNullExpressionValue(options, "makeCustomAnimation(...)");
        startActivity(homeIntent, options.toBundle());
        finish();
    }

    /**
     * The first call creates the ThemeProvider through the lazy field, and later calls return that
     * same instance.
     */
    public final ThemeProvider getThemeProvider() {
        return (ThemeProvider) this.themeProvider.getValue();
    }

    /**
     * Persists a theme choice as two entries. The enabled flag goes under one string-resource key
     * through the session's putBoolean. The theme's enum constant name, for example
     * "MaterialDark", goes under a second key straight through the session's preferences editor.
     * recreate() then tears this activity down and runs onCreate again, which reapplies setTheme
     * and redraws the highlighted button from the provider's theme.
     */
    public final void saveThemeSetting(boolean enabled, MaterialTheme theme) {
        ThemeProvider themeProvider = getThemeProvider();
        String key = themeProvider.context.getString(2131886354);
        themeProvider.session.putBoolean(key, enabled);
        ThemeProvider themeProvider2 = getThemeProvider();
        String themeKey = themeProvider2.context.getString(2131886355);
        String themeName = theme.name();
        UserSession session = themeProvider2.session;
        // The write is applied before recreate(), so the rebuilt activity can read the new theme
        // name.
        session.preferences.edit().putString(themeKey, themeName).apply();
        recreate();
    }

    /**
     * Builds the screen in a fixed order: theme, layout and binding, toolbar and back handling,
     * icon fade, cache size, theme buttons, notification switch, then click listeners. Each
     * required view is looked up by id, and if any lookup returns null the nested ifs fall through
     * to the throw at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int resId;
        super.onCreate(savedInstanceState);
        // The theme must be set before the layout is inflated, because inflation reads styled
        // attributes from the activity's current theme. Setting it afterwards would leave the
        // views styled by the previous theme.
        setTheme(getThemeProvider().getThemeResId());
        View layoutInflate = getLayoutInflater().inflate(2131558434, null, false);
        // i always holds the id of the view being looked up next, so when a lookup fails the
        // exception at the end can name exactly which view the layout lacks.
        int i = 2131362119;
        ImageView imageViewFindChildViewById = (ImageView) ViewBindings.findChildViewById(layoutInflate, 2131362119);
        if (imageViewFindChildViewById != null) {
            i = 2131362145;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(layoutInflate, 2131362145);
            if (linearLayout != null) {
                i = 2131362148;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(layoutInflate, 2131362148);
                if (linearLayout2 != null) {
                    i = 2131362153;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(layoutInflate, 2131362153);
                    if (linearLayout3 != null) {
                        i = 2131362376;
                        SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(layoutInflate, 2131362376);
                        if (switchButton != null) {
                            i = 2131362423;
                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(layoutInflate, 2131362423);
                            if (materialToolbar != null) {
                                i = 2131362437;
                                TextView textView = (TextView) ViewBindings.findChildViewById(layoutInflate, 2131362437);
                                if (textView != null) {
                                    i = 2131362438;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(layoutInflate, 2131362438);
                                    if (textView2 != null) {
                                        i = 2131362439;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(layoutInflate, 2131362439);
                                        if (textView3 != null) {
                                            i = 2131362440;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(layoutInflate, 2131362440);
                                            if (textView4 != null) {
                                                i = 2131362441;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(layoutInflate, 2131362441);
                                                if (textView5 != null) {
                                                    // The inflated root is cast to RelativeLayout, so
                                                    // the layout's top-level element has to be one.
                                                    RelativeLayout relativeLayout = (RelativeLayout) layoutInflate;
                                                    this.binding = new SettingsBinding(relativeLayout, imageViewFindChildViewById, linearLayout, linearLayout2, linearLayout3, switchButton, materialToolbar, textView, textView2, textView3, textView4, textView5);
                                                    setContentView(relativeLayout);
                                                    SettingsBinding settingsBinding = this.binding;
                                                    if (settingsBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // The toolbar becomes the support action bar, which
                                                    // is what lets the Up arrow enabled below appear in
                                                    // it.
                                                    setSupportActionBar(settingsBinding.toolbar);
                                                    ActionBar supportActionBar = getSupportActionBar();
                                                    if (supportActionBar != null) {
                                                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                    }
                                                    ActionBar supportActionBar2 = getSupportActionBar();
                                                    if (supportActionBar2 != null) {
                                                        supportActionBar2.setDisplayShowHomeEnabled(true);
                                                    }
                                                    SettingsBinding settingsBinding2 = this.binding;
                                                    if (settingsBinding2 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // Registered after setSupportActionBar, so this
                                                    // listener replaces any navigation listener the
                                                    // action bar installed on the toolbar.
                                                    settingsBinding2.toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 0));
                                                    // Because the callback is bound to this activity's
                                                    // lifecycle, it is only active while the activity is
                                                    // at least started and is removed when the activity
                                                    // is destroyed.
                                                    getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 5));
                                                    try {
                                                        SettingsBinding settingsBinding3 = this.binding;
                                                        if (settingsBinding3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // Fades the header icon from fully transparent to
                                                        // opaque over 1500 ms. A failure here is only
                                                        // logged, so the rest of the screen is still set up.
                                                        ObjectAnimator duration = ObjectAnimator.ofFloat(settingsBinding3.icon, View.ALPHA, 0.0f, 1.0f).setDuration(1500L);
                                                        duration.start();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // The shown size covers the internal cache plus the
                                                    // external cache. getExternalCacheDir() returns null
                                                    // when shared storage is unavailable, and then only
                                                    // the internal cache counts.
                                                    File cacheDir = getCacheDir();
                                                    Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                                                    long jCalculateDirectorySize = calculateDirectorySize(cacheDir);
                                                    File externalCacheDir = getExternalCacheDir();
                                                    if (externalCacheDir != null) {
                                                        jCalculateDirectorySize += calculateDirectorySize(externalCacheDir);
                                                    }
                                                    SettingsBinding settingsBinding4 = this.binding;
                                                    if (settingsBinding4 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    this.storageHelper.getValue();
                                                    // Cache size shown in the largest fitting 1024-based unit
                                                    String sizeText;
                                                    // A total of zero needs its own branch, because
                                                    // log10(0) is negative infinity and would not give a
                                                    // usable unit index.
                                                    if (jCalculateDirectorySize <= 0) {
                                                        sizeText = "0 Bytes";
                                                    } else {
                                                        String[] units = {"Bytes", "kB", "MB", "GB", "TB"};
                                                        double size = jCalculateDirectorySize;
                                                        // unitIndex is the whole part of the size's
                                                        // logarithm in base 1024. Example: 1,572,864 bytes
                                                        // gives about 2.06, so index 2, and 1,572,864 /
                                                        // 1024² = 1.5, giving "1.5 MB". 500 bytes gives
                                                        // index 0 and "500 Bytes".
                                                        int unitIndex = (int) (Math.log10(size) / Math.log10(1024.0));
                                                        // The pattern #,##0.# groups thousands and keeps at
                                                        // most one decimal place, so 1,536 bytes shows as
                                                        // "1.5 kB" and exactly 2,048 bytes as "2 kB".
                                                        sizeText = new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex];
                                                    }
                                                    settingsBinding4.cacheSizeView.setText(sizeText);
                                                    // The highlighted button comes from the theme provider's
                                                    // theme, while the text colour below comes from
                                                    // SessionManager's theme.
                                                    MaterialTheme theme = getThemeProvider().getTheme();
                                                    Lazy lazy = this.sessionManager;
                                                    MaterialTheme textTheme = ((SessionManager) lazy.getValue()).themeProvider.getTheme();
                                                    // The text colour resource is chosen by the position
                                                    // of the session manager's theme in its enum.
                                                    // Positions 1, 2 and 3 each have their own colour,
                                                    // while position 0 or any position above 3 uses the
                                                    // default.
                                                    switch (textTheme.ordinal()) {
                                                        case 1:
                                                            resId = 2131099841;
                                                            break;
                                                        case 2:
                                                            resId = 2131099848;
                                                            break;
                                                        case 3:
                                                            resId = 2131099825;
                                                            break;
                                                        default:
                                                            resId = 2131099834;
                                                            break;
                                                    }
                                                    // Every theme button first gets the same background
                                                    // drawable and the ordinal-based text colour. The
                                                    // active button is restyled after this loop, so the
                                                    // loop has to run first or it would overwrite the
                                                    // highlight.
                                                    List<Pair> listD = CollectionsKt.listOf(
                                                            new Pair(settingsBinding4.lightThemeView, Integer.valueOf(2131230816)),
                                                            new Pair(settingsBinding4.greyThemeView, Integer.valueOf(2131230816)),
                                                            new Pair(settingsBinding4.blueThemeView, Integer.valueOf(2131230816)),
                                                            new Pair(settingsBinding4.darkThemeView, Integer.valueOf(2131230816))
                                                    );
                                                    int iColor = ContextCompat.getColor(((SessionManager) lazy.getValue()).context, resId);
                                                    // iColor2 is a fixed colour, used only as the text
                                                    // colour of the highlighted theme button.
                                                    int iColor2 = ContextCompat.getColor(((SessionManager) lazy.getValue()).context, 2131099930);
                                                    for (Pair buttonBackground : listD) {
                                                        TextView textView6 = (TextView) buttonBackground.getFirst();
                                                        textView6.setBackgroundResource(((Number) buttonBackground.getSecond()).intValue());
                                                        textView6.setTextColor(iColor);
                                                    }
                                                    // The active theme's button is highlighted and its icon shown
                                                    Pair textIconPair = null;
                                                    // A theme outside these four cases leaves
                                                    // textIconPair null. In that case no button is
                                                    // highlighted and the header icon keeps the image
                                                    // from the layout.
                                                    switch (theme) {
                                                        case MaterialLight:
                                                            textIconPair = new Pair(settingsBinding4.lightThemeView, Integer.valueOf(2131230838));
                                                            break;
                                                        case MaterialDark:
                                                            textIconPair = new Pair(settingsBinding4.darkThemeView, Integer.valueOf(2131230858));
                                                            break;
                                                        case MaterialGrey:
                                                            textIconPair = new Pair(settingsBinding4.greyThemeView, Integer.valueOf(2131230860));
                                                            break;
                                                        case MaterialBlue:
                                                            textIconPair = new Pair(settingsBinding4.blueThemeView, Integer.valueOf(2131230859));
                                                            break;
                                                    }
                                                    if (textIconPair != null) {
                                                        TextView textView7 = (TextView) textIconPair.getFirst();
                                                        int iIntValue = ((Number) textIconPair.getSecond()).intValue();
                                                        // The selected button gets a second background and
                                                        // the fixed colour, and the header icon switches to
                                                        // the drawable paired with that theme.
                                                        textView7.setBackgroundResource(2131230815);
                                                        textView7.setTextColor(iColor2);
                                                        SettingsBinding settingsBinding5 = this.binding;
                                                        if (settingsBinding5 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        settingsBinding5.icon.setImageResource(iIntValue);
                                                    }
                                                    SettingsBinding settingsBinding6 = this.binding;
                                                    if (settingsBinding6 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // The switch is restored from IS_NOTIFICATION, which
                                                    // reads false when never stored. This happens before
                                                    // its listener is attached, so restoring the state
                                                    // neither rewrites the preference nor calls
                                                    // OneSignal.
                                                    settingsBinding6.toggle.setChecked(((UserSession) this.userSession.getValue()).preferences.getBoolean("IS_NOTIFICATION", false));
                                                    SettingsBinding settingsBinding7 = this.binding;
                                                    if (settingsBinding7 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // Each change stores the new state first and then
                                                    // opts the OneSignal push subscription in or out to
                                                    // match, keeping the stored flag and the
                                                    // subscription in step.
                                                    settingsBinding7.toggle.setOnCheckedChangeListener((view, isChecked) -> {
                                                        ((UserSession) this.userSession.getValue()).putBoolean("IS_NOTIFICATION", isChecked);
                                                        if (isChecked) {
                                                            OneSignal.getUser().getPushSubscription().optIn();
                                                        } else {
                                                            OneSignal.getUser().getPushSubscription().optOut();
                                                        }
                                                    });
                                                    SettingsBinding settingsBinding8 = this.binding;
                                                    if (settingsBinding8 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    settingsBinding8.notificationsRow.setOnClickListener(new SettingsNoOpClickListener(0));
                                                    SettingsBinding settingsBinding9 = this.binding;
                                                    if (settingsBinding9 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    settingsBinding9.cacheRow.setOnClickListener(new SettingsNoOpClickListener(1));
                                                    SettingsBinding settingsBinding10 = this.binding;
                                                    if (settingsBinding10 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    settingsBinding10.themeRow.setOnClickListener(new SettingsNoOpClickListener(2));
                                                    SettingsBinding settingsBinding11 = this.binding;
                                                    if (settingsBinding11 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // Each theme button gets its own
                                                    // SettingsClickListener variant, 1 to 4, while
                                                    // variant 0 is the one already attached to the
                                                    // toolbar's navigation arrow.
                                                    settingsBinding11.lightThemeView.setOnClickListener(new SettingsClickListener(this, 1));
                                                    SettingsBinding settingsBinding12 = this.binding;
                                                    if (settingsBinding12 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    settingsBinding12.darkThemeView.setOnClickListener(new SettingsClickListener(this, 2));
                                                    SettingsBinding settingsBinding13 = this.binding;
                                                    if (settingsBinding13 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    settingsBinding13.greyThemeView.setOnClickListener(new SettingsClickListener(this, 3));
                                                    SettingsBinding settingsBinding14 = this.binding;
                                                    if (settingsBinding14 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    settingsBinding14.blueThemeView.setOnClickListener(new SettingsClickListener(this, 4));
                                                    return;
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
        // Reached only when a lookup returned null. i still holds that view's id, and
        // getResourceName turns it into the resource name shown in the message.
        String resourceName = layoutInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only the home item is handled here, by navigateToHome, and returning true marks it consumed.
     * Any other item goes to the default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            navigateToHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
