package com.dravirel.module.presentation.checkout

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.dravirel.module.api.Api
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.services.CalculateBasketResponseBean
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.validator.ValidatorHelper
import com.talnelio.R
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class CheckoutFragment : BaseFragment2(), OnMapReadyCallback {
    companion object

    private lateinit var activeService: ServiceObject
    private lateinit var binding: CheckoutFragmentBinding
    private var pickUpAdress: AddressObject? = null
    private var deliveryAddress: AddressObject? = null
    private var orderHasDelivery: Boolean = false

    private var list: List<IProductItem>? = null
    private var isPricingValid: Boolean = true

    /**
     *Prepare initial data of basket
     */
    fun initializeBasket() {

        // Nothing is calculated until the screen is ready, and no analytics property is changed.
        if (isNotReady())
            return

       if ( appState().pickupDravirel == null && appState().deliveryDravirel == null) {
            // Track address resets
            Firebase.analytics.setUserProperty("address_reset", null)
        } else if (deliveryAddress == null && pickUpAdress == null) {
            // The app state still has an address but this screen holds none, so the address bar is
            // refreshed from it.
            Firebase.analytics.setUserProperty("session_address_reset", null)
            updateAddressBar()
        }

        Api.getInstance().calculateBasket(
            this,
            deliveryAddress,
            pickUpAdress,
            activeService,
            orderHasDelivery
        ) { response: CalculateBasketResponseBean ->
            if (isAdded && !isDetached && activity != null) {
                // The callback can arrive after the fragment has left its activity, so all UI work
                // sits behind this guard.
                activity?.let { activity_ ->
                    if (response.errorCode != null && response.errorCode == 3011) {
                        // Error 3011 shows the validation dialog instead of pricing; title and
                        // description must be non-null here or the !! assertions throw.
                        ValidatorHelper.showValidationDialog(
                            activity_,
                            appState().verifiedUser,
                            response.title!!,
                            response.description!!
                        )
                    } else if (!response.missingItems.isNullOrEmpty()) {
                        // Missing items stop the flow here: no totals are copied and the basket is
                        // not marked as calculated.
                        binding.progressLayout.root.visibility = View.GONE
                        appState().displayMissingItems(activity_, response.missingItems)
                    } else {
                        // Pricing from the response is written to shared app state; a few values
                        // are also kept on this fragment.
                        appState().apply {
                            discount = response.discount
                            surcharge = response.surcharge
                            itemCount = response.itemCount
                            amountDue = response.amountDue
                            totalPrice = response.totalPrice
                            // The qualified receiver is needed because appState() is the receiver
                            // inside apply.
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

                        // A non-positive discount that still has a description means the promo was
                        // rejected: clear it, tell the user why, and refresh the promo button.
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

                        // Called only after all totals, promo and savings have been stored in
                        // appState.
                        markBasketCalculated()

                        val price2 = AppUtils.getCurrencyFormat(context, activeService.currency, true)
                        val price3 = AppUtils.getPriceFormat(activity_, activeService.currency)

                        // Cleared before refilling so that repeated basket calculations do not
                        // duplicate rows.
                        items.clear()

                        response.basketItems.map { MenuItemObject(it) }.run {
                            val productsWithJM: ArrayList<MenuItemObject> = ArrayList()
                            val productsWithJMR: ArrayList<MenuItemObject> = ArrayList()
                            val productsWithJTR: ArrayList<MenuItemObject> = ArrayList()
                            val productsWithOGR: ArrayList<MenuItemObject> = ArrayList()

                            if (resources.getBoolean(R.bool.showCategoryBasketCheckout)) {
                                groupItemsByCollection(this as ArrayList<MenuItemObject>)
                            } else {
                                items.addAll(this)
                            }

                            if (resources.getBoolean(R.bool.sortOrderCartProduct)){
                                // Sorting runs after grouping or plain adding, so it orders
                                // whatever rows are now in items.
                                items.sortWith(ProductItemComparator())
                            }

                            if (appState().orderSummaryLayout) {
                                addBasketItemsWithSavings(price2, price3)
                            } else {
                                addBasketItems(price2, price3)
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
            // Courier services hide both store-pickup layouts and set no address-bar click or
            // switch listeners.
            binding.layoutStorePickup.visibility = View.GONE
            binding.layoutStorePickupAddress.visibility = View.GONE
        } else {
            // Show the delivery address icon and setup click listeners.
            binding.deliveryAddressIcon.visibility = View.VISIBLE
            // Debounced so that rapid taps open only one address popup.
            binding.addressBar.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    showDeliveryAddressPopup()
                }
            })

            // Handle layout and interaction for delivery address.
            if (activeService.hasDelivery && !activeService.isPickup && !activeService.hasPickup) {
                // Delivery-only service: the current address becomes the delivery address.
                // Returning early leaves the pickup switch without a listener.
                appState().deliveryDravirel = appState().currentAddress
                orderHasDelivery = true
                showDeliveryLayout()
                return
            }

            // Handle layout and interaction for pickup.
            if (activeService.isPickup && !activeService.hasDelivery && !activeService.hasPickup) {
                // Pickup-only service: no delivery is charged and no switch listener is attached.
                orderHasDelivery = false
                showPickupLayout()
                return
            }

            // Set pickup address if only pickup is available and the service is pickup.
            if (activeService.hasPickup && !activeService.hasDelivery) {
                // Pickup is offered without delivery. The current address is taken as pickup only
                // when the service is itself a pickup service, and the method carries on to choose
                // the layout.
                if (activeService.isPickup) {
                    appState().pickupDravirel = appState().currentAddress
                }
            }

            // Determine the appropriate layout based on the availability of delivery/pickup and the current selection.
            if (activeService.isPickup && activeService.hasDelivery && !activeService.hasPickup) {
                // Setup switch listener for store pickup and show appropriate layout views
                binding.switchStorePickup.setOnCheckedChangeListener(StorePickupSwitchListener(this))
                // The switch is checked after StorePickupSwitchListener is attached, so that
                // listener reacts to this change. Falling through to the end then replaces it with
                // PickupSwitchListener, since the switch keeps a single checked-change listener.
                if (!appState().isDelivery && appState().enablePickupStoresList) {
                    (findCachedView(R.id.switchStorePickup) as SwitchCompat).isChecked = true
                    binding.layoutStorePickup.visibility = View.GONE


                } else if (activeService.isPickup) {
                    // Show store pickup layout.
                    binding.layoutStorePickup.visibility = View.VISIBLE

                }
            } else if (!appState().isDelivery && appState().enablePickupStoresList){
                // Pickup was already chosen and store lists are enabled, so the pickup layout is
                // used and the current address becomes the pickup address. Returning skips the
                // pickup switch listener.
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

}
