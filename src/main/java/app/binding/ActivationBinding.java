/*
 * Holds the activation dialog's views for direct field access. Nothing is looked up here, so
 * whoever builds it must pass views that have already been found. getRoot returns the
 * ConstraintLayout, as ViewBinding requires.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The activation dialog's views: its two buttons, the title and the message.
 */
public final class ActivationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton buttonActivate;
    public final AppCompatButton buttonActivateAction;
    public final TextView tvErrorMessage;
    public final TextView tvTitle;

    /**
     * Every argument is stored as given, null included, so a missing view only fails when its
     * field is used.
     */
    public ActivationBinding(ConstraintLayout root, AppCompatButton buttonActivate, AppCompatButton buttonActivateAction, TextView tvErrorMessage, TextView tvTitle) {
        this.root = root;
        this.buttonActivate = buttonActivate;
        this.buttonActivateAction = buttonActivateAction;
        this.tvErrorMessage = tvErrorMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
