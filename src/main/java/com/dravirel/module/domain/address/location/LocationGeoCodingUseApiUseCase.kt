/*
 * Turns a reverse-geocoding response into a GeoCodingDomainModel whose fields and short address
 * follow flags in servicesModel's address-format config and the default locale's language. The use
 * case reads the language and the REVERSE_ADDRESS flag once, when it is built. invoke wraps
 * locationGeoCodingFlow in a flow. The companion's mapToDomainModel takes the use case as a
 * parameter to reach those values and seperator(). Each address part comes from scanning the
 * components of every result for given type strings. The parts are then either joined into a
 * custom short address or replaced by the first result's formatted address.
 */
package com.dravirel.module.domain.address.location

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.domain.model.GeoCodingDomainModel
import com.dravirel.module.pojos.geocode_response.AddressComponent
import com.dravirel.module.pojos.geocode_response.GeoCodeResponse
import com.dravirel.module.ui.model.ServicesModel
import com.google.android.gms.maps.model.LatLng
import com.dravirel.module.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocationGeoCodingUseApiUseCase(
    internal val locationRepo: LocationDataSource,
    internal val networkExceptionHandling: NetworkExceptionHandling,
    internal val servicesModel: ServicesModel,
) {

    /**
     * Read once at construction, so later changes to servicesModel's locale are not seen by
     * seperator() or by mapToDomainModel.
     */
    private val defaultLanguage: String = servicesModel.defaultLocale.language
    /**
     * True only when the REVERSE_ADDRESS entry is a Boolean true; a missing entry or a null config
     * chain gives false, while a non-Boolean value makes the cast throw.
     */
    private val isReverseAddress = (servicesModel.config?.createAddressScreen?.addressFormat?.data?.get(
        "REVERSE_ADDRESS"
    ) as Boolean?) == true

    /**
     * Building and subLocality keep this separator as a trailing suffix on every name, e.g.
     * components "Tower" then "A" give "TowerA" for ja and "Tower A " otherwise.
     */
    fun seperator(): String {
        return if ("ja" == defaultLanguage) {
            ""
        } else {
            " "
        }
    }

    /** Reverse geocoding of [location] through the maps geocoding API with [apiKey]. */
    operator fun invoke(location: LatLng, apiKey: String): Flow<Resource<GeoCodingDomainModel?>> = flow {
        // Nothing runs until the returned flow is collected, and each collection calls
        // locationGeoCodingFlow again with this use case as its first argument.
        locationGeoCodingFlow(this@LocationGeoCodingUseApiUseCase, location, apiKey)
    }

    companion object {
        /**
         * Requires response.results to be non-null, since every scan dereferences it with !!; any
         * component that matches a part must also have a non-null longName.
         */
        fun mapToDomainModel(useCase: LocationGeoCodingUseApiUseCase, response: GeoCodeResponse): GeoCodingDomainModel {
            val language = useCase.defaultLanguage
            val reverseAddress = useCase.isReverseAddress
            var building = ""

            for (result in response.results!!) {
                // Components are scanned in reversed order for ja or REVERSE_ADDRESS, so names
                // concatenate in that reading order; results with no components are skipped
                // through continue.
                val addressComponents: List<AddressComponent>? = if (reverseAddress || "ja" == language) {
                    result.addressComponents?.reversed()
                } else {
                    result.addressComponents
                }
                for (component in addressComponents ?: continue) {
                    for (type in component.types ?: continue) {
                        if (type == "premise") {
                            // All premise and subpremise names in one result accumulate, each
                            // followed by the separator.
                            building = "$building${component.longName!!}${useCase.seperator()}"
                        }
                        if ("subpremise" == type) building = "$building${component.longName!!}${useCase.seperator()}"
                    }
                }
                // Stops at the first result that yields building text; otherwise the reset
                // discards whitespace-only text before the next result is tried.
                if (building.isNotBlank()) break
                building = ""
            }

            var subLocality = ""
            for (result2 in response.results!!) {
                val addressComponent: List<AddressComponent>? = if (reverseAddress || "ja" == language) {
                    result2.addressComponents?.reversed()
                } else {
                    result2.addressComponents
                }
                for (component in addressComponent ?: continue) {
                    for (type in component.types ?: continue) {
                        if (type == "sublocality") subLocality =
                            "$subLocality${component.longName!!}${useCase.seperator()}"
                    }
                }
                // Same first-result-wins rule as building, applied to sublocality components.
                if (subLocality.isNotBlank()) break
                subLocality = ""
            }

            // Each part is filled unless its address format flag is explicitly false
            var streetName = ""
            val road =
                useCase.servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("ROAD") as Boolean?
            if (road != false) {
                // The labeled break ends all three loops at the first street_address or
                // intersection component, in result order and without reversal, so later matches
                // are ignored.
                loop@ for (result3 in response.results!!) {
                    for (component in result3.addressComponents ?: continue) {
                        for (type in component.types ?: continue) {
                            if (type == "street_address" || type == "intersection") {
                                streetName = component.longName!!
                                break@loop
                            }
                        }
                    }
                }
            }

            var cityName = ""
            val city =
                useCase.servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("CITY") as Boolean?
            if (city != false) {
                // As with the street, the first locality component across all results wins.
                loop@ for (result4 in response.results!!) {
                    for (component in result4.addressComponents ?: continue) {
                        for (type in component.types ?: continue) {
                            if (type == "locality") {
                                cityName = component.longName!!
                                break@loop
                            }
                        }
                    }
                }
            }

            var areaName = ""
            val area =
                useCase.servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("AREA") as Boolean?
            val areaTypes = setOf(
                "neighborhood",
                "administrative_area_level_1",
                "administrative_area_level_2",
                "administrative_area_level_3",
                "administrative_area_level_4"
            )
            if (area != false) {
                loop@ for (result5 in response.results!!) {
                    for (component in result5.addressComponents ?: continue) {
                        for (type in component.types ?: continue) {
                            // Matching follows result and component order, not the set's order, so
                            // a neighborhood listed after an administrative area is never picked.
                            if (type in areaTypes) {
                                areaName = component.longName!!
                                break@loop
                            }
                        }
                    }
                }
            }

            var countryName = ""
            val country =
                useCase.servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("COUNTRY_NAME") as Boolean?
            if (country != false) {
                // Country and, below, postal code use the same first-match scan over the raw
                // component order and store longName.
                loop@ for (result6 in response.results!!) {
                    for (component in result6.addressComponents ?: continue) {
                        for (countryItem in component.types ?: continue) {
                            if (countryItem == "country") {
                                countryName = component.longName!!
                                break@loop
                            }
                        }
                    }
                }
            }

            var postalCode = ""
            val postal =
                useCase.servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("POSTAL_CODE") as Boolean?
            if (postal != false) {
                loop@ for (result7 in response.results!!) {
                    for (component in result7.addressComponents ?: continue) {
                        for (type in component.types ?: continue) {
                            if (type == "postal_code") {
                                postalCode = component.longName!!
                                break@loop
                            }
                        }
                    }
                }
            }

            // When CUSTOM_SHORT_ADDRESS is not true, address is the first result's formatted address,
            // or keeps the null passed here when that is blank.
            val buildAddress =
                GeoCodingDomainModel(null, building, subLocality, streetName, cityName, areaName, countryName, postalCode)

            val custom =
                useCase.servicesModel.config?.createAddressScreen?.addressFormat?.data?.get("CUSTOM_SHORT_ADDRESS") as Boolean?
            if (custom == true) {
                // Orders parts from largest to smallest, with a hyphen before building; trim only
                // strips outer whitespace, so the hyphen stays even when parts are empty.
                if (reverseAddress || language == "ja") {
                    val countryPart = buildAddress.country
                    val seperator = useCase.seperator()
                    val postalPart = buildAddress.postalCode
                    val seperator2 = useCase.seperator()
                    val areaPart = buildAddress.areaName
                    val seperator3: String = useCase.seperator()
                    val localityPart = buildAddress.locality
                    val seperator4 = useCase.seperator()
                    val subLocalityPart = buildAddress.subLocality
                    val buildingPart = buildAddress.building

                    // With ja separators, country "C", postal "P", area "A", locality "L",
                    // subLocality "S" and building "B" join as "CPALS-B".
                    buildAddress.address =
                        "$countryPart$seperator$postalPart$seperator2$areaPart$seperator3$localityPart$seperator4$subLocalityPart-$buildingPart".trim()
                } else {
                    val buildingPart = buildAddress.building
                    val subLocalityPart = buildAddress.subLocality
                    val seperator = useCase.seperator()
                    val localityPart = buildAddress.locality
                    val seperator2 = useCase.seperator()
                    val areaPart = buildAddress.areaName
                    val seperator3 = useCase.seperator()
                    val countryPart = buildAddress.country
                    val postalPart = buildAddress.postalCode
                    // With spaces, building "B ", subLocality "S ", locality "L", area "A",
                    // country "C" and postal "P" give "B -S  L A C-P"; all parts empty give "-
                    // -".
                    buildAddress.address =
                        "$buildingPart-$subLocalityPart$seperator$localityPart$seperator2$areaPart$seperator3$countryPart-$postalPart".trim()
                }
            } else {
                // get(0) throws on an empty results list, even though the scans above accept one
                // and leave every part empty.
                buildAddress.address = response.results?.get(0)?.formattedAddress?.takeIf { it.isNotBlank() }
            }
            return buildAddress

        }
    }
}
