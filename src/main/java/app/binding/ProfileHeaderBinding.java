/*
 * Holds the views of a profile screen, a RelativeLayout root with a toolbar and five text views,
 * so callers reach them without lookups; getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The constructor's argument order differs from the field order. Pass the toolbar first, then the
 * registered, code, email, name and subscription views.
 */
public final class ProfileHeaderBinding implements ViewBinding {
    public final RelativeLayout root;

    public final TextView nameView;
    public final TextView subscriptionView;
    public final MaterialToolbar toolbar;
    public final TextView registeredView;
    public final TextView codeView;
    public final TextView emailView;

    public ProfileHeaderBinding(
            RelativeLayout root, MaterialToolbar toolbar, TextView registeredView, TextView codeView, TextView emailView, TextView nameView, TextView subscriptionView
    ) {
        // Each argument goes straight to the field with the same role. Nothing is checked, so a
        // null view stays null.
        this.root = root;
        this.toolbar = toolbar;
        this.registeredView = registeredView;
        this.codeView = codeView;
        this.emailView = emailView;
        this.nameView = nameView;
        this.subscriptionView = subscriptionView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
