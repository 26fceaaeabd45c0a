package com.dravirel.module.presentation.checkout

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.view.View
import android.widget.LinearLayout
import com.dravirel.module.api.Api
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.domain.model.request.OrderCountParams
import com.dravirel.module.domain.model.response.OrderCountResponse
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CheckoutFragment : BaseFragment2(), OnMapReadyCallback {

    /**
     * Each new instance registers itself as the checkout and replaces the delivery params, so the
     * newest fragment overwrites any earlier one's state.
     */
    init {
        MvpController.checkout = this
        MvpController.deliveryParams = DeliveryParams()
    }

    private lateinit var binding: CheckoutFragmentBinding
    lateinit var dravirelMap: GoogleMap
    private var isMapReady = false
    private lateinit var activeService: ServiceObject
    private var paymentMethod: String? = null
    private var orderHasDelivery = false

    fun showDeliveryLayout() {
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

        // Delivery gives the payment bar half weight while the address bar is shown. Pickup hides
        // the address bar and restores a weight of 1f.
        val layoutParams = (binding.paymentBar.layoutParams as LinearLayout.LayoutParams)
        layoutParams.weight = 0.5f
        binding.paymentBar.layoutParams = layoutParams

        val paymentOption = viewModel().paymentOption

        // No payment option, or cash, clears tips; other methods show tips and refresh the basket.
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
            val marker = dravirelMap.addMarker(MarkerOptions().position(dravirelLocation))
            val bitmap = AppUtils.getColoredBitmap(
                (context as ContextWrapper?),
                R.color.iconColor,
                R.drawable.pin_dark,
                0
            )
            // The icon is set only when a coloured bitmap was produced; otherwise the marker keeps
            // its default look.
            if (bitmap != null) marker?.b(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
        }
    }

    fun updatePaymentOption() {

        // Tips are recalculated only for delivery orders, because pickup always resets them.
        if(orderHasDelivery) updateTipsVisibility()

        viewModel().paymentOption?.let {
            binding.paymentText.setTextColor(resources.getColor(R.color.color_light_primary))
            binding.paymentText.text= it.name1
            binding.paymentImage.setImageResource(it.itemIcon)
            paymentMethod = it.paymentMethod.toString()

            if (it.requiresBillingAddress == true) binding.billingAddressLayout.visibility = View.VISIBLE
            else binding.billingAddressLayout.visibility = View.GONE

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
        resetTips()

        binding.addressBar.visibility = View.GONE

        binding.mapParent.visibility = View.GONE
        binding.layoutStorePickupAddress.visibility = View.VISIBLE

        if (resources.getBoolean(R.bool.showStoreNotAddress)) {
            binding.storePickupLocation.text = activeService.label
            binding.storeLocationTitle.text = resources.getString(R.string.store)
        } else {
            // An empty store address falls back to the store label so the field is never blank.
            binding.storePickupLocation.text =
                if (activeService.storeAddress.isEmpty()) activeService.label else activeService.storeAddress
            binding.storeLocationTitle.text = resources.getString(R.string.store_location)
        }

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

    fun applyPromo(promoCode: String?) {
        promoCode?.let {
            if (isUnavailable()) return
            // Promos are ignored until activeService is set, since reading the lateinit property
            // earlier would throw.
            if (::activeService.isInitialized) {
                Api.instance.validatePromoCode(
                    requireMainActivity(),
                    isTablet = false,
                    promoCode = it,
                    serviceId = activeService.serviceProviderUid,
                    hasDelivery = orderHasDelivery
                ) { response: PromoResultBean ->
                    val popup = getPromoCodeLayout()
                    // The popup is dismissed and the promo stored before the availability check,
                    // so the view model keeps the promo even if the fragment is gone.
                    popup?.dismiss()

                    viewModel().setPromo(response)

                    if (isUnavailable()) return@validatePromoCode
                    // Falling back to the promo code keeps the uid non-null below. A null
                    // promoCode still throws.
                    if (response.uid == null) response.uid = response.promoCode

                    Segment.couponEntered(orderUid, response.uid!!, response.promoCode!!)

                    viewModel().setHasPromoCodeRedeemed(true)
                    ViewRouter.Companion.instance.showSnack(
                        requireMainActivity(),
                        getString(R.string.promo_code_redeemed) +
                                if (!response.description.isNullOrEmpty())
                                    "\n" + response.description
                                else "", 0, null)
                    presenter().applyPromo(requireMainActivity(), response, PromoAppliedCallback(this))
                }
            }
        }
    }

    fun checkDailyOrdersLimit(nonce: String, isOnlinePayment: Boolean) {
        // Requires activeService to be set and ordersLimitDate to be non-null; the !! throws
        // otherwise.
        val params = OrderCountParams(activeService.id, viewModel().ordersLimitDate!!)

        // A null response places no order and shows nothing. Both outcomes run through the
        // activity, so they are skipped when the fragment has no activity.
        Api.instance.getOrdersDailyCountLimit(params) { response: OrderCountResponse? ->
            response?.let {
                val date = Date(response.date)
                val calendar = Calendar.getInstance(viewModel().defaultLocale)
                calendar.time = date
                // Place the order only while the day's order limit has not been reached
                if (response.ordersCount < getDailyOrderLimitForDay(calendar)) activity?.runOnUiThread(PlaceOrderRunnable(this, nonce, isOnlinePayment))
                else activity?.runOnUiThread(NoReservationsRunnable(this, calendar, response))
            }
        }
    }

    companion object {
        @SuppressLint("SimpleDateFormat")
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    }
}
