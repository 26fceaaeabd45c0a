package com.dravirel.module.utils.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import preferences.PreferenceUtils

/** What happens once a language is picked; [key] is passed to [LanguageDialogHelper.showLanguageDialog]. */
enum class LanguageDialogType(val key: Int) {
    /** The language is saved and the app restarts in it. */
    TriggerRebirth(0),
}

/** The language picker (the list sheet of languages) opened from a screen. */
object LanguageDialogHelper {

    /**
     * Opens the language sheet over [fragment]. A picked language other than the current one is
     * saved (SAVED_LANGUAGE); with [LanguageDialogType.TriggerRebirth] the app then restarts.
     */
    @JvmStatic
    fun showLanguageDialog(activity: FragmentActivity, type: Int, fragment: Fragment) {
        val bundle = Bundle()
        bundle.putInt(ListPopupItemNoImageSheet.TITLE, R.string.select_language)
        bundle.putInt(ListPopupItemNoImageSheet.TYPE, ListPopupItemNoImageSheet.Type.LANGUAGE.key)
        bundle.putInt(ListPopupItemNoImageSheet.LAYOUT, R.layout.list_popup_item_no_image)
        NavHostFragment.findNavController(fragment).navigate(R.id.action_to_bottomSheetFragment, bundle, null)
        fragment.setFragmentResultListener(FragmentTypes.LIST_POPUP_SHEET.name) { _, result ->
            val item = result.getSerializable("selectedItem") as? IListItem ?: return@setFragmentResultListener
            if (item.identifier == PreferenceUtils.getLanguage(activity)) return@setFragmentResultListener
            PreferenceUtils.saveString(item.identifier, PreferencesEnums.SAVED_LANGUAGE.key)
            if (type == LanguageDialogType.TriggerRebirth.key) AppUtils.triggerRebirth(activity)
        }
    }
}
