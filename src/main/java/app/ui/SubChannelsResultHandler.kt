package app.ui

import android.view.View
import android.widget.Toast
import app.dialog.InfoDialog
import app.ui2.ActivationDialog
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.ItemChannel
import cn.bradanix.krakentv.ui.activities.SubChannelsActivity

/**
 * Observer of the sub-channels list: 0 is the ItemChannel whose channels fill the list, 1 the
 * Boolean loading flag, and any other type a CustomError.
 */
class SubChannelsResultHandler(private val activity: SubChannelsActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> with(activity.channelAdapter) {
                items = (value as ItemChannel).channels
                notifyDataSetChanged()
            }
            1 -> activity.binding.loadingBar.visibility = if (value == true) View.VISIBLE else View.GONE
            else -> (value as CustomError).apply {
                // 403 opens activation, which reloads the category; 502 and 9999 build info
                // dialogs, and every other code shows a short toast.
                when (code) {
                    403 -> ActivationDialog(activity, message ?: "", SubChannelsClickListener(activity, 0)).show()
                    502 -> InfoDialog(activity, message.orEmpty())
                    9999 -> InfoDialog(
                        activity,
                        activity.getString(R.string.noCommunityService),
                        activity.getString(R.string.noCommunityServiceSummary)
                    )
                    else -> Toast.makeText(activity, message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
