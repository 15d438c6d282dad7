/*
 * Turns the device check's results into navigation. Success and an unknown device each start the
 * next screen and finish the splash, so back doesn't return to it. The user is written to
 * UserSession before HomeActivity starts. Loading toggles the progress bar when the layout has
 * one.
 */
package app.ui

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import app.dialog.InfoDialog
import app.session.UserSession
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.User
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.SplashActivity
import cn.bradanix.krakentv.ui.activities.UserCodeActivity
import cn.bradanix.krakentv.util.showError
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
            // findViewById returns null when no view has that id, and the safe call then skips the
            // update.
            1 -> activity.findViewById<ProgressBar>(R.id.loading)?.visibility = if (value == true) View.VISIBLE else View.GONE
            else -> (value as CustomError).apply {
                // 404 is the server's answer for a device it doesn't know: the code screen links it.
                // Every other code takes the other screens' route and the app stays here: 400 builds
                // its info dialog, and activation (403) checks again.
                when (code) {
                    404 -> {
                        activity.startActivity(Intent(activity, UserCodeActivity::class.java))
                        activity.finish()
                    }
                    // A null message becomes an empty string.
                    400 -> InfoDialog(activity, activity.getString(R.string.oops), message.orEmpty())
                    else -> activity.showError(this) { activity.recreate() }
                }
            }
        }
    }
}
