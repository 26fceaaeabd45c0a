/*
 * Runs the checkout screen for one order: onViewCreated reads the active service and order uid,
 * then sets up tips, notes, address bar, map and payment options. Every repricing goes through
 * initializeBasket, which sends addresses, service and delivery mode to Api.calculateBasket,
 * copies the answer into the shared model and rebuilds list for CheckoutAdapter. The confirm
 * button runs checkoutButtonTapped, a chain of early-return checks ending in processOrder and
 * placeOrder, which posts a PurchaseOrderParam. onPlaceOrderResponse or onPurchaseResponse then
 * report analytics, clear the cart and, for single orders, finish or start a gateway's payment
 * step. activeService, orderUid and navController are lateinit, so onViewCreated must run first.
 */
package com.dravirel.module.presentation.checkout

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import com.dravirel.module.api.Api
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.feature_search.presentation.search.SearchActionClickListener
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
import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem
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
import android.widget.Toast
import com.dravirel.module.OrderResponseHandler
import com.dravirel.module.api.Rest
import com.dravirel.module.pojos.PurchaseOrderResponseBean
import com.dravirel.module.ui.model.PaymentService
import com.dravirel.module.ui.model.ServicesModel
import errors.RequestErrorHandler
import kotlinx.android.synthetic.main.checkout_fragment.*
import com.dravirel.module.pojos.BusinessInfo
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.utils.isEmpty
import com.dravirel.module.utils.showFormattedToast
import com.dravirel.module.utils.showToast
import java.util.ArrayList
import java.util.Calendar
import com.dravirel.module.ui.model.BasketItem
import java.text.NumberFormat
import androidx.fragment.app.setFragmentResultListener
import com.dravirel.module.domain.model.Address
import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.widget.LinearLayout
import com.dravirel.module.domain.model.request.OrderCountParams
import com.dravirel.module.domain.model.response.OrderCountResponse
import com.dravirel.module.pojos.services.PromoResultBean
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.text.SimpleDateFormat
import java.util.Date
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.libs.alertdialog.PaymentOptionsSheet
import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.services.CreditCardParam
import com.dravirel.module.utils.UserKeys
import preferences.PreferenceUtils
import android.widget.AbsListView
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.NonScrollingManager
import com.dravirel.module.utils.AppUtils.getCurrencyFormat
import com.dravirel.module.utils.isDateSet
import com.dravirel.module.utils.isScheduledDate
import validation.Preconditions
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import androidx.navigation.fragment.findNavController
import androidx.appcompat.widget.SwitchCompat
import com.dravirel.module.pojos.services.CalculateBasketResponseBean
import com.dravirel.module.utils.validator.ValidatorHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import android.util.SparseBooleanArray
import com.dravirel.module.feature_authentication.presentation.splash.SplashDispatcher
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder2
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.pojos.services.AlertDisplayType
import com.dravirel.module.pojos.services.PaymentParam
import com.dravirel.module.pojos.services.PurchaseOrderParam
import order.params.OrderDocumentsParam
import java.util.Locale
import android.webkit.JavascriptInterface
import androidx.annotation.IdRes
import kotlin.text.Regex
import org.json.JSONObject

/**
 * The fragment is its own OnMapReadyCallback: setupMap passes this fragment to getMapAsync, so
 * onMapReady below receives the map and turns it into a fixed preview.
 */
class CheckoutFragment : BaseFragment2(FragmentTypes.CHECKOUT), OnMapReadyCallback {

    /**
     * Companion members sit inside the class body, so these extension functions and static helpers
     * can read and write the fragment's private fields; callbacks outside the class reach the
     * private logic through the forwarding functions further down.
     */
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

            // Worked through: a Tuesday gives DAY_OF_WEEK 3, so the schedule day is 2; a Sunday
            // gives 1, which becomes 7.
            val calendarCurrentDay = if (dayOfWeek == 1) 7 else calendar.get(
                Calendar.DAY_OF_WEEK
            ) - 1

            // Only the first matching entry counts if the schedule lists a day twice.
            // activeService is lateinit, so calling this before onViewCreated has assigned it
            // throws. checkDailyOrdersLimit treats any negative result as no limit.
            activeService.schedule?.firstOrNull { day -> day.dayOfWeek == calendarCurrentDay }?.let { day ->
                limit = day.dailyOrderLimit ?: -1
            }

