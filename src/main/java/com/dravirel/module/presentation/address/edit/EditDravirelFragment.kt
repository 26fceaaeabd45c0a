/*
 * Lets the user edit a saved address. The address in AppUtils.selectedAddress is cloned into the
 * view model's EditAddressDataState, the form and a small static map are filled from it, and user
 * edits are written back into that shared state. Tapping the map header expands the map in place,
 * while "update pin" navigates to createDravirelFragment and applies the coordinates, area and
 * street it returns. The home, work and other icons rewrite the locality as "<type>, <area>" and
 * reveal the save button; validateAndSave checks the fields, rebuilds that prefix and sends a
 * SaveAddressAction to EditAddressViewModel. viewModelState must be set in onCreate, and its
 * addressObject in onViewCreated, before the map, the type selectors or saving run, because they
 * dereference it with !!.
 */
package com.dravirel.module.presentation.address.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import com.talnelio.R
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentEditDravirelBinding
import com.dravirel.module.domain.model.Address
import com.dravirel.module.domain.model.request.AddressSaveParam
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.BitmapUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import compat.ThemeResources
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import markers.MarkerIcons
import permissions.PermissionRequests
import com.dravirel.module.core.domain.ProgressBarState
import validation.Preconditions

/**
 * The fragment is its own map-ready callback and its own GoogleApiClient connection listener. It
 * is also the binding's callback, so the layout's click handlers are the on*Click methods at the
 * end of the class.
 */
