package app.ui

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import app.dialog.InfoDialog
import app.session.UserSession
import app.ui2.ActivationDialog
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.User
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.SplashActivity
import cn.bradanix.krakentv.ui.activities.UserCodeActivity
import org.koin.android.ext.android.get

/**
 * Observer of the device check: 0 is the User the device is linked to, 1 the Boolean loading flag,
 * and any other type a CustomError.
 */
class SplashResultHandler(private val activity: SplashActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A linked device keeps its user and goes home.
                activity.get<UserSession>().user = value as User
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
            }
            1 -> activity.findViewById<ProgressBar>(2131362157)?.visibility = if (value == true) View.VISIBLE else View.GONE
            else -> (value as CustomError).apply {
                // 404 is the server's answer for a device it doesn't know: the code screen links it.
                // Every other code takes the other screens' route and the app stays here: 403 opens
                // activation, whose reload checks again; 400, 502 and 9999 build info dialogs, and
                // any other code shows a short toast.
                when (code) {
                    404 -> {
                        activity.startActivity(Intent(activity, UserCodeActivity::class.java))
                        activity.finish()
                    }
                    400 -> InfoDialog(activity, activity.getString(R.string.oops), message.orEmpty())
                    403 -> ActivationDialog(activity, message.orEmpty()) { activity.recreate() }.show()
                    502 -> InfoDialog(activity, message.orEmpty())
                    9999 -> InfoDialog(activity, activity.getString(R.string.noCommunityService), activity.getString(R.string.noCommunityServiceSummary))
                    else -> Toast.makeText(activity, message ?: "Error..!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
