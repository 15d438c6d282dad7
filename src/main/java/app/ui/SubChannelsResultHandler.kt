/*
 * Feeds the sub-channels screen from three LiveData streams, with one handler instance per stream
 * and the type picking the branch. Channels replace the adapter's list, true shows the loading
 * bar, and errors go to showError together with a retry listener.
 */
package app.ui

import android.view.View
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.ItemChannel
import cn.bradanix.krakentv.ui.activities.SubChannelsActivity
import cn.bradanix.krakentv.util.showError

/**
 * Observer of the sub-channels list: 0 is the ItemChannel whose channels fill the list, 1 the
 * Boolean loading flag, and any other type a CustomError.
 */
class SubChannelsResultHandler(private val activity: SubChannelsActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> with(activity.channelAdapter) {
                // The whole list is swapped and notifyDataSetChanged redraws every row, since no
                // diff is computed.
                items = (value as ItemChannel).channels
                notifyDataSetChanged()
            }
            // Only true shows the bar; false or null hides it.
            1 -> activity.binding.loadingBar.visibility = if (value == true) View.VISIBLE else View.GONE
            // Activation (403) reloads the category.
            else -> activity.showError(value as CustomError, SubChannelsClickListener(activity, 0))
        }
    }
}
