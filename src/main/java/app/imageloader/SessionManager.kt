package app.imageloader

import android.content.Context
import app.theme.ThemeProvider

/**
 * Gives the screens that colour themselves the theme provider.
 */
class SessionManager(@JvmField val context: Context, @JvmField val themeProvider: ThemeProvider)
