package app.permission.dialog;

import android.content.DialogInterface;

import com.onesignal.core.internal.permissions.AlertDialogPrepromptForAndroidSettings;

/**
 * {@link DialogInterface.OnClickListener} implementation
 * It is used to handle button click events
 */
public final class AlertDialogClickListener implements DialogInterface.OnClickListener {

    // 0 selects the first handler, any other value the second one
    public final int mode;

    public final AlertDialogPrepromptForAndroidSettings.Callback callback;

    /**
     * One class serves both dialog buttons, so each instance picks its handler by mode; the
     * callback is stored without a null check.
     */
    public AlertDialogClickListener(AlertDialogPrepromptForAndroidSettings.Callback callback,
                                    int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // The dialog and button index pass through unchanged; the static handler, not this
                // listener, decides what the click does.
                AlertDialogPrepromptForAndroidSettings.b(callback, dialog, which);
                break;
            default:
                AlertDialogPrepromptForAndroidSettings.c(callback, dialog, which);
                break;
        }
    }
}
