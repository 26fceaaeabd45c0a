/*
 * Runs a pickup-and-drop ordering screen: a display-only map with pickup and drop-off markers, a
 * single/round trip switch, a distance, duration and surge readout, and a confirm button that
 * opens a details sheet leading to checkout. onViewCreated resolves the active service by name and
 * asks ServicesStoreViewModel to load it. On success, onFragmentReady requests the map and seeds
 * the cart with the single-trip item. Picking an address in showAddress writes it to
 * modelContainer, and refreshMapAndAddresses copies both addresses into pickDropViewModelState,
 * redraws the map and requests a new charge, whose Idle view state lands in updateDeliveryCharge
 * to rebuild the cart and show the price.
 */
package com.dravirel.module.presentation.pick_drop

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.PickDropActivityBinding
import com.dravirel.module.pojos.PickDropGetDynamicDeliveryChargeParam
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.presentation.services.store.ServicesStoreAction
import com.dravirel.module.presentation.services.store.ServicesStoreState
import com.dravirel.module.presentation.services.store.ServicesStoreViewModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.TripType
import com.dravirel.module.utils.Utilities
import com.dravirel.module.utils.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.talnelio.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import threading.MainThread

/**
 * Implements OnMapReadyCallback so getMapAsync(this) in onFragmentReady delivers the map to
 * onMapReady; until then googleMap is null and refreshMapAndAddresses draws nothing.
 */
class PickDropFragment : AppBaseFragment(FragmentTypes.PICK_DROP), OnMapReadyCallback {
    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var binding: PickDropActivityBinding
    /**
     * This needs the layout to contain R.id.dravirelMap as a SupportMapFragment. The cast fails on
     * first access otherwise.
     */
    private val mapFragment: SupportMapFragment by lazy { childFragmentManager.findFragmentById(R.id.dravirelMap) as SupportMapFragment }
    /**
     * Scoped to this fragment; its dataState object becomes pickDropViewModelState in
     * onViewCreated.
     */
    private val pickDropViewModel: PickDropViewModel by viewModels()
    /**
     * Obtained with activityViewModels, so the instance is shared with the host activity and with
     * other fragments of that activity that ask for the same type.
     */
    private val servicesStoreViewModel: ServicesStoreViewModel by activityViewModels()

    /**
     * Only a placeholder until onViewCreated replaces it with the view model's dataState value,
     * after which every write here goes to that object.
     */
    private var pickDropViewModelState = PickDropDataState()

    /**
     * Runs in the constructor, before onCreateView has created any view.
     */
    init {
        setToolbarVisible(false)
        setStatusBarColor(-1)
    }

    /**
     * Companion vars are shared by every instance of this fragment; the only thing this class does
     * with them is clear both in onDestroyView.
     */
    companion object {
        var imageUrl: String? = null
        var voiceNoteUrl: String? = null
    }


    /**
     * Posted to the main thread on each ServicesStoreState.Success, so it may run more than once;
     * every run clears the cart again and re-adds the single-trip item with quantity 1.
     */
    private fun onFragmentReady() {
        AppUtils.hideProgress()
        if (checkIfShouldExit()) return
        mapFragment.getMapAsync(this)
        // Stays null when no product item of the active service has the SINGLE key as its sku, and
        // then the cart is left empty after clearCart.
        pickDropViewModelState.selectedItem = findMenuItemForTripType(TripType.SINGLE.key)
        modelContainer.clearCart(false)
        pickDropViewModelState.selectedItem?.let {
            // Comparing with true treats a null flag as false, so null takes the plain addToCart
            // branch; in the multi-store branch a null activeService makes storeId the text
            // "null", because toString on a nullable returns that.
            if (modelContainer.enableMultiStoreOrders == true) {
                modelContainer.addToCartMultiStore(
                    mainActivity,
                    it,
                    1,
                    pickDropViewModelState.collectionData,
                    null,
                    storeId = modelContainer.activeService?.id.toString()
                )
            } else {
                modelContainer.addToCart(
                    mainActivity,
                    it,
                    1,
                    pickDropViewModelState.collectionData,
                    null
                )
            }
        }
        // The listener is attached only here, so toggling the trip type does nothing until the
        // service has loaded.
        binding.tripType.setOnCheckedChangeListener { _, isChecked -> onTripTypeChanged(isChecked) }
    }

