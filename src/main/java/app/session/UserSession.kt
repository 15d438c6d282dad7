/*
 * Wraps a SharedPreferences that must be assigned before any use. The user goes in as Gson JSON
 * under one fixed key, and flags go in as booleans under keys the caller picks. Every write uses
 * apply, so it reaches disk in the background while reads see it at once.
 */
package app.session

import android.content.SharedPreferences
import cn.bradanix.krakentv.data.network.model.User
import com.google.gson.Gson

/**
 * The app's settings and signed-in user, kept in the preferences file PreferencesDefinition opens.
 */
class UserSession {
    /**
     * This is lateinit, so any read or write before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /** The user the server linked this device to, kept as JSON; reading it before one is stored throws. */
    var user: User
        get() = Gson().fromJson(preferences.getString(USER, null), User::class.java)
        set(value) = preferences.edit().putString(USER, Gson().toJson(value)).apply()

    /**
     * A key that was never written reads false, so an unmarked notice counts as unseen.
     */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /** A notice is marked under its id, the key HomeDataObserver reads back with getBoolean. */
    fun setNoticeSeen(id: String, seen: Boolean) = putBoolean(id, seen)

    private companion object {
        const val USER = "user"
    }
}
