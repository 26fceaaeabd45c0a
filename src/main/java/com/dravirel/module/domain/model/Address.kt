package com.dravirel.module.domain.model

import android.content.Context
import com.talnelio.R
import com.dravirel.module.pojos.AddressObject
import com.google.gson.annotations.SerializedName

/**
 * An address being created or edited, as sent to and returned by the address endpoints.
 * [dravirelCode] is the code of the stored address that this one edits (null for a new one).
 */
class Address() {
    var dravirelCode: String? = null
    var lat: Double = 0.0
    var lon: Double = 0.0
    var addressType: AddressType? = null
    var otherTypeAddress: String? = null
    var building: String? = null
    var unit: String? = null
    var street: String? = null
    var locality: String? = null
    var city: String? = null
    var postalCode: String? = null
    var country: String? = null
    var notes: String? = null
    var formattedAddress: String? = null

    enum class AddressType {
        @SerializedName("HOME") HOME,
        @SerializedName("WORK") WORK,
        @SerializedName("OTHER") OTHER
    }

    constructor(lat: Double, lon: Double) : this() {
        this.lat = lat
        this.lon = lon
    }

    /** Takes the parts that the platform geocoder found at this position. */
    constructor(found: android.location.Address, lat: Double, lon: Double) : this(lat, lon) {
        building = found.subThoroughfare ?: found.premises
        street = found.thoroughfare
        locality = found.subLocality ?: found.locality
        city = found.locality ?: found.subAdminArea
        postalCode = found.postalCode
        country = found.countryName
        formattedAddress = if (found.maxAddressLineIndex >= 0) found.getAddressLine(0) else null
    }

    /** A copy of a stored address, to be edited; [dravirelCode] keeps the stored code. */
    constructor(stored: AddressObject) : this(stored.lat, stored.lon) {
        dravirelCode = stored.code
        addressType = stored.addressType
        otherTypeAddress = stored.otherTypeAddress
        building = stored.building
        unit = stored.unit
        street = stored.street
        locality = stored.locality
        city = stored.city
        postalCode = stored.postalCode
        country = stored.country
        notes = stored.notes
        formattedAddress = stored.formattedAddress
    }

    /** The first problem that keeps this address from being saved, or null when it can be saved. */
    fun validate(context: Context): String? = validateAddress(context, lat, lon, locality)
}

/** Shared by [Address] and [AddressObject]: a position and an area are required. */
internal fun validateAddress(context: Context, lat: Double, lon: Double, locality: String?): String? =
    when {
        lat == 0.0 && lon == 0.0 -> context.getString(R.string.invalid_location)
        locality.isNullOrBlank() -> context.getString(R.string.area_is_required)
        else -> null
    }
