package prefs

import android.content.Context
import storage.PreferenceStore

/**
 * Reads and writes single values in the app's preference file (the one [PreferenceStore] keeps).
 */
object PreferenceHelper {
    /** The string stored under [key], or "" when none is stored. */
    @JvmStatic
    fun getFromPref(key: String): String = PreferenceStore.getString(key)

    /** Stores [value] under [key] by its type; null removes the key. */
    @JvmStatic
    fun saveInPref(value: Any?, key: String) = PreferenceStore.save(null, value, key)

    @JvmStatic
    fun save(context: Context?, value: Any?, key: String) = PreferenceStore.save(context, value, key)
}
