package com.dravirel.module.presentation.checkout

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.dravirel.module.api.Api
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.pojos.BusinessInfo
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.model.TipOption
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.isEmpty
import com.dravirel.module.utils.showFormattedToast
import com.dravirel.module.utils.showToast
import com.talnelio.R
import java.util.ArrayList
import java.util.Calendar

class CheckoutFragment : BaseFragment2(), com.google.android.gms.maps.OnMapReadyCallback {

    private lateinit var binding: CheckoutFragmentBinding

    private lateinit var activeService: ServiceObject
    private val tipOptions: MutableList<TipOption> = ArrayList()
    private lateinit var navController: NavController
    private var isPricingValid = false
    private var orderHasDelivery = false
    private var tp: TipOption? = null
    private var selectedPaymentOption: PaymentOption? = null
    private var list: MutableList<IProductItem> = ArrayList()


    companion object {
        /**
         * Calculates the daily order limit for a specific day of the week.
         *
         * Maps the [Calendar] day of the week (SUNDAY=1 ... SATURDAY=7) to the schedule
         * format (MONDAY=1 ... SUNDAY=7) and takes the first entry of the active service's
         * schedule with a matching `dayOfWeek`.
         *
         * @param calendar The specific date/day to check limits for.
         * @return The daily order limit of that day,
         * or `-1` if no limit is defined or the schedule is missing.
         */
        private fun CheckoutFragment.getDailyOrderLimitForDay(calendar: Calendar): Int {
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) // SUNDAY = 1
            var limit = -1

            // Calendar counts Sunday as 1, while the schedule runs Monday=1 to Sunday=7. So Sunday
            // (1) becomes 7, Monday (2) becomes 1 and Saturday (7) becomes 6.
            val calendarCurrentDay = if (dayOfWeek == 1) 7 else calendar.get(
                Calendar.DAY_OF_WEEK
            ) - 1

            // Only the first matching day is used. The limit stays -1 when the schedule is null,
            // no day matches, or that day's dailyOrderLimit is null.
            activeService.schedule?.firstOrNull { day -> day.dayOfWeek == calendarCurrentDay }?.let { day ->
                limit = day.dailyOrderLimit ?: -1
            }

            return limit

        }

        private fun CheckoutFragment.groupItemsByCollection(array: ArrayList<*>) {
            list.clear()

            // Step 1: Grouping items
            val grouped = array.groupBy { (it as MenuItemObject).collectionName }

            // Step 2: Creating headers and list
            grouped.forEach { (headerText, items) ->
                list.add(MenuItemObject(headerText, headerText, "subHeader"))
                list.addAll((items.map { it as IProductItem }))
            }
        }

