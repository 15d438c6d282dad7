/*
 * Handles values posted to a ChannelsActivity, choosing a branch by the type fixed at
 * construction. Type 0 takes an ItemChannel and rebuilds the tab titles and the per-category
 * channel lists that feed the activity's pager adapter. Type 1 shows or hides the secondary
 * progress bar from a Boolean. Any other type shows a CustomError, with a ChannelsClickListener as
 * its click action. The activity's items list and pager adapter are shared state, and type 0
 * rewrites both on every emission.
 */
package app.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.ItemChannel
import cn.bradanix.krakentv.ui.activities.ChannelsActivity
import com.google.android.material.tabs.TabLayout
import cn.bradanix.krakentv.util.showError

class ChannelsLambda(private val activity: ChannelsActivity, private val type: Int) : (Any?) -> Unit{
    override fun invoke(value: Any?) {
        when(type){
            0 -> {
                // A null value passes this cast but throws NullPointerException at the !! below; a
                // value of another type throws ClassCastException here.
                val channel = value as ItemChannel?
                (activity.binding.container as LinearLayout).visibility = View.VISIBLE
                channel!!.apply {
                    val channelsByCategory = mutableMapOf<String, Any>()
                    activity.items.clear()
                    // Each option adds its variable as a tab title and maps its category to the
                    // channels in that category. For example, two options give two pages. The
                    // titles of an earlier emission are cleared first.
                    if (options.isNotEmpty()) {
                        (activity.binding.playerOrTabs as TabLayout).visibility = View.VISIBLE
                        options.forEach {
                            activity.items.add(it.variable)
                            // Two options with the same category add two titles but only one map
                            // entry, because the second write replaces the first.
                            channelsByCategory[it.category] =
                                channels.filter { channel ->
                                    channel.category == it.category
                                }
                        }
                    } else {
                        (activity.binding.playerOrTabs as TabLayout).visibility = View.GONE
                        // With no options, one page holds every channel. It is titled by the
                        // activity's category name, or by the literal "nothing" when no category
                        // is set.
                        val categoryName = activity.category?.name ?: "nothing"
                        activity.items.add(categoryName)
                        channelsByCategory[categoryName] = channels
                    }
                    // The adapter's categories are replaced as a whole before
                    // notifyDataSetChanged, so the pages rebuild only from the map built above.
                    activity.pagerAdapter.apply {
                        categories = channelsByCategory
                        notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                (value as Boolean).apply {
                    (activity.binding.secondaryView as ProgressBar).visibility = if (this) View.VISIBLE else View.GONE
                }
            }
            else -> {
                activity.showError(value as CustomError, ChannelsClickListener(activity, 1))
            }
        }
    }
}
