package app.callback

import app.startup.StartupHandler
import cn.bradanix.krakentv.KApplication
import cn.bradanix.krakentv.ui.activities.HomeActivity

/** Recibe el código del diálogo oculto; kind 1 lo pasa a StartupHandler.openAdultCategory. **/
class ActivityCallback(private val activity: HomeActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(code: String) =
        StartupHandler(activity.application as KApplication).openAdultCategory(activity, code)
}
