package com.dravirel.module.presentation.checkout

import android.view.View
import android.widget.Toast
import com.dravirel.module.OrderResponseHandler
import com.dravirel.module.api.Api
import com.dravirel.module.api.Rest
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.PurchaseOrderResponseBean
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.PaymentService
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.gms.maps.OnMapReadyCallback
import errors.RequestErrorHandler
import kotlinx.android.synthetic.main.checkout_fragment.*
import storage.PreferenceStore
import java.util.regex.PatternSyntaxException

class CheckoutFragment : BaseFragment(), OnMapReadyCallback {
    private var paymentMethod: String? = null

    private lateinit var activeService: ServiceObject
    private lateinit var binding: CheckoutFragmentBinding

    private var orderHasDelivery = false

    private lateinit var orderUid: String

    /**
     * Handles the server response after an order was placed with [paymentOption]:
     * reports analytics and then continues with the payment flow of the chosen gateway.
     */
    fun onPlaceOrderResponse(paymentOption: PaymentOption, purchaseOrderResponseBean: PurchaseOrderResponseBean?) {
        AppUtils.hideProgress()
        // Everything below runs only when isProcessing is false; otherwise the response is
        // dropped, and only the progress indicator above is hidden.
        if (!isProcessing) {
            // The cart and saved delivery instructions are cleared for every response that reaches
            // here, including the missing-items and "invalid" outcomes below.
            PreferenceStore.clearCart(cartId())
            if (activeService.hasNotes()) {
                PreferenceStore.setString("", "deliveryInstructions")
            }
            // The outcomes are checked in this order, so a response with missing items is shown as
            // such even if its message is also "invalid".
            if (purchaseOrderResponseBean?.missingItems != null) {
                binding.progressLayout.getRoot().setVisibility(View.GONE)
                servicesModel.displayMissingItems(requireActivity(), purchaseOrderResponseBean.missingItems)
            } else if ("invalid".equals(purchaseOrderResponseBean?.message, ignoreCase = true)) {
                binding.progressLayout.getRoot().setVisibility(View.GONE)
                AppUtils.showError(
                    getString(R.string.could_not_place_order),
                    (try {
                        // Drops every character that is not an ASCII letter, digit or space. For
                        // example, "Card declined (05)." becomes "Card declined 05". A null
                        // description shows as an empty string.
                        purchaseOrderResponseBean?.description?.let {
                            Regex("[^A-Za-z0-9 ]").replace(it, "")
                        }
                    } catch (e: PatternSyntaxException) {
                        ""
                    }) ?: ""
                )
            } else if (purchaseOrderResponseBean?.data == null) {
                // A response with no data only hides the progress layout; no message is shown.
                binding.progressLayout.getRoot().setVisibility(View.GONE)
            } else {
                if (purchaseOrderResponseBean != null) {
                    val data = purchaseOrderResponseBean.data
                    if (data != null) {
                        Segment.orderCompleted(
                            data.uid,
                            activeService,
                            !orderHasDelivery,
                            paymentMethod
                        )
                        val recentOrdersDtoObservable =
                            recentOrdersViewModel.recentOrders.value.recentOrdersDto
                        // A null list means the recent orders are unknown, so the first-purchase
                        // event fires only for a loaded, empty list.
                        if (recentOrdersDtoObservable != null &&
                            recentOrdersDtoObservable.isEmpty()
                        ) {
                            Segment.firstPurchase(
                                data.uid,
                                activeService,
                                !orderHasDelivery
                            )
                        }
                    }
                }
                if (servicesModel.promo != null) {
                    // The coupon event is keyed by the fragment's orderUid, not by data.uid from
                    // this response.
                    Segment.couponApplied(
                        orderUid,
                        servicesModel.promo!!.uid!!,
                        servicesModel.promo!!.promoCode!!, servicesModel.discount,
                        servicesModel.promo!!.discountType
                    )
                }
                servicesModel.loadRecentlyOrdered = true
                // The wallet is reduced locally only when both values are positive. For example, a
                // wallet of 50 with a deduction of 20 leaves 30, and the credibility check must
                // then be run again.
                if (0.toDouble() < servicesModel.amountInWallet &&
                    0.toDouble() < servicesModel.deductionFromWalletInServiceCurrency
                ) {
                    servicesModel.amountInWallet -= servicesModel.deductionFromWalletInServiceCurrency
                    servicesModel.credibilityChecked = false
                }
                // The active order is set before any gateway branch, so it is already set even
                // when a branch below returns early.
                servicesModel.activeOrder = purchaseOrderResponseBean?.data
                if (paymentOption.paymentMethod?.contains("adyendropin", ignoreCase = true) == true) {
                    if (paymentOption.name?.contains("online", ignoreCase = true) == true) {
                        val data = purchaseOrderResponseBean?.data
                        // The sequence number becomes the merchant reference, so online Adyen
                        // payment cannot start without it.
                        if (data?.sequenceNumber.isNullOrEmpty()) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        servicesModel.merchantReference = data?.sequenceNumber ?: ""
                        // The order uid, not the sequence number, is what goes into
                        // sequenceNumber.number.
                        ServicesModel.sequenceNumber.number = data?.uid
                        val gatewaySdk = PaymentService.gatewaySdk
                        if (gatewaySdk != null) {
                            ServicesModel.instance().amountDue
                            paymentOption.uid
                            gatewaySdk.startPayment(this)
                        }
                        return
                    }
                }
                // Only PAYGATE credit options return here. Every other option falls through to the
                // gateway chain below, where exactly one branch runs.
                if (servicesModel.paymentGateway == "PAYGATE") {
                    if (paymentOption.paymentMethod != null &&
                        paymentOption.paymentMethod!!.contains("CREDIT", ignoreCase = true)
                    ) {
                        val active_Order = purchaseOrderResponseBean?.data
                        ServicesModel.sequenceNumber.number = (active_Order?.uid)
                        // Nothing is left to charge, so checkout ends without opening the payment
                        // page.
                        if (servicesModel.amountDue <= 0) {
                            finishCheckout()
                            return
                        }
                        binding.webview.visibility = View.VISIBLE
                        binding.webview.elevation = 10f
                        webview.webViewClient = LoadUrlWebViewClientOne()
                        webview.settings.javaScriptEnabled = true
                        webview.settings.javaScriptCanOpenWindowsAutomatically = true
                        webview.settings.domStorageEnabled = true
                        // The loaded payment page calls back into the app through the
                        // "AppFunction" name.
                        webview.addJavascriptInterface(AppFunctionInterface(), "AppFunction")

                        // The page is loaded with the user's bearer token in the Authorization
                        // header, and the chosen card is passed as cardUid.
                        val url: String = AppUtils.baseUrl + "orders/" + ServicesModel.sequenceNumber.number + "/pendingProcess/ANDROID?cardUid=" + paymentOption.creditCardParam?.uid + "&gateway=" + "PAYGATE"
                        webview.loadUrl(
                            url,
                            java.util.Collections.singletonMap(
                                "Authorization",
                                "Bearer " + (AppUtils.accessToken)
                            )
                        )
                        binding.toolbar.visibility = View.GONE
                        return
                    }
                }
                // This branch matches on gatewayName, independent of servicesModel.paymentGateway.
                if (paymentOption.gatewayName != null &&
                    paymentOption.gatewayName!!.contains("MYFATOORAH", ignoreCase = true)
                ) {
                    val active_Order_ = purchaseOrderResponseBean?.data
                    ServicesModel.sequenceNumber.number = (active_Order_?.uid)
                    if (servicesModel.amountDue <= 0) {
                        finishCheckout()
                    } else {
                        binding.webview.visibility = View.VISIBLE
                        binding.webview.elevation = 10f
                        webview.settings.javaScriptEnabled = true
                        webview.settings.javaScriptCanOpenWindowsAutomatically = true
                        webview.settings.domStorageEnabled = true
                        webview.addJavascriptInterface(AppFunctionInterface(), "AppFunction")
                        val urlCustomer: String = AppUtils.baseUrl + "orders/" + ServicesModel.sequenceNumber.number + "/pendingProcess/ANDROID?gateway=MYFATOORAH"
                        webview.webViewClient = LoadUrlWebViewClientThree()
                        webview.loadUrl(
                            urlCustomer,
                            java.util.Collections.singletonMap(
                                "Authorization",
                                "Bearer " + (AppUtils.accessToken)
                            )
                        )
                        binding.toolbar.visibility = View.GONE
                    }
                } else if (paymentOption.gatewayName?.contains("PAGOPAR", ignoreCase = true) == true &&
                    paymentOption.uid.equals("pos_qr", ignoreCase = true)
                ) {
                    val data = purchaseOrderResponseBean?.data
                    ServicesModel.sequenceNumber.number = data?.uid
                    // POS QR payments skip the amountDue check and hand the pending-process result
                    // to OrderResponseHandler with mode 1.
                    Rest.request(this)
                        .uriWithoutSuffix("orders/" + ServicesModel.sequenceNumber.number + "/pendingProcess/ANDROID?gateway=PAGOPAR")
                        .response(PurchaseOrderResponseBean::class.java, OrderResponseHandler(this, 1))
                        .error(RequestErrorHandler())
                        .get()
                } else if (paymentOption.name?.contains("PAYPAL", ignoreCase = true) == true) {
                    val data = purchaseOrderResponseBean?.data
                    ServicesModel.sequenceNumber.number = data?.uid
                    if (servicesModel.amountDue <= 0) {
                        finishCheckout()
                    } else {
                        val number = ServicesModel.sequenceNumber.number
                        Api.getInstance().paypalLink(number!!, true, PaypalLinkCallback(this))
                    }
                } else {
                    // Any option not matched above completes checkout at once, with no gateway
                    // step.
                    finishCheckout()
                }
            }
        }
    }
}