        fun CheckoutFragment.checkoutButtonTapped() {
            // With business information enabled, the user is sent to the business screen only when
            // both the id and the name are empty.
            if (model.enableBusinessInformation) {
                if (BusinessInfo.businessId.isNullOrEmpty() && BusinessInfo.businessName.isNullOrEmpty()) {
                    navController.navigate(R.id.business_graph, bundleOf("isSignUp" to false), null)
                    return  // Return Here since we want the next screen to be shown
                }
            }
            // Checkout stops at the book dialog when a non-aggregator scheduled service has no
            // delivery date chosen and a time is required, the store is closed, book-now is
            // offered or the calendar view is enabled.
            if (!model.activeService?.serviceName.equals(
                    "aggregator",
                    true
                ) && activeService.hasTimeSchedule && isEmpty(model.deliveryDate) && (activeService.isTimeRequired() || activeService.isClosed1() || (activeService.hasBookNow() || resources.getBoolean(
                    R.bool.showCalendarView
                )))
            ) {
                showBookDialog()
                return
            }
            if (!model.hasDetails()) {
                EventManager.getInstance().login(false)
                return
            }
            // Only the first selected tip option is kept in tp.
            for (option in tipOptions) {
                if (option.isSelected()) {
                    tp = option
                    break
                }
            }
            if ((model.pickupDravirel == null && !orderHasDelivery) || (model.deliveryDravirel == null && orderHasDelivery)) {
                showAddressView()
            }
            if (!model.isValidUser) {
                viewRouter.displayUserInfo(host)
                return
            }

            // A null verification state passes. Only an explicit false combined with forced phone
            // validation in the config blocks checkout.
            if (model.isPhoneNumberVerified == false && model.config?.authentication?.forcePhoneValidation?.value == true) {
                viewRouter.verifyPhone(requireActivity())
                return
            }
            // Without a time schedule a closed store cannot take a later order, so its ETA text is
            // shown instead.
            if (!activeService.hasTimeSchedule && activeService.isClosed1()) {
                showFormattedToast(
                    getString(R.string.store_is_currently),
                    activeService.getEtaText(requireActivity())
                )
                return
            }
            if (!model.activeService?.serviceName.equals(
                    "aggregator",
                    true
                ) && activeService.hasTimeSchedule && isEmpty(model.deliveryDate) && (activeService.isTimeRequired() || activeService.isClosed1())
            ) {
                showToast(getString(R.string.please_select_desired_time))
                return
            }
            // For a pickup-only service, a missing or out-of-area pickup address is cleared so the
            // user has to choose it again.
            if (activeService.hasPickup && !activeService.hasDelivery && !activeService.isPickup() && (model.pickupDravirel == null || !activeService.deliversTo(
                    model.pickupDravirel!!.lat,
                    model.pickupDravirel!!.lon
                ))
            ) {
                showToast(getString(R.string.please_select_pickup))
                model.pickupDravirel = null
                return
            }
            if (activeService.hasDelivery && (model.deliveryDravirel == null || !activeService.deliversTo(
                    model.deliveryDravirel!!.lat,
                    model.deliveryDravirel!!.lon
                ))
            ) {
                // An out-of-area or missing delivery address blocks checkout only when the order
                // actually has delivery.
                if (orderHasDelivery) {
                    showToast(getString(R.string.please_select_delivery))
                    model.deliveryDravirel = null
                    return
                }
            }
            // For a courier service, a pickup and a delivery with the same code are rejected
            // unless that code is "PIN_LOCATION".
            if (activeService.hasDelivery && activeService.hasPickup && activeService.isCourier && (model.pickupDravirel?.code == model.deliveryDravirel?.code && model.deliveryDravirel?.code != "PIN_LOCATION")) {
                showToast(getString(R.string.same_pickup_and_delivery))
                return
            }
            if (!isPricingValid) {
                showToast(getString(R.string.invalid_delivery_price))
                return
            }
            // Whitespace-only notes count as empty. The message depends on whether the order is
            // delivery or pickup.
            if (activeService.isNotesMandatory() && activeService.hasNotes() && binding.checkoutNotes.text.toString().isBlank()) {
                if (orderHasDelivery)
                    ViewRouter.getInstance().showSnack(host, R.string.delivery_note_mandatory, 0, null)
                else
                    ViewRouter.getInstance().showSnack(host, R.string.pickup_note_mandatory, 0, null)
                return
            }
            // A missing payment option opens the picker. A required but missing billing address
            // shows an alert. Otherwise the cart is validated first, and the tip screen opens only
            // for a non-null response and a non-null selectedPaymentOption.
            if (model.paymentOption == null) {
                displayOTSPaymentFragment()
            } else if (model.paymentOption?.requiresBillingAddress == true && UserInfo.billingAddress.isNullOrEmpty()) {
                AlertDialogBuilder(requireActivity()).apply {
                    title(getString(R.string.alert))
                    notCancelable(false)
                    body(getString(R.string.setup_billing_address))
                    positiveText(getString(R.string.label_ok))
                    onPositive(object : AlertDialogBuilder.SingleButtonCallback {
                        override fun onClick(dialog: AlertDialogBuilder) {
                            dialog.dismiss()
                        }
                    })
                    show()
                }
            } else Api.getInstance().validateProductCustomization(
                context, model.cartAsPurchaseOrderItemObjects
            ) { response, _, _ -> if (response != null) selectedPaymentOption?.let { showTipFragment(it) } }
        }
        private fun CheckoutFragment.handlePaymentSelection(selectedPaymentOption: PaymentOption) {
            this.selectedPaymentOption = selectedPaymentOption
            // "ADDNEW" and "CREDIT" both ask for confirmation first. Every other method goes
            // straight to the tip screen.
            when (selectedPaymentOption.paymentMethod) {
                "ADDNEW" -> displayAlert(
                    requireActivity().getString(R.string.proceed)
                ) { addNewPaymentMethod() }


                "CREDIT" -> displayAlert(
                    requireActivity().getString(R.string.proceed)
                ) {

                    // The confirmOrder message is sent before the order is processed.
                    model.sendMessage("confirmOrder", null)
                    selectedPaymentOption.let {
                        processOrder(
                            selectedPaymentOption.paymentMethod,
                            selectedPaymentOption.paymentMethod, "", false
                        )
                    }
                }

                else -> showTipFragment(selectedPaymentOption)

            }
        }
    }
}
