/*
 * Fetches an image by GET over HTTP or HTTPS and decodes the body into a Bitmap; any thrown
 * exception is logged and yields null.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class BitmapFetcher(private val url: String) {

    fun fetch(): Bitmap? = try {
        val connection = URL(url).run {
            (if (url.startsWith("https://")) openConnection() as HttpsURLConnection else openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                doInput = true
                connect()
            }
        }
        // Disconnect runs in finally, so the connection closes even when decoding throws.
        try { connection.inputStream.use(BitmapFactory::decodeStream) } finally { connection.disconnect() }
    } catch (e: Exception) {
        Log.e("ApplicationUtil", e.message, e)
        null
    }
}
