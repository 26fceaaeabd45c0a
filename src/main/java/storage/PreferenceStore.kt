package storage

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.maps.model.LatLng

/**
 * The app's key/value store: one SharedPreferences file ("dravirel_preferences"), the same file
 * that the screens also open directly by name. Values are written by type; a null value removes
 * the key. Callers that pass no context use the application context (see [init]).
 */
object PreferenceStore {
    const val PREFERENCES_NAME = "dravirel_preferences"

    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    /** Sets the context used by the calls that take none; the application context is kept. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    private fun context(): Context {
        appContext?.let { return it }
        // Not initialised yet: fall back to the running application.
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context?
            ?: throw IllegalStateException("PreferenceStore used before the application started")
        appContext = app
        return app
    }

    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences =
        (context ?: context()).getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun sharedPreferences(context: Context?): SharedPreferences = getPreferences(context)

    private fun prefs(): SharedPreferences = getPreferences(context())

    /** Writes [value] under [key] by its type; null removes the key. */
    @JvmStatic
    fun save(context: Context?, value: Any?, key: String) {
        val editor = getPreferences(context).edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic fun save(value: Any?, key: String) = save(null, value, key)
    @JvmStatic fun put(value: Any?, key: String) = save(null, value, key)
    @JvmStatic fun saveValue(value: Any?, key: String) = save(null, value, key)
    @JvmStatic fun savePreference(value: Any?, key: String) = save(null, value, key)
    @JvmStatic fun putPreference(context: Context?, value: Any?, key: String) = save(context, value, key)

    @JvmStatic fun saveString(value: String?, key: String) = save(null, value, key)
    @JvmStatic fun saveString(context: Context?, value: String?, key: String) = save(context, value, key)
    @JvmStatic fun putString(value: String?, key: String) = save(null, value, key)
    @JvmStatic fun setString(value: String?, key: String) = save(null, value, key)
    @JvmStatic fun updatePrefData(value: String?, key: String) = save(null, value, key)

    @JvmStatic fun saveBoolean(value: Boolean, key: String) = save(null, value, key)
    @JvmStatic fun boolean(value: Boolean, key: String) = save(null, value, key)
    @JvmStatic fun putBoolean(context: Context?, value: Boolean, key: String) = save(context, value, key)

    /** The stored string, or "" when there is none. */
    @JvmStatic
    fun getString(key: String): String = prefs().getString(key, "") ?: ""

    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs().getBoolean(key, false)

    @JvmStatic
    fun contains(key: String): Boolean = prefs().contains(key)

    @JvmStatic
    fun remove(context: Context?, key: String) {
        getPreferences(context).edit().remove(key).apply()
    }

    @JvmStatic fun removeValue(context: Context?, key: String) = remove(context, key)
    @JvmStatic fun clearPrefData(context: Context?, key: String) = remove(context, key)

    // "General" data: the same file, read and written with the key first.
    @JvmStatic fun containsGeneralData(key: String): Boolean = contains(key)
    @JvmStatic fun putGeneralData(key: String, value: Any?) = save(null, value, key)

    /** The stored value as text ("" when absent), whatever type it was written with. */
    @JvmStatic
    fun getGeneral(key: String): String = prefs().all[key]?.toString() ?: ""

    /** Null-safe comparison of two values (nulls first). */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(left: T?, right: T?): Int = kotlin.comparisons.compareValues(left, right)

    /**
     * Whether [point] lies inside the closed polygon [polygon] (even-odd rule on latitude and
     * longitude; a null or empty polygon contains nothing).
     */
    @JvmStatic
    fun containsLocation(point: LatLng, polygon: List<LatLng>?): Boolean {
        if (polygon.isNullOrEmpty()) return false
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            if ((a.longitude > point.longitude) != (b.longitude > point.longitude)) {
                val lat = (b.latitude - a.latitude) * (point.longitude - a.longitude) /
                    (b.longitude - a.longitude) + a.latitude
                if (point.latitude < lat) inside = !inside
            }
            j = i
        }
        return inside
    }
}
