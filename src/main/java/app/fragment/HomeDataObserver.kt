/*
 * Applies each home model emission to HomeFragment. When a listener is attached, it hands the
 * notices to HomeActivity and picks the bell icon. It then redraws the whole home list with the
 * new model.
 */
package app.fragment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.session.UserSession
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.ItemHome
import cn.bradanix.krakentv.ui.activities.HomeActivity

/** Observador (LiveData) del modelo de la home. **/
internal class HomeDataObserver(private val fragment: HomeFragment) : (ItemHome?) -> Unit {
    override fun invoke(home: ItemHome?) {
        with(fragment) {
            listener?.let { l ->
                (l as HomeActivity).notices = home!!.notices
                with(l) {
                    val item = noticeMenuItem ?: return@let
                    // The alert bell is used only when the first notice's id has no true flag in
                    // UserSession. With no menu item, return@let skips just the icon, and the list
                    // still updates.
                    val res = if (!notices.isNullOrEmpty()
                        && !(noticeStore.value as UserSession).getBoolean(notices!![0].id)) {
                        R.drawable.ic_notification_bell_alert
                    } else {
                        R.drawable.ic_notification_bell
                    }
                    item.icon = ContextCompat.getDrawable(this, res)
                }
            }
            (binding.stateHolder as RecyclerView).adapter = homeAdapter
            homeAdapter.home = home
            homeAdapter.notifyDataSetChanged()
        }
    }
}
