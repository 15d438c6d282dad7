/*
 * Click listener that closes the Dialog it was given, with the constructor's int choosing how: 0
 * dismisses only while the dialog is showing, and any other value calls dismiss straight away.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int variant;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int i) {
        this.variant = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Guarding on isShowing makes a repeated click do nothing once the dialog has
                // gone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