class EditDravirelFragment : EditDravirelFragmentBase(
    FragmentTypes.EDIT_ADDRESS
), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    OnMapReadyCallback {

    /**
     * The instance is scoped to this fragment by the viewModels() delegate. Other code reaches it
     * only through getViewModel().
     */
    private val addressViewModel: EditAddressViewModel by viewModels()

    lateinit var binding: FragmentEditDravirelBinding

    /**
     * The instance comes from the view model's uiState in onCreate, so edits made through it
     * change the view model's own state object. It holds the edited address, the save flag, the
     * expanded-map flag and the map height.
     */
    lateinit var viewModelState: EditAddressDataState
    /**
     * Created in onCreate. onPause checks isInitialized before removing updates, so a pause that
     * comes earlier does not throw.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Built in onViewCreated. It is passed to requestLocationUpdates in onConnected and to
     * removeLocationUpdates in onPause, so the same instance must be used for both calls.
     */
    lateinit var mLocationCallback: LocationCallback
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Set only in onMapReady, and only when an address is loaded. Any method that touches it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var dravirelMap: GoogleMap
    lateinit var navController: NavController

    /**
     * Runs at construction, before any lifecycle callback, so the base class starts with the
     * bottom bar hidden and no title resource.
     */
    init {
        setBottomBarVisible(false)
        setTitleRes(View.NO_ID)
    }

    /**
     * Marks the address as HOME and rewrites its locality as "<home string>, <area>".
     * Precondition: addressObject and its locality are non-null, because the !! on the split size
     * throws otherwise.
     */
    fun selectHomeAddressType() {
        // Only the second comma segment is kept when there is more than one. For example, "Work,
        // Downtown" becomes "Home, Downtown", and "A, B, C" becomes "Home, B". A locality with no
        // comma, such as "Downtown", is prefixed whole, giving "Home, Downtown".
        if(viewModelState.addressObject?.locality?.split(",")?.size!! > 1){
            viewModelState.addressObject?.locality = resources.getString(R.string.home) + ", " + viewModelState.addressObject?.locality?.split(",")?.get(1)?.trim()
        } else {
            viewModelState.addressObject?.locality = resources.getString(R.string.home) + ", " + viewModelState.addressObject?.locality?.trim()
        }

        viewModelState.addressObject?.addressType = Address.AddressType.HOME
        binding.addressOther.visibility = View.GONE
        binding.imageViewHome.setBackgroundResource(R.drawable.circle_secondary)
        binding.imageViewWork.setBackgroundResource(R.drawable.circle_grey)
        binding.imageViewOther.setBackgroundResource(R.drawable.circle_grey)
    }

    /**
     * Same as selectHomeAddressType, except that the prefix is the text typed in addressOther and
     * the "other" text field is shown. With an empty field and locality "Downtown", the locality
     * becomes ", Downtown".
     */
    fun selectOtherAddressType() {
        if(viewModelState.addressObject?.locality?.split(",")?.size!! > 1){
            viewModelState.addressObject?.locality = binding.addressOther.text.toString()   + ", " + viewModelState.addressObject?.locality?.split(",")?.get(1)?.trim()
        } else {
            viewModelState.addressObject?.locality = binding.addressOther.text.toString()   + ", " + viewModelState.addressObject?.locality?.trim()
        }

        // Stores the typed text separately, so onViewCreated can refill addressOther from it on a
        // later load.
        viewModelState.addressObject?.otherTypeAddress = binding.addressOther.text.toString()
        viewModelState.addressObject?.addressType = Address.AddressType.OTHER
        binding.addressOther.visibility = View.VISIBLE
        binding.imageViewHome.setBackgroundResource(R.drawable.circle_grey)
        binding.imageViewWork.setBackgroundResource(R.drawable.circle_grey)
        binding.imageViewOther.setBackgroundResource(R.drawable.circle_secondary)
    }

    /**
     * Same steps as selectHomeAddressType, using the work string and highlighting only the work
     * icon.
     */
    fun selectWorkAddressType() {
        if(viewModelState.addressObject?.locality?.split(",")?.size!! > 1){
            viewModelState.addressObject?.locality = resources.getString(R.string.work)  + ", " + viewModelState.addressObject?.locality?.split(",")?.get(1)?.trim()
        } else {
            viewModelState.addressObject?.locality = resources.getString(R.string.work)  + ", " + viewModelState.addressObject?.locality?.trim()
        }

        viewModelState.addressObject?.addressType = Address.AddressType.WORK
        binding.addressOther.visibility = View.GONE
        binding.imageViewHome.setBackgroundResource(R.drawable.circle_grey)
        binding.imageViewWork.setBackgroundResource(R.drawable.circle_secondary)
        binding.imageViewOther.setBackgroundResource(R.drawable.circle_grey)
    }

    /**
     * The window token must come from a view in the window, so the focused view is used. When
     * nothing has focus, the keyboard is left as it is.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = activity.currentFocus
        view?.let { vw->  imm.hideSoftInputFromWindow(vw.windowToken, 0)}
    }

    /**
     * Gets the shared state object and reads the launch arguments before any view exists, so
     * onViewCreated and the map callbacks can rely on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the view model's state is any type other than
        // EditAddressDataState.
        viewModelState = getViewModel().uiState.value as EditAddressDataState
        // The "== true" turns missing arguments into false instead of null.
        viewModelState.isHLS = arguments?.getBoolean("isHLS", false) == true
        viewModelState.serviceSlug = arguments?.getString("activeService")
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditDravirelBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires the form, the map and the view model's effects, then loads the selected address into
     * the fields. Everything after the selectedAddress check is skipped when no address is
     * selected.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's click bindings call this fragment. executePendingBindings applies them now,
        // not on the next frame.
        binding.callback = this
        binding.executePendingBindings()
        navController = androidx.navigation.Navigation.findNavController(view)

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. The Boolean
        // that onBackPressedByUser returns is ignored here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedByUser()
            }
        })

        // Requesting the map here leads to onMapReady, which uses addressObject. When the map is
        // ready before addressObject is set below, onMapReady returns early.
        mapFragment = childFragmentManager.findFragmentById(R.id.dravirelMap) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Keeps only the first location of each batch in servicesModel().lastKnownLocation. An
        // empty batch changes nothing.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.size > 0) {
                    val latLng: LatLng = LatLng(locationResult.locations[0].latitude, locationResult.locations[0].longitude)
                    servicesModel().lastKnownLocation = latLng
                }
            }
        }

        // Without a selected address, the method stops here. No click listeners or text watchers
        // are attached, and the save-button state is not updated.
        val dravirel = AppUtils.selectedAddress ?: return
        // A clone is edited, so changes stay off AppUtils.selectedAddress until a save goes
        // through.
        viewModelState.addressObject = dravirel.clone()
        binding.areaField.setSingleLine()
        populateAddressFields()

        // Each type icon applies its type and then shows the save button, because a type change
        // counts as an unsaved edit.
        binding.imageViewHome.setOnClickListener {
            selectHomeAddressType()
            viewModelState.saveEnabled = true
            updateSaveButtonVisibility()
        }
        binding.imageViewWork.setOnClickListener {
            selectWorkAddressType()
            viewModelState.saveEnabled = true
            updateSaveButtonVisibility()
        }
        binding.imageViewOther.setOnClickListener {
            selectOtherAddressType()
            viewModelState.saveEnabled = true
            updateSaveButtonVisibility()
        }
        // The delete button's behaviour lives in FragmentClickListener, selected by the
        // TYPE_EDIT_DRAVIREL constant.
        binding.deleteDravirelButton.setOnClickListener(FragmentClickListener(this, FragmentClickListener.TYPE_EDIT_DRAVIREL))

        // Custom header replaces the title bar
        if(resources.getBoolean(R.bool.showCustomHeaderInEditDravirelScreen)) {
            binding.titleBar.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.setNavigationOnClickListener { navController.navigateUp() }

            // With an Arabic default locale, the back arrow is mirrored for right-to-left layout.
            if (servicesModel().defaultLocale.language == "ar") {
                binding.toolbar.navigationIcon?.isAutoMirrored = true
            }
        }

        // The save button starts hidden. Only the icon listeners shown here set saveEnabled to
        // true; any other change depends on the watchers below.
        viewModelState.saveEnabled = false
        updateSaveButtonVisibility()

        // The view model's outcomes (saved, deleted, failed, loading) go to EditAddressStateHandler.
        val stateHandler = EditAddressStateHandler(this)
        getViewModel().effect.onEach { aStateEffect ->
            stateHandler.handle(aStateEffect)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The scroll view's touches go to HideKeyboardOnTouchListener, which is given this
        // fragment.
        binding.scrollView.setOnTouchListener(HideKeyboardOnTouchListener(this))

        // The header is given the same 200 dp height as the map. exitMapSelectionMode restores the
        // map to this stored value.
        viewModelState.initialMapHeight = AppUtils.dpToPx(200)
        mapFragment.requireView().layoutParams.apply {
            height = viewModelState.initialMapHeight
        }
        binding.headerView.layoutParams.apply {
            height = viewModelState.initialMapHeight
        }

        // A debounced listener, so quick repeated taps on the header do not enter map mode more
        // than once.
        binding.headerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                enterMapSelectionMode()
            }
        })

        // Each watcher gets this fragment and, for the field watchers, a name string that tells it
        // which field it is attached to.
        binding.addressOther.addTextChangedListener(LocalityTextWatcher(this))

        binding.areaField.addTextChangedListener(FieldTextWatcher(this, "areaField"))
        binding.moreInfoField.addTextChangedListener(FieldTextWatcher(this, "moreInfoField"))
        binding.zoneField.addTextChangedListener(FieldTextWatcher(this, "zoneField"))
        binding.streetField.addTextChangedListener(FieldTextWatcher(this, "streetField"))
        binding.buildingField.addTextChangedListener(FieldTextWatcher(this, "buildingField"))
        binding.floorField.addTextChangedListener(FieldTextWatcher(this, "floorField"))
        binding.postalCodeField.addTextChangedListener(FieldTextWatcher(this, "postalCodeField"))

        // Marks the additional-info label as required. validateAndSave enforces the same resource
        // flag.
        if(resources.getBoolean(R.bool.additionalInfoIsRequired)){
            binding.additionalInfoLabel.text = resources.getString(R.string.additional_info) + " *"
        }

        // Parses a stored "<type>, <area>" locality back into a type. For example, "Work,
        // Downtown" gives WORK when "Work" equals the work string ignoring case. An unmatched
        // first segment, such as "Gym, Downtown", gives OTHER with "Gym" as its text. A locality
        // without a comma gives no type.
        if(resources.getBoolean(R.bool.showAddressString)) {
            binding.layoutAddressTypes.visibility = View.VISIBLE
            val lt =
                viewModelState.addressObject?.locality?.split(",")?.toTypedArray()
            // lt is null only when addressObject or its locality is null, and then the !! throws.
            if(lt!!.size > 1){
                when {
                    lt[0].equals(resources.getString(R.string.work), ignoreCase = true) -> {
                        viewModelState.addressObject?.addressType = Address.AddressType.WORK
                    }
                    lt[0].equals(resources.getString(R.string.home), ignoreCase = true) -> {
                        viewModelState.addressObject?.addressType = Address.AddressType.HOME
                    }
                    else -> {
                        viewModelState.addressObject?.otherTypeAddress = lt[0]
                        viewModelState.addressObject?.addressType = Address.AddressType.OTHER
                    }
                }
            } else {
                viewModelState.addressObject?.addressType = null
            }

            // Only the area part, after the first comma, goes into areaField. This replaces the
            // full locality that populateAddressFields wrote.
            viewModelState.addressObject?.locality?.let {
                if (it.split(",").size > 1) {
                    binding.areaField.setText(it.split(",")[1].trim())
                }
            }

            // Re-applying the parsed type highlights its icon and rewrites the locality in the
            // same "<type>, <area>" form. OTHER first refills addressOther, because
            // selectOtherAddressType reads its text.
            when(viewModelState.addressObject?.addressType) {
                Address.AddressType.HOME -> selectHomeAddressType()
                Address.AddressType.WORK -> selectWorkAddressType()
                Address.AddressType.OTHER -> {
                    binding.addressOther.setText(viewModelState.addressObject?.otherTypeAddress)
                    selectOtherAddressType()
                }
                else -> {}
            }
        }

        // In the detailed layout, the single area and notes fields are hidden. The second set of
        // fields filled below is what validateAndSave reads back.
        if(servicesModel().showMoreAddressDetails){
            binding.layoutMoreAddressInfo.visibility = View.VISIBLE
            binding.areaField.visibility = View.GONE
            binding.moreInfoField.visibility = View.GONE
            binding.additionalInfoLabel.visibility = View.GONE
            binding.areaTitle.visibility = View.GONE

            // When the postal code is mandatory, this layout hides the postal-code row shown by
            // populateAddressFields.
            if(servicesModel().isPostalCodeMandatory) binding.clPostalCode.visibility = View.GONE

            viewModelState.addressObject?.let {
                binding.streetField.setText(it.street)
                binding.postalCodeField2.setText(it.unit)
                binding.buildingField2.setText(it.building)
                binding.floorField.setText(it.city)
                binding.moreInfoField2.setText(it.notes)
            }
        }
    }

    /**
     * Checked before super.onResume so that an address flow that set CONTINUE_FINISH leaves this
     * screen as soon as it comes back into view.
     */
    override fun onResume() {
        val key = PreferencesEnums.CONTINUE_FINISH.key
        val appContext = ServicesModel.instance().appContext
        val sharedPreferences = appContext.getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
        // The default is false, so a missing key leaves the screen open.
        if (sharedPreferences.getBoolean(key, false)) onContinueFinish()
        super.onResume()
    }

    /**
     * Returns true only when the screen is actually left. Otherwise the map is collapsed or a
     * dialog is shown, and the method returns false.
     */
    fun onBackPressedByUser(): Boolean {
        return when {
            // An expanded map is collapsed first, so back returns to the form instead of leaving.
            viewModelState.isExpanded -> {
                exitMapSelectionMode()
                false
            }
            // With unsaved edits, a dialog offers to save or discard. Saving goes through
            // validateAndSave, so a validation error keeps the user on the screen.
            viewModelState.saveEnabled -> {
                AlertDialogBuilder(requireActivity(), 2).apply {
                    setTitleText("")
                    setConfirmText(getString(R.string.save_address))
                    setCancelText(getString(R.string.discard))
                    setContentText(getString(R.string.are_you_sure_leave_no_save))
                    setConfirmClickListener {
                        dismiss()
                        validateAndSave()
                    }
                    setCancelClickListener {
                        dismiss()
                        navController.navigateUp()
                        hideKeyboard(requireActivity())
                    }
                }.show()
                false
            }
            else -> {
                navController.navigateUp()
                true
            }
        }
    }

    /**
     * Copies addressObject into whichever field set the current layout shows. updatePin's result
     * handler calls it again after changing the locality or street.
     */
    fun populateAddressFields() {
        // In the detailed layout, locality goes to the zone field and city goes to the floor
        // field.
        if(servicesModel().showMoreAddressDetails) {
            binding.zoneField.setText(viewModelState.addressObject?.locality)
            binding.buildingField.setText(viewModelState.addressObject?.building)
            binding.floorField.setText(viewModelState.addressObject?.city)
            binding.streetField.setText(viewModelState.addressObject?.street)

        } else{
            // In the simple layout, the full locality, including any "<type>, " prefix, goes into
            // areaField.
            binding.areaField.setText(viewModelState.addressObject?.locality)

            if(servicesModel().isPostalCodeMandatory){
                binding.clPostalCode.visibility = View.VISIBLE
                binding.postalCodeField.setText(viewModelState.addressObject?.unit)
            }

            // Notes are written only when present, so a null value leaves the field's existing
            // text unchanged.
            if (viewModelState.addressObject?.notes != null) {
                binding.moreInfoField.setText(viewModelState.addressObject?.notes)
            }
        }

        // This runs after either branch and overrides areaField, buildingField, floorField and
        // streetField. Here the floor field shows unit, matching what validateAndSave writes back
        // from it.
        if(resources.getBoolean(R.bool.showFullAddressMandatoryFields)) {
            binding.areaField.setText(viewModelState.addressObject?.locality)
            binding.buildingField.setText(viewModelState.addressObject?.building)
            binding.floorField.setText(viewModelState.addressObject?.unit)
            binding.streetField.setText(viewModelState.addressObject?.street)
        }
    }

    /**
     * Reverses enterMapSelectionMode: gestures and the toolbar are turned off, the form is shown,
     * and the map is moved back into mapParent at its stored height.
     */
    fun exitMapSelectionMode() {
        viewModelState.isExpanded = false
        dravirelMap.uiSettings.setMapToolbarEnabled(false)
        dravirelMap.uiSettings.setScrollGesturesEnabled(false)
        dravirelMap.uiSettings.setZoomGesturesEnabled(false)

        binding.scrollView.visibility = View.VISIBLE
        val activity = requireActivity()
        // The my-location layer is changed only with fine-location permission.
        // setMyLocationEnabled is the call that needs it.
        if (ThemeResources.checkSelfPermission(
                activity,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                dravirelMap.setMyLocationEnabled(false)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

        }

        // The height is changed only when the map fragment and its view exist, so collapsing after
        // the view is torn down does not throw.
        if (::mapFragment.isInitialized && mapFragment.view != null) {
            mapFragment.requireView().layoutParams.apply {
                height = viewModelState.initialMapHeight
            }
        }
        binding.closeButton.visibility = View.GONE

        // The camera returns to the address's own coordinates, so any panning done while expanded
        // is dropped. addressObject must be non-null.
        val latLng = LatLng(
            viewModelState.addressObject!!.lat,
            viewModelState.addressObject!!.lon
        )
        dravirelMap.moveCamera(
            Preconditions.newLatLngZoom(
                latLng,
                AppUtils.defaultZoom
            )
        )

        // A view can have only one parent, so mapView is removed from mapLayout before it is added
        // back to mapParent at index 0.
        binding.mapLayout.removeView(binding.mapView)
        binding.mapParent.addView(binding.mapView, 0)
        binding.updatePin.visibility = View.VISIBLE
        binding.headerView.visibility = View.VISIBLE
    }

    /**
     * Collects at most one error message, copies layout-specific fields into addressObject, and
     * either shows the error or sends the save. When several checks fail, only the last message
     * assigned is shown.
     */
    fun validateAndSave() {
        var errorMessage: String? = null

        // An OTHER type needs its typed label. Any other type needs area text, and only then is
        // the address's own validate run.
        if (viewModelState.addressObject!!.addressType == Address.AddressType.OTHER) {
            if (binding.addressOther.text.toString().isEmpty()) {
                errorMessage = getString(R.string.msg_other_type_required)
            }
        } else if (binding.areaField.text.toString().isEmpty()) {
            errorMessage = getString(R.string.area_is_required)
        } else {
            errorMessage = viewModelState.addressObject!!.validate(requireActivity())
        }

        // This check runs after the ones above, so an empty additional-info field replaces any
        // earlier message.
        if(resources.getBoolean(R.bool.additionalInfoIsRequired)){
            if(binding.moreInfoField.text.toString().isEmpty()){
                errorMessage = getString(R.string.required_fields)
            }
        }

        // These fields are copied before the error check. The edited address already holds them
        // even when the save stops on an error.
        if (servicesModel().showMoreAddressDetails) {
            viewModelState.addressObject!!.street = binding.streetField.text.toString().trim()
            viewModelState.addressObject!!.unit = binding.postalCodeField2.text.toString().trim()
            viewModelState.addressObject!!.building = binding.buildingField2.text.toString().trim()
            viewModelState.addressObject!!.city = binding.floorField.text.toString().trim()
            viewModelState.addressObject!!.notes = binding.moreInfoField2.text.toString().trim()

        }
        else if(resources.getBoolean(R.bool.showFullAddressMandatoryFields)){
            // All four fields must be non-blank. Only then are they copied into addressObject.
            if(binding.areaField.text.toString().isBlank() || binding.streetField.text.toString().isBlank() || binding.floorField.text.toString().isBlank() || binding.buildingField.text.toString().isBlank()){
                errorMessage = resources.getString(R.string.required_fields)
            }else{
                viewModelState.addressObject!!.also {
                    it.locality = binding.areaField.text.toString()
                    it.unit = binding.floorField.text.toString()
                    it.street = binding.streetField.text.toString()
                    it.building = binding.buildingField.text.toString()
                }
            }
        }

        // On an error, an alert is shown and nothing is sent, so saveButton stays enabled.
        if (errorMessage != null) {
            AppUtils.showAlert(
                resources.getString(R.string.validation_error),
                errorMessage
            )
            return
        }

        // Replaces locality with the raw area text, which discards any prefix the
        // select*AddressType methods wrote earlier. The type prefix is then rebuilt below.
        viewModelState.addressObject!!.locality = binding.areaField.text.toString()

        // Prefix the locality with the capitalized address type name
        viewModelState.addressObject?.addressType?.name?.takeIf { resources.getBoolean(R.bool.showAddressString) }?.let {
            // For example, with WORK and area "Downtown", the name "WORK" becomes "Work" under the
            // default locale, giving "Work, Downtown". With OTHER and typed text "Gym", the result
            // is "Gym, Downtown". No prefix is added when showAddressString is false or no type is
            // set.
            viewModelState.addressObject!!.locality =
                (if (viewModelState.addressObject?.addressType == Address.AddressType.OTHER) binding.addressOther.text.toString() else ( it.substring(0, 1).uppercase(servicesModel().defaultLocale) + it.substring(1).lowercase(servicesModel().defaultLocale))) + ", " + viewModelState.addressObject?.locality
        }

        // The saved copy takes its dravirelCode from the edited address's code.
        val address = Address(viewModelState.addressObject!!)
        address.dravirelCode = viewModelState.addressObject!!.code
        // Disabled before the action is sent, so a second tap cannot start another save. Nothing
        // in this method enables it again.
        binding.saveButton.isEnabled = false
        getViewModel().handleAction(
            EditAddressAction.SaveAddressAction(
                AddressSaveParam(address)))

    }

    override fun getToolbarTitle(): String {
        return "Address Details"
    }

    /**
     * Opens the pin screen with the current service and flags, then waits for its result under the
     * CREATE_ADDRESS name. Setting a listener for the same key replaces any earlier one, so
     * repeated taps leave one handler.
     */
    fun updatePin() {
        val controller = Preconditions.findNavController(this)
        controller.navigate(R.id.createDravirelFragment, androidx.core.os.bundleOf(
            "activeService" to viewModelState.serviceSlug,
            "editOrder" to true,
            "isHLS" to viewModelState.isHLS
        ), null)

        // Missing "lat" or "lon" entries read as 0.0.
        setFragmentResultListener(FragmentTypes.CREATE_ADDRESS.name) { _, result ->
            val lat = result.getDouble("lat", 0.0)
            val lon = result.getDouble("lon", 0.0)

            // Unchanged coordinates mean nothing was moved, so the area, street, fields and marker
            // are left as they are.
            if(lat == viewModelState.addressObject!!.lat && lon == viewModelState.addressObject!!.lon) return@setFragmentResultListener

            // Area and street are taken only when they contain text, so an empty lookup keeps the
            // current values.
            if(AppUtils.hasText(result.getString("area"))) {
                viewModelState.addressObject!!.locality = result.getString("area")
            }

            if(AppUtils.hasText(result.getString("street"))) {
                viewModelState.addressObject!!.street = result.getString("street")
            }
            // The form is refreshed from the new locality and street before the coordinates are
            // stored; populateAddressFields does not read the coordinates.
            populateAddressFields()
            viewModelState.addressObject!!.lat = lat
            viewModelState.addressObject!!.lon = lon

            // A null or empty postal code clears the field, so no old code is left next to the new
            // pin.
            if (servicesModel().isPostalCodeMandatory) {
                viewModelState.addressObject?.postalCode = result.getString("postalCode")

                val postalCode = viewModelState.addressObject?.postalCode
                if(postalCode != null && postalCode.isNotEmpty()) {
                    binding.postalCodeField.setText(viewModelState.addressObject?.postalCode)
                } else {
                    binding.postalCodeField.setText("")
                }
            }

            val latLng = LatLng(lat, lon)

            // The old marker is removed before the new one is added, leaving a single pin on the
            // map.
            dravirelMap.clear()

            val m1 = dravirelMap.addMarker(
                MarkerOptions()
                    .position(latLng)
            )

            // If the bitmap cannot be created, the marker keeps the map's default icon. This pin
            // uses pin_simple, while onMapReady uses pin_dark.
            val _icon = AppUtils.createMarkerBitmap(context as ContextWrapper?, R.color.iconColorNew, R.drawable.pin_simple, 0)
            _icon?.let {
                val tinted = BitmapUtils.tint(it, ThemeResources.Colors.getColor(mainActivity(), R.color.iconColorNew))
                m1?.setIcon(MarkerIcons.fromBitmap(tinted))
            }

            val cameraPosition =
                Preconditions.newLatLngZoom(
                    latLng,
                    AppUtils.defaultZoom
                )
            dravirelMap.moveCamera(cameraPosition)
        }
    }

    /**
     * The activity's progress bar is hidden when this view goes away, so an indicator shown during
     * a save does not stay on the next screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity().showProgressBar(ProgressBarState.Hidden)
    }

    /**
     * Sets up a static preview with every gesture and control off and a single tinted pin at the
     * address. enterMapSelectionMode later turns scroll, zoom and the toolbar back on.
     */
    override fun onMapReady(map: GoogleMap) {
        // Also returns when the map is ready before a selected address has been loaded, so
        // dravirelMap stays uninitialised in that case.
        if (isDestroyed() || viewModelState.addressObject == null) {
            return
        }

        dravirelMap = map
        val mapStyleOptions = MapStyleOptions
            .loadRawResourceStyle(requireActivity(), R.raw.map_style)
        try {
            dravirelMap.setMapStyle(mapStyleOptions)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Scrolling is off, so touches on the preview reach the header view, which opens map mode.
        dravirelMap.uiSettings.setZoomGesturesEnabled(false)
        dravirelMap.uiSettings.setCompassEnabled(false)
        dravirelMap.uiSettings.setScrollGesturesEnabled(false)
        dravirelMap.uiSettings.setRotateGesturesEnabled(false)
        dravirelMap.uiSettings.setTiltGesturesEnabled(false)
        dravirelMap.uiSettings.setIndoorLevelPickerEnabled(false)
        dravirelMap.uiSettings.setMapToolbarEnabled(false)
        dravirelMap.uiSettings.setZoomControlsEnabled(false)
        dravirelMap.uiSettings.setMyLocationButtonEnabled(false)

        // The coordinates come from the cloned address, and addressObject is known to be non-null
        // after the check above.
        val latLng = LatLng(viewModelState.addressObject!!.lat, viewModelState.addressObject!!.lon)
        val m1 = dravirelMap.addMarker(
            MarkerOptions()
                .position(latLng)
        )
        val _icon = AppUtils.createMarkerBitmap(context as ContextWrapper?, R.color.iconColorNew, R.drawable.pin_dark, 0)
        _icon?.let {
            val tinted = BitmapUtils.tint(it, ThemeResources.Colors.getColor(mainActivity(), R.color.iconColorNew))
            m1?.setIcon(MarkerIcons.fromBitmap(tinted))
        }
        val cameraPosition =
            Preconditions.newLatLngZoom(
                latLng,
                AppUtils.defaultZoom
            )
        dravirelMap.moveCamera(cameraPosition)
    }

    /**
     * Requests fused updates on the main looper only when fine location is granted. Each result
     * passes through mLocationCallback into servicesModel().
     */
    override fun onConnected(bundle: Bundle?) {
        if (ThemeResources.checkSelfPermission(
                requireActivity(),
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val locationRequest = AppUtils.locationRequest
            mFusedLocationClient.requestLocationUpdates(
                locationRequest,
                mLocationCallback, requireActivity().mainLooper
            )
        }
    }

    override fun onConnectionSuspended(cause: Int) {

    }

    /**
     * Lets the user pan and zoom a full-height map. The form is hidden and the pin and header
     * controls are removed until exitMapSelectionMode.
     */
    @SuppressLint("MissingPermission")
    fun enterMapSelectionMode() {
        viewModelState.isExpanded = true
        dravirelMap.uiSettings.setMapToolbarEnabled(true)
        dravirelMap.uiSettings.setScrollGesturesEnabled(true)
        dravirelMap.uiSettings.setZoomGesturesEnabled(true)

        // isExpanded, set above, is what makes the back button call exitMapSelectionMode instead
        // of leaving.
        binding.scrollView.visibility = View.GONE

        val activity = requireActivity()
        if (ThemeResources.checkSelfPermission(
                activity,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                dravirelMap.setMyLocationEnabled(true)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }


        // The same guard as in exitMapSelectionMode. The height becomes AppUtils.expandedMapHeight
        // instead of the stored initial height.
        if (::mapFragment.isInitialized && mapFragment.view != null) {
            mapFragment.requireView().layoutParams.apply {
                height = AppUtils.expandedMapHeight
            }
        }
        binding.closeButton.visibility = View.VISIBLE

        // mapView is moved out of mapParent into mapLayout at index 0, so it is drawn beneath that
        // layout's other children.
        binding.mapParent.removeView(binding.mapView)
        binding.mapLayout.addView(binding.mapView, 0)
        binding.updatePin.visibility = View.GONE
        binding.headerView.visibility = View.GONE
    }

    /**
     * The save button appears only while saveEnabled is true; it is hidden rather than disabled.
     */
    fun updateSaveButtonVisibility() {
        binding.saveButton.visibility = if (viewModelState.saveEnabled) View.VISIBLE else View.GONE
    }

    /**
     * A failed connection is only logged, and no location updates are requested.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        AppLogger.instance.log("connection failed")
    }

    /**
     * A grant is detected by grantResults[0] being 0, the value of
     * PackageManager.PERMISSION_GRANTED. A denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Code 3 follows a camera permission request. When granted, the camera intent is
            // started if AppUtils returns one.
            3 -> if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                val intent: Intent? = AppUtils.createCameraIntent(
                    requireActivity()
                )
                if (intent != null) {
                    @Suppress("DEPRECATION")
                    startActivityForResult(intent, 0)
                }
            }
            // After code 7 is granted, the camera permission is checked. If it is missing, it is
            // requested with code 3, so the launch continues in the branch above.
            7 -> if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(
                        requireActivity(),
                        "android.permission.CAMERA"
                    ) != android.content.pm.PackageManager.PERMISSION_GRANTED
                ) {
                    PermissionRequests.requestPermissions(
                        requireActivity(),
                        arrayOf("android.permission.CAMERA"),
                        3
                    )
                } else {
                    val intent: Intent? = AppUtils.createCameraIntent(
                        requireActivity()
                    )
                    if (intent != null) {
                        @Suppress("DEPRECATION")
                        startActivityForResult(intent, 0)
                    }
                }
            }
        }
    }

    /**
     * Updates are removed on every pause, and onConnected requests them again when permission
     * allows.
     */
    override fun onPause() {
        if(::mFusedLocationClient.isInitialized) mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        super.onPause()
    }

    /**
     * Returns the viewModels() instance, the same object whose uiState onCreate reads.
     */
    fun getViewModel(): EditAddressViewModel = addressViewModel

    companion object {
        /** The screen's back action: leaves without saving. */
        fun onClickAction(fragment: EditDravirelFragment) = fragment.navigateBack()

        /** The screen's main button: checks the fields and saves the address. */
        fun handleButtonClick(fragment: EditDravirelFragment) = fragment.validateAndSave()
    }

    /** An address flow finished (CONTINUE_FINISH set after a delete): the flag is cleared and the screen left. */
    fun onContinueFinish() {
        // The flag is cleared first, so the next onResume does not leave the screen again.
        storage.PreferenceStore.savePreference(false, PreferencesEnums.CONTINUE_FINISH.key)
        navController.navigateUp()
    }

    /** Leaves the screen without saving. */
    override fun navigateBack() {
        // The keyboard is hidden after navigating, using the activity, which outlives this screen.
        navController.navigateUp()
        hideKeyboard(requireActivity())
    }

    // The layout's click handlers (the binding calls them once setCallback has run).

    /** "Update pin": opens the map to move the address pin. */
    fun onUpdatePinClick() = updatePin()

    /** "Save": checks the fields and saves the address. */
    fun onSaveClick() = validateAndSave()

    /** The full-screen map's close button: back to the address form. */
    fun onCloseClick() = exitMapSelectionMode()

    /** The pin action: opens the map to move the address pin. */
    fun onActionClick() = updatePin()
}
