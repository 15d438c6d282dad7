/*
 * Loads the image on the IO dispatcher, then builds its palette asynchronously and passes it to
 * the target.
 */
package app.imageloader

import androidx.palette.graphics.Palette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaletteExtractJob(private val target: ImageTarget, private val url: String) {

    suspend fun extract() {
        val bitmap = withContext(Dispatchers.IO) {
            LoadBitmapJob(target, url).load()
        }
        // On a failed load, the target gets no callback.
        bitmap?.let {
            Palette.from(it).generate {
                target.onPaletteLoaded(it)
            }
        }
    }
}
