package com.dravirel.module.presentation.checkout

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.domain.model.Address
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.TipOption
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.gms.maps.SupportMapFragment

// Checkout screen. Refreshes the promo, delivery time, wallet, tip and address views
// and opens the time and address pickers.
class CheckoutFragment : BaseFragment2(), com.google.android.gms.maps.OnMapReadyCallback {

    private lateinit var activeService: ServiceObject
    private lateinit var binding: CheckoutFragmentBinding
    private var deliveryAddress: AddressObject? = null
    private lateinit var navController: NavController
    private val tipOptions: MutableList<TipOption> = ArrayList()
    private var mapFragment: SupportMapFragment? = null
    private var orderHasDelivery: Boolean = true


    fun updatePromoCodeButton() {
        model.getPromo()?.let {
            binding.promoCodeButton.text = getString(R.string.remove_promo_code)
            binding.promoCodeButton.visibility = View.VISIBLE
            // A negative discount hides the button even though a promo is applied.
            if (0.0 > model.getDiscount()) {
                binding.promoCodeButton.visibility = View.GONE
            }
        } ?: run {
            binding.promoCodeButton.text =
                if (model.getConfig()?.showPromocodeListing?.value == true) {
                    getString(R.string.view_available_promo)
                } else {
                    getString(R.string.add_promo_code)
                }
        }
    }

    fun updateDeliveryTime() {
        // The delivery time text is only filled in while no date is chosen, so a picked time is
        // never overwritten here. Mixed delivery and pickup flags fall back to the delivery ETA.
        if (model.getDeliveryDate().isNullOrEmpty()) {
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
        // The wallet flag is set to the inverse of the display option before the visibility is
        // worked out again.
        model.setPayWithWallet(!model.getDisplayPayWithWalletOption())

        binding.addWalletPaymentTv.apply {
            visibility =
                if (model.getDisplayPayWithWalletOption() && model.amountInWallet > 0.0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Each click toggles again and re-registers this same listener.
            setOnClickListener {
                toggleWalletPayment()
            }
        }

        // Multi-store orders reload the cart list, other orders reload the single cart.
        if (model.getEnableMultiStoreOrders() == true) {
            model.getCartList()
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
            // The back arrow is mirrored for the Arabic right-to-left layout.
            if (model.getDefaultLocale().language == "ar")
                navigationIcon?.isAutoMirrored = true
        }
    }

    @Synchronized
    fun showTimeSelectionDialog() {
        val bundle = bundleOf(
            "forceFetchStoreSchedules" to false,
            "activeService" to activeService.slug,
            "isPickupFromStore" to !orderHasDelivery
        )

        navController.navigate(R.id.timePickerFragment, bundle, null)

        // The result arrives under the TIME_SELECTION key. Registering again replaces any earlier
        // listener for that key.
        setFragmentResultListener(FragmentTypes.TIME_SELECTION.name) { requestKey, bundle ->
            selectedDate = bundle.getString("selectedDate")
            val selectedDateForDisplay = bundle.getString("selectedDateForDisplay")

            // The ASAP choice stores the key and shows the service ETA text instead of a picked
            // label. No orders limit date is set for it.
            if (selectedDate == resources.getString(R.string.key_asap)) {
                model.setDeliveryDate(resources.getString(R.string.key_asap))
                val etaText = activeService.getEtaText(requireActivity())
                model.setDeliveryDateDisplay(etaText)
                binding.deliveryTimeText.text = etaText
            } else {
                model.setOrdersLimitDate(bundle.getString("ordersLimitDate"))
                model.setDeliveryDate(selectedDate)
                model.setDeliveryDateDisplay(selectedDateForDisplay)
                binding.deliveryTimeText.text = selectedDateForDisplay
            }
            binding.deliveryTimeText.setTextAppearance(R.style.Large)
        }
    }

    fun updateTipsVisibility() {
        binding.tipsLayout.visibility = if (tipOptions.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun updateAddressBar() {
        var addressBarString = ""

        // While delivering, the delivery address always follows the current address.
        if (orderHasDelivery && activeService.hasDelivery && !activeService.isCourier) {
            model.setDeliveryDravirel(model.getCurrentAddress())
            deliveryAddress = model.getCurrentAddress()
        }
        // The pickup address is only filled in once, and only for a service that has pickup but no
        // delivery.
        if (model.getPickupDravirel() == null && activeService.hasPickup &&
            !activeService.isPickup && !activeService.hasDelivery && !activeService.isCourier
        ) {
            model.setPickupDravirel(model.getCurrentAddress())
            deliveryAddress = model.getCurrentAddress()
        }
        if (model.getPickupDravirel() != null && activeService.hasPickup) {
            addressBarString += model.getPickupDravirel()!!.itemLabel
        }
        if (model.getDeliveryDravirel() != null && activeService.hasDelivery) {
            // Both addresses are joined, for example "Store - Home".
            if (addressBarString.isNotEmpty()) addressBarString += " - "
            addressBarString += model.getDeliveryDravirel()!!.itemLabel
        }

        // A known address type shows its label and returns early. This skips the joined string and
        // the map refresh.
        if (resources.getBoolean(R.bool.showAddressString)) {
            model.getCurrentAddress()?.addressType?.let { addressType ->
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
                        binding.addressBarText.text = model.getCurrentAddress()!!.otherTypeAddress
                        return
                    }

                    else -> {

                    }
                }
            }
            binding.addressBarText.text = addressBarString
        } else {
            binding.addressBarText.text = addressBarString
            if (mapFragment != null) {
                // The distance is reset before the marker is drawn again.
                AppUtils.distance = 0.0f
                showDeliveryMarker()
            }
        }
    }

    fun showDeliveryAddressPopup() {
        if (isActionBlocked()) return
        // Courier services never open the address popup.
        if (activeService.isCourier) return

        val isPickupFromStore = activeService.hasPickup
        router.showAddressPopup(
            requireActivity(),
            R.string.delivering_to,
            activeService.slug,
            isPickupFromStore,
            showDelivery = true,
            showAddNewAddressBtn = resources.getBoolean(R.bool.showNewAddressBtnOnCheckout),
            doubleTap = true,
            deliverTo = deliverToCallback(this, isPickupFromStore)
        )
    }
}
