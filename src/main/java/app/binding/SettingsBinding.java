package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.suke.widget.SwitchButton;

/**
 * getRoot always returns root.
 */
public final class SettingsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView icon;
    public final LinearLayout rowA;
    public final LinearLayout rowB;
    public final LinearLayout rowC;
    public final SwitchButton toggle;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView hintView;
    public final TextView valueView;

    /**
     * Arguments map to fields in the same order. Rows and text views are told apart only by
     * position, so swapping two arguments of the same type still compiles but binds the wrong
     * view.
     */
    public SettingsBinding(RelativeLayout root, ImageView ivIcon, LinearLayout rowA, LinearLayout rowB, LinearLayout rowC, SwitchButton toggle, MaterialToolbar toolbar, TextView titleView, TextView subtitleView, TextView detailView, TextView hintView, TextView valueView) {
        this.root = root;
        this.icon = ivIcon;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.toggle = toggle;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.hintView = hintView;
        this.valueView = valueView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
