/*
 * Click listener that closes a Dialog if it is still showing and then finishes the Activity held
 * by the owning InfoDialog, which passes 0 for its cancel button and 1 for its accept button.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogFinishListener implements View.OnClickListener {
    public final int variant;
    public final Dialog dialog;
    public final InfoDialog owner;

    public DialogFinishListener(Dialog dialog, InfoDialog infoDialog, int i) {
        this.variant = i;
        this.dialog = dialog;
        this.owner = infoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        InfoDialog infoDialog = this.owner;
        Dialog dialog = this.dialog;
        // Both cases run the same steps, so the variant value does not change what a click does.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Finishing runs even when the dialog is already gone, so a second click still
                // ends the activity.
                infoDialog.activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                infoDialog.activity.finish();
                return;
        }
    }
}
