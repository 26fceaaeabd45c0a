package com.dravirel.module.utils.dialogs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.utils.AppUtils

/** What happens once a language is picked in the language dialog. */
enum class LanguageDialogType(val key: String) {
    /** The app restarts, so every screen is built again in the new language. */
    TriggerRebirth("trigger_rebirth")
}

/** Opens the app's language picker from any screen. */
object LanguageDialogHelper {

    /**
     * Shows the language picker of [activity] (a MyAppCompatActivity; other hosts show nothing).
     * The picked language is stored and applied; with [type] TriggerRebirth the app then restarts.
     * [owner] is the screen that asked.
     */
    @JvmStatic
    fun showLanguageDialog(activity: FragmentActivity, type: String?, owner: Fragment?) {
        val host = activity as? MyAppCompatActivity ?: return
        host.selectLanguage { locale ->
            host.setLanguage(host, locale)
            if (type == LanguageDialogType.TriggerRebirth.key) {
                AppUtils.triggerRebirth(host)
            }
        }
    }
}
