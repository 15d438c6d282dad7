/*
 * Stand-in for the OneSignal SDK's in-app message manager (see com.onesignal.OneSignal): the dialog callback that
 * app.playback.media.TrackLanguageClickListener forwards to; no messages are shown here, so it closes the dialog.
 */
package com.onesignal.inAppMessages.internal;

import android.content.DialogInterface;

import java.util.List;

public class InAppMessagesManager {
    public static void a(InAppMessagesManager manager, InAppMessage message, List<?> actions, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
