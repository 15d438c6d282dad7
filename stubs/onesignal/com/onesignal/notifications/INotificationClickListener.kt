/* Stand-in for the OneSignal SDK's notification click listener (see com.onesignal.OneSignal). */
package com.onesignal.notifications

/**
 * Empty, unlike the SDK's event, which carries the notification and the click result.
 */
interface INotificationClickEvent

interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}
