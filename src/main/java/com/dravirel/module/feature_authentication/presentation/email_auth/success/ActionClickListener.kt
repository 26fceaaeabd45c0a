/*
 * Lets one View.OnClickListener serve many screens. Each instance pairs an owner of generic type T
 * with an integer action, and onClick casts the owner to the screen type that action expects and
 * calls one method on it. The compiler does not check this pairing, so the action passed in must
 * match the owner's real class. Otherwise the cast throws ClassCastException when the view is
 * clicked.
 */
package com.dravirel.module.feature_authentication.presentation.email_auth.success

import android.view.View
import androidx.core.os.bundleOf
import storage.PreferenceStore
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.presentation.address.address_list.MyAddressesFragment
import com.dravirel.module.presentation.address.edit.EditDravirelFragment
import com.dravirel.module.presentation.feedback.CallFeedbackState
import com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment
import com.dravirel.module.presentation.notify_me.NotifyMeItemsFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.pick_drop.PickDropDetailsSheet
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.presentation.profile.AccountInfoSheet
import com.dravirel.module.presentation.profile.UserDetailsSheet
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.presentation.time_picker.TimePickerFragment
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

// Routes a click to the owner screen selected by the action index.
class ActionClickListener<T>(private val owner: T, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Any action other than 0 through 12, including negative values, reaches the else branch.
        // That branch expects a TimePickerFragment and returns its selected entry only when one is
        // set, passing whether that entry's date is non-null.
        when (action) {
            0 -> {
                (owner as EmailSuccessFragment).navController.navigateUp()
            }

            1 -> {
                (owner as SplashFragment).showLanguageSelection()
            }

            2 -> {
                (owner as AlertDialogBuilder).dismiss()
            }

            3 -> {
                (owner as MyAddressesFragment).apply {
                    // The continueFinish preference is written as false before the address
                    // creation screen is launched from the fragment's activity.
                    PreferenceStore.put(false, "continueFinish")
                    AppUtils.callCreateAddressScreen(requireActivity(), false, false, false, null, false)
                }
            }

            4 -> {
                // Unlike the other branches, this one calls a method on the EditDravirelFragment
                // type and passes the fragment in, instead of calling the instance.
                EditDravirelFragment.handleButtonClick(owner as EditDravirelFragment)
            }

            5 -> {
                (owner as FinalGridFragment).displayCategoriesPopup()
            }

            6 -> {
                (owner as NotifyMeItemsFragment).refresh()
            }

            7 -> {
                val viewModel =
                    (owner as OrderDetailsFragment).feedbackViewModel
                // After the cast above, smart casting lets owner be used as OrderDetailsFragment.
                // orderUid is force-unwrapped, so a click while the state has no uid throws
                // NullPointerException.
                viewModel.handleEvent(CallFeedbackState.CallOrderFeedback(owner.viewModelState.orderUid!!))
            }

            8 -> {
                (owner as PickDropDetailsSheet).onConsentClicked()
            }

            9 -> {
                (owner as ProductFragment).handleButtonClick()
            }

            10 -> {
                (owner as AccountInfoSheet).showGenderDialog()
            }

            11 -> {
                (owner as UserDetailsSheet).submitUserDetails()
            }

            // Opens the business graph with isSignUp set to false and no navigation options.
            12 -> {
                (owner as SettingsFragment).navController.navigate(
                    R.id.business_graph,
                    bundleOf("isSignUp" to false),
                    null
                )
            }

            else -> {
                (owner as TimePickerFragment).selectedEntry?.let { selectedDate ->
                    owner.returnSelection(selectedDate, selectedDate.date != null)
                }
            }
        }
    }
}
