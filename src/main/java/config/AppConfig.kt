package config

import android.content.Context
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.preference.PreferencesEnums

/** App-wide settings that requests carry. */
object AppConfig {
    /**
     * The operation (country) the user picked, as stored in the preferences; else the one the
     * backend named; "" when there is none.
     */
    @JvmStatic
    fun getOperationUid(): String {
        val model = ServicesModel.instance()
        val stored = runCatching {
            model.appContext.getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
                .getString(PreferencesEnums.OPERATION_UID.key, "")
        }.getOrNull()
        return if (!stored.isNullOrBlank()) stored else model.operationUid
    }
}
