package app.session

import android.content.SharedPreferences

/**
 * The app's settings and signed-in user, kept in the preferences file PreferencesDefinition opens.
 */
class UserSession {
    lateinit var preferences: SharedPreferences
}
