/*
 * Stand-in for the OneSignal push-notification SDK (com.onesignal), a service that can't be had here: it takes
 * the calls the app makes, keeps the click listeners and whether the push subscription is opted in, and sends and
 * shows nothing.
 */
package com.onesignal

import android.content.Context
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.INotificationClickListener

object OneSignal {
    val debug = Debug()
    val Notifications = NotificationsManager()
    @JvmStatic
    val User = UserManager()

    /**
     * Ignores the app id, which the SDK starts with.
     */
    fun initWithContext(context: Context, appId: String) {}

    class Debug {
        var logLevel = LogLevel.NONE
    }

    class NotificationsManager {
        val clickListeners = mutableListOf<INotificationClickListener>()

        /** No prompt is shown here, so the permission is never granted. */
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = false

        fun addClickListener(listener: INotificationClickListener) {
            // Never called here; the SDK calls them when a notification is opened.
            clickListeners += listener
        }
    }

    class UserManager {
        val pushSubscription = PushSubscription()
    }

    class PushSubscription {
        var optedIn = false
            private set

        fun optIn() {
            optedIn = true
        }

        fun optOut() {
            optedIn = false
        }
    }
}
