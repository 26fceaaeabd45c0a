/*
 * Turns each CreateAddressEvent into a call on a CreateAddressInteractor use case and collects the
 * Resource flow it returns in viewModelScope. Results go to three outlets: state, whose object is
 * mostly changed in place; fetchState, a StateFlow for lasting UI states such as geocoding
 * results, errors and dismissal; and effects, a SharedFlow for one-off signals. Autocomplete
 * narrows its search using the location data in ServicesModel. Saving an address writes through
 * ServicesModel and AppUtils, which other screens also read. Only the autocomplete collection is
 * tracked and cancelled; every other event starts a new collection that runs until the ViewModel
 * is cleared.
 */
package com.dravirel.module.presentation.address.create

import android.content.Context
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.domain.address.location.invoke
import com.dravirel.module.domain.address.location.invokeAndroidGeoCodeLocation
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import app.dialog.DialogState
import app.interactors.CreateAddressInteractor
import kotlin.math.cos
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.dravirel.module.core.domain.Resource

/**
 * Context is used here only to read the geocoding API key from string resources. ServicesModel is
 * both read and changed by the search, last-location and save paths.
 */
class CreateAddressViewModel(private val interactor: CreateAddressInteractor,
                             private val servicesModel: ServicesModel,
                             private val context: Context): ViewModel() {
private val mutableState = MutableStateFlow(CreateAddressDataState())
/**
 * The same MutableStateFlow instance is exposed, so writes through state and mutableState change
 * the same value.
 */
val state = mutableState

private val mutableFetchState = MutableStateFlow<CreateAddressUiState>(CreateAddressUiState.IdleState)
/**
 * Starts at IdleState. The geocoding paths reset it to IdleState before they run, and the save
 * path ends with DismissedState or ErrorState.
 */
val fetchState = mutableFetchState


//effects

private val mutableEffects = MutableSharedFlow<CreateAddressUiState>()
/**
 * With no replay or buffer, an emit while nothing collects is dropped. With a collector, emit
 * suspends until that collector has taken the value, which is why emits happen inside the onEach
 * blocks.
 */
val effects = mutableEffects

/**
 * Holds the running autocomplete collection so that the next search can cancel it. No other event
 * keeps a handle on its job.
 */
private var autocompleteJob: Job? = null

    // Rectangle around the given location, used to restrict autocomplete results
    private fun createBounds(startItem: Location): RectangularBounds {
        val r = 300.0
        val latOffset = 14.581344093717213
        // The longitude half-width grows as the latitude moves away from the equator. At latitude
        // 0, cos is 1 and lonOffset is 300 / 20.572833, about 14.58, close to latOffset. At
        // latitude 60, cos is 0.5 and lonOffset doubles to about 29.16.
        val lonOffset = r / (cos(Math.toRadians(startItem.latitude)) * 20.572833)
        val minLat = startItem.latitude - latOffset
        val minLong = startItem.longitude - lonOffset
        val maxLat = startItem.latitude + latOffset
        val maxLong = startItem.longitude + lonOffset
        return RectangularBounds.newInstance(
            LatLng(minLat, minLong), LatLng(maxLat, maxLong)
        )
    }
    /**
     * Each branch builds a request from the event, subscribes to a use-case flow and maps Success,
     * Loading and Failure onto the three outlets. A branch may handle Loading by doing nothing.
     */
    fun onEvent(event: CreateAddressEvent) {
        when (event) {

            is CreateAddressEvent.FindAutocompletePredictions -> {
                // Clears the previous results in place. This does not replace state.value, so
                // state collectors are not notified; the later CompletedState effect is what
                // signals new results.
                mutableState.value.googleResults = null
                val autocompleteRequestBuilder = FindAutocompletePredictionsRequest.builder()
                        .setSessionToken(state.value.token)
                        .setQuery(event.search)
                // Bounds come from the first source available, in this order: the current address
                // (used only when an active service also exists), then the first default location,
                // then the device's current location. If none is available, bounds become null.
                if(servicesModel.currentAddress != null && servicesModel.activeService!= null){
                    mutableState.value.bounds = createBounds(servicesModel.currentAddress!!.location)
                }else if(servicesModel.defaultLocations.isNotEmpty()){
                    val location = Location("")
                    location.latitude = servicesModel.defaultLocations[0].lat
                    location.longitude = servicesModel.defaultLocations[0].lon
                    mutableState.value.bounds = createBounds(location)
                }else if(servicesModel.currentLocation != null){
                    val location = Location("")
                    location.latitude = servicesModel.currentLocation!!.latitude
                    location.longitude = servicesModel.currentLocation!!.longitude
                    mutableState.value.bounds = createBounds(location)
                }else{
                    mutableState.value.bounds = null
                }

                // Results are limited either to the bounds rectangle or, when there are no bounds,
                // to the country ISO of the state's active service. If neither is present, the
                // request has no location limit.
                if(state.value.bounds!= null){
                    autocompleteRequestBuilder.setLocationRestriction(state.value.bounds!!)
                }else if(mutableState.value.activeService != null && mutableState.value.activeService!!.countryIso != null){
                    autocompleteRequestBuilder.setCountries(mutableState.value.activeService!!.countryIso)
                }

                // Cancelling the previous search stops an older, slower query from overwriting the
                // results of the newest one.
                autocompleteJob?.cancel()
                autocompleteJob = interactor.findAutoCompletePredictionsUseCase(autocompleteRequestBuilder.build()).onEach {

                    when (it) {

                        is Resource.Success -> {
                            mutableState.value.googleResults = it.data!!
                            mutableEffects.emit(CreateAddressUiState.CompletedState)
                        }
                        is Resource.Loading -> {
                        }
                        is Resource.Failure -> {
                            // A failure emits ErrorState and then SuccessState, in that order, on
                            // the effects stream.
                            mutableEffects.emit(CreateAddressUiState.ErrorState(it.uiComponent,it.type))
                            mutableEffects.emit(CreateAddressUiState.SuccessState)
                        }
                    }
                }.launchIn(viewModelScope)
            }
            is CreateAddressEvent.FetchLocation -> {
                // Clears any result left from an earlier lookup before this one starts. A Success
                // with null data leaves the state at Idle.
                mutableFetchState.value = CreateAddressUiState.IdleState
                interactor.locationGeocoderUseCase(
                    event.latLng, event.addressFormat)
                    .onEach {
                    when (it) {
                        is Resource.Failure -> {

                            mutableFetchState.value = CreateAddressUiState.ErrorState(it.uiComponent,it.type)
                        }
                        is Resource.Loading -> {
                        }
                        is Resource.Success -> {
                            it.data?.let {
                                mutableFetchState.value = CreateAddressUiState.FetchLocationUiState(it)
                            }

                        }

                }


            }.launchIn(viewModelScope)
            }
            is CreateAddressEvent.AndroidGeoCodeLocation -> {
                mutableFetchState.value = CreateAddressUiState.IdleState
                // The requested coordinates are kept so the success state pairs them with the
                // geocoder result.
                val latLng = event.latLng
                interactor.locationGeocoderUseCase.invokeAndroidGeoCodeLocation(
                    event.latLng)
                    .onEach {
                        when (it) {
                            is Resource.Failure -> {

                                mutableFetchState.value = CreateAddressUiState.ErrorState(it.uiComponent,it.type)
                            }
                            is Resource.Loading -> {
                            }
                            is Resource.Success -> {
                                it.data?.let {
                                    mutableFetchState.value = CreateAddressUiState.AndroidGeoCodeLocationUiState(latLng,it)
                                }

                            }

                        }


                    }.launchIn(viewModelScope)
            }
            is CreateAddressEvent.GeoCodeLocationWithApi -> {
                val apiKey = context.getString(R.string.GOOGLE_GEO_API_KEY)
                // Unlike the other two geocoding paths, this one does not reset fetchState first
                // and ignores Failure and Loading. Only a Success with data changes fetchState.
                interactor.locationGeoCodingUseApiUseCase.invoke(
                    event.latLng ,apiKey
                    )
                    .onEach {
                        when (it) {
                            is Resource.Failure -> {

                            }
                            is Resource.Loading -> {

                            }
                            is Resource.Success -> {


                                it.data?.let {
                                    mutableFetchState.value = CreateAddressUiState.LocationGeoCodingApiState(it)
                                }


                            }

                        }
                    }.launchIn(viewModelScope)
            }
            is CreateAddressEvent.EmptyEvent ->{
                // Resolves a starting location into servicesModel.lastKnownLocation and then emits
                // ClearedState.
                interactor.lastLocationUseCase.invoke().onEach {

                        when (it) {

                            is Resource.Success -> {


                                // When the last location is null, the fallback is first the first
                                // default location and then the first service from servicesMap in
                                // its iteration order. If both are empty, nothing is set and no
                                // ClearedState is emitted.
                                it.data?.let { location ->
                                    val newLocation = LatLng(
                                        location.latitude,
                                        location.longitude
                                    )
                                    servicesModel.lastKnownLocation = newLocation
                                    mutableEffects.emit(CreateAddressUiState.ClearedState)

                        } ?: run {
                            if (servicesModel.defaultLocations.isNotEmpty()) {
                                val newLocation = LatLng(
                                    servicesModel.defaultLocations[0].lat,
                                    servicesModel.defaultLocations[0].lon
                                )
                                servicesModel.lastKnownLocation = newLocation
                                mutableEffects.emit(CreateAddressUiState.ClearedState)

                            } else if (servicesModel.servicesMap.isNotEmpty()) {
                                servicesModel.servicesMap.values.iterator().next().let {service ->
                                    val newLocation = LatLng(
                                        service.lat,
                                        service.lon
                                    )
                                    servicesModel.lastKnownLocation = newLocation
                                    mutableEffects.emit(CreateAddressUiState.ClearedState)
                                }
                            }

                        }


                    }

                            is Resource.Loading -> {
                                // Loading is forwarded as a LoadingState effect carrying the
                                // progress bar state from the Resource.
                                mutableEffects.emit(CreateAddressUiState.LoadingState(it.progressBarState))
                            }
                            is Resource.Failure -> {
                                mutableEffects.emit(CreateAddressUiState.ErrorState(it.uiComponent,it.type))
                                mutableEffects.emit(CreateAddressUiState.SuccessState)

                            }
                }

            }.launchIn(viewModelScope)
            }

            is CreateAddressEvent.FetchPlace ->{

                // Specify the fields to return.
                val placeFields: List<Place.Field> = listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS,
                    Place.Field.TYPES, Place.Field.ADDRESS_COMPONENTS, Place.Field.BUSINESS_STATUS)

                // Construct a request object, passing the place ID and fields array.
                val request = FetchPlaceRequest.builder(event.placeId, placeFields)
                        .build()
                // On success, only the place's location is kept, written in place into
                // state.latLng, and InitialState tells the UI to read it.
                interactor.fetchPlaceUseCase.fetchPlace(request).onEach { it ->

                    when (it) {

                        is Resource.Success -> {

                            mutableState.value.latLng = it.data!!.place.location
                            mutableEffects.emit(CreateAddressUiState.InitialState)


                        }
                        is Resource.Loading -> {

                            // Loading and Failure for the place fetch go to effects, not to
                            // fetchState.
                            mutableEffects.emit(CreateAddressUiState.LoadingState(it.progressBarState))
                        }
                        is Resource.Failure -> {
                            mutableEffects.emit(CreateAddressUiState.ErrorState(it.uiComponent,it.type))
                        }
                    }
                }.launchIn(viewModelScope)
            }

            is CreateAddressEvent.SaveAddress ->{


                // Saves the address. When the response holds the created address, it updates
                // shared state, fires analytics, decides whether the new address becomes current
                // and finally dismisses the screen.
                interactor.saveAddressUseCase.invoke(event.address).onEach {data ->
                    when (data) {

                        is Resource.Success -> {


                            data?.let {
                                val address = it.data?.address

                                // A Success without an address in its payload falls through to the
                                // generic please-try-again error below.
                                if(data != null && address!= null) {
                                    // Assigning a new object, rather than changing fields in
                                    // place, replaces state.value so that collectors can observe
                                    // createdAddress. Every other field is carried over from the
                                    // current state.
                                    mutableState.value = CreateAddressDataState(
                                            activeService = state.value.activeService,
                                            token = state.value.token,
                                            geocoder = state.value.geocoder,
                                            bounds = state.value.bounds,
                                            googleResults = state.value.googleResults,
                                            searchResultItems = state.value.searchResultItems,
                                            searchResultAdapter = state.value.searchResultAdapter,
                                            returnToMainView = state.value.returnToMainView,
                                            isPickup = state.value.isPickup,
                                            isHLS = state.value.isHLS,
                                            isEditOrder = state.value.isEditOrder,
                                            setAsCurrent = state.value.setAsCurrent,
                                            shouldBeInsideTurf = state.value.shouldBeInsideTurf,
                                            showingResults = state.value.showingResults,
                                            addressLabel = state.value.addressLabel,
                                            slug = state.value.slug,
                                            latLng = state.value.latLng,
                                            addressObject =state.value.addressObject,
                                            createdAddress = address
                                    )
                                    val addressObject = AddressObject(address)
                                    addressObject.addressType = address.addressType
                                    // pendingAddressObject is set only for the steps that follow
                                    // and is cleared again in both branches below.
                                    AppUtils.pendingAddressObject = addressObject
                                    // The services flag is set to false before the new location is
                                    // added to ServicesModel.
                                    servicesModel.servicesInitialized = false
                                    servicesModel.addLocation(addressObject)
                                        if (mutableState.value.isHLS) {
                                            // For HLS, the saved address is looked up again by its
                                            // code in ServicesModel, and the match becomes the
                                            // pickup or the delivery selection depending on
                                            // isPickup.
                                            val code: String = AppUtils.pendingAddressObject!!.code!!
                                            AppUtils.selectedDravirel = servicesModel.findAddress(code)
                                            if (mutableState.value.isPickup) servicesModel.setPickupDravirel(AppUtils.selectedDravirel) else servicesModel.setDeliveryDravirel(AppUtils.selectedDravirel)
                                            AppUtils.pendingAddressObject = null
                                        } else {
                                            AppUtils.pendingAddressObject = null
                                        }
                                    Segment.addressCreated(addressObject)





                                    // The label is cleared in place, so a later save on this
                                    // screen starts without it.
                                    mutableState.value.addressLabel = null
                                    // The new address becomes current in any of three cases:
                                    // setAsCurrent together with isPickup, returnToMainView, or an
                                    // active service that delivers to the address's lat/lon. When
                                    // the first two both hold, setSetAsCurrentAddress runs twice.
                                    if (mutableState.value.setAsCurrent && mutableState.value.isPickup) {
                                        servicesModel.setSetAsCurrentAddress(addressObject)
                                    }
                                    if(mutableState.value.returnToMainView){
                                        servicesModel.setSetAsCurrentAddress(addressObject)
                                    }else{
                                        if(mutableState.value.activeService != null){
                                            val currentService = mutableState.value.activeService!!

                                            if(currentService.deliversTo(addressObject.lat,addressObject.lon))
                                                servicesModel.setSetAsCurrentAddress(addressObject)
                                        }
                                    }
                                    // DismissedState is set only after all the ServicesModel and
                                    // AppUtils updates above have run.
                                    mutableFetchState.value = CreateAddressUiState.DismissedState


                                } else {
                                    mutableFetchState.value = CreateAddressUiState.ErrorState(DialogState.IntDialog(R.string.please_try_again,R.string.something_went_wrong), ErrorType.UNKNOWN)

                                }
                            }


                        }
                        is Resource.Loading -> {
                            // Save progress is shown through fetchState, unlike autocomplete and
                            // place loading, which use effects.
                            mutableFetchState.value = CreateAddressUiState.LoadingState(data.progressBarState)
                        }
                        is Resource.Failure -> {

                            // Resetting to Idle right before the error lets an identical later
                            // error be emitted again, since StateFlow skips equal values.
                            mutableFetchState.value = CreateAddressUiState.IdleState
                            mutableFetchState.value = CreateAddressUiState.ErrorState(data.uiComponent, data.type)
                        }
                    }
                }.launchIn(viewModelScope)

            }
        }
        }

    /**
     * The service-area shape drawn over the map: an outline around the whole map with the active
     * service's non-empty turfs cut out as holes.
     */
    fun getShapeOptions(): Pair<com.google.android.gms.maps.model.PolygonOptions, List<List<LatLng>>> {
        // The outer ring comes from Utilities.createOuterBounds, and the turf polygons are
        // returned separately as holes.
        val options = com.google.android.gms.maps.model.PolygonOptions()
            .addAll(com.dravirel.module.utils.Utilities.createOuterBounds().toList())
        // With no active service or no turfs, the hole list is empty. Turfs whose polygon is null
        // or empty are skipped.
        val holes = mutableState.value.activeService?.turfs
            ?.mapNotNull { turf -> turf.turfPoly?.takeIf { it.isNotEmpty() } }
            ?: emptyList()
        return options to holes
    }

    // One-off effects and the location-check alert state that the fragment's effect and alert
    // collectors read.
    private val mutableAddressEffects = MutableSharedFlow<CreateAddressEffects>()
    val addressEffects = mutableAddressEffects

    /**
     * Starts from a default AddressFetchState and is exposed as the same mutable instance, like
     * the other flows in this class.
     */
    private val mutableAddressFetchState = MutableStateFlow(AddressFetchState())
    val addressFetchState = mutableAddressFetchState
}
