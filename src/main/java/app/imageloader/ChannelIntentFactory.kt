/*
 * Answers three questions for the screens: which device class the app runs on, how a timestamp
 * reads in a given pattern, and which intent opens an item. createIntent switches on the item's
 * PlayerType. For the in-app players it attaches the item as an extra under the shared keys, so
 * the receiving activities must read those same keys.
 */
package app.imageloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.bradanix.krakentv.data.network.model.ItemData
import cn.bradanix.krakentv.data.network.model.enums.Device
import cn.bradanix.krakentv.data.network.model.enums.PlayerType
import cn.bradanix.krakentv.ui.activities.PlayerActivity
import cn.bradanix.krakentv.ui.activities.RadioActivity
import cn.bradanix.krakentv.ui.activities.WebPlayerActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The device helper: what kind of device this is, dates as the screens show them, and the intent that
 * opens an item in the screen its player type needs.
 */
class ChannelIntentFactory(@JvmField val context: Context) {
    /** A TV has the leanback feature; a large or extra-large screen is a tablet. */
    fun getDevice(): Device = when {
        // The leanback feature is checked first, so a TV with a large screen still counts as
        // ANDROID_TV. The next line masks the screen-size bits, where 3 is large and 4
        // extra-large, so a normal-size screen (2) counts as a phone.
        context.packageManager.hasSystemFeature("android.software.leanback") -> Device.ANDROID_TV
        (context.resources.configuration.screenLayout and 15) >= 3 -> Device.TABLET
        else -> Device.MOBILE_PHONE
    }

    /**
     * EXO opens the player, WEB the web player and RADIO the radio, each with the item and the category;
     * CHROME opens the item's link (which News.toItemData keeps in flag) in Chrome. Callers that find no
     * Chrome retry without the package.
     */
    fun createIntent(activity: Activity, item: ItemData, category: String?): Intent = when (item.type) {
        // The when has no else branch, so it covers every PlayerType; adding a type won't compile
        // until it gets an intent here.
        PlayerType.EXO -> Intent(activity, PlayerActivity::class.java)
            .putExtra(EXTRA_ITEM, item).putExtra(EXTRA_CATEGORY, category)
        PlayerType.WEB -> Intent(activity, WebPlayerActivity::class.java)
            .putExtra(EXTRA_ITEM, item).putExtra(EXTRA_CATEGORY, category)
        // The radio screen reads its own extra key and gets no category.
        PlayerType.RADIO -> Intent(activity, RadioActivity::class.java).putExtra("krakentv.radio.EXTRA_ITEM", item)
        PlayerType.CHROME -> Intent(Intent.ACTION_VIEW, Uri.parse(item.flag)).setPackage("com.android.chrome")
    }

    companion object {
        const val EXTRA_ITEM = "cn.bradanix.krakentv.EXTRA_ITEM"
        const val EXTRA_CATEGORY = "cn.bradanix.krakentv.EXTRA_CATEGORY"

        /**
         * Only the first character changes: "eventos" becomes "Eventos", "hOLA" becomes "HOLA",
         * and an empty string stays empty.
         */
        @JvmStatic
        fun capitalize(text: String): String = text.replaceFirstChar { it.uppercase() }

        /**
         * time is in epoch milliseconds. Each call makes a new formatter that uses the default
         * locale and the device's time zone.
         */
        @JvmStatic
        fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }
}
