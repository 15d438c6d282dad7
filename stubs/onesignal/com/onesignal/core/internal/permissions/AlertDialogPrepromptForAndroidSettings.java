/*
 * Stand-in for the OneSignal SDK's prompt that leads to the notification settings (see com.onesignal.OneSignal):
 * its two buttons' handlers, which app.permission.dialog.AlertDialogClickListener calls.
 */
package com.onesignal.core.internal.permissions;

import android.content.DialogInterface;

public final class AlertDialogPrepromptForAndroidSettings {
    public interface Callback {
        void onAccept();

        void onDecline();
    }

    public static void b(Callback callback, DialogInterface dialog, int which) {
        callback.onAccept();
    }

    public static void c(Callback callback, DialogInterface dialog, int which) {
        callback.onDecline();
    }
}
