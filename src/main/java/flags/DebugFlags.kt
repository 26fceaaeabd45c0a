package flags

import android.content.Context
import com.dravirel.module.domain.model.response.OperationResponse
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import storage.PreferenceStore

/**
 * The operation (country) and language the user chose on this device. The chosen operation's uid
 * is sent with the market settings request; its country code labels the splash's country button.
 */
object DebugFlags {
    private const val COUNTRY_NAME = "operation_country_name"

    /** Debug builds log more. */
    @JvmStatic
    val isDebug: Boolean
        get() = AppUtils.isDebugMode()

    /** The chosen country's name, "" before one is chosen. */
    @JvmStatic
    val countryName: String
        get() = PreferenceStore.getString(COUNTRY_NAME)

    /** The chosen operation's uid, "" before one is chosen. */
    @JvmStatic
    fun countryId(): String = getOperationUid()

    @JvmStatic
    fun getOperationUid(): String = PreferenceStore.getString(PreferencesEnums.OPERATION_UID.key)

    /** The key of the chosen country (its code); blank until a country is chosen. */
    @JvmStatic
    fun storedKey(): String = PreferenceStore.getString(PreferencesEnums.OPERATION_FLAG.key)

    /** The operation to load the market settings for. */
    @JvmStatic
    fun storedSource(): String = getOperationUid()

    /** Stores the chosen operation: its uid, country code and name. */
    @JvmStatic
    fun setSelectedCountry(item: IListItem) {
        val code = (item as? OperationResponse)?.countryIso?.takeIf { it.isNotBlank() } ?: item.getIdentifier()
        PreferenceStore.save(null, item.getIdentifier(), PreferencesEnums.OPERATION_UID.key)
        PreferenceStore.save(null, code, PreferencesEnums.OPERATION_FLAG.key)
        PreferenceStore.save(null, item.getItemLabel(), COUNTRY_NAME)
    }

    @JvmStatic
    fun saveCountry(item: IListItem) = setSelectedCountry(item)

    /** Stores the chosen language code. */
    @JvmStatic
    fun setLanguage(context: Context, language: String) {
        PreferenceStore.save(context, language, PreferencesEnums.SAVED_LANGUAGE.key)
    }
}
