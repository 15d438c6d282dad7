/*
 * Handles a tap on a bubble navigation tab. If the tapped tab is not active yet, it builds a fresh
 * fragment and swaps it into containerId under the resolved title. Either way, it then highlights
 * position.
 */
package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.util.replaceFragment
import com.gauravk.bubblenavigation.BubbleToggleView

class BubbleTabClickListener(
    val activity: HomeActivity,
    val createFragment: () -> Fragment,
    val containerId: Int,
    val titleResId: Int,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        HomeActivity.DEFAULT_TAB
        val tab = view as BubbleToggleView
        // Only replace the fragment when the tab is not already selected.
        if (!tab.isActive) {
            val fragment = createFragment()
            val title = activity.resources.getString(titleResId)
            replaceFragment(activity, fragment, containerId, title)
        }
        // This runs even when the tab was already active, so every tap refreshes the highlight.
        activity.highlightTab(position)
    }
}
