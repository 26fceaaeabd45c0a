/*
 * Routes one View.OnClickListener type to twelve screen-specific actions, picked by an index fixed
 * at construction. The target is stored untyped and cast only inside the matching branch, so each
 * click resolves the index, then the cast, then the action. Several branches move through the
 * Navigation component; the others dismiss a dialog, finish an app update, share, open a language
 * dialog, or hand off to the screen's own handler.
 */
package com.dravirel.module.feature_authentication.presentation.email_auth.trouble

import android.view.View
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.dravirel.module.libs.alertdialog.AlertDialog2
import com.dravirel.module.presentation.address.address_list.MyAddressesFragment
import com.dravirel.module.presentation.address.edit.EditDravirelFragment
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.pick_drop.PickDropDetailsSheet
import com.dravirel.module.presentation.profile.AccountInfoSheet
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.presentation.time_picker.TimePickerFragment
import com.dravirel.module.utils.ShareIntentHelper
import com.dravirel.module.utils.dialogs.LanguageDialogHelper
import com.dravirel.module.utils.dialogs.LanguageDialogType
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import storage.PreferenceStore

/**
 * Click listener shared by several screens; [caseIndex] selects which action runs on [target].
 */
class DispatchingClickListener(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The caseIndex must match the runtime type of target, or the cast in that branch throws
        // ClassCastException on click. Any index outside 0 to 11 does nothing.
        when (caseIndex) {
            0 -> {
                val fragment = target as EmailTroubleFragment
                // Unlike indices 3, 6 and 11, which look up the controller with findNavController,
                // this branch uses a navController property held by the fragment.
                fragment.navController.navigateUp()
            }
            1 -> {
                val fragment = target as SplashFragment
                fragment.appUpdateManager.completeUpdate()
            }
            // The star projection is needed because the cast cannot check AlertDialog2's type
            // argument at run time, so an instance with any type argument passes.
            2 -> (target as AlertDialog2<*>).dismissDialog()
            3 -> (target as MyAddressesFragment).findNavController().navigateUp()
            4 -> EditDravirelFragment.onClickAction(target as EditDravirelFragment)
            5 -> {
                val fragment = target as BasketFragment
                val context = fragment.context
                // context is null when the fragment is detached; the stored screen name then
                // stays, but navigation to the home destination still runs.
                if (context != null) {
                    PreferenceStore.removeValue(context, PreferencesEnums.SCREEN_NAME.key)
                }
                NavHostFragment.findNavController(fragment).navigate(R.id.action_homeFragment, null, null)
            }
            6 -> (target as FinalGridFragment).findNavController().navigateUp()
            7 -> {
                val fragment = target as OrderDetailsFragment
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // a click after detaching fails here instead of sharing.
                ShareIntentHelper.share(fragment.requireActivity())
            }
            8 -> (target as PickDropDetailsSheet).onConfirmClicked()
            9 -> (target as AccountInfoSheet).validateAndSubmit()
            10 -> {
                val fragment = target as SettingsFragment
                LanguageDialogHelper.showLanguageDialog(
                    fragment.requireActivity(),
                    LanguageDialogType.TriggerRebirth.key,
                    fragment
                )
            }
            11 -> (target as TimePickerFragment).findNavController().navigateUp()
        }
    }
}
