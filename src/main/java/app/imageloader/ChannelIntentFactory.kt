package app.imageloader

import android.content.Context

/**
 * The device helper: what kind of device this is, and the names sent to the server.
 */
class ChannelIntentFactory(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        fun capitalize(text: String): String = text.replaceFirstChar { it.uppercase() }
    }
}
