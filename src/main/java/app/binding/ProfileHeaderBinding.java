package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The constructor's argument order differs from the field order. Pass the toolbar first, then the
 * title, subtitle, value, label and status views.
 */
public final class ProfileHeaderBinding implements ViewBinding {
    public final RelativeLayout root;

    public final TextView labelView;
    public final TextView statusView;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;

    public ProfileHeaderBinding(
            RelativeLayout root, MaterialToolbar toolbar, TextView titleView, TextView subtitleView, TextView valueView, TextView labelView, TextView statusView
    ) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.statusView = statusView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
