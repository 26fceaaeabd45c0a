/*
 * Lets the user fix an address by moving a map under a fixed centre pin or picking a search
 * suggestion, then turns the camera target into an address that is either returned as a fragment
 * result in edit-order mode or shown in a details sheet for saving. Launch arguments are copied in
 * onCreate into the state object taken from CreateAddressViewModel, which all later methods share.
 * onViewCreated wires the map, the debounced search and the result list, and collects view-model
 * flows that drive navigation and dialogs. Lifecycle order matters: viewModelState exists from
 * onCreate, binding from onCreateView, navController from onViewCreated and the map after
 * onMapReady.
 */
package com.dravirel.module.presentation.address.create

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.databinding.FragmentCreateDravirelBinding
import com.dravirel.module.domain.model.Address
import com.dravirel.module.domain.model.GeoCodingDomainModel
import com.dravirel.module.domain.model.request.AddressSaveParam
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.pojos.FetchLocationAddress
import com.dravirel.module.ui.lists.items.SearchResultItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.DebouncedItemClickHandler
import com.dravirel.module.utils.Utilities
import com.talnelio.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.libraries.places.api.model.AutocompletePrediction
import app.listing.ListItemAdapter
import app.dialog.DialogState
import storage.PreferenceStore
import java.io.IOException
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Acts as its own map-ready and camera-idle listener, so the map hands control back here once it
 * loads and after every pan or zoom settles.
 */
