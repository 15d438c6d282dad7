/*
 * Implementers expose the view to tint and receive the extracted palette, which may be null.
 */
package app.imageloader

import android.view.View
import androidx.palette.graphics.Palette

/** La vista que se tiñe con la paleta de una imagen. **/
interface ImageTarget {
    val view: View
    fun onPaletteLoaded(palette: Palette?)
}
