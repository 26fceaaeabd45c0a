package preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import storage.PreferenceStore

/**
 * The signed-in user's stored details (name, e-mail, phone, tokens ...) in the app's preference
 * file, the same one that [PreferenceStore] writes. Strings read back as "" when absent.
 */
object PreferenceUtils {
    private const val TAG = "PreferenceUtils"

    /** Kotlin and Java callers reach the same store through `PreferenceUtils.instance`. */
    @JvmStatic
    val instance: PreferenceUtils
        get() = this

    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences = PreferenceStore.getPreferences(context)

    @JvmStatic
    fun preferences(context: Context?): SharedPreferences = getPreferences(context)

    @JvmStatic fun getString(key: String): String = PreferenceStore.getString(key)

    /** The language the user chose (saved_language), else the device's locale. */
    @JvmStatic
    fun getLocale(context: Context?): java.util.Locale {
        val saved = getPreferences(context).getString("saved_language", "").orEmpty()
        return if (saved.isEmpty()) java.util.Locale.getDefault() else java.util.Locale(saved)
    }

    /** The language codes the market offers (empty until the market settings are loaded). */
    @JvmStatic
    fun getLanguageCodes(context: Context?): List<String> =
        com.dravirel.module.ui.model.ServicesModel.instance().languages.filter { it.isNotBlank() }.distinct()

    /** The offered languages as list items. */
    @JvmStatic
    fun getLanguageOptions(context: Context?): List<com.dravirel.module.pojos.LanguageOption> =
        getLanguageCodes(context).map { com.dravirel.module.pojos.LanguageOption(java.util.Locale(it)) }
    @JvmStatic fun readString(key: String): String = PreferenceStore.getString(key)

    @JvmStatic fun saveString(value: String?, key: String) = PreferenceStore.save(null, value, key)
    @JvmStatic fun putString(value: String?, key: String) = PreferenceStore.save(null, value, key)
    @JvmStatic fun saveString(context: Context?, value: String?, key: String) = PreferenceStore.save(context, value, key)
    @JvmStatic fun putString(context: Context?, value: String?, key: String) = PreferenceStore.save(context, value, key)
    @JvmStatic fun string(value: String?, key: String) = PreferenceStore.save(null, value, key)
    @JvmStatic fun writeString(context: Context?, value: String?, key: String) = PreferenceStore.save(context, value, key)

    /** Writes [value] by its type; null removes the key. */
    @JvmStatic fun save(context: Context?, value: Any?, key: String) = PreferenceStore.save(context, value, key)

    /** Signs the user out locally: every stored value in the preference file is removed. */
    @JvmStatic
    fun clearUserData(context: Context?) {
        getPreferences(context?.applicationContext ?: context).edit().clear().apply()
    }

    /** Records that the device looks rooted (the app only warns, it does not block). */
    @JvmStatic
    fun reportRoot() {
        Log.w(TAG, "Root indicators found on this device")
    }

    @JvmStatic
    fun logWarning(message: String) {
        Log.w(TAG, message)
    }
}
