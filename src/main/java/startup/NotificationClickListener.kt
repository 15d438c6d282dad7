/*
 * When registered as the push click listener, this relaunches the app at SplashActivity, whatever
 * the notification carried.
 */
package startup

import android.content.Context
import android.content.Intent
import cn.bradanix.krakentv.ui.activities.SplashActivity
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

/**
 * A click on a push notification opens the app from its start screen.
 */
class NotificationClickListener(private val context: Context) : INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        // A non-activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
