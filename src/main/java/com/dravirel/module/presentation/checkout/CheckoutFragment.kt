package com.dravirel.module.presentation.checkout

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import com.dravirel.module.api.Api
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.libs.alertdialog.BillingDialog
import com.dravirel.module.libs.alertdialog.PromoCodePopup
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.checkout.PurchaseMultiOrderResponseBean
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.cart.BasketViewModel
import com.dravirel.module.presentation.checkout.promo.model.PromoCodeRequest
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.model.TipOption
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.dravirel.module.utils.AppUtils
import java.lang.ref.WeakReference
import java.util.regex.PatternSyntaxException
import logging.AppLogger
import promo.ui.PromoBottomSheet
import storage.PreferenceStore

class CheckoutFragment : BaseFragment2(FragmentTypes.CHECKOUT), OnMapReadyCallback {

    companion object

    private lateinit var binding: CheckoutFragmentBinding

    private val basketViewModel by activityViewModels<BasketViewModel>()

    private var selectedDate: String? = null


    // Delivery tips
    private val tipOptions = mutableListOf<TipOption>()
    private var tp: TipOption? = null
    private var promoCodeLayout: PromoCodePopup? = null
    private var promoBottomSheet: PromoBottomSheet? = null



    private val tipOptionAdaptor: TipOptionAdapter by lazy {
        // The cast holds because mutableListOf returns an ArrayList on the JVM. The adapter is
        // built lazily, so requireActivity() runs on first use and not at construction.
        TipOptionAdapter(requireActivity(), tipOptions as ArrayList<TipOption>) {
            tipOptionAdaptorSelected(it)
        }
    }

    private var selectedPaymentOption: PaymentOption? = null
    private lateinit var activeService: ServiceObject

    private var paymentMethod: String = ""

    // Pickup details
    private var pickUpAdress: AddressObject? = null

    // Delivery details
    private var deliveryAddress: AddressObject? = null
    private var orderHasDelivery = true

    private var total: Double? = 0.0
    private var subTotal: Double? = 0.0

    private var pricingDescription: String? = null
    private var isPricingValid = true
    private var basketAdapter: CheckoutAdapter? = null
    private var list: List<IProductItem> = ArrayList()

    private lateinit var orderUid: String

    lateinit var dravirelMap: GoogleMap
    private var mapFragment: SupportMapFragment? = null
    private var bounds: LatLngBounds? = null
    private var boundsSize = 0
    private var initialMapHeight = 0

    private lateinit var navController: NavController

    private var isMapReady = false
    private var isCalledOnce = false

    private var paymentOptionsList = mutableListOf<PaymentOption>()
    private var isBasketCalculated = false

    private var isExpanded = false

    init {
        setShowPickup(false)
        setDefaultSelection(-1)

        total = 0.0
        subTotal = 0.0
    }

    fun onPromoClicked() {

        // A missing config or flag counts as disabled and falls back to the manual promo popup.
        val isPromoEnabledFromDashboard =
            appModel().config?.showPromocodeListing?.value ?: false

        if (isPromoEnabledFromDashboard) {
            AppUtils.showLoader()
            Api.getInstance().getPromoCodes(PromoCodeRequest(activeService.id)) {
                onPromoCodesLoaded(it)
            }
        }else{
            if (appModel().promo == null) {
                mainActivity()
                if (appModel().promo != null) {
                    AlertDialog.Builder(mainActivity()).apply {
                        setMessage(getString(R.string.remove_promo_code_confirmation))
                        setPositiveButton(getString(R.string.option_yes)) { _, _ ->
                            appModel().clearPromoCode()
                        }
                        setNegativeButton(getString(R.string.option_no)) { _, _ ->
                        }
                    }.show()
                } else {
                    promoCodeLayout = PromoCodePopup(requireActivity()).apply {
                        setOnPromoCodeSubmitListener(CheckoutPromoListener(this@CheckoutFragment))
                    }
                    promoCodeLayout?.show()
                }
            } else {
                ViewRouter.getInstance().warnConfirm(
                    mainActivity(),
                    R.string.confirm_clear_promo
                ) { appModel().clearPromoCode() }
            }
        }

        }




    fun onDeliveryInstructionChecked(position: Int){
        // A limit of zero or less turns the check off. With a limit of 2, checking a third row
        // shows the snackbar and unchecks that row again.
        if (resources.getInteger(R.integer.selectionDeliveryInstructionsLimit) > 0) {
            if (binding.predefinedNotesList.checkedItemCount > resources.getInteger(R.integer.selectionDeliveryInstructionsLimit)) {
                if(binding.predefinedNotesList.checkedItemPosition != position) {
                    viewRouter().showSnack(
                        mainActivity(),
                        String.format(
                            resources.getString(R.string.select_limited_options),
                            resources.getInteger(R.integer.selectionDeliveryInstructionsLimit)
                        )
                    )
                    binding.predefinedNotesList.setItemChecked(position, false)
                }

            }
        }


    }


    fun onPricingDetailsClicked() {
        with(AlertDialogBuilder(requireActivity())) {
            setTitle(getString(R.string.pricing_details))
            // The dialog cannot be cancelled, so it closes only through the dismiss button.
            setCancelable(false)
            setMessage(pricingDescription)
            setButtonText(getString(R.string.dismiss))
            setButtonListener(object : AlertDialogBuilder.OnButtonClickedListener {
                override fun onButtonClicked(dialog: WeakReference<Dialog>, which: Int) {
                    dismissDialog(dialog.get())
                }
            })
            show()
        }
    }

