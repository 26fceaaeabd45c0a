package com.dravirel.module.presentation.order.details

import androidx.navigation.NavController
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.talnelio.R

/**
 * Choices made on the order details screen in single-store mode. They go through the screen's
 * actionDispatcher and are handled by [handleScreenAction].
 */
sealed class OrderDetailsScreenAction

/** The user asked to give feedback on the order; [supportPhone] is the store's support number. */
data class FeedbackSelected(
    val navController: NavController,
    val supportPhone: String,
) : OrderDetailsScreenAction()

/** The user tapped the order's payment method. */
data class PaymentSelected(val order: PurchaseOrderObject?) : OrderDetailsScreenAction()

/**
 * Feedback opens the contact-us sheet when the store has a support number, else the issue popup.
 * A payment still pending reopens its payment page (or its QR code).
 */
internal fun OrderDetailsFragment.handleScreenAction(action: OrderDetailsScreenAction) {
    when (action) {
        is FeedbackSelected -> {
            if (action.supportPhone.isNotBlank()) action.navController.navigate(R.id.contactUsSheet)
            else router().openSelectIssue()
        }

        is PaymentSelected -> {
            val order = action.order ?: return
            val paymentLink = order.additionalMetaData?.qrlink
            if (!paymentLink.isNullOrEmpty() &&
                order.orderStatus?.contains("PENDING_PAYMENT", ignoreCase = true) == true
            ) {
                webPaymentUrl = paymentLink
                showWebPayment()
            } else if (!order.qrCodeLink.isNullOrEmpty()) {
                qrCodeLink = order.qrCodeLink!!
                showQrCodePayment()
            }
        }
    }
}
