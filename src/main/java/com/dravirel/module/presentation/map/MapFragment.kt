/*
 * Shows a Google map for either a checkout screen or an order-details screen, chosen by the "TYPE"
 * argument. onViewCreated reads the type, takes the shared OrderDetailsDataState from DataManager
 * for order details, requests the map asynchronously and collects the view model's state flow
 * while the view is started. onMapReady sets up gestures, then either places one delivery pin for
 * checkout or waits for the map to load and calls updateMapMarkers for order details.
 * updateMapMarkers redraws the pickup, delivery and driver markers and writes bounds and a point
 * count into the shared data state, which fitMapToBounds then reads. Later driver positions from
 * the flow are animated instead of redrawn, and onStart and onStop start and cancel a
 * driver-location timer.
 */
package com.dravirel.module.presentation.map

import android.animation.ValueAnimator
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import app.dialog.TaggedLogger

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.MapFragmentBinding
import com.dravirel.module.pojos.Currency
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.order.details.OrderDetailsUiState
import com.dravirel.module.presentation.order.details.OrderDetailsViewModel
import com.dravirel.module.presentation.order.details.OrderDetailsDataState
import com.dravirel.module.ui.model.DataManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.BitmapUtils
import com.talnelio.R
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Acts as its own OnMapReadyCallback, so getMapAsync in onViewCreated leads back to onMapReady
 * here.
 */
class MapFragment : HiltMapFragment(FragmentTypes.MAP), OnMapReadyCallback {

    /**
     * Scoped to the activity, so this fragment sees the same detailsState and stateFlow as other
     * fragments in that activity.
     */
    internal val orderDetailsViewModel: OrderDetailsViewModel by activityViewModels()

    /**
     * Empty until onViewCreated reads the argument; while it is blank, neither branch in
     * onMapReady runs.
     */
    private var type: String = ""
    private var mapFragment: SupportMapFragment? = null
    /**
     * Assigned only in onMapReady; reading it earlier throws, which is why saveZoomLevel checks
     * isInitialized and fitMapToBounds checks isMapReady.
     */
    private lateinit var dravirelMap: GoogleMap
    private var driverMarker: Marker? = null
    /**
     * Last driver position already drawn or animated to; a new position from the flow is animated
     * only when it differs from this one.
     */
    private var lastDriverLatLng: LatLng? = null
    /**
     * Created once, then started on each onStart and cancelled on each onStop.
     */
    private var driverLocationTimer: CountDownTimer? = null

    private var isMapReady: Boolean = false
    /**
     * Stays false until the first Finished state that carries a driver position; that state
     * redraws all markers, and every later one only animates the driver.
     */
    private var hasInterval: Boolean = false

    private lateinit var binding: MapFragmentBinding
    /**
     * Initialized only for the ORDER_DETAILS type, so onStart checks isInitialized, and
     * serviceObject would throw for any other type.
     */
    private lateinit var orderDetailsDataState: OrderDetailsDataState

    private val TAG = "MapFragment"
    /**
     * Computed on first use in updateMapMarkers. It uses the provider that servicesModel finds for
     * the order's storeId; if none is found, it builds one from the order. The order and storeId
     * must be non-null, or the !! assertions throw.
     */
    private val serviceObject: ServiceObject by lazy {
        val countryIso = orderDetailsDataState.order!!.countryIso
        val provider = servicesModel.findProviderById(
            orderDetailsDataState.order!!.storeId
        )
        if (provider == null) {
            // A missing order currency or currency symbol falls back to the country ISO value.
            val currency =
                orderDetailsDataState.order!!.currency
                    ?: countryIso
            val currencySymbol =
                orderDetailsDataState.order!!.currencySymbol
                    ?: countryIso
            val hideDecimals = orderDetailsDataState.order!!.hideDecimals ?: false
            // Precedence is the active service's currency setting, then the tenant default, then
            // true; isSymbolPrefix below resolves the same way.
            val showSymbol = servicesModel.activeService?.currency?.showSymbol
                ?: servicesModel.tenantCurrencyShowSymbol ?: true
            val symbolPrefix = servicesModel.activeService?.currency?.isSymbolPrefix
                ?: servicesModel.tenantIsSymbolPrefix ?: true

            ServiceObject(
                orderDetailsDataState.order!!.providerName,
                orderDetailsDataState.order!!.storeId!!,
                orderDetailsDataState.order!!.serviceType,
                Currency(
                    iso = countryIso,
                    code = currency,
                    symbol = currencySymbol,
                    exchangeRate = 0.0,
                    hideDecimals = hideDecimals,
                    showSymbol = showSymbol,
                    isSymbolPrefix = symbolPrefix
                )
            )
        } else {
            provider
        }
    }

