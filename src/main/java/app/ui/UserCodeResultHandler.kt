/*
 * Turns what the code screen's observers get into screen changes: type 0 shows or hides the
 * progress bar, type 1 stores the linked user in the UserSession from Koin and opens the home
 * screen, and any other type shows the error's message as a toast.
 */
package app.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.session.UserSession
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.User
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.UserCodeActivity
import org.koin.android.ext.android.get

/**
 * Observer of the code screen: 0 is the Boolean loading flag, 1 the User the code linked this device
 * to, and any other type a CustomError.
 */
class UserCodeResultHandler(private val activity: UserCodeActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            // Only true shows the bar, so null or any non-Boolean value hides it.
            0 -> activity.binding.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> {
                activity.get<UserSession>().user = value as User
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                // Finishing after the start takes the code screen off the back stack, so Back from
                // home does not return to it.
                activity.finish()
            }
            else -> Toast.makeText(activity, (value as CustomError).message ?: "Error..!", Toast.LENGTH_SHORT).show()
        }
    }
}
