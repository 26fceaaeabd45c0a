package com.dravirel.module.presentation.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.libs.alertdialog.PaymentOptionsSheet
import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.services.CreditCardParam
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.TipOption
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.UserKeys
import com.talnelio.R
import com.google.android.gms.maps.OnMapReadyCallback
import preferences.PreferenceUtils
import storage.PreferenceStore

class CheckoutFragment : BaseFragment2(), OnMapReadyCallback {

    private val paymentOptionsList: MutableList<PaymentOption> = ArrayList()
    private lateinit var activeService: ServiceObject
    private lateinit var binding: CheckoutFragmentBinding
    private lateinit var orderUid: String

    private var selectedTip: TipOption? = null


    /**
     * The resource flag picks the bottom sheet over the searchable dialog. Either way, a pick is
     * stored on the model and the payment view is refreshed.
     */
    fun displayPaymentOptions(
    ) {
        if (resources.getBoolean(R.bool.enablePaymentSheet)) {
            val paymentOptionsSheet = PaymentOptionsSheet(requireActivity(), paymentOptionsList)
            paymentOptionsSheet.show(
                requireActivity().supportFragmentManager,
                "Payment Sheet"
            )
            // The listener is attached after show(). A pick dismisses the sheet before the model
            // is updated.
            paymentOptionsSheet.setOnPaymentOptionSelectedListener(object : OnBottomSheetPaymentOptionSelectedListener {
                override fun onPaymentOptionSelected(paymentOption: PaymentOption?) {
                    paymentOptionsSheet.dismiss()
                    model().paymentOption = paymentOption
                    updatePaymentOption()
                }
            })
        } else {
            val selector = SelectionDialog<PaymentOption>(requireActivity())
            selector.setSearchable(true)
            selector.setItems(paymentOptionsList)
            selector.setTitle(getString(R.string.select_payment_method))

            val vitemSelectListener = object : SelectItemListener<PaymentOption> {
                override fun itemSelected(item: PaymentOption) {
                    selector.dismiss()
                    model().paymentOption = item
                    updatePaymentOption()
                }
            }
            selector.setOnItemSelectedListener(vitemSelectListener)
            selector.show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The current activity is registered with ServicesModel again before any result is
        // handled.
        ServicesModel.instance().setCurrentActivity(activity as MyAppCompatActivity)

        // Result code 666 comes back with a "message" extra
        if (resultCode == 666) {
            val message = data?.getStringExtra("message")
            if (message.isNullOrBlank()) {
                AppUtils.showMessage(message)
                return
            }
        }
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1239) {
                if (model().hasDetails()) {
                    binding.confirmButton.callOnClick()
                }
            } else if (requestCode == 22345 || requestCode == 529) {

                val paymentGateway = ServicesModel.instance().paymentGateway

                // A gateway name containing "adyendropin" (any case) goes straight to
                // finishCheckout without reading a nonce.
                if (paymentGateway != null && paymentGateway.contains("adyendropin", true)) {
                    finishCheckout()
                    return
                }

                // "payment_result" is preferred, and "nonce" is only read when it is absent.
                val nonce =
                    data?.getStringExtra("payment_result") ?: data?.getStringExtra("nonce")

                // A missing or blank nonce returns quietly, before any progress indicator is
                // shown.
                if (nonce.isNullOrBlank()) {
                    return
                }
                // Progress is shown before either branch. placeOrder assumes a payment option is
                // already selected.
                AppUtils.showProgress()
                if (model().checkOrdersLimit) {
                    checkDailyOrdersLimit(nonce, true)
                } else {
                    placeOrder(model().paymentOption!!, selectedTip, nonce)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.checkout_fragment, container, false)

        val view = binding.root

        return view
    }

    override fun onResume() {
        super.onResume()
        if (shouldSkipResume()) return

        // The stored name defaults to "". It only restores a selection when the model has none
        // yet.
        val context = ServicesModel.instance().appContext
        val selectedPayment = context.getSharedPreferences(
                "dravirel_preferences", Context.MODE_PRIVATE
            ).getString("paymentOption", "") ?: ""

        // The list is rebuilt on every resume, so clearing it first stops entries from piling up.
        paymentOptionsList.clear()

        // Replacing null with an empty list lets the loop below use `!!` without throwing.
        if (activeService.getPaymentOptions() == null) {
            activeService.paymentOptions = ArrayList()
        }

        // Saved cards are listed first. This happens only when cards are enabled and the service
        // offers a "CREDIT" method.
        if (model().creditCardsEnabled) {
            val creditCardOptionSettings = activeService.paymentOptions?.firstOrNull {
                    it.paymentMethod == "CREDIT"
                }
            if (creditCardOptionSettings != null) {
                val creditCards = model().creditCards
                if (creditCards != null) {
                    for (creditCard in creditCards) {
                        val mparam = CreditCardParam(
                            creditCard.uid,
                            PreferenceUtils.preferences(ServicesModel.instance().appContext).getString(UserKeys.EMAIL.key, "") ?: "",
                            creditCard.paymentGateway, creditCard.cardToken
                        )

                        val paymentOption = PaymentOption(
                            "CREDIT",
                            creditCard.cardNumber, mparam
                        )
                        paymentOption.context = (requireAppContext())
                        paymentOptionsList.add(paymentOption)
                        // The first option whose name matches wins, and an existing selection is
                        // never replaced here.
                        if (model().paymentOption == null) {
                            if (paymentOption.name == selectedPayment) {
                                model().paymentOption = paymentOption
                            }
                        }
                    }
                }
            }
        }


        // Only offline service options are added directly. Online payment appears only as saved
        // cards or the entry built below.
        for (paymentOption in activeService.paymentOptions!!) {
            if (!paymentOption.isOnline) {
                paymentOption.context = (requireAppContext())
                paymentOptionsList.add(paymentOption)
                if (model().paymentOption == null) {
                    if (paymentOption.name == selectedPayment) {
                        model().paymentOption = paymentOption
                    }
                }
            }
        }

        val creditCardOptionSettings = activeService.paymentOptions?.firstOrNull {
                it.paymentMethod == "CREDIT"
            }

        if (model().creditCardsEnabled && creditCardOptionSettings != null) {
            // A gateway starting with MYFATOORAH, or PAGOPAR with a uid starting "pos_qr" (both
            // case-insensitive), gets an "action" entry instead of "ADDNEW".
            if (creditCardOptionSettings.gatewayName.startsWith(
                    "MYFATOORAH",
                    true
                ) || (creditCardOptionSettings.gatewayName.startsWith("PAGOPAR", true) && creditCardOptionSettings.uid.startsWith(
                    "pos_qr",
                    true
                ))
            ) {

                val paymentOption =
                    PaymentOption("action", creditCardOptionSettings.itemLabel, null).apply {
                        gatewayName = creditCardOptionSettings.gatewayName
                    }
                paymentOption.uid = creditCardOptionSettings.uid
                paymentOption.context = (requireAppContext())

                if (!paymentOptionsList.contains(paymentOption)) paymentOptionsList.add(paymentOption)
            } else {

                val addcreditCardOption =
                    PaymentOption("ADDNEW", creditCardOptionSettings.itemLabel, null).apply {
                        context = (requireAppContext())
                        gatewayName = creditCardOptionSettings.gatewayName
                        uid = creditCardOptionSettings.uid
                    }

                if (!paymentOptionsList.contains(addcreditCardOption)) paymentOptionsList.add(
                    addcreditCardOption
                )
            }
        } else {
            // Without card support nothing online is listed, so an online selection is dropped.
            if (model().paymentOption != null) {
                val paymentOptsetting =
                    model().paymentOption!!
                if (paymentOptsetting.isOnline) {
                    model().paymentOption =
                        null
                }
            }
        }
        // An online selection survives only if an entry with the same uid is still listed.
        // Otherwise the stored preference is cleared too.
        if (null != model().paymentOption) {
            val isOnlinePayment = (model().paymentOption?.isOnline)
            if (isOnlinePayment != null) {
                if (isOnlinePayment) {
                    var isFound = false
                    for (item in paymentOptionsList) {
                        if (item.getUid() == model().paymentOption?.getUid()) {
                            isFound = true
                            break
                        }
                    }
                    // A previously selected online option that is no longer offered is cleared
                    if (!isFound) {
                        model().paymentOption = null
                        PreferenceStore.savePreference(null, "paymentOption")
                    }
                }
            }
        }
        // With one offline option and the flag set, that option is selected even if another was
        // chosen.
        if (paymentOptionsList.size == 1) {
            if (resources.getBoolean(R.bool.showDefaultPaymentOnCheckOut) &&
                !paymentOptionsList[0].isOnline) {
                model().paymentOption = paymentOptionsList[0]
            }
        }

        updatePaymentOption()
        updatePromoButton()

        binding.progressLayout.root.visibility = View.GONE
        binding.billingAddressCompany.setText(model().addressFromCode)
        binding.totalItems.setText(model().getItemCount(requireActivity()))
        binding.totalPrice.setText(model().getAmountDueLabel(requireActivity()))

        initializeBasket()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The order uid and service slug are written so they can be restored later.
        outState.putString("orderUid", orderUid)
        outState.putString("activeService", activeService.slug)
    }


    override fun onStop() {
        // Notes are copied to the model before super.onStop(), and only while the notes field is
        // visible.
        if (activeService.hasNotes()) {
            val visibility = binding.checkoutNotes.visibility
            if (visibility == View.VISIBLE) {
                model().notes = binding.checkoutNotes.text.toString()
            }
        }
        super.onStop()
    }


}
