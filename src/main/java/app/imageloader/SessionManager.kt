package app.imageloader

import android.content.Context
import app.theme.ThemeProvider

/**
 * Gives the screens that colour themselves the theme provider, under both names they read it by.
 */
class SessionManager(@JvmField val context: Context, @JvmField val themeProvider: ThemeProvider) {
    @JvmField
    val preferences = themeProvider
}