    fun onWebviewClosed() {
        binding.webview.visibility = View.GONE
        dismissWebview()
    }

    fun onBillingAddressClicked() {
        navController.navigate(
            R.id.action_checkoutFragment_to_myAddressFragment,
            bundleOf("isBillingAddress" to true)
        )
    }

    fun onOpenMapClicked() {
        try {
            // The service coordinates are used both as the map centre and as the search query.
            val gmmIntentUri = Uri.parse(
                "geo:"
                        + activeService.lat
                        + ","
                        + activeService.lon + "?"
                        + "q=" + this.activeService.lat + "," + this.activeService.lon + "?z=30"
            )
            val mapIntent =
                Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // If no app can handle the geo intent, startActivity throws. The exception is only
            // logged, and the user sees nothing.
            startActivity(mapIntent)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    fun onDeliverySwitchChanged(isChecked: Boolean) {
        // The switch being on means pickup, so orderHasDelivery is its inverse. The promo button
        // is updated before the layout swap.
        orderHasDelivery = !isChecked
        updatePromoButton()
        if (!orderHasDelivery) {
            showPickupLayout()
        } else {
            showDeliveryLayout()
        }

    }

    fun onPickupOptionChanged(isChecked: Boolean) {
        orderHasDelivery = !isChecked
        updatePromoButton()
        if (!orderHasDelivery) {
            showPickupLayout()
        } else {
            showDeliveryLayout()
        }
    }

    fun onPurchaseResponse(purchaseResponseBean: PurchaseMultiOrderResponseBean?) {
        // While isProcessing() is true, the response is dropped without dismissing the loader or
        // changing any state.
        if (isProcessing()) {
            return
        }

        PreferenceStore.dismissLoader(mainActivity())

        if(activeService.hasNotes()){
            // Saved delivery instructions are reset to an empty value once a response arrives for
            // a service that has notes.
            PreferenceStore.put("", "deliveryInstructions")
        }

        // Only an "invalid" message with at least one data entry counts as a rejection. The first
        // entry's description is shown, and the early return leaves the cart, promo and wallet
        // untouched so the order can be retried.
        if (purchaseResponseBean?.message.equals("invalid", true) && purchaseResponseBean?.data?.isNotEmpty() == true ) {
            val purchaseResponseBeanData = purchaseResponseBean?.data?.iterator()?.next()

            binding.progressLayout.root.visibility = View.GONE
            // Strip special characters from the server's error text
            val description = purchaseResponseBeanData?.description
            val cleanDescription = try {
                // This keeps only ASCII letters, digits and spaces, so "Item out-of-stock!"
                // becomes "Item outofstock". Accented and non-Latin letters are removed as well.
                description?.replace(Regex("[^A-Za-z0-9 ]"), "")
            } catch (e: PatternSyntaxException) {
                ""
            }
            AppUtils.showAlert(getString(R.string.could_not_place_order), cleanDescription ?: "")
            return
        }else if(purchaseResponseBean?.data!=null ) {

            // Each returned order is reported separately. firstPurchase fires only when the
            // recent-orders list is loaded and empty. With a null list it is skipped, and with an
            // empty list every order in this response is reported as a first purchase.
            for (purchaseResp in purchaseResponseBean?.data!!) {
                val checkouts = Segment

                val orderUid = purchaseResp.uid.toString()

                checkouts.orderCompleted(orderUid, activeService, !orderHasDelivery, paymentMethod)
                
                recentOrderViewModel().recentOrdersDto.value.recentOrders?.let {
                    if (it.isEmpty()) {
                        checkouts.firstPurchase(purchaseResp.uid.toString(), activeService, !orderHasDelivery)
                    }
                }
            }

            // The coupon is reported once per response, not once per order. The promo's uid and
            // promoCode must be non-null here or this throws.
            if (appModel().promo != null) {
                Segment.couponApplied(
                    orderUid,
                    appModel().promo!!.uid!!,
                    appModel().promo!!.promoCode!!,
                    appModel().discount,
                    appModel().promo!!.discountType
                )
            }
            appModel().setLoadRecentlyOrdered(true)

            // The wallet is reduced locally only when both amounts are positive, e.g. a balance of
            // 50 with a deduction of 20 leaves 30.
            if (0.00 < appModel().amountInWallet && 0.00 < appModel().deductionFromWalletInServiceCurrency)
            {
                appModel().amountInWallet -= appModel().deductionFromWalletInServiceCurrency
                appModel().setCredibilityChecked(false)
            }
            // Clearing happens after the analytics calls because couponApplied reads the promo
            // from appModel().
            appModel().clearCart(true)
            appModel().clearPromoCode()
        } else {
            binding.progressLayout.root.visibility = View.GONE
        }
    }

    fun showBilling() {
        // The ignoreBilling flag is stored before the dialog opens, whatever result the dialog
        // later reports.
        PreferenceStore.put(true, "ignoreBilling");
        BillingDialog(requireActivity(), object : BillingDialog.IBillingState {
            override fun onSuccessChange(isSuccess: Boolean?) {
               showBillingResult(isSuccess)
            }
        }).show()
    }
}