    /**
     * Checked means round trip. The cart is cleared but not refilled here; updateDeliveryCharge
     * re-adds the new item once a charge arrives, and until both addresses exist no charge is
     * requested, so the cart stays empty.
     */
    private fun onTripTypeChanged(isChecked: Boolean) {
        modelContainer.clearCart(false)
        pickDropViewModelState.selectedItem =
            findMenuItemForTripType((if (isChecked) TripType.ROUND else TripType.SINGLE).key)
        fetchDynamicDeliveryCharge()
    }

    /**
     * Runs on every PickDropViewState.Idle and reads deliveryCharge from the shared state. Any
     * exception is printed and skips the remaining steps, so labels or the price set earlier can
     * stay on screen.
     */
    private fun updateDeliveryCharge() {
        try {
            if (checkIfShouldExit()) return
            modelContainer.deliveryDistance = pickDropViewModelState.deliveryCharge?.distance
            modelContainer.deliveryDistanceLabel = pickDropViewModelState.deliveryCharge?.distanceLabel

            // Set before the UI work so checkField lets confirm through once a charge has been
            // applied.
            pickDropViewModelState.isDeliveryPriceValid = true
            binding.etaLabel.text = pickDropViewModelState.deliveryCharge?.distanceLabel
            binding.etaTime.text = pickDropViewModelState.deliveryCharge?.durationLabel
            // A null or empty surge hides the label; any other text is shown as it is.
            if (pickDropViewModelState.deliveryCharge?.surge.isNullOrEmpty().not()) {
                binding.surgePrice.text = pickDropViewModelState.deliveryCharge?.surge
                binding.surgePrice.visibility = View.VISIBLE
            } else {
                binding.surgePrice.visibility = View.GONE
            }
            // The cart is rebuilt here because onTripTypeChanged only clears it; the item added is
            // whatever selectedItem is at this moment.
            modelContainer.clearCart(false)
            pickDropViewModelState.selectedItem?.let {
                if (modelContainer.enableMultiStoreOrders == true) {
                    modelContainer.addToCartMultiStore(
                        requireActivity(),
                        it,
                        1,
                        pickDropViewModelState.collectionData,
                        null,
                        storeId = modelContainer.activeService?.id.toString()
                    )
                } else {
                    modelContainer.addToCart(
                        requireActivity(), it, 1, pickDropViewModelState.collectionData, null
                    )
                }
            }
            // With no deliveryPrice in the charge, the earlier deliveryPrice in the state is kept
            // and shown again.
            pickDropViewModelState.deliveryCharge?.deliveryPrice?.let {
                pickDropViewModelState.deliveryPrice = it.toDouble()
            }
            // Only services for which hasDynamicPricing is true get the fetched price pushed into
            // modelContainer; for the others modelContainer.deliveryPrice is left as it was.
            if (modelContainer.hasDynamicPricing(pickDropViewModelState.activeService)) {
                modelContainer.deliveryPrice = pickDropViewModelState.deliveryPrice
            }
            binding.confirmButton.visibility = View.VISIBLE
            binding.deliveryChargePrice.text = AppUtils.getPriceWithIsoLabel(
                context,
                pickDropViewModelState.deliveryPrice,
                pickDropViewModelState.activeService?.currency?.iso,
                pickDropViewModelState.activeService?.currency?.hideDecimals
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The nested lets make this a no-op unless both pickup and delivery addresses are set. Round
     * trip is true only when selectedItem's sku equals the ROUND key; a null selectedItem sends a
     * null sku and false.
     */
    fun fetchDynamicDeliveryCharge() {
        pickDropViewModelState.let { state ->
            state.pickupAddress?.let { pickup ->
                state.deliveryAddress?.let { delivery ->
                    val roundTrip = TripType.ROUND.key == state.selectedItem?.sku
                    modelContainer.setRoundTrip(roundTrip)
                    val params = PickDropGetDynamicDeliveryChargeParam(
                        state.activeService?.serviceProviderUid,
                        state.selectedItem?.sku,
                        pickup.lat,
                        pickup.lon,
                        delivery.lat,
                        delivery.lon,
                        roundTrip
                    )
                    // Marks the price stale before the request so confirm is refused until
                    // updateDeliveryCharge runs for the new result.
                    pickDropViewModelState.isDeliveryPriceValid = false
                    pickDropViewModel.onTriggerEvent(PickDropAction.GetDynamicDeliveryCharge(params))
                }
            }
        }
    }

    /**
     * Public so the layout can reach it through binding.setCallback(this). It does nothing when
     * checkField fails or activeService is null; otherwise the sheet's callback hands off to
     * ViewRouter's startCheckout.
     */
    fun confirm() {
        if (checkField()) {
            pickDropViewModelState.activeService?.let {
                val addressDetailsSheet = PickDropDetailsSheet(mainActivity, it) {
                    ViewRouter.instance.startCheckout(mainActivity, it)
                }
                addressDetailsSheet.show(mainActivity.supportFragmentManager, addressDetailsSheet.tag)
            }
        }
    }

    /**
     * Checks run in order pickup, delivery, same place, price, and only the first failure is
     * shown. Equal codes count as the same place unless the delivery code is "PIN_LOCATION", so
     * two addresses whose codes are both null are also refused.
     */
    private fun checkField(): Boolean {
        return if (modelContainer.pickupDravirel == null) {
            AppUtils.showMessage(getString(R.string.please_select_pickup))
            false
        } else if (modelContainer.deliveryDravirel == null) {
            AppUtils.showMessage(getString(R.string.please_select_delivery))
            false
        } else if (modelContainer.pickupDravirel?.code == modelContainer.deliveryDravirel?.code && modelContainer.deliveryDravirel?.code != "PIN_LOCATION") {
            AppUtils.showMessage(getString(R.string.same_pickup_and_delivery))
            false
        } else if (pickDropViewModelState.isDeliveryPriceValid) {
            true
        } else {
            AppUtils.showMessage(getString(R.string.invalid_delivery_price))
            false
        }
    }

    /**
     * Only the ROUND and SINGLE keys are searched; categories, subcategories and items are walked
     * in order and the first productItem whose sku equals the key is returned, skipping blank
     * skus. return@let yields the match from the let block, while return null exits the whole
     * function when nothing matched; null categories skip the let and also give null.
     */
    fun findMenuItemForTripType(itemType: String): MenuItemObject? {
        if (itemType == TripType.ROUND.key || itemType == TripType.SINGLE.key) {
            return pickDropViewModelState.activeService?.categories?.let {
                it.forEach { category ->
                    category.subcategories?.forEach { subcategory ->
                        subcategory.items?.forEach { menuItem ->
                            if (menuItem.productItem?.sku.isNullOrBlank().not()) {
                                if (itemType == menuItem.productItem?.sku) {
                                    return@let menuItem.productItem
                                }
                            }
                        }
                    }
                }
                return null
            }
        } else {
            return null
        }
    }

    /**
     * Visibility: no pickup hides details, trip type and confirm; both addresses show confirm and
     * trip type; pickup alone shows details and leaves the other two as they were before.
     */
    fun refreshMapAndAddresses() {
        pickDropViewModelState.deliveryAddress = modelContainer.deliveryDravirel
        pickDropViewModelState.pickupAddress = modelContainer.pickupDravirel
        if (pickDropViewModelState.pickupAddress == null) {
            binding.deliveryDetails.visibility = View.GONE
            binding.tripTypeLayout.visibility = View.GONE
            binding.confirmButton.visibility = View.GONE
        } else {
            binding.deliveryDetails.visibility = View.VISIBLE
        }
        if (pickDropViewModelState.pickupAddress != null && pickDropViewModelState.deliveryAddress != null) {
            binding.confirmButton.visibility = View.VISIBLE
            binding.tripTypeLayout.visibility = View.VISIBLE
        }
        if (pickDropViewModelState.pickupAddress != null) {
            // The Large appearance is applied once an address exists and is never reverted by this
            // method.
            binding.pickupLocation.setTextAppearance(R.style.Large)
        }
        if (pickDropViewModelState.deliveryAddress != null) {
            binding.deliveryLocation.setTextAppearance(R.style.Large)
        }
        binding.pickupLocation.text = pickDropViewModelState.pickupAddress?.itemLabel
            ?: getString(R.string.select_pick_up_location)
        binding.deliveryLocation.text = pickDropViewModelState.deliveryAddress?.itemLabel
            ?: getString(R.string.select_drop_off_location)

        // Drawing waits for onMapReady to store googleMap; clear() removes earlier markers and
        // polygons so each refresh starts from an empty map.
        if (checkIfShouldExit().not() && pickDropViewModelState.googleMap != null) {
            pickDropViewModelState.googleMap?.clear()
            val markerSize = AppUtils.dpToPx(24)
            var pickupLocation: LatLng? = null
            if (pickDropViewModelState.pickupAddress != null) {
                // A latitude of exactly 0.0 is treated as no position: no marker is drawn and
                // pickupLocation stays null, so it adds nothing to the bounds below.
                if (pickDropViewModelState.pickupAddress?.lat != 0.0) {
                    pickupLocation = LatLng(
                        pickDropViewModelState.pickupAddress!!.lat, pickDropViewModelState.pickupAddress!!.lon
                    )
                    val markerOptions =
                        MarkerOptions().position(pickupLocation)
                    val marker =
                        pickDropViewModelState.googleMap?.addMarker(markerOptions)
                    // If getColoredBitmap returns null the marker keeps its default icon.
                    val bitmapDescriptor = AppUtils.getColoredBitmap(
                        context as ContextWrapper?, R.color.primaryColor, R.drawable.pin_dark, markerSize
                    )
                    if (bitmapDescriptor != null) {
                        marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor))
                    }
                }
            }
            var deliveryPoint: LatLng? = null
            if (pickDropViewModelState.deliveryAddress != null) {
                if (pickDropViewModelState.deliveryAddress?.lat != 0.0) {
                    deliveryPoint = LatLng(
                        pickDropViewModelState.deliveryAddress!!.lat, pickDropViewModelState.deliveryAddress!!.lon
                    )
                    val markerOptions =
                        MarkerOptions().position(deliveryPoint)
                    val marker =
                        pickDropViewModelState.googleMap?.addMarker(markerOptions)
                    val bitmapDescriptor = AppUtils.getColoredBitmap(
                        context as ContextWrapper?, R.color.secondaryColor, R.drawable.pin_dark, markerSize
                    )
                    if (bitmapDescriptor != null) {
                        marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor))
                    }
                }
            }
            // markerCount ends at 0, 1 or 2 and picks the camera move below.
            pickDropViewModelState.markerCount = 0
            val builder = LatLngBounds.Builder()
            if (deliveryPoint != null && deliveryPoint.latitude != 0.0) {
                builder.include(deliveryPoint)
                pickDropViewModelState.markerCount++
            }
            if (pickupLocation != null && pickupLocation.latitude != 0.0) {
                builder.include(pickupLocation)
                pickDropViewModelState.markerCount++
            }
            // With no markers, the bounds fall back to modelContainer.validLocation so the camera
            // still has a center; with neither (no address, no fix) the bounds stay as they were,
            // as build() throws on an empty builder.
            if (pickDropViewModelState.markerCount == 0 && modelContainer.validLocation != null) {
                modelContainer.validLocation?.let(builder::include)
            }
            // Same condition as the fallback above: build() is only called when at least one point
            // went into the builder.
            if (pickDropViewModelState.markerCount > 0 || modelContainer.validLocation != null) pickDropViewModelState.mapBounds = builder.build()
            if (pickDropViewModelState.activeService?.turfs != null) {
                // Outer bounds polygon with the service turfs cut out as holes
                val polygonOptions = PolygonOptions()
                polygonOptions.getFillColor()
                polygonOptions.getStrokeColor()
                polygonOptions.getStrokeWidth()
                polygonOptions.getZIndex()
                polygonOptions.addAll(Utilities.createOuterBounds().toList())
                // Only non-empty turf polygons become holes; turfs with a null or empty turfPoly
                // leave the outer area filled.
                val turfPoints = ArrayList<List<LatLng>>()
                pickDropViewModelState.activeService?.let { provider ->
                    provider.turfs?.forEach { turf ->
                        turf.turfPoly?.let { polygon ->
                            if (polygon.isNotEmpty()) {
                                turfPoints.add(polygon)
                            }
                        }
                    }
                }
                val polygon: Polygon? =
                    pickDropViewModelState.googleMap?.addPolygon(
                        polygonOptions
                    )
                // Holes are set on the Polygon returned by addPolygon, so they are applied after
                // the polygon is on the map.
                polygon?.setHoles(turfPoints)
            }
            if (pickupLocation != null && deliveryPoint != null) {
                if (pickDropViewModelState.googleMap != null) {
                    mainActivity
                }
            }
        }
        // Also runs when googleMap is null (each call becomes a no-op) and may reuse mapBounds
        // from an earlier refresh if this one built none. For example, pickup at a non-zero
        // latitude and no delivery gives markerCount 1, bounds whose center is that pickup point,
        // and a move at closeZoom; two markers animate to fit both with 150 dp of padding; none
        // centres on validLocation at defaultZoom.
        if (pickDropViewModelState.mapBounds != null) {
            if (pickDropViewModelState.markerCount == 0) {
                pickDropViewModelState.googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        pickDropViewModelState.mapBounds!!.center, AppUtils.defaultZoom
                    )
                )
            }
            if (pickDropViewModelState.markerCount > 1) {
                pickDropViewModelState.googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(pickDropViewModelState.mapBounds!!, AppUtils.dpToPx(150))
                )
            } else if (pickDropViewModelState.markerCount == 1) {
                pickDropViewModelState.googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        pickDropViewModelState.mapBounds!!.center, AppUtils.closeZoom
                    )
                )
            }
        }
        // A new charge is requested after every refresh, including those from onMapReady,
        // showAddress and onResume.
        fetchDynamicDeliveryCharge()
    }

    /**
     * The popup callback writes the chosen address to modelContainer only if it is a different
     * instance (identity check) from the one held, then copies both addresses back and refreshes.
     */
    fun showAddress(isPickup: Boolean) {
        val title =
            if (isPickup) R.string.select_pick_up_location else R.string.select_drop_off_location
        viewRouter.showAddressPopup(
            requireActivity(),
            title,
            pickDropViewModelState.activeService?.slug,
            isPickup,
            false
        ) {
            if (isPickup && it !== pickDropViewModelState.pickupAddress) {
                modelContainer.pickupDravirel = it
            } else if (isPickup.not() && it !== pickDropViewModelState.deliveryAddress) {
                modelContainer.deliveryDravirel = it
            }
            pickDropViewModelState.deliveryAddress = modelContainer.deliveryDravirel
            pickDropViewModelState.pickupAddress = modelContainer.pickupDravirel
            refreshMapAndAddresses()
        }
    }

    /**
     * Every gesture and control is turned off so the camera moves only through
     * refreshMapAndAddresses; the refresh at the end draws whatever addresses were already chosen.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        pickDropViewModelState.googleMap = googleMap
        val mapUiSettings = googleMap.uiSettings
        mapUiSettings.setZoomGesturesEnabled(false)
        mapUiSettings.setCompassEnabled(false)
        mapUiSettings.setScrollGesturesEnabled(false)
        mapUiSettings.setRotateGesturesEnabled(false)
        mapUiSettings.setTiltGesturesEnabled(false)
        mapUiSettings.setIndoorLevelPickerEnabled(false)
        mapUiSettings.setMapToolbarEnabled(false)
        mapUiSettings.setZoomControlsEnabled(false)
        mapUiSettings.setMyLocationButtonEnabled(false)
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireActivity(), R.raw.map_style
            )
        )
        refreshMapAndAddresses()
    }

    /**
     * Only RESULT_OK with request code 1239 is handled: when modelContainer.hasDetails() is true
     * it clicks confirm, running the button's bound handler again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            1239 -> {
                if (modelContainer.hasDetails()) {
                    binding.confirmButton.callOnClick()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = PickDropActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The companion URLs are cleared before super, so no instance keeps them once this view is
     * gone.
     */
    override fun onDestroyView() {
        voiceNoteUrl = null
        imageUrl = null
        super.onDestroyView()
    }

    override fun getServiceType(): String = "Courier"

    /**
     * A null googleMap means the map has not been delivered yet, so nothing runs. Otherwise an
     * unused cart is cleared and the screen left; addresses that differ (by equality) from
     * modelContainer's trigger a refresh.
     */
    override fun onResume() {
        super.onResume()
        if (pickDropViewModelState.googleMap == null) {
            return
        }
        if (modelContainer.isCartUsed().not()) {
            modelContainer.clearCart(false)
            goBack()
            return
        }
        if (pickDropViewModelState.deliveryAddress != modelContainer.deliveryDravirel || pickDropViewModelState.pickupAddress != modelContainer.pickupDravirel) {
            refreshMapAndAddresses()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key onViewCreated reads when the arguments lack it.
        outState.putString("activeService", pickDropViewModelState.activeServiceName)
    }

    /**
     * Order matters: the view model state is adopted first, then the service name and provider are
     * resolved; if either is missing the elvis returns and nothing loads, no collectors start and
     * setRoundTrip(false) is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setCallback(this)
        pickDropViewModelState = (pickDropViewModel.dataState.value as PickDropDataState)
        // Arguments win over saved state; the name is restored from the bundle written in
        // onSaveInstanceState.
        pickDropViewModelState.activeServiceName = arguments?.getString("activeService")
            ?: savedInstanceState?.getString("activeService")
                    ?: return

        pickDropViewModelState.activeService =
            modelContainer.findProviderByName(pickDropViewModelState.activeServiceName)
                ?: return
        // activeService cannot be null here because the elvis above returned in that case.
        modelContainer.setActiveService(pickDropViewModelState.activeService!!)
        servicesStoreViewModel.loadService(ServicesStoreAction.ServicesStore(pickDropViewModelState.activeService!!))
        // Collected on viewLifecycleOwner's scope, so collection stops with the view; Idle applies
        // the latest charge, Loading shows progress and Error goes to onError.
        pickDropViewModel.viewState.onEach {
            when (it) {
                is PickDropViewState.Idle -> updateDeliveryCharge()
                is PickDropViewState.Loading -> mainActivity.showProgressBar(it.progressBarState)
                is PickDropViewState.Error -> onError(uiComponent = it.uiComponent)
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Success is posted through MainThread.post so onFragmentReady runs on the main thread.
        servicesStoreViewModel.state.onEach {
            when (it) {
                is ServicesStoreState.Success -> MainThread.post { onFragmentReady() }
                is ServicesStoreState.Loading -> mainActivity.showProgressBar(it.progressBarState)
                is ServicesStoreState.Error -> onError(uiComponent = it.uiComponent)
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Runs on each view creation to reset round trip to false before any charge is requested.
        modelContainer.setRoundTrip(false)
    }

}
