package com.dravirel.module.pojos

import android.content.Context
import android.location.Location
import com.dravirel.module.domain.model.Address
import com.dravirel.module.domain.model.validateAddress
import com.dravirel.module.ui.model.ListItem
import java.io.Serializable

/**
 * A stored address of the user (or a market default location) as kept in the session and shown
 * in address lists. [code] identifies it on the backend.
 */
class AddressObject() : ListItem(), Serializable {
    var code: String? = null
    var lat: Double = 0.0
    var lon: Double = 0.0
    var addressType: Address.AddressType? = null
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
    var isDefaultLocation: Boolean = false
    var isPinned: Boolean = false

    /** Built from an address the backend has just saved; the code is the saved one. */
    constructor(address: Address) : this() {
        code = address.dravirelCode
        lat = address.lat
        lon = address.lon
        addressType = address.addressType
        otherTypeAddress = address.otherTypeAddress
        building = address.building
        unit = address.unit
        street = address.street
        locality = address.locality
        city = address.city
        postalCode = address.postalCode
        country = address.country
        notes = address.notes
        formattedAddress = address.formattedAddress
    }

    /** An address has a position once either coordinate is set. */
    val isValidAddress: Boolean
        get() = lat != 0.0 || lon != 0.0

    /** The position as an android Location (provider ""). */
    val location: Location
        get() = Location("").also {
            it.latitude = lat
            it.longitude = lon
        }

    /** A field-by-field copy, so an edit screen can change it without touching the saved one. */
    fun clone(): AddressObject = AddressObject().also {
        it.code = code
        it.lat = lat
        it.lon = lon
        it.addressType = addressType
        it.otherTypeAddress = otherTypeAddress
        it.building = building
        it.unit = unit
        it.street = street
        it.locality = locality
        it.city = city
        it.postalCode = postalCode
        it.country = country
        it.notes = notes
        it.formattedAddress = formattedAddress
        it.isDefaultLocation = isDefaultLocation
        it.isPinned = isPinned
        it.phoneNumber = phoneNumber
    }

    /** Takes every saved field of [other] (after the backend saved an edit of this address). */
    fun update(other: AddressObject) {
        code = other.code ?: code
        lat = other.lat
        lon = other.lon
        addressType = other.addressType
        otherTypeAddress = other.otherTypeAddress
        building = other.building
        unit = other.unit
        street = other.street
        locality = other.locality
        city = other.city
        postalCode = other.postalCode
        country = other.country
        notes = other.notes
        formattedAddress = other.formattedAddress
    }

    fun validate(context: Context): String? = validateAddress(context, lat, lon, locality)

    /** The label is the locality, else the formatted address, else the code. */
    override fun getItemLabel(): String =
        locality?.takeIf { it.isNotBlank() } ?: formattedAddress?.takeIf { it.isNotBlank() } ?: code ?: ""

    override fun getIdentifier(): String? = code

    override fun getItemDescription(): String? =
        listOfNotNull(building, street, city).filter { it.isNotBlank() }.joinToString(", ").ifEmpty { null }

    /** Contact number that travels with a pinned location (no stored address). */
    var phoneNumber: String? = null
}
