/*
 * Keeps the user-code screen's views as final fields, set once in the constructor. getRoot returns
 * the RelativeLayout that is passed first, as ViewBinding requires.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The user-code screen's views: the code field, the progress bar and the submit view.
 */
public final class UserCodeBinding implements ViewBinding {
    public final RelativeLayout root;
    public final EditText edtUserCode;
    public final ProgressBar progressBar;
    public final TextView submitView;

    /**
     * Arguments are stored without null checks, so a view that was not found only fails when its
     * field is first used.
     */
    public UserCodeBinding(RelativeLayout root, EditText edtUserCode, ProgressBar progressBar, TextView submitView) {
        this.root = root;
        this.edtUserCode = edtUserCode;
        this.progressBar = progressBar;
        this.submitView = submitView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
