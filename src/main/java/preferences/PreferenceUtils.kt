package preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.dravirel.module.pojos.LanguageOption
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import java.util.Locale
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

    /** The language the user chose (SAVED_LANGUAGE), or the device language when none is saved. */
    @JvmStatic
    fun getLanguage(context: Context?): String =
        getPreferences(context).getString(PreferencesEnums.SAVED_LANGUAGE.key, null)
            ?.takeIf { it.isNotBlank() } ?: Locale.getDefault().language

    /** The locale of [getLanguage]. */
    @JvmStatic
    fun getLocale(context: Context?): Locale {
        val saved = getPreferences(context).getString(PreferencesEnums.SAVED_LANGUAGE.key, null)
        return if (saved.isNullOrBlank()) Locale.getDefault() else Locale(saved)
    }

    /**
     * The language codes on offer: the market's languages from the backend, or the app's own
     * R.array.languages before the backend has answered.
     */
    @JvmStatic
    fun getLanguageCodes(context: Context): List<String> {
        val market = ServicesModel.instance().languages
        return if (market.isNotEmpty()) ArrayList(market)
        else context.resources.getStringArray(R.array.languages).toList()
    }

    @JvmStatic
    fun getSupportedLanguages(context: Context): List<String> = getLanguageCodes(context)

    /** The languages on offer as pickable items. */
    @JvmStatic
    fun getLanguageOptions(context: Context): List<LanguageOption> =
        getLanguageCodes(context).map { LanguageOption(Locale(it)) }
}
