/*
 * Shows a screen for entering a code. The activity inflates a layout, checks that its required
 * child views exist, and builds a UserCodeBinding from them. If any view is absent it throws a
 * NullPointerException naming that view. The input field is limited by CodeInputFilter and a
 * six-character cap, and a text watcher, a key listener and a submit click listener are attached,
 * each given this activity. The MainViewModel's loading, data and error streams are observed with
 * this activity as lifecycle owner in onCreate, and onDestroy removes those same three observer
 * sets.
 */
package cn.bradanix.krakentv.ui.activities;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import app.binding.UserCodeBinding;
import app.ui.FragmentClickListener;
import app.ui.FunctionObserver;
import app.ui.InputKeyListener;
import app.ui.KoinDependencyProvider;
import app.ui.UserCodeResultHandler;
import app.ui.UserCodeTextWatcher;
import app.ui.ViewModelProvider;
import app.viewmodel.MainViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

import input.CodeInputFilter;

import app.theme.ThemeProvider;

public final class UserCodeActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Resolved on first getValue and then cached; SYNCHRONIZED means concurrent first reads still
     * create a single instance.
     */
    public final Lazy userSessionLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 25));

    /**
     * NONE skips locking, so it must be read from one thread only; here it is read in lifecycle
     * callbacks, which run on the main thread.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProvider(this, 5));

    /**
     * Assigned in onCreate only after every required view is found; any earlier read goes through
     * the uninitialized-property check and throws.
     */
    public UserCodeBinding binding;

    public final Lazy themeLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 26));

    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before inflation so the views inflated next use its attributes.
        setTheme(((ThemeProvider) this.themeLazy.getValue()).getThemeResId());
        View view = getLayoutInflater().inflate(2131558437, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131361999;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131361999);
        if (editText != null) {
            // missingId is updated before each lookup, so when a lookup returns null control falls
            // to the throw with that view's id still stored; for example, a missing progress bar
            // leaves its id in missingId.
            missingId = 2131362146;
            // This view is only checked for presence and is not kept in the binding.
            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362146) != null) {
                missingId = 2131362157;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362157);
                if (progressBar != null) {
                    missingId = 2131362423;
                    if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131362423) != null) {
                        missingId = 2131362466;
                        TextView submitView = (TextView) ViewBindings.findChildViewById(view, 2131362466);
                        if (submitView != null) {
                            // The root is cast rather than looked up, so the layout's top-level
                            // element must be a RelativeLayout or a ClassCastException is thrown.
                            RelativeLayout rootLayout = (RelativeLayout) view;
                            this.binding = new UserCodeBinding(rootLayout, editText, progressBar, submitView);
                            setContentView(rootLayout);
                            UserCodeBinding userCodeBinding2 = null;
                            UserCodeBinding userCodeBinding3 = this.binding;
                            if (userCodeBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                userCodeBinding3 = null;
                            }
                            // Disabled before any listener is attached; this method never enables
                            // it again.
                            userCodeBinding3.submitView.setEnabled(false);
                            UserCodeBinding userCodeBinding4 = this.binding;
                            if (userCodeBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                userCodeBinding4 = null;
                            }
                            TextView textView = userCodeBinding4.edtUserCode;
                            Intrinsics.checkNotNullExpressionValue(textView, "edtUserCode");
                            // setFilters replaces any filters set on the field before this call.
                            // The filters run in array order on each edit, CodeInputFilter first
                            // and then the length cap. Pasting eight characters that the first
                            // filter keeps therefore leaves only the first six.
                            InputFilter[] inputFilterArr = new InputFilter[2];
                            inputFilterArr[0] = new CodeInputFilter();
                            inputFilterArr[1] = new InputFilter.LengthFilter(6);
                            textView.setFilters(inputFilterArr);
                            UserCodeBinding userCodeBinding5 = this.binding;
                            if (userCodeBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                userCodeBinding5 = null;
                            }
                            userCodeBinding5.edtUserCode.addTextChangedListener(new UserCodeTextWatcher(this));
                            UserCodeBinding userCodeBinding6 = this.binding;
                            if (userCodeBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                userCodeBinding6 = null;
                            }
                            userCodeBinding6.edtUserCode.setOnKeyListener(new InputKeyListener(this, 1));
                            UserCodeBinding userCodeBinding7 = this.binding;
                            if (userCodeBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            } else {
                                userCodeBinding2 = userCodeBinding7;
                            }
                            userCodeBinding2.submitView.setOnClickListener(new FragmentClickListener(this, 4));
                            // With this activity as owner, updates arrive only while it is at
                            // least started. Each stream gets its own UserCodeResultHandler, built
                            // with index 0, 1 or 2.
                            getViewModel().loadingExposed.observe(this, new FunctionObserver(5, new UserCodeResultHandler(this, 0)));
                            getViewModel().dataExposed.observe(this, new FunctionObserver(5, new UserCodeResultHandler(this, 1)));
                            getViewModel().errorExposed.observe(this, new FunctionObserver(5, new UserCodeResultHandler(this, 2)));
                            return;
                        }
                    }
                }
            }
        }
        // Reached from whichever lookup failed first; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // removeObservers with this owner drops every observer the activity added to each stream.
        // LiveData would also drop them at destroy.
        getViewModel().dataExposed.removeObservers(this);
        getViewModel().loadingExposed.removeObservers(this);
        getViewModel().errorExposed.removeObservers(this);
    }
}
