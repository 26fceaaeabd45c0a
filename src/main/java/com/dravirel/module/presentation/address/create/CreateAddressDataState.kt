/*
 * Holds the working state of the create-address screen in one data class. It keeps the active
 * service, the Places autocomplete session token and search bounds, the geocoder, search results
 * with their list adapter, mode flags, and the chosen label, slug and coordinates. Most fields are
 * var, so callers change them in place.
 */
package com.dravirel.module.presentation.address.create

import android.location.Geocoder
import com.dravirel.module.domain.model.Address
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.lists.items.SearchResultItem
import com.dravirel.module.ui.model.IListItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import app.listing.ListItemAdapter

/**
 * Because copy() reuses existing field values unless they are overridden, a copy keeps the same
 * session token and the same searchResultItems list. Changes to that list show through every copy.
 */
data class CreateAddressDataState(
    var activeService: ServiceObject? = null,
    val token: AutocompleteSessionToken = AutocompleteSessionToken.newInstance(),
    var geocoder: Geocoder? = null,
    var bounds: RectangularBounds? = null,
    var googleResults: List<SearchResultItem>? = null,
    val searchResultItems: ArrayList<IListItem> = ArrayList(),
    var searchResultAdapter: ListItemAdapter? = null,
    var returnToMainView: Boolean = false,
    var isPickup: Boolean = false,
    var isHLS: Boolean = false,
    var isEditOrder: Boolean = false,
    var setAsCurrent: Boolean = false,
    var shouldBeInsideTurf: Boolean = false,
    var showingResults: Boolean = false,
    var addressLabel: String? = null,
    var slug: String? = null,
    var latLng: LatLng? = null,
    val addressObject: AddressObject? = null,
    val createdAddress: Address? = null
)
