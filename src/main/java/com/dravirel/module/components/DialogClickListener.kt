/*
 * Dispatches a click to one of eight actions chosen by type, each branch casting target to the
 * class it needs. The actions reset the search screen, open the basket from a banner, show payment
 * options, pick a negative feedback rating, call the worker, open the contact sheet, or show the
 * alert_ccv_dialog layout. A type outside 0 to 7 does nothing, and a mismatched target throws
 * ClassCastException.
 */
package com.dravirel.module.components

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.dravirel.module.ViewClickListener
import com.dravirel.module.feature_search.presentation.search.SearchFragment
import com.dravirel.module.presentation.banner.BannerFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.feedback.FeedbackSheet
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.talnelio.CybersourcePaymentGatewayActivity
import com.talnelio.R

/** Click listener whose action on [target] is selected by [type]. */
class DialogClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> (target as OrderVoiceAndImageDialog).stopRecording()
            1 -> {
                target as SearchFragment
                // Resets the search: it clears the text and focus, hides the keyboard and marks
                // the empty state, then hides the loading layout so no spinner stays over the
                // empty view.
                target.binding.searchProducts.setText("")
                target.binding.searchProducts.clearFocus()
                AppUtils.hideKeyboard(target.activity)
                target.updateEmptyState(true)
                target.binding.loadingLayout.visibility = View.GONE
            }
            2 -> {
                val fragment = target as BannerFragment
                // selectedService must be non-null, or the !! throws.
                ViewRouter.instance.goToBasket(
                    fragment.mainActivity, fragment.selectedService!!, null
                )
            }
            3 -> (target as CheckoutFragment).displayPaymentOptions()
            4 -> FeedbackSheet.selectNegativeRating(target as FeedbackSheet)
            5 -> (target as OrderDetailsFragment).callWorker()
            6 -> {
                val fragment = target as ProfileFragment
                fragment.navController.navigate(R.id.contactUsSheet)
            }
            7 -> {
                val activity = target as CybersourcePaymentGatewayActivity
                val builder = AlertDialog.Builder(activity)
                val dialogView = activity.layoutInflater.inflate(R.layout.alert_ccv_dialog, null)
                builder.setView(dialogView)
                val buttonOk = dialogView.findViewById<Button>(R.id.buttonOk)
                val dialog = builder.create()
                // The OK button's listener needs the created dialog, so it is set after create()
                // and before show().
                buttonOk.setOnClickListener(ViewClickListener(dialog, 10))
                dialog.show()
            }
        }
    }
}