    /**
     * Reads the bounds and point count that updateMapMarkers stored. With two or more points, it
     * animates the camera to fit all of them. With exactly one point, the bounds centre is that
     * point, so it centres there at the default zoom. Null bounds or a zero count leave the camera
     * where it is.
     */
    fun fitMapToBounds() {
        if (isDestroyedOrDetached) return

        if (!isMapReady) return

        val bounds = orderDetailsDataState.bounds
        val size = orderDetailsDataState.boundsSize

        if (bounds != null) {
            if (size > 1) {
                // Camera update that fits the bounds with a 100px padding
                val cameraUpdate = try {
                    val update = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, 100)
                    Preconditions.checkNotNull(update)
                    update
                } catch (exception: RemoteException) {
                    // Rethrows the remote failure as the maps library's unchecked
                    // RuntimeRemoteException, so the caller gets a runtime error.
                    throw RuntimeRemoteException(exception)
                }
                try {
                    dravirelMap.animateCamera(cameraUpdate)
                } catch (exception: RemoteException) {
                    throw RuntimeRemoteException(exception)
                }
            } else if (size == 1) {
                dravirelMap.moveCamera(
                    com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                        bounds.center,
                        AppUtils.defaultZoomLevel
                    )
                )
            }
        }
    }

    /**
     * Clears the map and redraws every marker from the order. It resets boundsSize and adds one
     * for each point that goes into the bounds. Any exception inside is caught and printed, so a
     * failure partway through leaves only the markers added so far.
     */
    fun updateMapMarkers() {
        try {
            if (isDestroyedOrDetached) return

            dravirelMap.clear()

            // 24dp converted to pixels, then truncated to Int where it is passed as the marker
            // size.
            val defaultMarkerDimensionsDp = AppUtils.dpToPx(24)
            var storeLatLon: LatLng? = null
            var customerLatLon: LatLng? = null


            // A pickup marker is drawn only for courier services when pickupLat is set and
            // non-zero; pickupLon is then asserted non-null.
            if (serviceObject.isCourier()) {
                if (orderDetailsDataState.order!!.pickupLat != null && orderDetailsDataState.order!!.pickupLat != 0.0) {
                    storeLatLon =
                        LatLng(
                            orderDetailsDataState.order!!.pickupLat!!,
                            orderDetailsDataState.order!!.pickupLon!!
                        )

                    val storeMarker = dravirelMap.addMarker(MarkerOptions().position(storeLatLon))
                    val storeBitmap = AppUtils.getMarkerBitmap(
                        mainActivity, R.color.secondaryColor,
                        R.drawable.pin_light, defaultMarkerDimensionsDp.toInt()
                    )
                    if (storeBitmap != null && storeMarker != null) {
                        storeMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(storeBitmap))
                    }
                }
            }

            // Resetting the count before counting keeps repeated redraws from adding to a previous
            // total.
            orderDetailsDataState.boundsSize = 0
            val builder = LatLngBounds.Builder()

            if (orderDetailsDataState.order!!.deliveryLat != null && orderDetailsDataState.order!!.deliveryLon != null) {
                // When the hideStoreLocation resource is set and pickup is not complete, the
                // delivery point still goes into the bounds. No customer or driver marker is
                // drawn, and the data state's driverBean is cleared.
                if (resources.getBoolean(R.bool.hideStoreLocation) && !orderDetailsDataState.order!!.pickupComplete) {
                    customerLatLon =
                        LatLng(
                            orderDetailsDataState.order!!.deliveryLat!!,
                            orderDetailsDataState.order!!.deliveryLon!!
                        )
                    orderDetailsDataState.driverBean = null
                } else {
                    customerLatLon =
                        LatLng(
                            orderDetailsDataState.order!!.deliveryLat!!,
                            orderDetailsDataState.order!!.deliveryLon!!
                        )

                    val customerMarker = dravirelMap.addMarker(MarkerOptions().position(customerLatLon))
                    val customerBitmap = AppUtils.getMarkerBitmap(
                        mainActivity, R.color.iconColor,
                        R.drawable.pin_dark, defaultMarkerDimensionsDp.toInt()
                    )
                    if (customerBitmap != null) {
                        val tintedBitmap = BitmapUtils.changeColor(
                            customerBitmap,
                            androidx.core.content.ContextCompat.getColor(mainActivity, R.color.iconColor)
                        )
                        customerMarker?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(tintedBitmap))
                    }

                    // The driver comes from the view model's detailsState, not from
                    // orderDetailsDataState.
                    val driverBean = orderDetailsViewModel.detailsState.value.driverBean

                    if (driverBean != null) {
                        driverBean.latLon?.let { latLon ->
                            driverMarker =
                                dravirelMap.addMarker(
                                    MarkerOptions()
                                        .position(latLon)
                                )
                            lastDriverLatLng = latLon

                            // With workerVehicleIconFromBackend set, the vehicle image is loaded
                            // through Glide at 80x80 with centerInside. It is tinted with the
                            // colour that the data state's driverBean gives for workerVehicleColor
                            // and is applied to the current driverMarker when it arrives.
                            // Otherwise the bean's local vehicle icon is used at once.
                            if (requireActivity().resources.getBoolean(R.bool.workerVehicleIconFromBackend)) {

                                val requestBuilder = Glide.with(requireActivity().applicationContext)
                                    .asBitmap()
                                    .override(80, 80)
                                    .centerInside()
                                    .load(orderDetailsDataState.order!!.workerVehicleImage)
                                requestBuilder.into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                                        val bitmap = BitmapUtils.changeColor(
                                            resource,
                                            orderDetailsDataState.driverBean!!.getColor(orderDetailsDataState.order!!.workerVehicleColor!!)
                                        )

                                        driverMarker?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
                                    }

                                    override fun onLoadCleared(errorDrawable: Drawable?) {

                                    }

                                })
                            } else {
                                driverMarker?.setIcon(
                                    com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(driverBean.getVehicleIcon(mainActivity))
                                )
                            }

                            // The driver's position counts toward the bounds together with the
                            // customer and store points below.
                            builder.include(latLon)
                            orderDetailsDataState.boundsSize++
                        }
                    }
                }
            }

            // A latitude of exactly 0.0 is treated as missing and left out of the bounds. For
            // example, a courier order with a driver, a delivery point and a pickup point gives a
            // count of 3, so the camera fits all three; a hidden store with only a delivery point
            // gives 1, so the camera centres on it.
            if (customerLatLon != null && customerLatLon!!.latitude != 0.0) {
                builder.include(customerLatLon)
                orderDetailsDataState.boundsSize++
            }

            if (storeLatLon != null && storeLatLon!!.latitude != 0.0) {
                builder.include(storeLatLon)
                orderDetailsDataState.boundsSize++
            }

            // LatLngBounds.Builder.build throws when no point was included, so it is skipped at
            // zero; in that case the data state keeps its earlier bounds.
            if (orderDetailsDataState.boundsSize > 0) {
                val bounds = builder.build()
                orderDetailsDataState.bounds = bounds
            }

            if (storeLatLon != null && customerLatLon != null) {
                val destination = mainActivity
            }

            // The camera moves only when the data state asks to track the driver; otherwise the
            // markers change but the view stays put.
            if (orderDetailsDataState.trackDriverLocation) {
                fitMapToBounds()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * If the fragment is already gone, this returns before isMapReady is set, so fitMapToBounds
     * stays a no-op.
     */
    override fun onMapReady(map: GoogleMap) {
        if (isDestroyedOrDetached) return

        dravirelMap = map
        isMapReady = true
        dravirelMap.uiSettings.setZoomGesturesEnabled(
            true
        )
        dravirelMap.uiSettings.setZoomControlsEnabled(
            true
        )
        dravirelMap.uiSettings.setCompassEnabled(
            true
        )
        dravirelMap.uiSettings.setScrollGesturesEnabled(
            true
        )
        dravirelMap.uiSettings.setRotateGesturesEnabled(false)
        dravirelMap.uiSettings.setTiltGesturesEnabled(false)
        dravirelMap.uiSettings.setIndoorLevelPickerEnabled(false)
        dravirelMap.uiSettings.setMapToolbarEnabled(
            true
        )
        dravirelMap.uiSettings.setMyLocationButtonEnabled(false)

        // The type is compared to the enum name without regard to case, so "checkout" and
        // "CHECKOUT" both match.
        if (type.isNotBlank() && type.equals(FragmentTypes.CHECKOUT.name, true)) {
            servicesModel.deliveryDravirel?.let { deliveryDravirel ->
                dravirelMap.clear()
                val latLon = LatLng(deliveryDravirel.lat, deliveryDravirel.lon)
                // Uses the zoom saved in AppUtils.zoomLevel when it is positive, otherwise the
                // default zoom.
                dravirelMap.moveCamera(
                    com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                        latLon,
                        if (AppUtils.zoomLevel > 0) AppUtils.zoomLevel else AppUtils.defaultZoomLevel
                    )
                )

                val customerMarker = dravirelMap.addMarker(MarkerOptions().position(latLon))
                // Unlike updateMapMarkers, this passes 0 as the marker size, and it casts the
                // fragment's context to ContextWrapper.
                val customerBitmap = AppUtils.getMarkerBitmap(
                    context as ContextWrapper?,
                    R.color.iconColor,
                    R.drawable.pin_dark,
                    0
                )
                if (customerBitmap != null && customerMarker != null) {
                    customerMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(customerBitmap))
                }
            }
        } else if (type.isNotBlank() && type.equals(FragmentTypes.ORDER_DETAILS.name, true)) {
            // Order-details markers wait for the map-loaded callback, so the bounds camera update
            // in fitMapToBounds runs only after the map has finished loading.
            try {
                dravirelMap
                    .setOnMapLoadedCallback(
                        GoogleMap.OnMapLoadedCallback {
                            updateMapMarkers()
                        })
            } catch (exception: RemoteException) {
                throw RuntimeRemoteException(exception)
            }
        }
    }

    /**
     * Stores the current camera zoom under "zoomLevel" in the previous back-stack entry's
     * savedStateHandle, so the screen returned to can read it. It navigates back even when the map
     * was never initialized.
     */
    internal fun saveZoomLevel() {
        if (::dravirelMap.isInitialized) {
            val zoomLevel = dravirelMap.cameraPosition.zoom
            androidx.navigation.fragment.NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(
                "zoomLevel", zoomLevel
            )
        }

        navigateBack()
    }

    /**
     * Runs on each animator frame and moves the marker to the interpolated position. The
     * animator's value must be a LatLng, or the cast throws. Each frame also starts a camera
     * animation so the view follows the driver.
     */
    internal fun animateDriverMarker(
        driverMarker: Marker,
        newPositionAnimator: ValueAnimator
    ) {
        val newPosition: LatLng = newPositionAnimator.animatedValue as LatLng

        driverMarker.position = newPosition

        // Camera update that centers the map on the driver's new position
        val cameraUpdate = try {
            val update = com.google.android.gms.maps.CameraUpdateFactory.newLatLng(newPosition)
            Preconditions.checkNotNull(update)
            update
        } catch (exception: RemoteException) {
            throw RuntimeRemoteException(exception)
        }
        try {
            dravirelMap.animateCamera(cameraUpdate)
        } catch (exception: RemoteException) {
            throw RuntimeRemoteException(exception)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field so onViewCreated can wire the close button.
        binding = MapFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Cancelling first means a timer left over from an earlier start is never running when it
        // is started again.
        driverLocationTimer?.cancel()
        // For the checkout type the data state is never set, so no driver timer runs.
        if (!::orderDetailsDataState.isInitialized) return

        // fetchDriverLocationTimerSecs is asserted non-null once fetchDriverLocation is true and
        // workerUid is set.
        orderDetailsDataState.order?.let { order ->
            if (order.fetchDriverLocation && order.workerUid != null && order.fetchDriverLocationTimerSecs!! > 0) {
                // Skips the timer when the order is on the way and the hideDriverLocationPickUp
                // resource is set.
                if (order.getStatusIfOnTheWay(requireActivity()) &&
                    resources.getBoolean(R.bool.hideDriverLocationPickUp)
                ) {
                    return
                }

                if (driverLocationTimer == null) {
                    // Built only once and reused after each stop; the period is seconds times
                    // 1000, so 5 seconds becomes 5000 ms.
                    driverLocationTimer = OrderRefreshTimer(
                        order,
                        this@MapFragment, (order.fetchDriverLocationTimerSecs!! * 1000).toLong()
                    )
                }

                driverLocationTimer?.start()
            }
        } ?: run {
            (if (ServicesModel.instance().isStaging()) TaggedLogger(
                TAG, true
            ) else TaggedLogger(TAG, false)).log(
                "viewModelState.order is Null, cannot execute updateDriverLocationTimer")
        }
    }

    /**
     * Cancelling here stops ticks while the fragment is not visible; onStart starts the same
     * instance again.
     */
    override fun onStop() {
        super.onStop()
        driverLocationTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        type = arguments?.getString("TYPE") ?: ""
        if (type.isNotBlank() && type.equals(FragmentTypes.ORDER_DETAILS.name, true)) {
            // For order details, DataManager.orderDetails must already be set before this fragment
            // is shown, or the assertion throws.
            orderDetailsDataState = DataManager.orderDetails!!
        }

        if (isDestroyedOrDetached) return

        // The layout must hold a SupportMapFragment with this id, or the cast throws.
        mapFragment = childFragmentManager.findFragmentById(R.id.dravirelMap) as SupportMapFragment

        mapFragment!!.getMapAsync(this@MapFragment)

        binding.closeButton.setOnClickListener {
            saveZoomLevel()
        }

        // Collected only while the view is at least STARTED, and cancelled with the view's
        // lifecycle scope.
        orderDetailsViewModel.stateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                if (state is OrderDetailsUiState.Finished) {
                    val driverNewLatLng = orderDetailsViewModel.detailsState.value.driverBean?.latLon

                    // The first driver position triggers a full redraw, which creates
                    // driverMarker. Later positions animate that marker from where it is to the
                    // new point, and only when the position has changed.
                    if (driverNewLatLng != null && !hasInterval) {
                        updateMapMarkers()
                        lastDriverLatLng = driverNewLatLng
                        hasInterval = true
                    } else if (driverNewLatLng != null && driverNewLatLng != lastDriverLatLng) {
                        val marker = driverMarker
                        if (marker != null) {
                            val driverOldLatLng = marker.position

                            val latLngEvaluator = LatLngEvaluator()

                            // The animator is built and started through runOnUiThread, so it runs
                            // on the main thread.
                            requireActivity().runOnUiThread {
                                val newPositionAnimator = ValueAnimator.ofObject(
                                    latLngEvaluator,
                                    driverOldLatLng,
                                    driverNewLatLng
                                )
                                newPositionAnimator.addUpdateListener { animator ->
                                    animateDriverMarker(marker, animator)
                                }
                                newPositionAnimator.start()
                            }
                        }

                        // Updated even when no marker exists, so an unchanged position is not
                        // tried again.
                        lastDriverLatLng = driverNewLatLng
                    }
                }

            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName() = "Map"
}
