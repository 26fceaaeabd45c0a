/*
 * Turns an Android Geocoder Address into a one-line short address, steered by flags in the
 * create-address screen's addressFormat config map. Language and the reverse flag are read once at
 * construction and decide every separator. getShortAddress either assembles name, road, city,
 * area, postal code and country, or falls back to the first address line. In Japanese or reversed
 * mode the assembled parts are then put largest-first and run together without commas.
 */
package com.dravirel.module.domain.address.location

import android.location.Address
import android.location.Geocoder
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.NetworkResult
import com.dravirel.module.presentation.address.create.CreateAddressEvent
import com.dravirel.module.ui.model.ServicesModel
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import com.dravirel.module.domain.address.location.FetchLocationRepo

class LocationGeocoderUseCase @Inject constructor(
    internal val geocoder: Geocoder,
    private val servicesModel: ServicesModel,
    internal val fetchLocationRepo: FetchLocationRepo,
    networkExceptionHandling: NetworkExceptionHandling,
) {
    /**
     * Read once, so a later locale change is not seen by this instance; compared against "ja" to
     * choose Japanese ordering.
     */
    private val language = servicesModel.getDefaultLocale().language
    /**
     * True only for an explicit Boolean true; a missing config, map or key gives false.
     */
    val reverseAddress = (servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("REVERSE_ADDRESS") as Boolean?) == true

    // invoke(latLng, addressFormat) (backend geocoding) and invokeAndroidGeoCodeLocation(latLng)
    // (Android Geocoder) are in LocationGeocoderUseCaseInvoke*.kt.

    /**
     * Separator placed after each address part; wider when the address order is reversed.
     */
    private fun getCommaSeparator(): String {
        return if (reverseAddress) ",  " else ", "
    }

    /**
     * Joins a sub-part to its main part inside one field: ", " for Japanese, ",  " when reversed,
     * otherwise a space, e.g. subThoroughfare "12" and thoroughfare "Main St" give "12 Main St".
     */
    private fun getLocaleSeparator(): String {
        return if (language == "ja") ", " else if (reverseAddress) ",  " else " "
    }

    // Builds the short address text, honouring the address format flags of the config
    fun getShortAddress(address: Address?): String {
        var value = ""
        // Unlike this flag and REVERSE_ADDRESS, the per-part flags below use != false, so a
        // missing ROAD, CITY, AREA, POSTAL_CODE or COUNTRY_NAME key still includes that part; only
        // an explicit false drops it.
        if ((servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("CUSTOM_SHORT_ADDRESS") as Boolean?) == true) {
            // featureName wins over premises; a null address leaves the name empty.
            val name = if (!address?.featureName.isNullOrBlank()) {
                "" + address?.featureName
            } else if (!address?.premises.isNullOrBlank()) {
                "" + address?.premises
            } else {
                ""
            }
            val japanese = language.equals("ja", ignoreCase = true)
            // The "-" marks the name so that, after the final reversal, it trails the road, e.g.
            // "-7" ends up last.
            var shortAddress = if (!japanese && !reverseAddress) {
                name + getCommaSeparator()
            } else {
                "-" + name + getCommaSeparator()
            }

            // A part is skipped when both its fields are blank; every included part ends with the
            // comma separator, leaving one trailing separator for the trim below.
            shortAddress += if (address?.subThoroughfare.isNullOrBlank() && address?.thoroughfare.isNullOrBlank()) {
                ""
            } else if ((servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("ROAD") as Boolean?) != false) {
                var road = if (!address?.subThoroughfare.isNullOrBlank()) "" + address?.subThoroughfare else ""
                if (!address?.thoroughfare.isNullOrBlank()) {
                    if (!address?.subThoroughfare.isNullOrBlank()) {
                        road += getLocaleSeparator()
                    }
                    road += address?.thoroughfare
                }
                road + getCommaSeparator()
            } else {
                ""
            }

            shortAddress += if (address?.subLocality.isNullOrBlank() && address?.locality.isNullOrBlank()) {
                ""
            } else if ((servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("CITY") as Boolean?) != false) {
                var city = if (!address?.subLocality.isNullOrBlank()) "" + address?.subLocality else ""
                if (!address?.locality.isNullOrBlank()) {
                    if (!address?.subLocality.isNullOrBlank()) {
                        city += getLocaleSeparator()
                    }
                    city += address?.locality
                }
                city + getCommaSeparator()
            } else {
                ""
            }

            shortAddress += if (address?.subAdminArea.isNullOrBlank() && address?.adminArea.isNullOrBlank()) {
                ""
            } else if ((servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("AREA") as Boolean?) != false) {
                var area = if (!address?.subAdminArea.isNullOrBlank()) "" + address?.subAdminArea else ""
                if (!address?.adminArea.isNullOrBlank()) {
                    if (!address?.subAdminArea.isNullOrBlank()) {
                        area += getLocaleSeparator()
                    }
                    area += address?.adminArea
                }
                area + getCommaSeparator()
            } else {
                ""
            }

            shortAddress += if (!address?.postalCode.isNullOrBlank() &&
                (servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("POSTAL_CODE") as Boolean?) != false
            ) {
                address?.postalCode + getCommaSeparator()
            } else {
                ""
            }

            shortAddress += if (!address?.countryName.isNullOrBlank() &&
                (servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("COUNTRY_NAME") as Boolean?) != false
            ) {
                address?.countryName + getCommaSeparator()
            } else {
                ""
            }

            // Drops the last two characters, the trailing ", "; with ",  " in reversed mode a
            // trailing comma remains, which the comma removal below clears.
            if (shortAddress.length > 2) {
                shortAddress = shortAddress.substring(0, shortAddress.length - 2)
            }
            // Plain mode keeps smallest-first order, e.g. "12 Main St, Springfield, 12345".
            value = if (!language.equals("ja", ignoreCase = true) && !reverseAddress) {
                shortAddress
            } else {
                // Splits on ", ", trims each piece (removing the extra space of ",  "), reverses,
                // then strips every comma so pieces run together largest-first: Japanese "-7,
                // Main, Town" becomes "Town, Main, -7" and then "TownMain-7".
                shortAddress.split(", ").reversed().joinToString(transform = { it.trim() })
                    .replace(
                        ", ",
                        "",
                    ).replace(",", "")
            }
        } else if (!address?.getAddressLine(0).isNullOrBlank()) {
            // Reached when custom short addresses are off or unset; a blank or absent first line
            // leaves the result empty.
            value = "" + address?.getAddressLine(0)
        }
        return value
    }
}
