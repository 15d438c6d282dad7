/*
 * Reads the stored theme name through the session's preferences on every call, with no cache, so a
 * changed setting shows on the next call. getThemeResId maps that theme to one of four styles.
 */
package app.theme

import android.content.Context
import app.session.UserSession
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.enums.MaterialTheme

/**
 * The theme the user chose in the settings, stored by name under the app_theme key, and its style.
 */
class ThemeProvider(@JvmField val context: Context, @JvmField val session: UserSession) {
    /**
     * The key is the text of the app_theme string resource; when nothing is stored, null goes to
     * fromValue.
     */
    fun getTheme(): MaterialTheme =
        MaterialTheme.fromValue(session.preferences.getString(context.getString(R.string.app_theme), null))

    /**
     * The when has no else, so each MaterialTheme value needs a style here.
     */
    fun getThemeResId(): Int = when (getTheme()) {
        MaterialTheme.MaterialLight -> R.style.AppTheme_Light
        MaterialTheme.MaterialDark -> R.style.AppTheme_Dark
        MaterialTheme.MaterialGrey -> R.style.AppTheme_Grey
        MaterialTheme.MaterialBlue -> R.style.AppTheme_Blue
    }
}
