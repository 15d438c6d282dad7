/*
 * Turns a tapped list item into navigation, with kind deciding which fragment the receiver is and
 * how the value is cast. Kind 0 handles a Category from CategoriesFragment in invoke. Every other
 * kind goes to routeChannel with an ItemData: 1 is ChannelsFragment, 2 is EventsFragment and any
 * other value is FavoritesFragment. Channel intents come from the fragment's ChannelIntentFactory
 * and are retried without a package when no activity matches.
 */
package app.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import app.imageloader.ChannelIntentFactory
import cn.bradanix.krakentv.KApplication
import cn.bradanix.krakentv.data.network.model.Category
import cn.bradanix.krakentv.data.network.model.ItemData
import cn.bradanix.krakentv.ui.activities.ChannelsActivity
import cn.bradanix.krakentv.ui.activities.SubChannelsActivity

/** Router de clics sobre categorías y canales. **/
internal class ClickRouter(val receiver: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val category = value as Category
                val fragment = receiver as CategoriesFragment
                // Logs the tap as category_selected with the category name, then opens
                // ChannelsActivity with the category and its agent as extras.
                KApplication.firebaseAnalytics.logEvent("category_selected", Bundle().apply {
                    putString("title", category.name)
                })
                val intent = Intent(fragment.activity, ChannelsActivity::class.java).apply {
                    putExtra("EXTRA_CATEGORY", category)
                    putExtra("EXTRA_AGENT", category.agent)
                }
                fragment.startActivity(intent)
            }
            else -> routeChannel(value as ItemData)
        }
    }
}

private fun ClickRouter.routeChannel(data: ItemData) {
    when (kind) {
        1 -> {
            val fragment = receiver as ChannelsFragment
            KApplication.firebaseAnalytics.logEvent("channel_selected", Bundle().apply {
                putString("title", data.name)
            })
            // A channel whose options are null or empty opens directly. One with options goes to
            // SubChannelsActivity with its name and options path.
            if (data.options.isNullOrEmpty()) {
                val intent = (fragment.navigator.value as ChannelIntentFactory)
                    .createIntent(fragment.requireActivity(), data, fragment.categoryName)
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Clearing the package widens the match to any installed app that can take the
                    // intent.
                    intent.setPackage(null)
                    fragment.startActivity(intent)
                }
            } else {
                val intent = Intent(fragment.requireActivity(), SubChannelsActivity::class.java).apply {
                    putExtra("EXTRA_CATEGORY", data.name)
                    putExtra("EXTRA_CATEGORY_PATH", data.options)
                }
                fragment.startActivity(intent)
            }
        }
        2 -> {
            val fragment = receiver as EventsFragment
            val intent = (fragment.navigator.value as ChannelIntentFactory)
                .createIntent(fragment.requireActivity(), data, fragment.categoryName)
            try {
                fragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                intent.setPackage(null)
                fragment.startActivity(intent)
            }
        }
        else -> {
            val fragment = receiver as FavoritesFragment
            // Favorites reads navigator directly rather than through .value, and always passes
            // "Favoritos" as the category name.
            val intent = (fragment.navigator as ChannelIntentFactory)
                .createIntent(fragment.requireActivity(), data, "Favoritos")
            try {
                fragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                intent.setPackage(null)
                fragment.startActivity(intent)
            }
        }
    }
}