            return limit

        }

        /**
         * Rebuilds list as headed groups: groupBy keeps the order in which collections first
         * appear, so items A (X), B (Y), C (X) become header X, A, C, header Y, B. Every element
         * is cast to MenuItemObject, so any other element type throws ClassCastException.
         */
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

        /**
         * Each check below either stops with a message or navigation or lets the next one run, so
         * their order decides which problem the user sees first: business details, delivery time,
         * login, user info, phone, store open, addresses, pricing, notes, then payment.
         */
        fun CheckoutFragment.checkoutButtonTapped() {
            // With business information enabled, a user with neither a business id nor a business
            // name is sent to the business graph; having just one of the two is enough to pass.
            if (model.enableBusinessInformation) {
                if (BusinessInfo.businessId.isNullOrEmpty() && BusinessInfo.businessName.isNullOrEmpty()) {
                    navController.navigate(R.id.business_graph, bundleOf("isSignUp" to false), null)
                    return  // Return Here since we want the next screen to be shown
                }
            }
            // An empty delivery date at a scheduled service other than "aggregator" (compared
            // ignoring case) opens the time picker when a time is required, the store is closed,
            // booking now is offered or the showCalendarView resource is on.
            if (!model.activeService?.serviceName.equals(
                    "aggregator",
                    true
                ) && activeService.hasTimeSchedule && isEmpty(model.deliveryDate) && (activeService.isTimeRequired() || activeService.isClosed1() || (activeService.hasBookNow || resources.getBoolean(
                    R.bool.showCalendarView
                )))
            ) {
                showBookDialog()
                return
            }
            // hasDetails false asks EventManager for a login, passing false, and stops here.
            if (!model.hasDetails()) {
                EventManager.getInstance().login(false)
                return
            }
            // Copies the first selected tip into tp; the break keeps the first one if several are
            // marked.
            for (option in tipOptions) {
                if (option.isSelected()) {
                    tp = option
                    break
                }
            }
            // A missing address for the current mode opens the address picker but does not return,
            // so the checks below still run and the pickup or delivery check can also stop with a
            // toast.
            if ((model.pickupDravirel == null && !orderHasDelivery) || (model.deliveryDravirel == null && orderHasDelivery)) {
                showAddressView()
            }
            // A user the model does not consider valid is sent to the user info screen first.
            if (!model.isValidUser) {
                viewRouter.displayUserInfo(requireActivity())
                return
            }

            // Only an explicit false blocks: a null isPhoneNumberVerified, or a
            // forcePhoneValidation that is null or false, lets checkout continue.
            if (model.isPhoneNumberVerified == false && model.config?.authentication?.forcePhoneValidation?.value == true) {
                viewRouter.verifyPhone(requireActivity())
                return
            }
            // For a service without time scheduling a closed store cannot take orders; the toast
            // fills the store_is_currently format with the service's ETA text.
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
            // Applies to services with pickup but no delivery that are not isPickup: the pickup
            // address must exist and lie in the delivery area. The !! reads only run once the null
            // test has failed, because || stops at the first true operand. Clearing pickupDravirel
            // makes the user pick again.
            if (activeService.hasPickup && !activeService.hasDelivery && !activeService.isPickup() && (model.pickupDravirel == null || !activeService.deliversTo(
                    model.pickupDravirel!!.lat,
                    model.pickupDravirel!!.lon
                ))
            ) {
                showToast(getString(R.string.please_select_pickup))
                model.pickupDravirel = null
                return
            }
            // For services with delivery the delivery address must exist and pass deliversTo; this
            // only stops a delivery order, while a pickup order falls through to the next check.
            if (activeService.hasDelivery && (model.deliveryDravirel == null || !activeService.deliversTo(
                    model.deliveryDravirel!!.lat,
                    model.deliveryDravirel!!.lon
                ))
            ) {
                if (orderHasDelivery) {
                    showToast(getString(R.string.please_select_delivery))
                    model.deliveryDravirel = null
                    return
                }
            }
            // Courier services refuse the same address code for pickup and delivery, unless the
            // delivery code is "PIN_LOCATION". Example: pickup code "A1" with delivery code "A1"
            // stops here, while "PIN_LOCATION" on both passes.
            if (activeService.hasDelivery && activeService.hasPickup && activeService.isCourier && (model.pickupDravirel?.code == model.deliveryDravirel?.code && model.deliveryDravirel?.code != "PIN_LOCATION")) {
                showToast(getString(R.string.same_pickup_and_delivery))
                return
            }
            // isPricingValid is copied from the last calculateBasket response and starts as true,
            // so before any response this check passes.
            if (!isPricingValid) {
                showToast(getString(R.string.invalid_delivery_price))
                return
            }
            // Mandatory notes are checked against the live text field with isBlank, so "   "
            // counts as empty; the snack message names delivery or pickup after orderHasDelivery.
            if (activeService.isNotesMandatory() && activeService.hasNotes() && binding.checkoutNotes.text.toString().isBlank()) {
                if (orderHasDelivery)
                    ViewRouter.getInstance().showSnack(requireActivity(), R.string.delivery_note_mandatory, 0, null)
                else
                    ViewRouter.getInstance().showSnack(requireActivity(), R.string.pickup_note_mandatory, 0, null)
                return
            }
            // A missing payment option opens the picker. A required but missing billing address
            // shows an alert. Otherwise the cart is validated first, and the tip screen opens for a
            // non-null response with the picked option, else the one the checkout preselected.
            if (model.paymentOption == null) {
                // The picker only stores the choice on the model and refreshes the payment bar, so
                // the user taps confirm again to continue.
                displayOTSPaymentFragment()
            } else if (model.paymentOption?.requiresBillingAddress == true && UserInfo.billingAddress.isNullOrEmpty()) {
                // The alert only offers an OK button that dismisses it; checkout keeps ending here
                // until UserInfo.billingAddress is non-empty.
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
            ) { response -> if (response != null) (selectedPaymentOption ?: model.paymentOption)?.let { showTipFragment(it) } }
        }
        /**
         * Stores the chosen option first, so processOrder and the customization callback in
         * checkoutButtonTapped prefer it over the model's option. "ADDNEW" leads, after the
         * checkout alert, to the add-card screen; "CREDIT" confirms and places the order with an
         * empty nonce as a non-online payment; any other method goes straight to showTipFragment.
         */
        private fun CheckoutFragment.handlePaymentSelection(selectedPaymentOption: PaymentOption) {
            this.selectedPaymentOption = selectedPaymentOption
            when (selectedPaymentOption.paymentMethod) {
                "ADDNEW" -> displayAlert(
                    requireActivity().getString(R.string.proceed)
                ) { addNewPaymentMethod() }


                "CREDIT" -> displayAlert(
                    requireActivity().getString(R.string.proceed)
                ) {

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

        /**
         * Sets the model's option, saves option.name with the key "paymentOption" and refreshes
         * the payment bar; onResume later compares option names with a string read under that key
         * to preselect one.
         */
        fun onPaymentOptionSelected(option: PaymentOption, fragment: CheckoutFragment) {

            option.gatewayName
            option.paymentMethod
            fragment.model().paymentOption = option
            PreferenceStore.saveString(fragment.context, option.name, "paymentOption")
            fragment.updatePaymentOption()
        }

        // Basket summary lines: 51 = normal price, 53 = bold price, 54 = deducted amount.
        fun addBasketItems(fragment: CheckoutFragment, percentFormat: NumberFormat, formatter: NumberFormat) {
            // Appends summary rows after the product rows already in list, in a fixed order:
            // subtotal, subtotal discount and wallet, then for delivery orders fee, surcharge,
            // delivery VAT, delivery discount and tip, then items VAT, total, total discount and
            // wallet, and amount due. Rows with a zero amount are left out. Example: subtotal 20,
            // delivery 3, total 23, amount due 23 gives Sub total 20, the fee row 3 and, with
            // showOrderTotalOnApp, Total 23.
            if (fragment.model().subtotalPrice > 0)
                fragment.list.add(BasketItem(fragment.getString(R.string.sub_total), formatter.format(fragment.model().subtotalPrice), 53))
            // The discount row sits at the subtotal, delivery or total position depending on
            // hasDiscountOnSubtotal, hasDiscountOnDelivery or hasDiscountOnTotal;
            // discountDescription!! throws when a positive discount arrives without a description.
            if (fragment.model().hasDiscountOnSubtotal() && fragment.model().discount>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.model().discountDescription!!,
                        "-" + formatter.format(fragment.model().discount),
                        54
                    )
                )
            }

            // The wallet row follows walletApplicationType: SUBTOTAL places it under the subtotal
            // here, TOTAL places it after the total further down, and the amount is shown with a
            // leading minus.
            if (ServicesModel.WalletApplicationType.SUBTOTAL == fragment.model().walletApplicationType && fragment.model().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.model().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            // The whole delivery block, driver tip included, is skipped for pickup orders, so a
            // pickup summary never lists a fee, surcharge or tip.
            if (fragment.orderHasDelivery) {
                if (fragment.model().deliveryPrice > 0)
                    // The fee label joins deliveryFeeLabel1 and the distance label with a space; a
                    // null distance label leaves a trailing space.
                    fragment.list.add(
                        BasketItem(
                            fragment.activeService.deliveryFeeLabel1 + " " + fragment.model().deliveryDistanceLabel.orEmpty(),
                            formatter.format(fragment.model().deliveryPrice),
                            51
                        )
                    )

                // The label states the minimum order amount while the value is the surcharge
                // itself. For a "ja" default locale the amount comes before the text, otherwise
                // text, space, amount; with minimumCharge 10 and surcharge 2.5 the row shows the
                // text with 10 formatted and the value 2.5 formatted.
                if (fragment.model().surcharge > 0) {
                    fragment.list.add(
                        BasketItem(
                            if (fragment.model().defaultLocale.language == "ja") formatter.format(fragment.activeService.minimumCharge) + fragment.getString(
                                R.string.surcharge_for_orders
                            ) else fragment.getString(R.string.surcharge_for_orders) + " " + formatter.format(fragment.activeService.minimumCharge),
                            formatter.format(fragment.model().surcharge),
                            54
                        )
                    )
                }

                if (fragment.model().showDeliveryVat && fragment.model().deliveryVatAmount > 0)
                    fragment.list.add(BasketItem(fragment.getString(R.string.delivery_vat), formatter.format(fragment.model().deliveryVatAmount), 51))

                if (fragment.model().hasDiscountOnDelivery() && fragment.model().discount>0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.model().discountDescription!!,
                            "-" + formatter.format(fragment.model().discount),
                            54
                        )
                    )
                }

                if (fragment.model().tip > 0)
                    fragment.list.add(BasketItem(fragment.getString(R.string.tips_for_driver), formatter.format(fragment.model().tip), 51))


            }

            if (fragment.model().showItemsVat && fragment.model().itemsVatAmount > 0)
                // total_vat is a format string taking two arguments: the VAT percent formatted by
                // percentFormat and a literal "%".
                fragment.list.add(BasketItem(fragment.getString(R.string.total_vat).format(percentFormat.format(fragment.model().itemsVatPercent), "%"), formatter.format(fragment.model().itemsVatAmount), 51))

            if (fragment.model().showOrderTotalOnApp)
                fragment.list.add(BasketItem(fragment.getString(R.string.total), formatter.format(fragment.model().totalPrice), 53))

            if (fragment.model().hasDiscountOnTotal() && fragment.model().discount>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.model().discountDescription!!,
                        "-" + formatter.format(fragment.model().discount),
                        54
                    )
                )
            }

            if (ServicesModel.WalletApplicationType.TOTAL == fragment.model().walletApplicationType && fragment.model().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.model().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            // Shown only when amountDue differs from totalPrice, for example when the server
            // returns a total of 23 and an amount due of 18 after a wallet deduction of 5.
            if (fragment.model().amountDue != fragment.model().totalPrice)

                fragment.list.add(BasketItem(fragment.getString(R.string.amount_due), formatter.format(fragment.model().amountDue), 53))

            // updateBasketView also refreshes the promo button and the amount-due label below the
            // list.
            fragment.updateBasketView()
        }

        fun addBasketItemsWithSavings(fragment: CheckoutFragment, percentFormat: NumberFormat, formatter: NumberFormat) {


            // Alternative summary used when the model's orderSummaryLayout is on: the subtotal
            // includes savings, savings get their own negative row, items VAT comes before the
            // discounts, and the total shows amountDueWithoutWalletDeduction with both wallet
            // positions after it. Example: subtotalPriceIncludingSavings 30 and savings 5 give
            // "Sub total 30" and "Savings -5".
            if (fragment.model().subtotalPriceIncludingSavings>0) {
                fragment.list.add(BasketItem(fragment.getString(R.string.sub_total), formatter.format(fragment.model().subtotalPriceIncludingSavings), 53))

            }

            // Savings get a leading minus and style 54, like the other deductions.
            if (fragment.model().savings>0) {
                fragment.list.add(BasketItem(fragment.getString(R.string.savings), "-" + formatter.format(fragment.model().savings), 54))

            }

            if(fragment.model().showItemsVat && fragment.model().itemsVatAmount>0) {
                fragment.list.add(BasketItem(
                    fragment.getString(R.string.total_vat)
                        .format(percentFormat.format(fragment.model().itemsVatPercent), "%"),
                    formatter.format(fragment.model().itemsVatAmount),
                    51
                ))
            }


            if(fragment.model().hasDiscountOnSubtotal() && fragment.model().discount > 0) {
                fragment.list.add(
                    BasketItem(
                        fragment.model().discountDescription!!,
                        "-" + formatter.format(fragment.model().discount),
                        54
                    )
                )
            }



            if (fragment.orderHasDelivery) {

                if (fragment.model().deliveryPrice > 0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.activeService.deliveryFeeLabel1 + " " + fragment.model().deliveryDistanceLabel.orEmpty(),
                            formatter.format(fragment.model().deliveryPrice),
                            51
                        )
                    )


                }


                if (fragment.model().surcharge > 0) {
                    fragment.list.add(
                        BasketItem(
                            if (fragment.model().defaultLocale.language == "ja") formatter.format(fragment.activeService.minimumCharge) + fragment.getString(
                                R.string.surcharge_for_orders
                            ) else fragment.getString(R.string.surcharge_for_orders) + " " + formatter.format(
                                fragment.activeService.minimumCharge
                            ),
                            formatter.format(fragment.model().surcharge),
                            54
                        )
                    )
                }

                if (fragment.model().showDeliveryVat && fragment.model().deliveryVatAmount > 0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.getString(R.string.delivery_vat),
                            formatter.format(fragment.model().deliveryVatAmount),
                            51
                        )
                    )
                }

                if (fragment.model().hasDiscountOnDelivery() && fragment.model().discount > 0) {
                    fragment.list.add(
                        BasketItem(
                            fragment.model().discountDescription!!,
                            "-" + formatter.format(fragment.model().discount),
                            54
                        )
                    )
                }


                if (fragment.model().tip > 0)
                    fragment.list.add(
                        BasketItem(
                            fragment.getString(R.string.tips_for_driver),
                            formatter.format(fragment.model().tip),
                            51
                        )
                    )
            }

            if(fragment.model().hasDiscountOnTotal() && fragment.model().discount > 0) {
                fragment.list.add(
                    BasketItem(
                        fragment.model().discountDescription!!,
                        "-" + formatter.format(fragment.model().discount),
                        54
                    )
                )
            }




            if (fragment.model().showOrderTotalOnApp) {
                // The total here is the amount due before the wallet, so the wallet rows that
                // follow read as deductions from it.
                fragment.list.add(BasketItem(fragment.getString(R.string.total), formatter.format(fragment.model().amountDueWithoutWalletDeduction), 53))

            }

            // Both wallet types are tested after the total in this layout; walletApplicationType
            // holds a single value, so at most one of these two rows appears.
            if (ServicesModel.WalletApplicationType.SUBTOTAL == fragment.model().walletApplicationType && fragment.model().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.model().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            if (ServicesModel.WalletApplicationType.TOTAL == fragment.model().walletApplicationType && fragment.model().deductionFromWalletInServiceCurrency>0) {
                fragment.list.add(
                    BasketItem(
                        fragment.getString(R.string.wallet),
                        "-" + formatter.format(fragment.model().deductionFromWalletInServiceCurrency),
                        54
                    )
                )
            }

            if (fragment.model().amountDue != fragment.model().totalPrice)
                fragment.list.add(BasketItem(fragment.getString(R.string.amount_due), formatter.format(fragment.model().amountDue), 53))

            fragment.updateBasketView()
        }



        /**
         * One SimpleDateFormat in the companion, shared by every fragment instance, with a
         * year-month-day pattern; the lint suppression covers the constructor that takes the
         * default locale.
         */
        @SuppressLint("SimpleDateFormat")
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

        // Accessors that the checkout callbacks use on the fragment's private state.

        /** The tip option the user selected, or null for no tip. */
        fun getSelectedTip(fragment: CheckoutFragment): TipOption? =
            fragment.tipOptions.firstOrNull { it.isSelected } ?: fragment.selectedTip

        fun setPickUpAddress(fragment: CheckoutFragment, address: AddressObject?) {
            fragment.pickUpAdress = address
        }

        fun setDeliveryAddress(fragment: CheckoutFragment, address: AddressObject?) {
            fragment.deliveryAddress = address
        }

        /**
         * activeService is lateinit, so despite the nullable return type this throws
         * UninitializedPropertyAccessException until onViewCreated has assigned it, and it never
         * returns null.
         */
        fun getActiveService2(fragment: CheckoutFragment): ServiceObject? = fragment.activeService

        fun setPromoBottomSheet(fragment: CheckoutFragment, sheet: PromoBottomSheet?) {
            fragment.promoBottomSheet = sheet
        }

        /**
         * Public bridge to the private extension, so callbacks outside this class can run the
         * payment choice.
         */
        fun handlePaymentSelection(option: PaymentOption, fragment: CheckoutFragment) =
            fragment.handlePaymentSelection(option)

        fun onPurchaseResponse(fragment: CheckoutFragment, response: PurchaseMultiOrderResponseBean?) =
            fragment.onPurchaseResponse(response)

        /** The toolbar's back click of [fragment]: leaves checkout. */
        @JvmStatic
        fun handleClick(fragment: CheckoutFragment) = fragment.handleNavigationClick()
    }

    /**
     * Assigned in onCreateView; any binding access before that throws.
     */
    internal lateinit var binding: CheckoutFragmentBinding

    private val basketViewModel by activityViewModels<BasketViewModel>()

    /** The recent orders shared by the activity's screens (first-purchase analytics). */
    private val recentOrdersViewModel by activityViewModels<com.dravirel.module.presentation.order.SharedDataViewModel>()

    /**
     * Raw value from the time picker's result; compared with the key_asap resource to tell "as
     * soon as possible" from a chosen slot.
     */
    private var selectedDate: String? = null


    // Delivery tips
    private val tipOptions = mutableListOf<TipOption>()
    /**
     * Mirrors the selected tip; checkoutButtonTapped and tipOptionAdaptorSelected keep it in step
     * with the tip row.
     */
    private var tp: TipOption? = null
    /**
     * Kept so applyPromo can dismiss the popup once a code is validated and validatePromoCode can
     * read the typed text.
     */
    private var promoCodeLayout: PromoCodePopup? = null
    private var promoBottomSheet: PromoBottomSheet? = null



    /**
     * Created on first use, which needs an attached activity. The adapter receives the very list
     * object tipOptions holds (mutableListOf creates an ArrayList, so the cast holds), so filling
     * or clearing tipOptions and calling notifyDataSetChanged is enough to refresh the row.
     */
    private val tipOptionAdaptor: TipOptionAdapter by lazy {
        TipOptionAdapter(requireActivity(), tipOptions as ArrayList<TipOption>) {
            tipOptionAdaptorSelected(it)
        }
    }

    /**
     * Set by handlePaymentSelection; processOrder prefers it over the model's payment option.
     */
    private var selectedPaymentOption: PaymentOption? = null
    /**
     * Looked up by name in onViewCreated; if that lookup fails the fragment returns early and
     * later reads throw.
     */
    private lateinit var activeService: ServiceObject

    /**
     * String form of the chosen option's method, set in updatePaymentOption and sent with order
     * analytics; a null method becomes "null" through toString.
     */
    private var paymentMethod: String = ""

    // Pickup details
    private var pickUpAdress: AddressObject? = null

    // Delivery details
    private var deliveryAddress: AddressObject? = null
    /**
     * true means delivery and false means pickup; both switches set it to the negation of their
     * checked state, so a checked switch means pickup.
     */
    private var orderHasDelivery = true

    /**
     * Totals from the last basket response, sent with the order; placeOrder treats 0.0 in either
     * one as not yet priced and recalculates once.
     */
    private var total: Double? = 0.0
    private var subTotal: Double? = 0.0

    /**
     * Server text for the pricing details dialog; priceInformation is hidden while it is blank.
     */
    private var pricingDescription: String? = null
    private var isPricingValid = true
    private var basketAdapter: CheckoutAdapter? = null
    /**
     * Shared with every adapter built in this class: product rows, possibly with collection
     * headers, come first and the summary rows after them. initializeBasket clears and refills it
     * on each priced response.
     */
    private var list: MutableList<IProductItem> = ArrayList()

    /**
     * Read from the arguments or the saved state; sent with the order and with analytics, and
     * written back in onSaveInstanceState.
     */
    private lateinit var orderUid: String

    /**
     * Assigned in onMapReady; showDeliveryMarker reads it, so marker drawing must wait for the
     * map.
     */
    lateinit var dravirelMap: GoogleMap
    private var mapFragment: SupportMapFragment? = null
    private var bounds: LatLngBounds? = null
    private var boundsSize = 0
    /**
     * Height in pixels for both the map and headerView, computed from 200dp in setupMap.
     */
    private var initialMapHeight = 0

    /**
     * Set in onViewCreated through Preconditions.findNavController.
     */
    private lateinit var navController: NavController

    /**
     * Becomes true in onMapReady; updateAddressBar only draws the marker once this is set and
     * mapFragment exists.
     */
    private var isMapReady = false
    /**
     * Allows one extra basket calculation when placeOrder sees a zero total; nothing in this class
     * sets it back to false, so a later zero-total attempt goes on to place the order.
     */
    private var isCalledOnce = false

    /**
     * Rebuilt on every onResume and shown by displayPaymentOptions; resetTips also scans it for
     * cash options.
     */
    private var paymentOptionsList = mutableListOf<PaymentOption>()
    /**
     * Set through markBasketCalculated once a priced response arrives; placeOrder refuses to send
     * an order before that.
     */
    private var isBasketCalculated = false

    private var isExpanded = false

    init {
        setShowPickup(false)
        setDefaultSelection(-1)

        total = 0.0
        subTotal = 0.0
    }

    /**
     * With the dashboard's promo listing on, the codes available for this service are fetched and
     * handed to onPromoCodesLoaded; otherwise a missing promo leads to the manual entry popup and
     * an applied promo to a confirmation that clears it.
     */
    fun onPromoClicked() {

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
                    // The popup reports a submitted code through CheckoutPromoListener, which
                    // holds this fragment.
                    promoCodeLayout = PromoCodePopup(requireActivity()).apply {
                        setOnPromoCodeSubmitListener(CheckoutPromoListener(this@CheckoutFragment))
                    }
                    promoCodeLayout?.show()
                }
            } else {
                // Confirming runs ClearPromoCodeListener as if its positive button had been
                // pressed; declining keeps the promo.
                ViewRouter.getInstance().warnConfirm(
                    mainActivity(),
                    R.string.confirm_clear_promo
                ) { ClearPromoCodeListener(this).onClick(null, DialogInterface.BUTTON_POSITIVE) }
            }
        }

        }




    /**
     * Enforces the selectionDeliveryInstructionsLimit resource, where 0 or less means no limit.
     * Example: with a limit of 2, checking a third note makes checkedItemCount 3, so a snack
     * states the limit and the tapped row is unchecked again.
     */
    fun onDeliveryInstructionChecked(position: Int){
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


    /**
     * Shows pricingDescription from the last basket response with a single dismiss button.
     */
    fun onPricingDetailsClicked() {
        with(AlertDialogBuilder(requireActivity())) {
            setTitle(getString(R.string.pricing_details))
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

    /**
     * Builds a geo URI centred on the service with a marker query: lat 1.5 and lon 2.5 give
     * "geo:1.5,2.5?q=1.5,2.5&z=30". When no app can handle it, startActivity throws
     * ActivityNotFoundException, which is only logged, so the tap shows nothing.
     */
    fun onOpenMapClicked() {
        try {
            val gmmIntentUri = Uri.parse(
                "geo:"
                        + activeService.lat
                        + ","
                        + activeService.lon + "?"
                        + "q=" + this.activeService.lat + "," + this.activeService.lon + "&z=30"
            )
            val mapIntent =
                Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startActivity(mapIntent)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    /**
     * A checked switch means pickup. Both layout paths reprice: showPickupLayout through
     * resetTips, showDeliveryLayout through resetTips or initializeBasket.
     */
    fun onDeliverySwitchChanged(isChecked: Boolean) {
        orderHasDelivery = !isChecked
        updatePromoButton()
        if (!orderHasDelivery) {
            showPickupLayout()
        } else {
            showDeliveryLayout()
        }

    }

    /**
     * Same effect as onDeliverySwitchChanged: a checked option means pickup.
     */
    fun onPickupOptionChanged(isChecked: Boolean) {
        orderHasDelivery = !isChecked
        updatePromoButton()
        if (!orderHasDelivery) {
            showPickupLayout()
        } else {
            showDeliveryLayout()
        }
    }

    /**
     * Handles a multi-store placement result. While the base class reports isProcessing the
     * response is dropped before the loader is dismissed.
     */
    fun onPurchaseResponse(purchaseResponseBean: PurchaseMultiOrderResponseBean?) {
        if (isProcessing) {
            return
        }

        AppUtils.dismissLoader()

        // The saved delivery instructions are cleared for every handled response, whatever its
        // outcome.
        if(activeService.hasNotes()){
            PreferenceStore.put("", "deliveryInstructions")
        }

        // An "invalid" message (any case) with data shows the first entry's description with
        // everything but letters, digits and spaces removed, so "Item #3 out-of-stock!" becomes
        // "Item 3 outofstock".
        if (purchaseResponseBean?.message.equals("invalid", true) && purchaseResponseBean?.data?.isNotEmpty() == true ) {
            val purchaseResponseBeanData = purchaseResponseBean?.data?.iterator()?.next()

            binding.progressLayout.root.visibility = View.GONE
            // Strip special characters from the server's error text
            val description = purchaseResponseBeanData?.description
            val cleanDescription = try {
                description?.replace(Regex("[^A-Za-z0-9 ]"), "")
            } catch (e: PatternSyntaxException) {
                ""
            }
            AppUtils.showAlert(getString(R.string.could_not_place_order), cleanDescription ?: "")
            return
        }else if(purchaseResponseBean?.data!=null ) {

            // Each placed order gets an orderCompleted event; firstPurchase is added only when the
            // recent orders list is known and empty, so a null list skips it.
            for (purchaseResp in purchaseResponseBean?.data!!) {
                val checkouts = Segment

                val orderUid = purchaseResp.uid.toString()

                checkouts.orderCompleted(orderUid, activeService, !orderHasDelivery, paymentMethod)
                
                recentOrdersViewModel.recentOrdersState.value.recentOrdersDto?.let {
                    if (it.isEmpty()) {
                        checkouts.firstPurchase(purchaseResp.uid.toString(), activeService, !orderHasDelivery)
                    }
                }
            }

            // The coupon event carries this checkout's orderUid rather than each placed order's
            // uid, and the promo's uid and promoCode are unwrapped with !!.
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

            // The local wallet balance drops by what the order took, e.g. 50 minus 12 leaves 38,
            // and credibilityChecked is reset; nothing changes when either amount is zero.
            if (0.00 < appModel().amountInWallet && 0.00 < appModel().deductionFromWalletInServiceCurrency)
            {
                appModel().amountInWallet -= appModel().deductionFromWalletInServiceCurrency
                appModel().credibilityChecked = false
            }
            // Cart and promo are cleared last, after the analytics above have read the promo.
            appModel().clearCart(true)
            appModel().clearPromoCode()
        } else {
            binding.progressLayout.root.visibility = View.GONE
        }
    }

    /**
     * Stores "ignoreBilling" as true before the dialog opens; the dialog's outcome goes to
     * showBillingResult.
     */
    fun showBilling() {
        PreferenceStore.put(true, "ignoreBilling");
        BillingDialog(requireActivity(), object : BillingDialog.IBillingState {
            override fun onSuccessChange(isSuccess: Boolean?) {
               showBillingResult(isSuccess)
            }
        }).show()
    }

    // ---- joined from CheckoutFragment.2.kt ----

    /**
     * Handles the server response after an order was placed with [paymentOption]:
     * reports analytics and then continues with the payment flow of the chosen gateway.
     */
    fun onPlaceOrderResponse(paymentOption: PaymentOption, purchaseOrderResponseBean: PurchaseOrderResponseBean?) {
        AppUtils.hideProgress()
        // Responses arriving while isProcessing is set do nothing beyond the hideProgress call
        // above.
        if (!isProcessing) {
            // Saved delivery instructions are cleared for every response that reaches here,
            // including the missing-items and "invalid" outcomes below.
            if (activeService.hasNotes()) {
                PreferenceStore.setString("", "deliveryInstructions")
            }
            // Missing items are checked before the message: the unavailable items are shown and no
            // payment step follows.
            if (purchaseOrderResponseBean?.missingItems != null) {
                binding.progressLayout.getRoot().setVisibility(View.GONE)
                servicesModel.displayMissingItems(requireActivity(), purchaseOrderResponseBean.missingItems)
            } else if ("invalid".equals(purchaseOrderResponseBean?.message, ignoreCase = true)) {
                binding.progressLayout.getRoot().setVisibility(View.GONE)
                AppUtils.showError(
                    getString(R.string.could_not_place_order),
                    (try {
                        purchaseOrderResponseBean?.description?.let {
                            Regex("[^A-Za-z0-9 ]").replace(it, "")
                        }
                    } catch (e: PatternSyntaxException) {
                        ""
                    }) ?: ""
                )
            } else if (purchaseOrderResponseBean?.data == null) {
                // A response without data hides the progress layout without any message.
                binding.progressLayout.getRoot().setVisibility(View.GONE)
            } else {
                if (purchaseOrderResponseBean != null) {
                    val data = purchaseOrderResponseBean.data
                    if (data != null) {
                        // Both analytics events use the placed order's uid; firstPurchase needs a
                        // known, empty recent orders list.
                        Segment.orderCompleted(
                            data.uid,
                            activeService,
                            !orderHasDelivery,
                            paymentMethod
                        )
                        val recentOrdersDtoObservable =
                            recentOrdersViewModel.recentOrdersState.value.recentOrdersDto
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
                    Segment.couponApplied(
                        orderUid,
                        servicesModel.promo!!.uid!!,
                        servicesModel.promo!!.promoCode!!, servicesModel.discount,
                        servicesModel.promo!!.discountType
                    )
                }
                // From here the order exists on the server, so the cart is cleared before any
                // payment step starts.
                servicesModel.loadRecentlyOrdered = true
                servicesModel.clearCart(true)
                if (0.toDouble() < servicesModel.amountInWallet &&
                    0.toDouble() < servicesModel.deductionFromWalletInServiceCurrency
                ) {
                    servicesModel.amountInWallet -= servicesModel.deductionFromWalletInServiceCurrency
                    servicesModel.credibilityChecked = false
                }
                // activeOrder decides where finishCheckout goes: the order details when set, home
                // otherwise.
                servicesModel.activeOrder = purchaseOrderResponseBean?.data
                // An "adyendropin" method on an option whose name contains "online" is paid
                // through the gateway SDK. Without a sequence number only a toast is shown;
                // otherwise it becomes the merchant reference, the uid is stored, and the method
                // returns whether or not an SDK is present. onActivityResult finishes checkout for
                // an OK result of request 22345 or 529 when the model's paymentGateway contains
                // "adyendropin".
                if (paymentOption.paymentMethod?.contains("adyendropin", ignoreCase = true) == true) {
                    if (paymentOption.name?.contains("online", ignoreCase = true) == true) {
                        val data = purchaseOrderResponseBean?.data
                        if (data?.sequenceNumber.isNullOrEmpty()) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        servicesModel.merchantReference = data?.sequenceNumber ?: ""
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
                // For the "PAYGATE" gateway with a credit method, an amount due of zero or less
                // finishes at once; otherwise the card payment runs in the web view on this
                // screen.
                if (servicesModel.paymentGateway == "PAYGATE") {
                    if (paymentOption.paymentMethod != null &&
                        paymentOption.paymentMethod!!.contains("CREDIT", ignoreCase = true)
                    ) {
                        val active_Order = purchaseOrderResponseBean?.data
                        ServicesModel.sequenceNumber.number = (active_Order?.uid)
                        if (servicesModel.amountDue <= 0) {
                            finishCheckout()
                            return
                        }
                        binding.webview.visibility = View.VISIBLE
                        binding.webview.elevation = 10f
                        webview.webViewClient = LoadUrlWebViewClient()
                        webview.settings.javaScriptEnabled = true
                        webview.settings.javaScriptCanOpenWindowsAutomatically = true
                        webview.settings.domStorageEnabled = true
                        // The page calls back into VerificationJsInterface under the JavaScript
                        // name "AppFunction", which needs the JavaScript setting enabled above.
                        webview.addJavascriptInterface(VerificationJsInterface(), "AppFunction")

                        // Example: with order uid 42 and card uid c7 the path after baseUrl is
                        // "orders/42/pendingProcess/ANDROID?cardUid=c7&gateway=PAYGATE"; a null
                        // card uid becomes the text "null".
                        val url: String = AppUtils.baseUrl + "orders/" + ServicesModel.sequenceNumber.number + "/pendingProcess/ANDROID?cardUid=" + paymentOption.creditCardParam?.uid + "&gateway=" + "PAYGATE"
                        // loadUrl sends the bearer token as an Authorization header with this
                        // request.
                        webview.loadUrl(
                            url,
                            java.util.Collections.singletonMap(
                                "Authorization",
                                "Bearer " + (AppUtils.accessToken)
                            )
                        )
                        // The toolbar is hidden while the page is shown; dismissWebview brings it
                        // back.
                        binding.toolbar.visibility = View.GONE
                        return
                    }
                }
                // "MYFATOORAH" gateways follow the same pattern as the card page above, without a
                // card uid in the URL and with LoadUrlWebViewClientThree as client.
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
                        webview.addJavascriptInterface(VerificationJsInterface(), "AppFunction")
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
                    // The "PAGOPAR" option with uid "pos_qr" needs no page here: a GET to the
                    // pending process path is answered by OrderResponseHandler, created with this
                    // fragment and 1.
                    Rest.request(this)
                        .uriWithoutSuffix("orders/" + ServicesModel.sequenceNumber.number + "/pendingProcess/ANDROID?gateway=PAGOPAR")
                        .response(PurchaseOrderResponseBean::class.java, OrderResponseHandler(this, 1))
                        .error(RequestErrorHandler())
                        .get()
                } else if (paymentOption.name?.contains("PAYPAL", ignoreCase = true) == true) {
                    val data = purchaseOrderResponseBean?.data
                    ServicesModel.sequenceNumber.number = data?.uid
                    // "PAYPAL" options finish at once when nothing is due; otherwise a payment
                    // link is requested for the order, and the !! throws if the response carried
                    // no uid.
                    if (servicesModel.amountDue <= 0) {
                        finishCheckout()
                    } else {
                        val number = ServicesModel.sequenceNumber.number
                        Api.getInstance().paypalLink(number!!, true, PaypalLinkCallback(this))
                    }
                } else {
                    // Every other option needs no further payment step and ends checkout here.
                    finishCheckout()
                }
            }
        }
    }

    // ---- joined from CheckoutFragment.3.kt ----

    // ---- joined from CheckoutFragment.4.kt ----


    private fun updateBasketView() {
        val adapter = CheckoutAdapter(requireActivity(), list as ArrayList<IProductItem>)
        // The recycler view gets the adapter stored before; the new one is kept for the next call.
        binding.recyclerViewBasket.adapter = basketAdapter
        basketAdapter = adapter
        updatePromoButton()
        binding.totalPrice.text = model().getAmountDueLabel(requireActivity())
    }

    // ---- joined from CheckoutFragment.5.kt ----


    fun updatePromoCodeButton() {
        // With a promo the button offers removal and is hidden only for a negative discount; a
        // discount of 0.0 keeps it visible. Without a promo its text follows the dashboard listing
        // flag and its visibility is left as it was.
        model.promo?.let {
            binding.promoCodeButton.text = getString(R.string.remove_promo_code)
            binding.promoCodeButton.visibility = View.VISIBLE
            if (0.0 > model.discount) {
                binding.promoCodeButton.visibility = View.GONE
            }
        } ?: run {
            binding.promoCodeButton.text =
                if (model.config?.showPromocodeListing?.value == true) {
                    getString(R.string.view_available_promo)
                } else {
                    getString(R.string.add_promo_code)
                }
        }
    }

    fun updateDeliveryTime() {
        // Only a missing delivery date is replaced by a default text; a chosen date keeps what the
        // time picker wrote. The branch choice uses this fragment's activeService while the texts
        // come from the model's active service; every combination other than a pickup order at an
        // isPickup service uses the delivery text, with "when" as fallback.
        if (model.deliveryDate.isNullOrEmpty()) {
            binding.deliveryTimeText.text =
                if (orderHasDelivery && !activeService.isPickup) {
                    if (model.getActiveService()?.defaultEtaText.isNullOrEmpty()) getString(R.string.`when`) else model.getActiveService()?.defaultEtaText.toString()
                } else if (!orderHasDelivery && activeService.isPickup) {
                    if (model.getActiveService()?.defaultPickupEtaText.isNullOrEmpty()) getString(R.string.when_pickup) else model.getActiveService()?.defaultPickupEtaText.toString()
                } else {
                    if (model.getActiveService()?.defaultEtaText.isNullOrEmpty()) getString(R.string.`when`) else model.getActiveService()?.defaultEtaText.toString()
                }
        }
    }

    fun toggleWalletPayment() {
        // Starts payWithWallet at the negation of displayPayWithWalletOption; the wallet label
        // shows only when the option is offered and the wallet balance is positive.
        model.payWithWallet = !model.displayPayWithWalletOption

        binding.addWalletPaymentTv.apply {
            visibility =
                if (model.displayPayWithWalletOption && model.amountInWallet > 0.0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Each click toggles pay-with-wallet, names the next action and reprices the basket.
            setOnClickListener(SearchActionClickListener(2, this@CheckoutFragment, this))
        }

        if (model.enableMultiStoreOrders == true) {
            model.cartList
        } else {
            model.getCart()
        }
    }

    fun setupToolbar() {
        binding.toolbar.apply {
            visibility = View.VISIBLE
            setNavigationOnClickListener {
                handleNavigationClick()
            }
            // For an "ar" default locale the back arrow is marked auto-mirrored, so it is flipped
            // in a right-to-left layout.
            if (model.getDefaultLocale().language == "ar")
                navigationIcon?.isAutoMirrored = true
        }
    }

    /**
     * Navigates to the picker first and then registers the result listener; a listener for the
     * same request key replaces the previous one, so repeated opens do not stack handlers. Results
     * are delivered once this fragment is started again.
     */
    @Synchronized
    fun showTimeSelectionDialog() {
        val bundle = bundleOf(
            "forceFetchStoreSchedules" to false,
            "activeService" to activeService.slug,
            "isPickupFromStore" to !orderHasDelivery
        )

        navController.navigate(R.id.timePickerFragment, bundle, null)

        setFragmentResultListener(FragmentTypes.TIME_SELECTION.name) { requestKey, bundle ->
            selectedDate = bundle.getString("selectedDate")
            val selectedDateForDisplay = bundle.getString("selectedDateForDisplay")

            // "As soon as possible" stores the key itself as the delivery date and shows the
            // service's ETA text; a chosen slot also stores ordersLimitDate, which
            // checkDailyOrdersLimit needs.
            if (selectedDate == resources.getString(R.string.key_asap)) {
                model.deliveryDate = resources.getString(R.string.key_asap)
                val etaText = activeService.getEtaText(requireActivity())
                model.deliveryDateDisplay = etaText
                binding.deliveryTimeText.text = etaText
            } else {
                model.ordersLimitDate = bundle.getString("ordersLimitDate")
                model.deliveryDate = selectedDate
                model.deliveryDateDisplay = selectedDateForDisplay
                binding.deliveryTimeText.text = selectedDateForDisplay
            }
            // Switches the text style to Large once a time is chosen, replacing the LightLarge
            // style onViewCreated may have set for the empty state.
            binding.deliveryTimeText.setTextAppearance(R.style.Large)
        }
    }

    fun updateTipsVisibility() {
        binding.tipsLayout.visibility = if (tipOptions.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun updateAddressBar() {
        var addressBarString = ""

        // For delivery orders at delivery services that are not couriers, the model's current
        // address overwrites the delivery address on every call, both in the model and in
        // deliveryAddress, which calculateBasket receives.
        if (orderHasDelivery && activeService.hasDelivery && !activeService.isCourier) {
            model.setDeliveryDravirel(model.currentAddress)
            deliveryAddress = model.currentAddress
        }
        if (model.pickupDravirel == null && activeService.hasPickup &&
            !activeService.isPickup && !activeService.hasDelivery && !activeService.isCourier
        ) {
            model.setPickupDravirel(model.currentAddress)
            deliveryAddress = model.currentAddress
        }
        // The bar text joins the pickup and delivery labels with " - ", e.g. "Store A - Home"; a
        // part is dropped when its address is absent or its mode is not offered.
        if (model.pickupDravirel != null && activeService.hasPickup) {
            addressBarString += model.pickupDravirel!!.itemLabel
        }
        if (model.deliveryDravirel != null && activeService.hasDelivery) {
            if (addressBarString.isNotEmpty()) addressBarString += " - "
            addressBarString += model.deliveryDravirel!!.itemLabel
        }

        // With showAddressString on, a HOME, WORK or OTHER address type shows just that name and
        // returns early, so the joined text is not used; this branch never redraws the map marker.
        if (resources.getBoolean(R.bool.showAddressString)) {
            model.currentAddress?.addressType?.let { addressType ->
                when (addressType) {
                    Address.AddressType.HOME -> {
                        binding.addressBarText.text = resources.getString(R.string.home)
                        return
                    }

                    Address.AddressType.WORK -> {
                        binding.addressBarText.text = resources.getString(R.string.work)
                        return
                    }

                    Address.AddressType.OTHER -> {
                        binding.addressBarText.text = model.currentAddress!!.otherTypeAddress
                        return
                    }

                    else -> {

                    }
                }
            }
            binding.addressBarText.text = addressBarString
        } else {
            binding.addressBarText.text = addressBarString
            // AppUtils.distance is reset to 0 before the marker is redrawn for the current
            // delivery address.
            if (mapFragment != null && isMapReady) {
                AppUtils.distance = 0.0f
                showDeliveryMarker()
            }
        }
    }

    fun showDeliveryAddressPopup() {
        // Blocked actions and courier services ignore the tap.
        if (isActionBlocked()) return
        if (activeService.isCourier) return

        // The popup is told about pickup whenever the service offers it; the chosen address comes
        // back through DeliverToCallback.
        val isPickupFromStore = activeService.hasPickup
        router.showAddressPopup(
            requireActivity(),
            R.string.delivering_to,
            activeService.slug,
            isPickupFromStore,
            showDelivery = true,
            showAddNewAddressBtn = resources.getBoolean(R.bool.showNewAddressBtnOnCheckout),
            doubleTap = true,
            deliverTo = DeliverToCallback(this, isPickupFromStore)
        )
    }

    // ---- joined from CheckoutFragment.6.kt ----

    init {
        // Each new instance registers itself as MvpController.checkout with fresh DeliveryParams,
        // replacing whatever an earlier instance left there. This block runs after the property
        // initialisers written above it, since Kotlin runs init blocks and initialisers in text
        // order.
        MvpController.checkout = this
        MvpController.deliveryParams = DeliveryParams()
    }

    fun showDeliveryLayout() {
        // The predefined notes are only shown here, never hidden, so an empty list keeps whatever
        // visibility it had.
        if (viewModel().predefinedNotes.isNotEmpty()) {
            binding.predefinedNotesList.visibility = View.VISIBLE
        }

        binding.deliveryScheduleTitle.text = getString(R.string.delivery_schedule)
        binding.checkoutNotesTitle.text = getString(R.string.special_note)
        binding.checkoutNotes.hint = getString(R.string.any_notes_for_the_delivery)

        binding.addressBar.visibility = View.VISIBLE
        binding.layoutStorePickupAddress.visibility = View.GONE

        if (resources.getBoolean(R.bool.showMapOnCheckout)) {
            binding.mapParent.visibility = View.VISIBLE
        }

        // Half weight in the delivery layout; showPickupLayout sets the weight back to 1.
        val layoutParams = (binding.paymentBar.layoutParams as LinearLayout.LayoutParams)
        layoutParams.weight = 0.5f
        binding.paymentBar.layoutParams = layoutParams

        val paymentOption = viewModel().paymentOption

        // Cash or no payment option clears the tips, which also reprices; any other option shows
        // the tips row and reprices directly.
        if (paymentOption == null || paymentOption.isCash) {
            resetTips()
        } else {
            updateTipsVisibility()
            initializeBasket()
        }
    }

    /**
     * Does nothing when there is no delivery address. Otherwise it needs dravirelMap to be
     * initialised.
     */
    fun showDeliveryMarker() {
        val address = viewModel().deliveryDravirel
        address?.let {
            dravirelMap.clear()
            val dravirelLocation = LatLng(it.lat, it.lon)
            // Use the last known zoom level when there is one, else the default zoom
            dravirelMap.moveCamera(
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                    dravirelLocation,
                    if (AppUtils.zoomLevel > 0)
                        AppUtils.zoomLevel.toFloat()
                    else
                        AppUtils.defaultZoomLevel
                )
            )
            // The marker gets a pin recoloured with iconColor; if that bitmap cannot be built the
            // default marker icon stays.
            val marker = dravirelMap.addMarker(MarkerOptions().position(dravirelLocation))
            val bitmap = AppUtils.getColoredBitmap(
                (context as ContextWrapper?),
                R.color.iconColor,
                R.drawable.pin_dark,
                0
            )
            if (bitmap != null) marker?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
        }
    }

    fun updatePaymentOption() {

        // Tips visibility is refreshed only for delivery orders; pickup orders keep the tips
        // hidden by resetTips.
        if(orderHasDelivery) updateTipsVisibility()

        viewModel().paymentOption?.let {
            binding.paymentText.setTextColor(resources.getColor(R.color.color_light_primary))
            binding.paymentText.text= it.name1
            binding.paymentImage.setImageResource(it.itemIcon)
            paymentMethod = it.paymentMethod.toString()

            if (it.requiresBillingAddress == true) binding.billingAddressLayout.visibility = View.VISIBLE
            else binding.billingAddressLayout.visibility = View.GONE

            // Cash options clear the tip and reprice, other options reprice with the current tip.
            // Without an option the tips are cleared and the bar shows the select_payment prompt.
            if (it.isCash) resetTips() else initializeBasket()
        } ?: run {
            resetTips()
            binding.paymentText.setTextColor(resources.getColor(R.color.color_light))
            binding.paymentText.text = getString(R.string.select_payment)
        }
    }


    fun showPickupLayout() {
        binding.predefinedNotesList.visibility = View.GONE
        binding.deliveryScheduleTitle.text = getString(R.string.pickup_time)
        binding.checkoutNotesTitle.text = getString(R.string.pickup_instructions)
        binding.checkoutNotes.hint = getString(R.string.hint_addition_pickup_note)
        // Pickup orders carry no tip: resetTips sets it to 0 and reprices.
        resetTips()

        binding.addressBar.visibility = View.GONE

        binding.mapParent.visibility = View.GONE
        binding.layoutStorePickupAddress.visibility = View.VISIBLE

        // With showStoreNotAddress the store's label is shown; otherwise its address, falling back
        // to the label when the address is empty.
        if (resources.getBoolean(R.bool.showStoreNotAddress)) {
            binding.storePickupLocation.text = activeService.label
            binding.storeLocationTitle.text = resources.getString(R.string.store)
        } else {
            binding.storePickupLocation.text =
                if (activeService.storeAddress.isEmpty()) activeService.label else activeService.storeAddress
            binding.storeLocationTitle.text = resources.getString(R.string.store_location)
        }

        // Directions open the service provider's coordinates, which onOpenMapClicked does not use;
        // it reads activeService.lat and lon.
        binding.layoutDirections.setOnClickListener {
            openOnMaps(
                display = true,
                lat = activeService.serviceProviderLat,
                lon = activeService.serviceProviderLon
            )
        }

        val layoutParams = (binding.paymentBar.layoutParams as LinearLayout.LayoutParams)
        layoutParams.weight = 1f
        binding.paymentBar.layoutParams = layoutParams
    }

    override fun onMapReady(dravirelMap: GoogleMap) {
        // Returns before isMapReady is set and before dravirelMap is assigned, so a late callback
        // on an unavailable fragment leaves the map untouched.
        if (isUnavailable()) return
        isMapReady = true
        this.dravirelMap = dravirelMap
        // Every gesture and control is turned off so the map works as a fixed preview; taps go to
        // headerView, which setupMap wires to the full map screen.
        this.dravirelMap.uiSettings.setZoomGesturesEnabled(false)
        this.dravirelMap.uiSettings.setCompassEnabled(false)
        this.dravirelMap.uiSettings.setScrollGesturesEnabled(false)
        this.dravirelMap.uiSettings.setRotateGesturesEnabled(false)
        this.dravirelMap.uiSettings.setTiltGesturesEnabled(false)
        this.dravirelMap.uiSettings.setIndoorLevelPickerEnabled(false)
        this.dravirelMap.uiSettings.setMapToolbarEnabled(false)
        this.dravirelMap.uiSettings.setZoomControlsEnabled(false)
        this.dravirelMap.uiSettings.setMyLocationButtonEnabled(false)
        // Only safe once dravirelMap is assigned; showDeliveryMarker reads the lateinit map and
        // would throw before onMapReady.
        showDeliveryMarker()
    }

    /**
     * A null code, an unavailable fragment or an unset activeService makes this a no-op.
     * Validation runs without a loader, for the service provider and the current delivery mode.
     */
    fun applyPromo(promoCode: String?) {
        promoCode?.let {
            if (isUnavailable()) return
            if (::activeService.isInitialized) {
                Api.instance.validatePromoCode(
                    requireMainActivity(),
                    loading = false,
                    promo = it,
                    serviceUid = activeService.serviceProviderUid,
                    orderHasDelivery = orderHasDelivery
                ) { response: PromoResultBean ->
                    val popup = getPromoCodeLayout()
                    popup?.dismiss()

                    // The promo is stored before the availability check, so it is kept even when
                    // the screen has gone away meanwhile.
                    viewModel().promo = response

                    if (isUnavailable()) return@validatePromoCode
                    // A promo without uid takes its code as uid, so code "SAVE10" also becomes the
                    // uid; promoCode is unwrapped with !! for analytics.
                    if (response.uid == null) response.uid = response.promoCode

                    Segment.couponEntered(orderUid, response.uid!!, response.promoCode!!)

                    viewModel().hasPromoCodeRedeemed = true
                    ViewRouter.Companion.instance.showSnack(
                        requireMainActivity(),
                        getString(R.string.promo_code_redeemed) +
                                if (!response.description.isNullOrEmpty())
                                    "\n" + response.description
                                else "", 0, null)
                    // The presenter applies the promo and reports back through ApplyPromoAction,
                    // which holds this fragment.
                    presenter().applyPromo(requireMainActivity(), response, ApplyPromoAction(this))
                }
            }
        }
    }

    fun checkDailyOrdersLimit(nonce: String?, isOnlinePayment: Boolean) {
        // Needs ordersLimitDate, which the time picker stores for a chosen slot; when it is null
        // the !! throws.
        val params = OrderCountParams(activeService.id, viewModel().ordersLimitDate!!)

        Api.instance.getOrdersDailyCountLimit(params) { response: OrderCountResponse? ->
            response?.let {
                // Example: a day limit of 20 with 19 orders places the order, 20 orders runs
                // NoReservationsRunnable, and a day without limit (-1) places it whatever the
                // count. A null response does nothing.
                val date = Date(response.date)
                val calendar = Calendar.getInstance(viewModel().defaultLocale)
                calendar.time = date
                // Place the order when the day has no limit or its order limit has not been reached
                if (getDailyOrderLimitForDay(calendar).let { it < 0 || response.ordersCount < it }) activity?.runOnUiThread(PlaceOrderRunnable(this, nonce, isOnlinePayment))
                else activity?.runOnUiThread(NoReservationsRunnable(this, calendar, response))
            }
        }
    }

    // ---- joined from CheckoutFragment.7.kt ----

    private var selectedTip: TipOption? = null


    fun displayPaymentOptions(
    ) {
        // The enablePaymentSheet resource picks a bottom sheet or a searchable selection dialog;
        // either way the pick is stored on the model and the bar refreshed, without saving it to
        // preferences as onPaymentOptionSelected does.
        if (resources.getBoolean(R.bool.enablePaymentSheet)) {
            val paymentOptionsSheet = PaymentOptionsSheet(requireActivity(), paymentOptionsList)
            paymentOptionsSheet.show(
                requireActivity().supportFragmentManager,
                "Payment Sheet"
            )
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
            selector.setOnItemSelected(vitemSelectListener)
            selector.show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cast throws if the host activity is not a MyAppCompatActivity.
        ServicesModel.instance().setCurrentActivity(activity as MyAppCompatActivity)

        // Result code 666 comes back with a "message" extra
        if (resultCode == 666) {
            // A blank or missing message falls through to the result checks below.
            val message = data?.getStringExtra("message")
            if (!message.isNullOrBlank()) {
                AppUtils.showMessage(message)
                return
            }
        }
        if (resultCode == Activity.RESULT_OK) {

            // For 1239 the confirm button is clicked again, re-running checkoutButtonTapped, but
            // only once the model has the user's details.
            if (requestCode == 1239) {
                if (model().hasDetails()) {
                    binding.confirmButton.callOnClick()
                }
            } else if (requestCode == 22345 || requestCode == 529) {

                val paymentGateway = ServicesModel.instance().paymentGateway

                // Results of 22345 and 529 finish at once for a model gateway containing
                // "adyendropin"; otherwise the nonce is read from "payment_result", then "nonce",
                // and a blank one ends here without any message.
                if (paymentGateway != null && paymentGateway.contains("adyendropin", true)) {
                    finishCheckout()
                    return
                }

                val nonce =
                    data?.getStringExtra("payment_result") ?: data?.getStringExtra("nonce")

                if (nonce.isNullOrBlank()) {
                    return
                }
                AppUtils.showProgress()
                // With the orders limit on, the limit is checked first and the order placed from
                // its runnable; otherwise it is placed with the model's option, which must be set
                // because of the !!.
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
        // The layout is inflated unattached; its views are wired in onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.checkout_fragment, container, false)

        val view = binding.root

        return view
    }

    override fun onResume() {
        super.onResume()
        if (shouldSkipResume()) return

        // The previously chosen option name is read from a private shared preferences file of the
        // app context, defaulting to "".
        val context = ServicesModel.instance().appContext
        val selectedPayment = context.getSharedPreferences(
                "dravirel_preferences", Context.MODE_PRIVATE
            ).getString("paymentOption", "") ?: ""

        // The list starts empty on every resume; options are added in order: saved cards, offline
        // service options, then an add-card or action entry.
        paymentOptionsList.clear()

        // An empty list replaces a null one, so the !! in the loop below cannot meet null.
        if (activeService.getPaymentOptions() == null) {
            activeService.paymentOptions = ArrayList()
        }

        // Saved cards are listed only when cards are enabled and the service has a "CREDIT"
        // option; each becomes a "CREDIT" option holding the user's stored email (or "") and the
        // card's gateway and token.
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
                            creditCard.gatewayName.orEmpty(), creditCard.cardToken
                        )

                        val paymentOption = PaymentOption(
                            "CREDIT",
                            creditCard.cardNumber.orEmpty(), mparam
                        )
                        paymentOption.setContext(requireAppContext())
                        paymentOptionsList.add(paymentOption)
                        // The first option whose name equals the stored name becomes the model's
                        // choice, but only while nothing is chosen yet. Example: a stored "Cash"
                        // with offline options Cash and Invoice selects Cash.
                        if (model().paymentOption == null) {
                            if (paymentOption.name == selectedPayment) {
                                model().paymentOption = paymentOption
                            }
                        }
                    }
                }
            }
        }


        // Only offline options are taken from the service here; online payment appears through the
        // card and add-card entries.
        for (paymentOption in activeService.paymentOptions!!) {
            if (!paymentOption.isOnline) {
                paymentOption.setContext(requireAppContext())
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
            // "MYFATOORAH" gateways and "PAGOPAR" with a "pos_qr" uid (prefixes, any case) get one
            // "action" entry; every other card gateway gets an "ADDNEW" entry, which
            // handlePaymentSelection turns into the add-card flow. The contains checks depend on
            // how PaymentOption defines equality.
            if (creditCardOptionSettings.gatewayName.orEmpty().startsWith(
                    "MYFATOORAH",
                    true
                ) || (creditCardOptionSettings.gatewayName.orEmpty().startsWith("PAGOPAR", true) && creditCardOptionSettings.uid.orEmpty().startsWith(
                    "pos_qr",
                    true
                ))
            ) {

                val paymentOption =
                    PaymentOption("action", creditCardOptionSettings.itemLabel, null).apply {
                        gatewayName = creditCardOptionSettings.gatewayName
                    }
                paymentOption.uid = creditCardOptionSettings.uid
                paymentOption.setContext(requireAppContext())

                if (!paymentOptionsList.contains(paymentOption)) paymentOptionsList.add(paymentOption)
            } else {

                val addcreditCardOption =
                    PaymentOption("ADDNEW", creditCardOptionSettings.itemLabel, null).apply {
                        setContext(requireAppContext())
                        gatewayName = creditCardOptionSettings.gatewayName
                        uid = creditCardOptionSettings.uid
                    }

                if (!paymentOptionsList.contains(addcreditCardOption)) paymentOptionsList.add(
                    addcreditCardOption
                )
            }
        } else {
            // Without card support a previously chosen online option is dropped.
            if (model().paymentOption != null) {
                val paymentOptsetting =
                    model().paymentOption!!
                if (paymentOptsetting.isOnline) {
                    model().paymentOption =
                        null
                }
            }
        }
        // A chosen online option whose uid is no longer in the list is cleared from the model and
        // from preferences.
        if (null != model().paymentOption) {
            val isOnlinePayment = (model().paymentOption?.isOnline)
            if (isOnlinePayment != null) {
                if (isOnlinePayment) {
                    var isFound = false
                    for (item in paymentOptionsList) {
                        if (item.uid == model().paymentOption?.uid) {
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
        // A single offline option is chosen automatically when showDefaultPaymentOnCheckOut is on;
        // a single online one never is.
        if (paymentOptionsList.size == 1) {
            if (resources.getBoolean(R.bool.showDefaultPaymentOnCheckOut) &&
                !paymentOptionsList[0].isOnline) {
                model().paymentOption = paymentOptionsList[0]
            }
        }

        // updatePaymentOption already starts a basket calculation through resetTips or
        // initializeBasket, and the call at the end starts another.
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
        // The keys match those onViewCreated reads when the arguments lack them; the service is
        // saved by its slug.
        outState.putString("orderUid", orderUid)
        outState.putString("activeService", activeService.slug)
    }


    override fun onStop() {
        if (activeService.hasNotes()) {
            val visibility = binding.checkoutNotes.visibility
            // Notes reach the model only for services with notes and only while the notes field is
            // visible.
            if (visibility == View.VISIBLE) {
                model().notes = binding.checkoutNotes.text.toString()
            }
        }
        super.onStop()
    }

    // ---- joined from CheckoutFragment.8.kt ----



    @Synchronized
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (shouldSkipSetup()) return

        // Clears the model's payment option on every view creation, so onResume picks it again
        // from the stored name and defaults.
        viewModel().paymentOption = null

        // Each value falls back from the arguments to the saved state; any miss returns early and
        // leaves the lateinit fields unset.
        val serviceName = arguments?.getString("activeService") ?: savedInstanceState?.getString("activeService") ?: return
        orderUid = arguments?.getString("orderUid") ?: savedInstanceState?.getString("orderUid") ?: return
        activeService = viewModel().findProviderByName(serviceName) ?: return
        activeService.setContext(requireActivity())

        navController = Preconditions.findNavController(this)

        // ANALYTICS: Track checkout started for this order and service
        Segment.checkoutStarted(orderUid, activeService)

        updateViews()
        updateAddressBar()
        setupListeners()
        updateDeliveryTime()

        // Scheduled services show, in order: the ETA when a date is set, no time is needed and the
        // store is open; for a scheduled date the ETA for "as soon as possible" or the stored
        // display text; the default ETA text when showDefaultEtaText is on, where defaultEtaText!!
        // throws if it is null; else the light empty style.
        if (activeService.hasTimeSchedule) {
            if (viewModel().deliveryDate.isDateSet() && !activeService.isTimeRequired && !activeService.isClosed) {
                binding.deliveryTimeText.text = activeService.getEtaText(requireActivity())
            } else if (viewModel().deliveryDate.isScheduledDate()) {
                binding.deliveryTimeText.text = if(viewModel().deliveryDate?.equals(getString(R.string.key_asap),ignoreCase = true) == true) {
                    activeService.getEtaText(requireActivity())
                } else {
                    viewModel().deliveryDateDisplay;
                }
            } else if (resources.getBoolean(R.bool.showDefaultEtaText) && activeService.defaultEtaText!!.isNotEmpty()) {
                binding.deliveryTimeText.text = activeService.defaultEtaText
            } else {
                binding.deliveryTimeText.setTextAppearance(R.style.LightLarge)

            }
            // Hidden for the "aggregator" service (any case); any other scheduled service shows
            // the row, and a debounced tap opens the time picker.
            if (viewModel().activeService?.serviceName.equals("aggregator", true)) {
                binding.deliveryScheduleLayout.visibility = View.GONE
            } else {
                binding.deliveryScheduleLayout.visibility = View.VISIBLE
            }
            binding.deliveryTimeText.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    showTimeSelectionDialog()
                }
            })
        } else if (resources.getBoolean(R.bool.showScheduleLayoutNotClickAble)) {
            binding.deliveryScheduleLayout.visibility = View.VISIBLE
            binding.deliveryTimeText.text = activeService.getEtaText(requireActivity());
        } else {
            binding.deliveryScheduleLayout.visibility = View.GONE
        }
        binding.tipOptionsList.run {
            prepareTipList()
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL, false
            )
            activeService.tipOptions?.takeIf { it.isNotEmpty() }?.let {
                tipOptions.clear()
                for (tip in it.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    TipOption().apply {
                        try {
                            tipLabel =
                                getCurrencyFormat(this@CheckoutFragment.context, activeService.currency?.iso, false).format(tip.toDouble())
                            tipValue = tip.toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }finally {
                            // The tip already on the model is preselected, e.g. a model tip of 2.5
                            // selects the second option of the list above.
                            if (viewModel().tip == (tipValue)) {
                                isSelected = true
                            }
                            tipOptions.add(this)
                        }
                    }
                }
                binding.tipOptionsList.adapter = tipOptionAdaptor
                tipOptionAdaptor.notifyDataSetChanged()
            }
        }
        // The basket list gets its first adapter and NonScrollingManager as layout manager before
        // any pricing arrives.
        this.basketAdapter = CheckoutAdapter(requireActivity(), this.list as ArrayList<IProductItem>)
        this.binding.recyclerViewBasket.layoutManager = NonScrollingManager(this.context);
        this.binding.recyclerViewBasket.adapter = this.basketAdapter

        // A non-permanent promo is validated again through applyPromo2; a permanent one only
        // triggers initializeBasket. Without a promo no pricing starts here.
        viewModel().promo?.let {
            if(!it.isPermanent) {
                applyPromo2(it.promoCode)
            }else{
                initializeBasket()
            }
        }

        viewModel().predefinedNotes?.takeIf { it.isNotEmpty() }?.let {
            binding.predefinedNotesList.visibility = View.VISIBLE;
            binding.predefinedNotesList.adapter = ArrayAdapter<String?>(
                requireActivity(),
                R.layout.list_item_checkbox,
                viewModel().predefinedNotes)
            // Several notes may be checked at once; AddressAction, holding this fragment, receives
            // the item clicks.
            binding.predefinedNotesList.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE;
            binding.predefinedNotesList.onItemClickListener = AddressAction(this)
        } ?: run {
            binding.predefinedNotesList.visibility = View.GONE;
        }

        // PaymentService is set up with the host activity before any gateway step reads
        // PaymentService.gatewaySdk.
        PaymentService.init(activity as FragmentActivity)
        toggleWalletPayment()

        if (resources.getBoolean(R.bool.showCustomHeaderInCheckoutScreen)) {
            binding.titleLayout.visibility = View.GONE
            setupToolbar()
        }
        if (resources.getBoolean(R.bool.showMapOnCheckout)) {
            setupMap()
        } else {
            binding.mapParent.visibility = View.GONE
        }
        // Runs last, as it can switch between the delivery and pickup layouts and set
        // orderHasDelivery from what the service offers.
        updateDeliveryOptions()
    }

    fun resetTips(){
        // The tips row shows only when no listed payment option is cash, the order is a delivery
        // and tip options exist; every tip is then deselected and the model's tip set to 0 before
        // the basket is priced again.
        binding.tipsLayout.visibility = if (!paymentOptionsList.any{it.isCash} && orderHasDelivery && tipOptions.size > 0) { View.VISIBLE } else { View.GONE };
        tipOptions.forEach { it.isSelected = false }
        if(tipOptions.size > 0) tipOptionAdaptor.notifyDataSetChanged();
        viewModel().setTip(0.0);
        initializeBasket()
    }

    // ---- joined from CheckoutFragment.9.kt ----

    fun setupListeners() {
        binding.checkoutNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Every text change saves the notes under "deliveryInstructions"; the order
                // response handlers write an empty string there for services with notes.
                PreferenceStore.saveValue(
                    binding.checkoutNotes.text.toString(),
                    "deliveryInstructions"
                )
            }
        })
        binding.priceInformation.setOnClickListener {
            showPriceInfo()
        }
        binding.billingInfoLayout.setOnClickListener {
            // The billing screen is not opened while the payment bar reports a dialog showing.
            if (!binding.paymentBar.isDialogShowing)
                findNavController().navigate(
                    R.id.action_checkoutFragment_to_billingInformationFragment2
                )
        }
        binding.paymentBar.setOnClickListener {
            // Passes the saved cards to the payment methods screen when CheckoutBeansHoldersUtils
            // holds payment options; otherwise the screen opens without arguments.
            if (!CheckoutBeansHoldersUtils.getPaymentOptions()
                    .isNullOrEmpty()
            )
                findNavController().navigate(
                    R.id.action_checkoutFragment_to_paymentMethodsFragment,
                    bundleOf(
                        CheckoutBeansHoldersUtils.PAYMENT_OPTIONS_KEY to CheckoutBeansHoldersUtils.getCreditCards()
                    ), null
                )
            else
                findNavController().navigate(R.id.action_checkoutFragment_to_paymentMethodsFragment)
        }
        binding.confirmButton.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    checkoutButtonTapped()
                }
            }
        )
        binding.billingAddressLayout.setOnClickListener {
            findNavController().navigate(R.id.action_checkoutFragment_to_addressPickerFragment2)
        }
        binding.promoCodeButton.setOnClickListener {
            // The button's text decides its action: showing the validate label it submits the
            // typed code, otherwise it asks for a code or offers removal.
            if (binding.promoCodeButton.text == getString(R.string.validate))
                validatePromoCode()
            else
                checkAndRequestPromoCode()
        }
    }

    fun setupMap() {
        binding.mapParent.visibility = View.VISIBLE
        // 200dp converted to pixels; the map view and headerView both get this height.
        initialMapHeight = AppUtils.dpToPx(200)
        // The non-null cast throws if the layout has no map fragment with this id. getMapAsync
        // later leads to onMapReady.
        mapFragment = childFragmentManager.findFragmentById(R.id.dravirelMap) as SupportMapFragment
        mapFragment?.getMapAsync(this)
        // The map's own view may not exist yet, in which case only the header height is set.
        if (mapFragment?.view != null) (mapFragment!!.requireView().layoutParams).height =
            initialMapHeight

        (binding.headerView.layoutParams).height = initialMapHeight
        binding.headerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val navController = navController
                navController.navigate(
                    R.id.action_checkoutFragment_to_mapFragment, bundleOf(
                        Pair(
                            "TYPE",
                            FragmentTypes.CHECKOUT.name
                        )
                    ), null
                )
            }
        })
        // The map screen can hand back a zoom level through this entry's saved state;
        // ZoomLevelObserver receives it while the view lifecycle is active.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Float>("zoomLevel")?.observe(
            viewLifecycleOwner,
            ZoomLevelObserver(this)
        )
    }

    override fun onResume2() {
        super.onResume2()
        EventManager.getInstance().updateNavBar(false)
    }

    fun updateViews() {
        // Hide the title bar for single-store apps when configured; otherwise show it, titled with the active service
        if (resources.getBoolean(R.bool.hideCheckoutToolbar) && currentUser().singleStore) {
            binding.titleLayout.visibility = View.GONE
        } else {
            binding.titleLayout.visibility = View.VISIBLE
            if (!currentUser().singleStore)
                binding.titleLayout.text = activeService.label
        }

        //Tips section
        val tipsValues: String? = activeService.tipOptions

        // Tips show at this point only for a service with tip values and a non-cash payment option
        // on currentUser(); onResume and the layout methods change this afterwards.
        if (!tipsValues.isNullOrEmpty() && currentUser().paymentOption != null && !currentUser().paymentOption!!.isCash) {
            binding.tipsLayout.visibility = View.VISIBLE
        } else
            binding.tipsLayout.visibility = View.GONE

        if (!resources.getBoolean(R.bool.showDeliveryOptions))
            binding.predefinedNotesList.visibility = View.GONE

        //Instructions section
        val deliveryNotes = activeService.hasNotes()
        if (deliveryNotes) {
            binding.checkoutNotesLayout.visibility = View.VISIBLE
            // Fills the notes field from currentUser().notes.
            binding.checkoutNotes.setText(currentUser().notes)
        } else binding.checkoutNotesLayout.visibility = View.GONE

        //Billing section
        binding.billingInfoLayout.visibility =
            if (currentUser().billingRequired) View.VISIBLE else View.GONE
        binding.billingInfoCompany.text = currentUser().billingName
        binding.billingInfoVat.text = currentUser().billingVat

        //Terms and conditions
        if (!currentUser().termsAndConditionsHTMLString.isNullOrEmpty()) {
            // The terms text is rendered from HTML, and LinkMovementMethod makes its links
            // tappable.
            binding.termsAndConditionsLayout.visibility = View.VISIBLE
            binding.termsAndConditionsLabel.isClickable = true
            binding.termsAndConditionsLabel.text =
                AppUtils.fromHtml(currentUser().termsAndConditionsHTMLString)
            binding.termsAndConditionsLabel.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // ---- joined from CheckoutFragment.10.kt ----

    /**
     *Prepare initial data of basket
     */
    fun initializeBasket() {

        if (isNotReady())
            return

       // Passing null to setUserProperty removes that user property, so both branches clear one
       // property.
       if ( appState().pickupDravirel == null && appState().deliveryDravirel == null) {
            // Track address resets
            Firebase.analytics.setUserProperty("address_reset", null)
        } else if (deliveryAddress == null && pickUpAdress == null) {
            // The model holds an address but this screen has none of its own, so updateAddressBar
            // can copy the current address into deliveryAddress before the request below.
            Firebase.analytics.setUserProperty("session_address_reset", null)
            updateAddressBar()
        }

        // The response is applied only while the fragment is added, not detached and has an
        // activity; a late answer for a closed screen is dropped.
        Api.getInstance().calculateBasket(
            this,
            deliveryAddress,
            pickUpAdress,
            activeService,
            orderHasDelivery
        ) { response: CalculateBasketResponseBean ->
            if (isAdded && !isDetached && activity != null) {
                // errorCode 3011 shows a validation dialog with the response's title and
                // description, both unwrapped with !!; missing items come next; only otherwise is
                // the basket updated.
                activity?.let { activity_ ->
                    if (response.errorCode != null && response.errorCode == 3011) {
                        ValidatorHelper.showValidationDialog(
                            activity_,
                            appState().verifiedUser,
                            response.title!!,
                            response.description!!
                        )
                    } else if (!response.missingItems.isNullOrEmpty()) {
                        binding.progressLayout.root.visibility = View.GONE
                        appState().displayMissingItems(activity_, response.missingItems)
                    } else {
                        appState().apply {
                            discount = response.discount
                            surcharge = response.surcharge
                            itemCount = response.itemCount
                            amountDue = response.amountDue
                            totalPrice = response.totalPrice
                            // The labels pick the fragment's fields inside apply, where the model
                            // is the receiver.
                            this@CheckoutFragment.isPricingValid = response.isPricingValid
                            subtotalPrice = response.subtotalPrice
                            this@CheckoutFragment.subTotal = response.subtotalPrice
                            this@CheckoutFragment.total = response.totalPrice
                            deliveryPrice = response.deliveryPrice
                            totalVatAmount = response.totalVatAmount
                            itemsVatAmount = response.itemsVatAmount
                            itemsVatPercent = response.itemsVatPercent
                            deliveryDistance = response.deliveryDistance
                            deliveryVatAmount = response.deliveryVatAmount
                            deliveryVatPercent = response.deliveryVatPercent
                            showOrderTotalOnApp = response.showOrderTotalOnApp
                            discountDescription = response.discountDescription
                            deliveryDistanceLabel = response.deliveryDistanceLabel
                            walletApplicationType = response.walletApplicationType
                            deductionFromWalletInServiceCurrency =
                                response.deductionFromWalletInServiceCurrency
                        }

                        pricingDescription = response.pricingDescription
                        binding.priceInformation.visibility =
                            if (response.pricingDescription.isBlank()) View.GONE else View.VISIBLE

                        // A zero or negative discount with a description means the promo was
                        // refused: it is removed, the description shown as an alert and the button
                        // updated.
                        if (response.discount <= 0 && response.discountDescription.isNotBlank()) {
                            appState().promo = null
                            AppUtils.showAlert(
                                context?.getString(R.string.invalid_promo),
                                response.discountDescription
                            )
                            updatePromoButton()
                        }

                        appState().apply {
                            savings = response.savings
                            subtotalPriceIncludingSavings = response.subtotalPriceIncludingSavings
                            amountDueWithoutWalletDeduction = response.amountDueWithoutWalletDeduction
                        }

                        // Marked before the list is rebuilt, so placeOrder accepts orders from
                        // this point on.
                        markBasketCalculated()

                        // price2 goes in as the percent formatter and price3 as the amount
                        // formatter.
                        val price2 = AppUtils.getCurrencyFormat(context, activeService.currency?.iso, true)
                        val price3 = AppUtils.currencyFormat(activity_, activeService.currency)

                        list.clear()

                        // map returns an ArrayList, so the casts below hold; list was cleared just
                        // above, so rows never pile up across responses.
                        response.basketItems.map { MenuItemObject(it) }.run {
                            val productsWithJM: ArrayList<MenuItemObject> = ArrayList()
                            val productsWithJMR: ArrayList<MenuItemObject> = ArrayList()
                            val productsWithJTR: ArrayList<MenuItemObject> = ArrayList()
                            val productsWithOGR: ArrayList<MenuItemObject> = ArrayList()

                            // With sortOrderCartProduct on, the products are sorted in place by
                            // ProductItemComparator.
                            if (resources.getBoolean(R.bool.sortOrderCartProduct)){
                                // The products are sorted before grouping, so each category
                                // header stays above its own products.
                                (this as ArrayList<MenuItemObject>).sortWith(ProductItemComparator())
                            }

                            if (resources.getBoolean(R.bool.showCategoryBasketCheckout)) {
                                groupItemsByCollection(this as ArrayList<MenuItemObject>)
                            } else {
                                list.addAll(this)
                            }

                            // The model's orderSummaryLayout picks the savings layout or the plain
                            // one; both end by refreshing the basket view.
                            if (appState().orderSummaryLayout) {
                                addBasketItemsWithSavings(this@CheckoutFragment, price2, price3)
                            } else {
                                addBasketItems(this@CheckoutFragment, price2, price3)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the visibility and click listeners for various UI elements based on the active service and order delivery status.
     * This method customizes the UI for different scenarios like delivery or pickup.
     */
    fun updateDeliveryOptions() {
        // Check if the active service is a courier service.
        if (activeService.isCourier) {
            // Hide the delivery address icon and store pickup layout if the service is a courier.
            binding.deliveryAddressIcon.visibility = View.GONE
            binding.layoutStorePickup.visibility = View.GONE
            binding.layoutStorePickupAddress.visibility = View.GONE
        } else {
            // Show the delivery address icon and setup click listeners.
            binding.deliveryAddressIcon.visibility = View.VISIBLE
            binding.addressBar.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    showDeliveryAddressPopup()
                }
            })

            // Handle layout and interaction for delivery address.
            if (activeService.hasDelivery && !activeService.isPickup && !activeService.hasPickup) {
                // A delivery-only service takes the current address as delivery address and
                // returns before either switch listener is attached.
                appState().deliveryDravirel = appState().currentAddress
                orderHasDelivery = true
                showDeliveryLayout()
                return
            }

            // Handle layout and interaction for pickup.
            if (activeService.isPickup && !activeService.hasDelivery && !activeService.hasPickup) {
                // A service that is isPickup and offers neither delivery nor hasPickup shows the
                // pickup layout and returns the same way.
                orderHasDelivery = false
                showPickupLayout()
                return
            }

            // Set pickup address if only pickup is available and the service is pickup.
            if (activeService.hasPickup && !activeService.hasDelivery) {
                if (activeService.isPickup) {
                    appState().pickupDravirel = appState().currentAddress
                }
            }

            // Determine the appropriate layout based on the availability of delivery/pickup and the current selection.
            if (activeService.isPickup && activeService.hasDelivery && !activeService.hasPickup) {
                // Setup switch listener for store pickup and show appropriate layout views
                binding.switchStorePickup.setOnCheckedChangeListener(StorePickupSwitchListener(this))
                // Checking the switch found by id fires its checked-change listener when the state
                // actually changes.
                if (!appState().isDelivery && appState().enablePickupStoresList) {
                    (findCachedView(R.id.switchStorePickup) as SwitchCompat).isChecked = true
                    binding.layoutStorePickup.visibility = View.GONE


                } else if (activeService.isPickup) {
                    // Show store pickup layout.
                    binding.layoutStorePickup.visibility = View.VISIBLE

                }
            } else if (!appState().isDelivery && appState().enablePickupStoresList){
                // When the model is not set to delivery and store lists are enabled, pickup is
                // forced and the current address becomes the pickup address.
                orderHasDelivery = false
                showPickupLayout()
                appState().pickupDravirel = appState().currentAddress
                return
            } else if (activeService.isPickup) {
                // Show store pickup layout.
                binding.layoutStorePickup.visibility = View.VISIBLE

            } else {
                // Hide store pickup layout.
                binding.layoutStorePickup.visibility = View.GONE

            }

            // Setup switch listener for general pickup.
            binding.switchStorePickup.setOnCheckedChangeListener(PickupSwitchListener(this))
        }
    }

    // ---- joined from CheckoutFragment.11.kt ----

    fun placeOrder(
        selectedPayment: PaymentOption,
        selectedTip: TipOption?,
        nonce: String?
    ) {
        // Without a priced basket, previousCalculateBasketParam is cleared, a new calculation
        // starts and the user is asked to retry.
        if (!isBasketCalculated) {
            model.previousCalculateBasketParam = null
            initializeBasket(); AppUtils.showMessage(getString(R.string.please_retry_again)); return
        } else if (subTotal == 0.0 || total == 0.0) {
            // A zero total gets one basket recalculation before the order is let through
            if (!isCalledOnce) {
                isCalledOnce = true
                initializeBasket()
                AppUtils.showMessage(getString(R.string.please_retry_again))
                return
            }
        }
        // The loader and progress layout stay up until a response or error handler hides them.
        AppUtils.showLoading()
        binding.progressLayout.root.visibility = View.VISIBLE

        val orderParam = PurchaseOrderParam()
        val privatePayGateUid = ServicesModel.PaymentDataHolder.payGateUid
        if (!privatePayGateUid.isNullOrBlank()) {
            orderParam.paymentOptionUid = privatePayGateUid
        }
        orderParam.nonce = nonce
        // This assignment sets paymentOptionUid unless a gateway branch below replaces it.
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
        // The tip comes from the argument, not the model; no tip sends 0.0.
        orderParam.tips = selectedTip?.tipValue ?: 0.0
        orderParam.deliveryVat = model.deliveryVatAmount
        orderParam.deliveryCharge = model.deliveryPrice
        orderParam.minimumChargeFee = model.surcharge
        orderParam.subTotal = subTotal
        orderParam.itemsVatAmount = model.itemsVatAmount
        orderParam.totalVatAmount = model.totalVatAmount

        // Gateway and uid fall back to the card parameters when the option lacks them.
        orderParam.paymentParam = PaymentParam(
            selectedPayment.gatewayName ?: selectedPayment.creditCardParam?.paymentGateway,
            selectedPayment.uid ?: selectedPayment.creditCardParam?.uid
        )

        // Gateway rules: "adyendropin" online options are sent without card payment; "MYFATOORAH"
        // sends uid "credit" with a gateway-only card parameter; "PAYPAL" names are sent as
        // "paypal" without card payment; "PAYGATE" credit sends the real card when nothing is due
        // and a gateway-only parameter otherwise; everything else sends the option's card
        // parameters. Example: method "CREDIT" at "PAYGATE" with amount due 0 sends uid "credit"
        // and the card.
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
            if (model.amountDue <= 0.0) {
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


        // Predefined notes go only with delivery orders; checked positions map to note texts, so
        // checks at 0 and 2 send the first and third notes, and no checks leave the field unset.
        val predefinedOrders = model.predefinedNotes
        if (!predefinedOrders.isNullOrEmpty() && orderHasDelivery) {
            val selectedPreference = ArrayList<String>()
            val len = binding.predefinedNotesList.count
            val checked: SparseBooleanArray = binding.predefinedNotesList.checkedItemPositions
            for (i in 0 until len) {
                if (checked[i]) {
                    selectedPreference.add(model.predefinedNotes[i])
                }
            }
            if (selectedPreference.isNotEmpty()) {
                orderParam.predefinedNotes = selectedPreference
            }
        }

        orderParam.currencySymbol = activeService.currencySymbol

        // Promo fields are sent only when a positive discount applies.
        if (0.0 < model.discount && model.promo != null) {
            orderParam.promoCode = model.promo?.promoCode
            orderParam.discountType = model.promo?.discountType
            orderParam.discountValue = model.promo?.discountValue
        }

        orderParam.hasPricing = activeService.hasPricing
        orderParam.deliveryDistanceKm = model.deliveryDistance
        model.pickupDravirel?.let {
            if (activeService.hasPickup) {
                // A "PIN_LOCATION" pickup also sends a temporary name and phone; whitespace is
                // stripped, so "12 34 56" becomes "123456".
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
        // Each address is sent only when the service offers its mode.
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

        // A non-blank notes field overrides the model's notes; a blank one keeps whatever notes
        // the model already had.
        if (binding.checkoutNotes.text.toString().isNotBlank()) {
            model.notes = binding.checkoutNotes.text.toString()
        }

        if (!model.notes.isNullOrBlank()) {
            orderParam.notes = model.notes
        }

        orderParam.hasDelivery = orderHasDelivery
        orderParam.pickup = !orderHasDelivery
        // Dots are removed from both delivery date texts, e.g. "a.m." becomes "am".
        orderParam.deliveryDate = model.deliveryDate?.replace(".", "")
        orderParam.deliveryDateDisplay = model.deliveryDateDisplay?.replace(".", "")
        orderParam.promiseTime = model.promiseTime

        val voiceNote = model.orderVoiceNote
        val orderImage = model.orderImage
        // Documents are attached when either a voice note or an image exists; the other may be
        // null.
        if (!voiceNote.isNullOrBlank() || !orderImage.isNullOrBlank()) {
            orderParam.orderDocumentsParam = OrderDocumentsParam(voiceNote, orderImage)
        }
        model.vibrateLoud()

        // Multi-store orders post to "multiStore/placeOrder" and are handled by SplashDispatcher;
        // single orders post to "placeOrderNew" and go through DravirelMap with the chosen option.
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
                        // The promo is cleared even when the host is gone; while it runs, the
                        // progress layout is hidden, the basket repriced, a failure event logged
                        // ("IS_NULL" only if the description is still null) and an alert shown.
                        model.clearPromoCode()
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
                    // Same error handling as the multi-store request above.
                    override fun onError(errorResource: ErrorResource?) {
                        model.clearPromoCode()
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
        }
    }

    /**
     * Shows the CHECKOUT alert configured on the model, if any, whose action button runs
     * onPositivePressed; no cancel action is passed. Without such an alert the callback runs at
     * once.
     */
    fun showCheckoutAlerts(
        positiveButton: String,
        onPositivePressed: () -> Unit
    ) {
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

    // ---- joined from CheckoutFragment.12.kt ----

    // Views looked up by id, cached until the view is destroyed
    @JvmField
    val `_$_findViewCache`: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Clears the cart and promo code, then navigates to the active order or back home.
     */
    fun finishCheckout() {
        appModel().clearCart(true)
        appModel().clearPromoCode()

        // activeOrder is set by onPlaceOrderResponse; with it the order details screen opens with
        // TYPE CHECKOUT, without it home.
        if(appModel().activeOrder != null){
            navController.navigate(
                R.id.action_checkoutFragment_to_orderDetailsFragment,
                bundleOf("TYPE" to FragmentTypes.CHECKOUT.name),
                null
            )
        }else{
            navController.navigate(
                R.id.action_homeFragment,
                null,
                null
            )
        }

    }

    /**
     * A hit returns the cached view; a miss searches the current view and caches the result, while
     * a missing view or id returns null and caches nothing. onDestroyView empties the cache, so
     * views of a destroyed layout are not handed out.
     */
    fun findCachedView(@IdRes viewId: Int): View? {
        var view = `_$_findViewCache`[viewId]
        if (view == null) {
            view = getView()?.findViewById(viewId) ?: return null
            `_$_findViewCache`[viewId] = view
        }
        return view
    }

    /**
     * The web view calls these methods on a background thread, so every UI step is posted with
     * runOnUiThread, and ctx checks that the fragment is still attached.
     */
    inner class VerificationJsInterface {
        @JavascriptInterface
        fun verificationCompleted(resp: String){
            // Unwraps the page's quoted JSON: trims, removes one leading and one trailing double
            // quote, then every backslash, so "{\"status\":\"SUCCESS\"}" wrapped in quotes becomes
            // {"status":"SUCCESS"}.
            val cleaned = resp.trim().replace(Regex("^\"|\"$"), "").replace("\\", "")
            try {
                val jsonObject = JSONObject(cleaned)
                // A "status" of "SUCCESS" in any case finishes checkout; any other status closes
                // the page, and JSON that cannot be parsed shows its error message.
                if (resp.isNotEmpty() && jsonObject.getString("status").equals("SUCCESS", ignoreCase = true)) {
                    requireActivity().runOnUiThread {
                        ctx(this@CheckoutFragment)?.let {
                            it.mapVerificationSuccess()
                        }
                    }
                } else {
                    requireActivity().runOnUiThread {
                        mapVerificationFailed()
                    }
                }
            }catch (ex : Exception){
                requireActivity().runOnUiThread {
                    ctx(this@CheckoutFragment)?.let {
                        it.mapVerificationFailure(ex.localizedMessage)
                    }
                }
                ex.printStackTrace()
            }
            requireActivity().runOnUiThread {
                mapVerificationFailed()
            }
        }

        @JavascriptInterface
        fun verificationFailed(){
            requireActivity().runOnUiThread {
                ctx(this@CheckoutFragment)?.let {
                    it.mapVerificationFailed()
                }
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    override fun clearFindViewByIdCache() {
        `_$_findViewCache`.clear()
    }

    override fun screenName(): String {
        return "Checkout"
    }

    /**
     * Returns the live list itself, which every priced basket response clears and refills.
     */
    fun getItems(): List<IProductItem>? = list

    // ---- members the joined parts call ----

    fun getPromoBottomSheet(): PromoBottomSheet? = promoBottomSheet

    fun getPromoCodeLayout(): PromoCodePopup? = promoCodeLayout

    /** The promo button shows "remove" while a promo is applied, else "add"/"view available". */
    fun updatePromoButton() = updatePromoCodeButton()

    /**
     * The tapped [tip], as the adapter left it: selected, it becomes the order's tip; tapped again
     * (deselected), the order has none. Reprices.
     */
    fun tipOptionAdaptorSelected(tip: TipOption?) {
        // Example: tapping a 2.5 option leaves it selected, so the tip becomes 2.5; tapping it
        // again sets 0. tp follows the same value.
        selectedTip = tip?.takeIf { it.isSelected }
        tp = selectedTip
        viewModel().setTip(selectedTip?.tipValue ?: 0.0)
        initializeBasket()
    }

    /** Lists the dashboard's promo codes in the bottom sheet, or says that none is available. */
    fun onPromoCodesLoaded(promoCodes: List<PromoResponseItem>?) {
        PromoListCallback(this).invoke(promoCodes)
    }

    /** Applies a promo code entered or picked by the user. */
    fun applyPromo2(promoCode: String?) = applyPromo(promoCode)

    /** Stops the payment page and gives the screen back its toolbar. */
    fun dismissWebview() {
        binding.webview.stopLoading()
        // about:blank replaces the payment page's content before the view is hidden.
        binding.webview.loadUrl("about:blank")
        binding.webview.visibility = View.GONE
        binding.toolbar.visibility = View.VISIBLE
    }

    /** Tells the user whether the billing information was saved. */
    fun showBillingResult(isSuccess: Boolean?) {
        if (isSuccess == true) CheckoutFragmentShowBillingLambda(this).invoke()
        else showToast(getString(R.string.something_went_wrong))
    }

    /** The basket summary is only valid for an order once a calculation has come back. */
    fun markBasketCalculated() {
        isBasketCalculated = true
    }

    /** Shows the pricing details dialog (the server's pricing description). */
    fun showPriceInfo() = onPricingDetailsClicked()

    /** Opens the time picker; checkout waits for a delivery time. */
    fun showBookDialog() = showTimeSelectionDialog()

    /** Opens the address picker for the delivery or pickup address. */
    fun showAddressView() = showDeliveryAddressPopup()

    /** Opens the payment method picker. */
    fun displayOTSPaymentFragment() = displayPaymentOptions()

    /** Asks for a promo code: the dashboard list or the manual popup (see [onPromoClicked]). */
    fun checkAndRequestPromoCode() = onPromoClicked()

    /** Applies the code typed in the promo popup. */
    fun validatePromoCode() = applyPromo(promoCodeLayout?.promoCodeText?.text?.toString())

    /** Back from checkout. */
    fun handleNavigationClick() {
        // popBackStack returns false when nothing can be popped, and then the activity's back
        // handling runs.
        if (!navController.popBackStack()) requireActivity().onBackPressed()
    }

    /** Shows [message] with a proceed button that runs [onProceed]. */
    fun displayAlert(message: String, onProceed: () -> Unit) = showCheckoutAlerts(message, onProceed)

    /** Opens the screen that adds a new card for the selected gateway. */
    fun addNewPaymentMethod() {
        // Request code 529 comes back in onActivityResult, which reads the nonce and places the
        // order.
        startActivityForResult(Intent(requireActivity(), com.dravirel.module.activities.AddCreditCardActivity::class.java), 529)
    }

    /** Places the order with [paymentMethod]; the daily orders limit is checked first when the market has one. */
    fun processOrder(paymentMethod: String?, gateway: String?, nonce: String, isOnlinePayment: Boolean) {
        // The option picked in handlePaymentSelection wins over the model's; with neither it
        // returns before showing progress. The nonce reaches the limit check or placeOrder
        // unchanged.
        val option = selectedPaymentOption ?: model().paymentOption ?: return
        AppUtils.showProgress()
        if (model().checkOrdersLimit) checkDailyOrdersLimit(nonce, isOnlinePayment)
        else placeOrder(option, getSelectedTip(this), nonce)
    }

    /** Goes on to the order with [paymentOption] and the selected tip. */
    fun showTipFragment(paymentOption: PaymentOption) {
        // No tip screen opens here: it goes straight to processOrder with an empty nonce and the
        // option's online flag.
        processOrder(paymentOption.paymentMethod, paymentOption.gatewayName, "", paymentOption.isOnline)
    }

    /** Opens the store's position in a maps app. */
    fun openOnMaps(display: Boolean, lat: Double, lon: Double) {
        try {
            // Example: lat 1.5 and lon 2.5 give "geo:1.5,2.5?q=1.5,2.5"; display false builds the
            // URI but opens nothing.
            val uri = Uri.parse("geo:$lat,$lon?q=$lat,$lon")
            if (display) startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
    }

    /** Turns the tip options of the active service into the tip row's list. */
    fun prepareTipList() {
        // Only marks the list as fixed size; the tip options themselves are parsed in
        // onViewCreated.
        binding.tipOptionsList.setHasFixedSize(true)
    }

    /** The fragment while it is still attached, for bridge calls that arrive late; else null. */
    fun ctx(fragment: CheckoutFragment): CheckoutFragment? = if (fragment.isAdded && fragment.activity != null) fragment else null

    /** The payment page reported a verified payment: the order is done. */
    fun mapVerificationSuccess() {
        dismissWebview()
        finishCheckout()
    }

    /** The payment page could not be read: the reason is shown and the page closed. */
    fun mapVerificationFailure(message: String?) {
        dismissWebview()
        AppUtils.showAlert(getString(R.string.could_not_place_order), message.orEmpty())
    }

    /** The payment page reported a failure: the page is closed so the user can try again. */
    fun mapVerificationFailed() {
        // A late report after the screen has gone away is ignored.
        if (isUnavailable()) return
        dismissWebview()
    }

    /**
     * One presenter per fragment instance, returned by presenter().
     */
    private val checkoutPresenter = CheckoutPresenter()

    fun presenter(): CheckoutPresenter = checkoutPresenter

    /** "Change" on the delivery address: opens the address list to pick another one. */
    fun onChangeClick() {
        navController.navigate(R.id.action_checkoutFragment_to_myAddressFragment)
    }

    /** The submit button: runs the checkout checks and places the order. */
    fun onSubmitClick() = checkoutButtonTapped()
}
