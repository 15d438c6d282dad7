/*
 * Turns view-model updates into UI changes on EventsTabsFragment. A channel payload rebuilds the
 * tab titles and the pager adapter's category map together. A flag toggles the loading bar. An
 * error code picks a dialog or a toast. The kind is fixed when the instance is built, so each
 * instance serves one stream, and a payload of the wrong type fails its cast.
 */
package app.fragment

import android.util.Log
import android.view.View
import android.widget.Toast
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.ItemChannel
import cn.bradanix.krakentv.data.network.model.ItemData
import com.google.android.material.tabs.TabLayout
import app.dialog.InfoDialog
import app.ui.FragmentClickListener
import app.ui2.ActivationDialog

/**
 * Observer for EventsTabsFragment. Kind 0 expects ItemChannel, kind 1 a Boolean loading flag, and any
 * other kind a CustomError.
 */
class ChannelsObserver(
    private val fragment: EventsTabsFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val items = value as ItemChannel
                // Maps each page key to its channels. Titles replace tabTitles in the same order.
                val data: MutableMap<String, List<ItemData>> = mutableMapOf()
                // Cleared first so titles from an earlier payload don't pile up; one title per
                // option is added again below.
                fragment.tabTitles.clear()

                Log.e("filterItems", items.toString())

                if (items.options.isNotEmpty()){
                    (fragment.binding.emptyView as TabLayout).visibility = View.VISIBLE

                    // Each option adds a tab titled option.variable and a page keyed by
                    // option.category, holding only channels of that category. For example,
                    // options A and B give two tabs, and a channel in category C lands on neither.
                    // If two options share a category, both titles are added but the map keeps one
                    // entry for that key.
                    for(option in items.options){
                        fragment.tabTitles.add(option.variable)
                        data[option.category] = items.channels.filter { it.category == option.category }
                    }
                }else{
                    (fragment.binding.emptyView as TabLayout).visibility = View.GONE
                    // Without options the tab strip is hidden and every channel goes on a single
                    // page titled Events.
                    fragment.tabTitles.add("Events")
                    data["Events"] = items.channels
                }

                // The adapter's whole category map is swapped and redrawn; tabTitles was rebuilt
                // above in the same order.
                with(fragment.pagerAdapter) {
                    categories = data
                    notifyDataSetChanged()
                }

            }
            1 -> {
                val loading = value as Boolean
                fragment.binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
            }
            else -> {
                val customError = value as CustomError
                // Codes 400, 502 and 9999 build an InfoDialog. Code 403 shows an ActivationDialog
                // whose listener carries kind 8. Any other code shows a short toast, which falls
                // back to "Error..!" when the message is null.
                when (customError.code) {
                    400 -> {
                        InfoDialog(fragment.requireActivity(), fragment.getString(R.string.oops), customError.message ?: "")
                    }
                    403 -> {
                        ActivationDialog(fragment.requireActivity(), customError.message ?: "",
                            FragmentClickListener(fragment, 8)).show()
                    }
                    502 -> {
                        InfoDialog(fragment.requireActivity(), customError.message ?: "")
                    }
                    9999 -> {
                        InfoDialog(fragment.requireActivity(), fragment.getString(R.string.title_need_password),
                            fragment.getString(R.string.content_need_password))
                    }
                    else -> Toast.makeText(fragment.context, customError.message ?: "Error..!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
