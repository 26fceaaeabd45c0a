/*
 * Holds several screens' click actions in one listener, chosen by the kind code. The owner must be
 * the type that its kind expects, or the cast throws ClassCastException. Kind 0 closes a selection
 * dialog, 1 picks the work address type, 2 and 5 go back, 3 opens the address picker, 4 loads the
 * order image and 6 shows account info. Any other kind does nothing.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import com.bumptech.glide.Glide
import com.dravirel.module.presentation.address.create.AddressDetailsDialogFragment
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.home.HomePageAdapter
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.order.history.OrderHistoryFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.utils.BitmapTarget
import com.dravirel.module.utils.preference.PreferencesEnums
import storage.PreferenceStore

class MultiActionClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {

    public override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = owner as SelectionDialog<*>
                // For a SelectionDialog this also fires its dismissListener after closing.
                dialog.dismissDialog()
            }
            1 -> AddressDetailsDialogFragment.selectWorkType(owner as AddressDetailsDialogFragment)
            2 -> {
                val fragment = owner as BasketFragment
                val context = fragment.context
                // A detached fragment has no context, so the saved screen name stays, but goBack
                // still runs.
                if (context != null) {
                    PreferenceStore.remove(context, PreferencesEnums.SCREEN_NAME.key)
                }
                fragment.goBack()
            }
            3 -> (owner as HomePageAdapter).openAddressPicker()
            4 -> {
                val fragment = owner as OrderDetailsFragment
                // requireContext throws IllegalStateException when the fragment is not attached.
                val context = fragment.requireContext()
                val imageUrl = fragment.imageUrl
                // Loads the order image as a bitmap into the target
                Glide.with(context).asBitmap().load(imageUrl).into(BitmapTarget(context))
            }
            5 -> {
                val fragment = owner as OrderHistoryFragment
                fragment.goBack()
            }
            6 -> {
                val fragment = owner as ProfileFragment
                fragment.router().displayAccountInfo(fragment.mainActivity())
            }
        }
    }
}
