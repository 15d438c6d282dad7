/*
 * Keeps the user code screen's submit button enabled only while the input holds exactly six
 * characters, checking the length after each edit. The before-change and during-change callbacks
 * do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.UserCodeBinding;
import cn.bradanix.krakentv.ui.activities.UserCodeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UserCodeTextWatcher implements TextWatcher {
    public final UserCodeActivity activity;

    public UserCodeTextWatcher(UserCodeActivity userCodeActivity) {
        this.activity = userCodeActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        UserCodeBinding userCodeBinding = this.activity.binding;
        // A null Editable counts as not ready, and a seventh character disables the button again,
        // so inputs of 5 and 7 characters both leave it off.
        if (userCodeBinding != null) {
            // The confirm button is only enabled once a full six-character code is entered.
            userCodeBinding.submitView.setEnabled(editable != null && editable.length() == 6);
        } else {
            // If the binding is not set yet, an edit throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
