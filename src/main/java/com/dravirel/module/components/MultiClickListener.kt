/*
 * Dispatches a click to one of nine actions chosen by type, each casting target to the class it
 * needs. The actions range from hiding a dialog and handling a selection button to submitting
 * checkout, sharing through WhatsApp and prompting before a QR dialog closes. Any type other than
 * 0 to 8 falls into the else branch and moves the profile screen to the notify-me items list.
 */
package com.dravirel.module.components

import android.app.Dialog
import android.view.View
import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.presentation.address.create.AddressDetailsDialogFragment
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.favourite.FavoritesFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.map.MapFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.utils.App
import com.dravirel.module.utils.ShareIntentHelper
import com.talnelio.R

/** Click listener whose action on [target] is selected by [type]. */
class MultiClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as Dialog).hide()
            1 -> (target as SelectionDialog<*>).handleButtonClick()
            2 -> {
                (target as AddressDetailsDialogFragment).selectOtherType()
            }

            3 -> {
                (target as BasketFragment).onBasketButtonClick()
            }

            4 -> {
                (target as CheckoutFragment).onSubmitClick()
            }

            5 -> {
                (target as FavoritesFragment).goBack()
            }

            6 -> {
                val fragment = target as HomeFragment
                // The share intent lives in a shared ShareIntentHelper field, so it must be
                // created before it is read and is cleared afterwards. It is cleared even when
                // context is null and nothing starts.
                ShareIntentHelper.createShareIntent(App.Whatsapp)
                fragment.context?.startActivity(ShareIntentHelper.shareIntent)
                ShareIntentHelper.shareIntent = null
            }

            7 -> {
                (target as MapFragment).saveZoomLevel()
            }

            8 -> {
                val fragment = target as OrderDetailsFragment
                val message = fragment.resources.getString(R.string.close_qr_dialog_message)
                // qrDialog must be non-null, or the !! throws before the confirmation shows.
                fragment.showOkCancelDialog(message, fragment.qrDialog!!)
            }

            else -> {
                val fragment = target as ProfileFragment
                fragment.navController.navigate(R.id.action_profileFragment_to_notifyMeItemsFragment)
            }
        }
    }
}
