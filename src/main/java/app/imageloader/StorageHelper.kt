package app.imageloader

import android.content.Context

/**
 * The app's storage helper, looked up by the settings screen.
 */
class StorageHelper(val context: Context)
