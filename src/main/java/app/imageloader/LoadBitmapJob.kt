package app.imageloader

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapJob(private val target: ImageTarget, private val url: String) {

    suspend fun load(): Bitmap? = try {
        // Context is read from the target view but not used further
        val context = target.view.context
        // Fetching runs on the IO dispatcher, so load may be called from the main thread. Failures
        // come back as null.
        withContext(Dispatchers.IO) {
            BitmapFetcher(url).fetch()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