class CreateDravirelFragment : CreateDravirelFragmentBase(FragmentTypes.CREATE_ADDRESS),
    OnMapReadyCallback, GoogleMap.OnCameraIdleListener {
    /**
     * Set by onPlaceSelected so that the next onCameraIdle keeps the label of the chosen search
     * result instead of clearing it; onCameraIdle resets it, so it covers exactly one camera stop.
     */
    private var isSearch = false
    /**
     * Holds the object read once from addressViewModel.state.value in onCreate; this fragment and
     * its companion helpers write its fields directly. Touching it before onCreate throws, because
     * it is lateinit.
     */
    internal lateinit var viewModelState: CreateAddressDataState
    /**
     * Assigned in onCreateView; the companion helpers also reach through it, so they may only run
     * while the view exists.
     */
    internal lateinit var binding: FragmentCreateDravirelBinding
    /**
     * Stays null until onMapReady. onPlaceSelected and pinLocation return early while it is null,
     * and updatePinForMapType does nothing.
     */
    internal var dravirelMap: GoogleMap? = null
    /**
     * Set in onViewCreated from the fragment's own view; every popBackStack in this class goes
     * through it.
     */
    internal lateinit var navController: NavController
    internal val addressViewModel: CreateAddressViewModel by viewModels()

    /**
     * Runs at construction, before any lifecycle callback, so the base class already has its
     * toolbar settings when the view is built.
     */
    init {
        setShowToolbar(false)
        setToolbarColor(-1)
    }

    /**
     * Posts to the UI thread so callers on other threads can use it safely. The list is visible
     * only while searchResultItems has entries: with 0 items it becomes GONE, with 3 it is
     * VISIBLE.
     */
    fun refreshResultsLayout() {
        requireActivity().runOnUiThread {
            binding.searchResultList.visibility =
                if (viewModelState.searchResultItems.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getScreenName(): String = "Address Creation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelState = addressViewModel.state.value
        // These three flags are set only when an arguments bundle exists; without one they keep
        // whatever the state object already held.
        arguments?.let {
            viewModelState.isHLS = it.getBoolean("isHLS")
            viewModelState.isEditOrder = it.getBoolean("editOrder")
            viewModelState.shouldBeInsideTurf = it.getBoolean("shouldBeInsideTurf", false)
        }
        // Unlike the flags above, a missing bundle forces these to false through the elvis
        // operator.
        viewModelState.setAsCurrent = arguments?.getBoolean(
            "setAsCurrent", false
        ) ?: false
        viewModelState.returnToMainView = arguments?.getBoolean("returnToMainView", false) ?: false
        viewModelState.isPickup = arguments?.getBoolean("isPickup", false) ?: false
        // When the argument is missing, calling toString on the null result gives the text "null",
        // and that text is what findProviderByName receives later.
        viewModelState.slug = arguments?.getString("activeService").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_dravirel, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled on every resume whatever the last range check found; the next onCameraIdle
        // decides the label and the enabled state again.
        binding.nextButton.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4423 is handled, and resultCode is not checked.
        // Utilities.currentAddress goes into the pickup or the delivery slot according to
        // isPickup, and then the screen closes.
        if (requestCode == 4423) {
            val currentAddress = Utilities.currentAddress
            if (viewModelState.isPickup) {
                servicesModel.pickupDravirel = currentAddress
            } else {
                servicesModel.deliveryDravirel = currentAddress
            }
            navController.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's binding expressions this fragment as their callback target;
        // executePendingBindings applies them at once rather than on the next frame.
        binding.setCallback(this)
        binding.executePendingBindings()
        navController = Navigation.findNavController(view)

        // The slug from onCreate picks the provider; if none matches, activeService stays null and
        // the HLS range and turf checks below are skipped.
        viewModelState.activeService = servicesModel.findProviderByName(
            viewModelState.slug
        )
        // Built with the app's default locale; handleGeocodedLocation uses it when it is not
        // handed a ready-made address.
        viewModelState.geocoder = Geocoder(requireActivity(), ServicesModel.instance().defaultLocale)
        val mapFragment: SupportMapFragment =
            childFragmentManager.findFragmentById(R.id.newMap) as SupportMapFragment
        // The map loads asynchronously; onMapReady runs later, and until then dravirelMap is null.
        mapFragment.getMapAsync(this)
        binding.mylocation.setOnClickListener { checkLocationPermission() }
        binding.switchmap.setOnClickListener { updatePinForMapType(this) }
        val enviosMarkerColor =
            ContextCompat.getColor(requireActivity(), R.color.iconColorNew)
        // Sets the initial pin tint; updatePinForMapType removes it on hybrid maps and restores
        // the same colour on normal ones.
        binding.pin.setColorFilter(enviosMarkerColor, PorterDuff.Mode.SRC_ATOP)
        binding.searchLocation.setSingleLine()
        binding.searchLocation.setOnClickListener { showSearchMode() }
        binding.searchLocation.setOnFocusChangeListener(CreateDravirelFocusListener(this))
        // Debounces typing: each edit cancels the pending timer and schedules SearchLocationTask
        // 500 ms later. Typing "abc" quickly therefore runs one search, 500 ms after the "c".
        binding.searchLocation.addTextChangedListener(object : TextWatcher {
            var timer: Timer = Timer()
            override fun beforeTextChanged(charSequernce: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // A cancelled java.util.Timer cannot schedule tasks again, so a fresh Timer has to
                // be created after each cancel.
                timer.cancel()
                timer = Timer()
                // The task runs on the Timer's background thread, not on the main thread.
                timer.schedule(SearchLocationTask(this@CreateDravirelFragment), 500)
            }
        })

        binding.searchLocation.setOnEditorActionListener(
            CreateDravirelEditorActionListener(
                this, 0
            )
        )

        binding.animationLayout.visibility = View.GONE
        binding.searchResultList.setOnTouchListener(CreateDravirelTouchListener(this))
        binding.searchResultList.setLayoutManager(LinearLayoutManager(requireActivity()))
        // The adapter wraps the same searchResultItems list that showMapMode and
        // updateSearchResults change in place, so each of them must call notifyDataSetChanged
        // after editing it.
        viewModelState.searchResultAdapter =
            ListItemAdapter(
                requireActivity(),
                viewModelState.searchResultItems,
                false,
                false
            )
        binding.searchResultList.adapter = viewModelState.searchResultAdapter
        // Only items of type "GOOGLE" are acted on; any other type is ignored. The item's label
        // becomes the address label and the prediction's place id is what gets fetched.
        viewModelState.searchResultAdapter!!.listener =
            object : DebouncedItemClickHandler<SearchResultItem>(
                viewModelState.searchResultAdapter
            ) {
                override fun onItemClicked(item: SearchResultItem?) {
                    item?.let {
                        when (item.type) {
                            "GOOGLE" -> {
                                val placeIdAdd = item.label
                                val prediction = item.data as AutocompletePrediction
                                val placeId = prediction.placeId
                                onPlaceSelected(placeIdAdd, placeId)
                            }
                        }
                    }
                }
            }

        // Clearing empties the text, drops the label and returns to map mode.
        binding.clearSearch.setOnClickListener { resetSearch(this) }

        binding.searchLocation.hint = getString(R.string.search_or_move_map)

        // A resource flag switches the plain title for a toolbar whose back arrow follows the same
        // back logic. For an Arabic default locale the icon is auto-mirrored so it points the
        // right way in right-to-left layouts.
        if (resources.getBoolean(R.bool.showCustomHeaderInCreateDravirelScreen)) {
            binding.titleLabel.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
            if (servicesModel.defaultLocale.language == "ar") {
                binding.toolbar.navigationIcon?.setAutoMirrored(true)
            }
        }

        // Makes the results panel transparent so the map stays visible beneath it.
        if (resources.getBoolean(R.bool.showMapBelowSearchLayout)) {
            binding.resultsLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.transparent
                )
            )
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view. System back
        // therefore first leaves search mode before it pops the screen.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })

        Handler().postDelayed({}, 500)
        // Collected in the view's lifecycle scope, so binding and navController are only touched
        // while the view exists.
        // The view model's one-off effects and its fetch state, each handled by its collector.
        addressViewModel.effects.onEach { ViewModelStateCollector(this@CreateDravirelFragment).collect(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        addressViewModel.fetchState.onEach { ViewModelEffectCollector(this@CreateDravirelFragment).collect(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Collected in the view's lifecycle scope, like the flows above. Success hides the loading
        // overlay and turns the returned coordinates into an address object through
        // Utilities.toAddressObject, which may give null.
        addressViewModel.addressEffects.onEach { effect ->
            when (effect) {
                is CreateAddressEffects.Success -> {
                    binding.animationLayout.visibility = View.GONE
                    binding.clearSearch.visibility = View.VISIBLE
                    val isPickup = effect.isPickUp
                    val coordinates = Utilities.toAddressObject(
                        effect.latLng.latitude, effect.latLng.longitude
                    )
                    // A pickup result is stored and marked pinned, but this branch does not
                    // navigate; only the delivery branch pops the back stack.
                    if (isPickup) {
                        servicesModel.pickupDravirel = coordinates
                        coordinates?.isPinned = true
                    } else {
                        // Only with setAsCurrent and a non-null address does the pin also become
                        // the app's current location and Utilities.currentAddress.
                        if (viewModelState.setAsCurrent && coordinates != null) {
                            coordinates.isPinned = true
                            val location = Location("")
                            location.latitude = coordinates.lat
                            location.longitude = coordinates.lon
                            servicesModel.setCurrentLocation(
                                location
                            )
                            Utilities.currentAddress = coordinates
                        }
                        // The first call pops everything above mainFragment and keeps it, because
                        // inclusive is false; the second pop then removes mainFragment itself,
                        // ending on the destination below it.
                        if (viewModelState.returnToMainView) {
                            navController.popBackStack(R.id.mainFragment, false)
                            navController.popBackStack()
                        } else {
                            navController.popBackStack()
                        }
                    }
                }

                is CreateAddressEffects.NavigateBack -> {
                    navController.popBackStack()
                }

                is CreateAddressEffects.NavigateAction -> {
                    // Shows the dialog title and message carried by the effect.
                    buildAlertEvent(
                        DialogState.IntDialog(effect.dialogTitle, effect.dialogMsg),
                        ErrorType.UNKNOWN
                    )
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Turns each fetch error type into its dialog. EMPTY_STATE shows nothing, and the
        // outside-turf alert appears only when shouldBeInsideTurf is set, with a message chosen by
        // isHLS.
        addressViewModel.addressFetchState.onEach { state ->
            when (state.type) {
                AddressFetchState.AlertErrorTypes.OUTSIDE_SERVICE_RANGE -> {
                    buildAlertEvent(
                        DialogState.IntDialog(
                            R.string.out_of_reach, R.string.message_we_donot_deliver_there
                        ),
                        ErrorType.UNKNOWN
                    )
                }

                AddressFetchState.AlertErrorTypes.NETWORK_ERROR -> {
                    buildAlertEvent(
                        DialogState.IntDialog(
                            R.string.error, R.string.something_went_wrong_try_again
                        ),
                        ErrorType.UNKNOWN
                    )
                }

                AddressFetchState.AlertErrorTypes.EMPTY_STATE -> {

                }

                AddressFetchState.AlertErrorTypes.EDIT_ORDER_ERROR_ALERT -> {
                    buildAlertEvent(
                        DialogState.IntDialog(R.string.error, R.string.error_message),
                        ErrorType.RESOURCE
                    )
                }

                AddressFetchState.AlertErrorTypes.OUT_SIDE_TURF_ALERT -> {
                    if (viewModelState.shouldBeInsideTurf) {
                        val builder = AlertDialogBuilder(requireActivity())
                        builder.setTitle(getString(R.string.out_of_reach))
                        if (viewModelState.isHLS) {
                            builder.setMessage(
                                getString(
                                    R.string.message_we_donot_deliver_there_from_store_selected_list
                                )
                            )
                        } else {
                            builder.setMessage(getString(R.string.message_we_donot_deliver_there_from_home))
                        }

                        builder.show()
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Does nothing until the map is ready. Clicking clearSearch runs resetSearch, which nulls
     * addressLabel, so the label has to be stored after that click or it would be wiped. placeId!!
     * throws when the id is null.
     */
    fun onPlaceSelected(addAddress: String?, placeId: String?) {
        if (dravirelMap == null) return
        binding.clearSearch.callOnClick()
        viewModelState.addressLabel = addAddress
        // Tells the next onCameraIdle, caused by the fetched place moving the camera, to keep this
        // label.
        isSearch = true
        addressViewModel.onEvent(CreateAddressEvent.FetchPlace(placeId!!))
    }

    /**
     * With search results showing, back only returns to map mode; a second back then leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (viewModelState.showingResults) {
            showMapMode()
            return
        }
        navController.popBackStack()
    }

    /**
     * Restores the map controls, hides the keyboard and empties the result list. The adapter is
     * notified and the list hidden, so stale suggestions do not come back when search mode opens
     * again.
     */
    fun showMapMode() {
        viewModelState.showingResults = false
        binding.mylocation.visibility = View.VISIBLE
        binding.switchmap.visibility = View.VISIBLE
        binding.resultsLayout.visibility = View.GONE
        binding.clearSearch.visibility = View.GONE
        binding.searchLocation.hint = getString(R.string.search_or_move_map)
        Utilities.hideKeyboard(requireActivity())
        binding.searchLocation.clearFocus()
        binding.nextButton.visibility = View.VISIBLE
        viewModelState.searchResultItems.clear()
        viewModelState.searchResultAdapter!!.notifyDataSetChanged()
        refreshResultsLayout()
    }

    /**
     * Hides the map controls and the confirm button so only the search panel can be used; the
     * current result list is left as it is.
     */
    fun showSearchMode() {
        viewModelState.showingResults = true
        binding.clearSearch.visibility = View.VISIBLE
        binding.searchLocation.hint = ""
        binding.resultsLayout.visibility = View.VISIBLE
        binding.nextButton.visibility = View.GONE
        binding.mylocation.visibility = View.GONE
        binding.switchmap.visibility = View.GONE
    }

    /**
     * Keeps the map, enables the search field, applies the style and gestures, shows the service
     * area for HLS and places the camera.
     */
    override fun onMapReady(map: GoogleMap) =
        with(map) {
            dravirelMap = this
            binding.searchLocation.isEnabled = true
            // The my-location layer is turned on only after fine location has been granted.
            // Otherwise the permission is requested with requestCode 0, and onPermissionResult
            // continues once the user answers.
            if (ActivityCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val permissionHelper = permissionHelper
                permissionHelper.requestCode = 0
                permissionHelper.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                isMyLocationEnabled = true
            }
            setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.map_style))

            // Rotation and tilt stay off, so the camera is always flat and north-up; scroll and
            // zoom still let the user move the pin's target.
            run {
                uiSettings.setMapToolbarEnabled(false)
                uiSettings.setMyLocationButtonEnabled(false)
                uiSettings.setScrollGesturesEnabled(true)
                uiSettings.setZoomGesturesEnabled(true)
                uiSettings.setRotateGesturesEnabled(false)
                uiSettings.setTiltGesturesEnabled(false)
            }
            setOnCameraIdleListener(this@CreateDravirelFragment)
            // For HLS services with turfs, the view model supplies the outline first and the holes
            // second, and both are drawn as one polygon.
            if (viewModelState.isHLS) {
                if (viewModelState.activeService?.turfs != null) {
                    val shapeOptions = addressViewModel.getShapeOptions()
                    addPolygon(shapeOptions.first).apply {
                        holes = shapeOptions.second
                    }
                }
            }

            // When editing an order whose current address is pinned, the camera jumps straight to
            // it at the default zoom. Otherwise the view model is asked for the device location,
            // but only if a location permission is held.
            if (viewModelState.isEditOrder && Utilities.currentAddress != null && Utilities.currentAddress!!.isPinned == true) {
                val latLng = LatLng(Utilities.currentAddress!!.lat, Utilities.currentAddress!!.lon)
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    Utilities.defaultZoom
                )
                moveCamera(cameraUpdate)
            } else {
                checkLocationPermission()
            }
            // The screen always starts in map mode, whichever branch placed the camera.
            showMapMode()
        }

    /**
     * Runs after each pan or zoom settles and is ignored while the fragment is inactive. It clears
     * the label unless the move came from a search selection, then sets the confirm button from
     * the range check.
     */
    override fun onCameraIdle() {
        if (isFragmentInactive()) return
        with(dravirelMap!!) {
            val latitude = cameraPosition.target.latitude
            val longitude = cameraPosition.target.longitude
            if (!isSearch) {
                viewModelState.addressLabel = null
            } else {
                isSearch = false
            }
            if (viewModelState.isHLS && viewModelState.activeService != null) {
                // Comparing with false means that only a definite "does not deliver" disables the
                // button, which then reads out_of_reach; otherwise it reads confirm_pin and is
                // enabled.
                if (viewModelState.activeService?.deliversTo(
                        latitude, longitude
                    ) == false) {
                    binding.nextButton.text = getString(R.string.out_of_reach)
                    binding.nextButton.isEnabled = false
                } else {
                    binding.nextButton.text = getString(R.string.confirm_pin)
                    binding.nextButton.isEnabled = true
                }
            } else {
                binding.nextButton.text = getString(R.string.confirm_pin)
                binding.nextButton.isEnabled = true
            }
        }
    }

    /**
     * Either fine or coarse permission is enough to send EmptyEvent to the view model; with
     * neither, nothing happens and no request is made.
     */
    fun checkLocationPermission() {
        if ((ActivityCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            addressViewModel.onEvent(CreateAddressEvent.EmptyEvent)
        }
    }

    /**
     * Checks the camera target in turn against the turfs, against zero coordinates and against HLS
     * delivery range, then starts the address lookup. Any failed check shows a dialog and stops.
     */
    fun pinLocation() {
        val map = dravirelMap ?: return

        val latitude = map.cameraPosition.target.latitude
        val longitude = map.cameraPosition.target.longitude
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude

        // The pin passes when it lies inside at least one turf polygon of the active service; the
        // loop stops at the first match.
        if (viewModelState.shouldBeInsideTurf) {
            var isServingStore = false
            for (turf in viewModelState.activeService!!.turfs!!) {
                if (PreferenceStore.containsLocation(
                        LatLng(
                            location.latitude, location.longitude
                        ), turf.turfPoly
                    )) {
                    isServingStore = true
                    break
                }
            }
            if (isServingStore.not()) {
                AlertDialogBuilder(requireActivity(), 4).apply {
                    setTitleRes(R.string.invalid_location)
                    setMessage(dialogView!!.context.getString(R.string.no_stores_available))
                    setDismissClickListener { }
                    show()
                }
                return
            }
        }

        // Either coordinate being exactly 0.0 rejects the pin; for example (0.0, 31.2) is refused
        // even though the longitude is valid.
        if (latitude == 0.0 || longitude == 0.0) {
            Utilities.showAlert(
                getString(R.string.invalid_coordinates), getString(R.string.please_fix_pin)
            )
            return
        } else if (viewModelState.isHLS) {
            if (viewModelState.activeService != null && !viewModelState.activeService!!.deliversTo(
                    latitude, longitude
                )
            ) {
                AlertDialogBuilder(requireActivity()).apply {
                    setTitle(getString(R.string.out_of_reach))
                    setMessage(getString(R.string.message_we_donot_deliver_there))
                    show()
                }
                return
            }
        }
        // With this flag on, exactly one of the three events below is sent: FetchLocation when the
        // backend API is enabled, otherwise GeoCodeLocationWithApi for the SHORT format or
        // AndroidGeoCodeLocation for any other format. With the flag off, the address is built
        // locally.
        if (resources.getBoolean(R.bool.getAreaFromGoogleMaps)) {
            // valueOf needs addressFormat to match an enum constant name exactly, including case,
            // or it throws IllegalArgumentException; the SHORT check beside it ignores case.
            val addressFormat = CreateAddressEvent.AddressFormat.valueOf(servicesModel.addressFormat)
            val isShort = servicesModel.addressFormat.equals("SHORT", ignoreCase = true)
            if (servicesModel.useBackendFetchLocationApi) {
                addressViewModel.onEvent(
                    CreateAddressEvent.FetchLocation(
                        LatLng(
                            latitude, longitude
                        ), addressFormat
                    )
                )
            }

            if (isShort && !servicesModel.useBackendFetchLocationApi) {
                addressViewModel.onEvent(CreateAddressEvent.GeoCodeLocationWithApi(LatLng(latitude, longitude)))
            }

            if (!isShort && !servicesModel.useBackendFetchLocationApi) {
                addressViewModel.onEvent(
                    CreateAddressEvent.AndroidGeoCodeLocation(
                        LatLng(
                            latitude, longitude
                        )
                    )
                )
            }
        } else {
            handleGeocodedLocation(LatLng(latitude, longitude), null, null)
        }
    }

    /**
     * In edit-order mode permission results are ignored, so the camera stays on the pinned
     * address. A grant re-runs the location check, and a denial does nothing.
     */
    override fun onPermissionResult(requestCode: Int, granted: Boolean) {
        if (viewModelState.isEditOrder) {
            return
        } else if (granted) checkLocationPermission()
    }

    /**
     * When the resource flag is set, pinLocation runs only from the popup's confirm button;
     * otherwise it runs at once.
     */
    fun confirmButtonClick() {
        if (resources.getBoolean(R.bool.showAddressConfirmationPopup)) {
            val popup = AlertDialogBuilder(requireActivity(), 1).apply {
                setTitle(requireActivity().getString(R.string.confirm_pin_accuracy))
                setMessage(requireActivity().getString(R.string.confirm_pin_accuracy_desc))
                setConfirmText(requireActivity().getString(R.string.confirm_pin_accuracy_button))
                showCancelButton(true)
                setCancelText(requireActivity().getString(R.string.verify))
                setConfirmClickListener { pinLocation() }
            }
            popup.show()
        } else {
            pinLocation()
        }
    }

    /**
     * Builds an address from the given platform address, or from the geocoder's first result. In
     * edit-order mode it returns that address as a fragment result and pops back; otherwise it
     * opens the details sheet. From pinLocation it is reached only with getAreaFromGoogleMaps off,
     * so there the address holds only coordinates.
     */
    fun handleGeocodedLocation(
        latLng: LatLng, addressDescription: String?, googleAddress: android.location.Address?
    ) {
        var geocodedAddress: Address? = null
        if (resources.getBoolean(R.bool.getAreaFromGoogleMaps)) {
            try {
                // getFromLocation is asked for at most 1 result; get(0) on an empty list throws
                // IndexOutOfBoundsException, which is caught below.
                val foundAddress = googleAddress
                    ?: viewModelState.geocoder!!.getFromLocation(
                        latLng.latitude,
                        latLng.longitude,
                        1
                    )?.get(0)
                if (foundAddress != null) {
                    geocodedAddress = Address(
                        foundAddress, latLng.latitude, latLng.longitude
                    ).also { address ->
                        address.postalCode = foundAddress.postalCode
                        // For any format other than SHORT, the street is cleared and only the
                        // locality-based text is kept.
                        if ("SHORT" != servicesModel.addressFormat.uppercase(
                                Locale.getDefault()
                            )) {
                            address.street = null
                        }
                    }
                }
            } catch (e: IOException) {
                // Geocoder unavailable: fall back to the bare coordinates below
            } catch (e: IndexOutOfBoundsException) {
                // An empty geocoder result shows an error and stops; no address sheet is opened.
                buildAlertEvent(
                    DialogState.IntDialog(
                        R.string.error, R.string.something_went_wrong_try_again
                    ),
                    ErrorType.UNKNOWN
                )
                return
            }
        }

        // Without a geocoded result, the address holds only the coordinates.
        val address: Address = geocodedAddress ?: Address(latLng.latitude, latLng.longitude)

        // In SHORT format the shown text prefers the search label, then the given description,
        // then the geocoded locality.
        if ("SHORT" == servicesModel.addressFormat.uppercase(Locale.getDefault())) {
            val addressDescriptionToUse = viewModelState.addressLabel
                ?: (addressDescription ?: address.locality)
            address.locality = addressDescriptionToUse
        }

        // In other formats the locality becomes the label, and the postal code is appended when
        // present: locality "Centro" with postal code "12345" becomes "Centro 12345".
        if ("SHORT" != servicesModel.addressFormat.uppercase(Locale.getDefault())) {
            viewModelState.addressLabel = address.locality
            viewModelState.addressObject?.locality = address.locality
            if (address.postalCode != null) {
                address.locality = address.locality + " " + address.postalCode
            }
        }

        address.formattedAddress = address.locality
        if (viewModelState.isEditOrder) {
            val arguments = Bundle()
            arguments.putString("unit", address.unit)
            arguments.putString("note", address.notes)
            arguments.putString("area", address.locality)
            arguments.putDouble("lat", latLng.latitude)
            arguments.putDouble("lon", latLng.longitude)
            arguments.putString("building", address.building)
            arguments.putString("postalCode", address.postalCode)
            arguments.putString("formattedAddress", address.formattedAddress)
            // The result is keyed by the CREATE_ADDRESS type name, so a listener registered under
            // that name receives these fields.
            setFragmentResult(FragmentTypes.CREATE_ADDRESS.name, arguments)
            navController.popBackStack()
        } else {
            binding.nextButton.isEnabled = true
            addressDetailsPopup(address)
        }
    }

    /**
     * Opens the details sheet for the draft address. When the user submits, validate returning a
     * message shows it as an alert and saves nothing; a null result sends SaveAddress to the view
     * model.
     */
    fun addressDetailsPopup(tempAddress: Address) {
        AddressDetailsDialogFragment(tempAddress) { address ->
            val validationError = address.validate(requireActivity())
            if (validationError != null) {
                Utilities.showAlert(
                    resources.getString(R.string.validation_error), validationError
                )
            } else {
                addressViewModel.onEvent(CreateAddressEvent.SaveAddress(AddressSaveParam(address)))
            }
        }.show(childFragmentManager, "AddressDetailsSheet")
    }

    companion object {
        /**
         * Setting empty text fires the TextWatcher, so a search is still scheduled 500 ms later,
         * even after switching back to map mode.
         */
        @JvmStatic
        fun resetSearch(fragment: CreateDravirelFragment) {
            with(fragment) {
                binding.searchLocation.setText("")
                viewModelState.addressLabel = null
                showMapMode()
            }
        }

        /**
         * Toggles between normal and hybrid map types; any type other than normal, such as
         * terrain, switches to normal. Hybrid uses the light pin without tint, and normal uses the
         * dark pin with the same tint as onViewCreated.
         */
        @JvmStatic
        fun updatePinForMapType(fragment: CreateDravirelFragment) {
            fragment.dravirelMap?.let {
                if (it.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                    fragment.dravirelMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
                    fragment.binding.pin.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireActivity(), R.drawable.pin_light
                        )
                    )
                    fragment.binding.pin.colorFilter = null
                } else {
                    fragment.dravirelMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                    fragment.binding.pin.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireActivity(), R.drawable.pin_dark
                        )
                    )
                    fragment.binding.pin.setColorFilter(
                        ContextCompat.getColor(
                            fragment.requireActivity(), R.color.iconColorNew
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        }

        /**
         * Shows the loading overlay and hides the clear button; the Success effect reverses both.
         */
        @JvmStatic
        fun showAnimationLayout(fragment: CreateDravirelFragment) {
            fragment.binding.clearSearch.visibility = View.GONE
            fragment.binding.animationLayout.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hideAnimationLayout(fragment: CreateDravirelFragment) {
            fragment.binding.animationLayout.visibility = View.GONE
        }

        /**
         * googleResults is always overwritten, even with null. Only a non-null list replaces the
         * visible items, so null leaves the old suggestions showing, while an empty list hides the
         * results list.
         */
        @JvmStatic
        fun updateSearchResults(
            fragment: CreateDravirelFragment, placeItems: MutableList<SearchResultItem>?
        ) {
            fragment.viewModelState.googleResults = placeItems
            if (placeItems != null) {
                fragment.viewModelState.searchResultItems.clear()
                fragment.viewModelState.searchResultItems.addAll(
                    fragment.viewModelState.googleResults!!
                )
                fragment.viewModelState.searchResultAdapter!!.notifyDataSetChanged()
                fragment.refreshResultsLayout()
            }
        }

        /**
         * Builds an address from a geocoding result, preferring the search label as locality. If
         * the label is null, result?.address!! throws when the result or its address is null.
         */
        @JvmStatic
        fun onLocationResolved(
            fragment: CreateDravirelFragment, latLng: LatLng, result: GeoCodingDomainModel?
        ) {
            val address = Address(latLng.latitude, latLng.longitude)
            address.locality =
                fragment.viewModelState.addressLabel ?: result?.address!!
            address.street = result?.street
            address.building = result?.building
            address.postalCode = result?.postalCode
            address.city = result?.areaName
            address.postalCode = result?.postalCode
            // This bundle is filled from the result's fields, not from the address built above, so
            // "area" holds the result's locality rather than the search label.
            if (fragment.viewModelState.isEditOrder) {
                val arguments = Bundle()
                arguments.putString("unit", result?.unit)
                arguments.putString("note", result?.notes)
                arguments.putString("area", result?.locality)
                arguments.putString("street", result?.street)
                arguments.putDouble("lat", latLng.latitude)
                arguments.putString("building", result?.building)
                arguments.putDouble("lon", latLng.longitude)
                arguments.putString("postalCode", result?.postalCode)
                fragment.setFragmentResult(FragmentTypes.CREATE_ADDRESS.name, arguments)
                fragment.navController.popBackStack()
            } else {
                fragment.binding.nextButton.isEnabled = true
                fragment.addressDetailsPopup(address)
            }
        }

        /**
         * Only the first fetched address is used; an empty list throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun onAddressFetched(
            fragment: CreateDravirelFragment, addresses: MutableList<FetchLocationAddress>
        ) {
            addresses[0].let { it ->
                if ("SHORT" != fragment.servicesModel.addressFormat.uppercase(
                        Locale.getDefault()
                    )) {
                    fragment.viewModelState.addressLabel = it.locality
                    fragment.viewModelState.addressObject?.locality = it.locality
                }
                // Unlike the other edit-order bundles, this one carries the street but no note,
                // and its coordinates come from the fetched entry, not the pin.
                if (fragment.viewModelState.isEditOrder) {
                    val arguments = Bundle()
                    arguments.putString("unit", it.unit)
                    arguments.putString("area", it.locality)
                    arguments.putString("street", it.street)
                    arguments.putDouble("lat", it.latitude)
                    arguments.putDouble("lon", it.longitude)
                    arguments.putString("building", it.building)
                    arguments.putString("postalCode", it.postalCode)
                    fragment.setFragmentResult(FragmentTypes.CREATE_ADDRESS.name, arguments)
                    fragment.navController.popBackStack()
                } else {
                    val addressDetails = Address(it.latitude, it.longitude)
                    addressDetails.unit = it.unit
                    addressDetails.city = it.city
                    addressDetails.street = it.street
                    addressDetails.country = it.country
                    addressDetails.locality = it.locality
                    addressDetails.building = it.building
                    addressDetails.postalCode = it.postalCode
                    addressDetails.formattedAddress = it.formattedAddress
                    fragment.binding.nextButton.isEnabled = true
                    fragment.addressDetailsPopup(addressDetails)
                }
            }
        }
    }

    /** Leaves the screen (its close button). */
    fun closeScreen() {
        navController.popBackStack()
    }

    /** Shows the address label being edited in the search field. */
    fun setSearch() {
        binding.searchLocation.setText(viewModelState.addressLabel.orEmpty())
    }

    /** Where the device was last known to be (set by the location lookup before ClearedState). */
    val locationProvider: LastKnownLocation = LastKnownLocation()

    /** Reads the app-wide current location. */
    class LastKnownLocation {
        // Reads the app-wide singleton on every call, so it returns whatever was stored at that
        // moment; the declared type allows null.
        fun getLastKnownLocation(): LatLng? = ServicesModel.instance().lastKnownLocation
    }
}
