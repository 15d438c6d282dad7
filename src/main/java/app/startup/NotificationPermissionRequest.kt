package app.startup

import com.onesignal.OneSignal

/** Asks for notification permission without falling back to the settings screen. */
internal class NotificationPermissionRequest {
    suspend operator fun invoke() {
        // Passing false means a denial is not followed by a jump to system settings. The call
        // suspends until the request completes.
        OneSignal.Notifications.requestPermission(false)
    }
}
