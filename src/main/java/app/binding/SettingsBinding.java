/*
 * Holds the settings screen's views: a RelativeLayout root, a toolbar, an icon, three row
 * containers, a switch, a cache-size label and four theme labels. They are filled in constructor
 * order, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.suke.widget.SwitchButton;

public final class SettingsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView icon;
    public final LinearLayout notificationsRow;
    public final LinearLayout cacheRow;
    public final LinearLayout themeRow;
    public final SwitchButton toggle;
    public final MaterialToolbar toolbar;
    public final TextView cacheSizeView;
    public final TextView lightThemeView;
    public final TextView darkThemeView;
    public final TextView blueThemeView;
    public final TextView greyThemeView;

    /**
     * Arguments map one-to-one, in order, onto the fields, with ivIcon becoming icon. None of them
     * is checked, so a null argument passes straight through to its field.
     */
    public SettingsBinding(RelativeLayout root, ImageView ivIcon, LinearLayout notificationsRow, LinearLayout cacheRow, LinearLayout themeRow, SwitchButton toggle, MaterialToolbar toolbar, TextView cacheSizeView, TextView lightThemeView, TextView darkThemeView, TextView blueThemeView, TextView greyThemeView) {
        this.root = root;
        this.icon = ivIcon;
        this.notificationsRow = notificationsRow;
        this.cacheRow = cacheRow;
        this.themeRow = themeRow;
        this.toggle = toggle;
        this.toolbar = toolbar;
        this.cacheSizeView = cacheSizeView;
        this.lightThemeView = lightThemeView;
        this.darkThemeView = darkThemeView;
        this.blueThemeView = blueThemeView;
        this.greyThemeView = greyThemeView;
    }

    @Override
    public final View getRoot() {
        // Returns the stored root as given; no view lookup happens here.
        return root;
    }
}
