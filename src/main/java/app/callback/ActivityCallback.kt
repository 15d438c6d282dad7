/*
 * Each call builds a new StartupHandler over the application, which must be a KApplication or the
 * cast throws. It then hands that handler the activity and the typed code.
 */
package app.callback

import app.startup.StartupHandler
import cn.bradanix.krakentv.KApplication
import cn.bradanix.krakentv.ui.activities.HomeActivity

/** Takes the code typed in the hidden dialog; kind 1 hands it to StartupHandler.openAdultCategory. */
class ActivityCallback(private val activity: HomeActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(code: String) =
        StartupHandler(activity.application as KApplication).openAdultCategory(activity, code)
}
