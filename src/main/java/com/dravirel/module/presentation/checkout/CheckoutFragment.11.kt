package com.dravirel.module.presentation.checkout

import android.util.SparseBooleanArray
import android.view.View
import com.dravirel.module.api.Rest
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.feature_authentication.presentation.splash.SplashDispatcher
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder2
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.PurchaseOrderResponseBean
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.checkout.PurchaseMultiOrderResponseBean
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.pojos.services.AlertDisplayType
import com.dravirel.module.pojos.services.CreditCardParam
import com.dravirel.module.pojos.services.PaymentParam
import com.dravirel.module.pojos.services.PurchaseOrderParam
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.TipOption
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.gms.maps.OnMapReadyCallback
import order.params.OrderDocumentsParam
import java.util.Locale

class CheckoutFragment : BaseFragment2(), OnMapReadyCallback {

    private var isCalledOnce = false

    private var isBasketCalculated = false

    private var subTotal: Double? = null

    private var total: Double? = null

    private lateinit var orderUid: String

    private var list: List<IProductItem>? = null

    private var orderHasDelivery: Boolean = false

    private var paymentMethod: String? = null

    private lateinit var activeService: ServiceObject

    private lateinit var binding: CheckoutFragmentBinding

    fun placeOrder(
        selectedPayment: PaymentOption,
        selectedTip: TipOption?,
        nonce: String?
    ) {
        // Without a calculated basket the order is not sent: the previous calculate param is
        // cleared, the basket is recalculated and the user must tap again.
        if (!isBasketCalculated) {
            model.previousCalculateBasketParam = null
            initializeBasket(); AppUtils.showMessage(getString(R.string.please_retry_again)); return
        } else if (subTotal == 0.0 || total == 0.0) {
            // A zero total gets one basket recalculation before the order is let through
            if (!isCalledOnce) {
                // This flag is not reset in this method, so a zero subtotal or total blocks only
                // the first attempt. After one recalculation the order goes through even if the
                // values are still zero.
                isCalledOnce = true
                initializeBasket()
                AppUtils.showMessage(getString(R.string.please_retry_again))
                return
            }
        }
        AppUtils.showLoading()
        binding.progressLayout.root.visibility = View.VISIBLE

        val orderParam = PurchaseOrderParam()
        val privatePayGateUid = ServicesModel.PaymentDataHolder.payGateUid
        if (!privatePayGateUid.isNullOrBlank()) {
            orderParam.paymentOptionUid = privatePayGateUid
        }
        orderParam.nonce = nonce
        orderParam.paymentOptionUid = selectedPayment.uid
        orderParam.email = UserInfo.email
        orderParam.storeId = activeService.id
        orderParam.serviceUid = activeService.serviceProviderUid
        orderParam.serviceName = activeService.label
        orderParam.orderUid = orderUid
        orderParam.total = total
        orderParam.discountAmount = model.discount
        orderParam.cashCollection = model.amountDue
        orderParam.deductionFromWallet = model.deductionFromWalletInServiceCurrency
        orderParam.tips = selectedTip?.tipValue ?: 0.0
        orderParam.deliveryVat = model.deliveryVatAmount
        orderParam.deliveryCharge = model.deliveryPrice
        orderParam.minimumChargeFee = model.surcharge
        orderParam.subTotal = subTotal
        orderParam.itemsVatAmount = model.itemsVatAmount
        orderParam.totalVatAmount = model.totalVatAmount

        orderParam.paymentParam = PaymentParam(
            selectedPayment.gatewayName ?: selectedPayment.creditCardParam?.paymentGateway,
            selectedPayment.uid ?: selectedPayment.creditCardParam?.uid
        )

        // The first matching rule wins. An option whose method contains "adyendropin" and whose
        // name contains "online" is therefore never handled by the MyFatoorah, PayPal or PayGate
        // branches below.
        if (selectedPayment.paymentMethod?.contains("adyendropin", true) == true &&
            selectedPayment.name.contains("online", true)
        ) {
            orderParam.creditCardPaymentMissing = true
        } else if (selectedPayment.gatewayName?.startsWith("MYFATOORAH", ignoreCase = true) == true) {
            orderParam.paymentOptionUid = "credit"
            orderParam.creditCardParam = CreditCardParam().apply {
                paymentGateway = "MYFATOORAH"
            }
        } else if (selectedPayment.name?.contains("PAYPAL", ignoreCase = true) == true) {
            orderParam.creditCardPaymentMissing = true
            orderParam.paymentOptionUid = "paypal"
        } else if (model.paymentGateway == "PAYGATE" &&
            selectedPayment.paymentMethod?.contains("CREDIT", ignoreCase = true) == true
        ) {
            // If nothing is left to collect (amountDue is zero or negative), the saved card param
            // is passed on as it is. Otherwise the card payment is flagged as missing and only the
            // gateway name is sent.
            if (model.amountDue <= 0.0) {
                // The non-null assertion holds because the branch condition already required
                // paymentMethod to contain "CREDIT".
                orderParam.paymentOptionUid = selectedPayment.paymentMethod!!.lowercase(Locale.getDefault())
                orderParam.creditCardParam = selectedPayment.creditCardParam
            } else {
                orderParam.creditCardPaymentMissing = true
                orderParam.paymentOptionUid = selectedPayment.paymentMethod!!.lowercase(Locale.getDefault())
                orderParam.creditCardParam = CreditCardParam().apply {
                    paymentGateway = "PAYGATE"
                }
            }
        } else {
            orderParam.creditCardParam = selectedPayment.creditCardParam
        }


        val predefinedOrders = model.predefinedNotes
        if (!predefinedOrders.isNullOrEmpty() && orderHasDelivery) {
            val selectedPreference = ArrayList<String>()
            val len = binding.predefinedNotesList.count
            val checked: SparseBooleanArray = binding.predefinedNotesList.checkedItemPositions
            // Positions are matched one-to-one with model.predefinedNotes, so the list must show
            // the notes in that same order. Positions never toggled read as false.
            for (i in 0 until len) {
                if (checked[i]) {
                    selectedPreference.add(model.predefinedNotes[i])
                }
            }
            // If no note is checked, predefinedNotes stays unset rather than being sent as an
            // empty list.
            if (selectedPreference.isNotEmpty()) {
                orderParam.predefinedNotes = selectedPreference
            }
        }

        orderParam.currencySymbol = activeService.currencySymbol

        // Promo details are attached only when there is both a positive discount and a promo
        // object.
        if (0.0 < model.discount && model.promo != null) {
            orderParam.promoCode = model.promo?.promoCode
            orderParam.discountType = model.promo?.discountType
            orderParam.discountValue = model.promo?.discountValue
        }

        orderParam.hasPricing = activeService.hasPricing
        orderParam.deliveryDistanceKm = model.deliveryDistance
        model.pickupDravirel?.let {
            if (activeService.hasPickup) {
                // A pinned location has no stored address, so its label and phone number travel
                // with the order. All whitespace is stripped, e.g. "050 123 4567" becomes
                // "0501234567".
                if (it.code == "PIN_LOCATION") {
                    orderParam.pickupTempName = it.itemLabel
                    orderParam.pickupTempNumber =
                        it.phoneNumber?.replace("\\s".toRegex(), "")
                }
                orderParam.pickupDravirel = it.code
                orderParam.pickupLat = it.lat
                orderParam.pickupLon = it.lon
            }
        }
        model.deliveryDravirel?.let {
            if (activeService.hasDelivery) {
                if (it.code == "PIN_LOCATION") {
                    orderParam.deliveryTempName = it.itemLabel
                }
                orderParam.deliveryDravirel = it.code
                orderParam.deliveryLat = it.lat
                orderParam.deliveryLon = it.lon
            }
        }

        // A typed note replaces model.notes only when it is non-blank, so an empty field keeps any
        // note already stored on the model.
        if (binding.checkoutNotes.text.toString().isNotBlank()) {
            model.notes = binding.checkoutNotes.text.toString()
        }

        if (!model.notes.isNullOrBlank()) {
            orderParam.notes = model.notes
        }

        orderParam.hasDelivery = orderHasDelivery
        // Pickup is always the inverse of hasDelivery; the two are never both true or both false.
        orderParam.pickup = !orderHasDelivery
        // Dots are removed from both date strings, e.g. "a.m." becomes "am".
        orderParam.deliveryDate = model.deliveryDate?.replace(".", "")
        orderParam.deliveryDateDisplay = model.deliveryDateDisplay?.replace(".", "")
        orderParam.promiseTime = model.promiseTime

        val voiceNote = model.orderVoiceNote
        val orderImage = model.orderImage
        if (!voiceNote.isNullOrBlank() || !orderImage.isNullOrBlank()) {
            orderParam.orderDocumentsParam = OrderDocumentsParam(voiceNote, orderImage)
        }
        model.vibrateLoud()

        if (model.enableMultiStoreOrders == true) {
            Rest.request(this@CheckoutFragment)
                .uri("multiStore/placeOrder")
                .timeOut(-1)
                .params(orderParam)
                .response(
                    PurchaseMultiOrderResponseBean::class.java,
                    SplashDispatcher(this)
                )
                .error(object : Rest.GenericResponse {
                    override fun onError(errorResource: ErrorResource?) {
                        // The promo code is cleared before the host check, so it is reset even
                        // when the screen is already gone.
                        model.clearPromoCode()
                        // Everything below touches the binding and resources, so it is skipped
                        // once the host is no longer running.
                        if (isHostNotRunning()) return
                        binding.progressLayout.root.visibility = View.GONE
                        initializeBasket()
                        val title: String? = errorResource?.title
                            ?: getString(R.string.something_went_wrong)
                        val description: String? = errorResource?.description
                            ?: getString(R.string.pls_try_again)
                        Segment.orderFailed(description ?: "IS_NULL", orderParam, activeService)
                        AppUtils.showAlert(title, description)
                    }
                })
                .post()
        } else {
            Rest.request(this@CheckoutFragment)
                .uri("placeOrderNew")
                .timeOut(-1)
                .params(orderParam)
                .response(
                    PurchaseOrderResponseBean::class.java,
                    DravirelMap(this, selectedPayment)
                )
                .error(object : Rest.GenericResponse {
                    override fun onError(errorResource: ErrorResource?) {
                        model.clearPromoCode()
                        if (isHostNotRunning()) return
                        binding.progressLayout.root.visibility = View.GONE
                        // The basket is recalculated after a failure so the next attempt starts
                        // from fresh totals.
                        initializeBasket()
                        val title: String? = errorResource?.title
                            ?: getString(R.string.something_went_wrong)
                        val description: String? = errorResource?.description
                            ?: getString(R.string.pls_try_again)
                        Segment.orderFailed(description ?: "IS_NULL", orderParam, activeService)
                        AppUtils.showAlert(title, description)
                    }

                })
                .post()
        }
    }

    fun showCheckoutAlerts(
        positiveButton: String,
        onPositivePressed: () -> Unit
    ) {
        // Without a configured checkout alert the action runs at once. With one, it runs only when
        // the dialog's action button is pressed.
        val alertBean = model.getAlerts(AlertDisplayType.CHECKOUT.key)
        if (alertBean != null) {
            AlertDialogBuilder2(requireActivity(), 2).apply {
                setTitle(alertBean.title)
                setDescription(alertBean.description)
                setMessage(alertBean.message, alertBean.url)
                setActionText(positiveButton)
                setCancelText(requireActivity().getString(R.string.cancel))
                setActionListener { onPositivePressed() }
                show()
            }
        } else {
            onPositivePressed.invoke()
        }
    }

    companion object
}
