/*
 * Casts the observed value to a list of ItemData, makes the fragment's RecyclerView visible, and
 * attaches the fragment's adapter to it.
 */
package app.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.bradanix.krakentv.data.network.model.ItemData

class ChannelListObserver(
    private val fragment: FavoritesFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val channels = value as List<ItemData>
        (fragment.binding.stateHolder as RecyclerView).visibility = View.VISIBLE

        with(fragment.binding.stateHolder as RecyclerView) {
            adapter = fragment.adapter
        }

        with(fragment.adapter) {
            items = channels
            // The adapter's items are replaced whole, so the full redraw is needed for the list to
            // show them.
            notifyDataSetChanged()
        }
    }
}
