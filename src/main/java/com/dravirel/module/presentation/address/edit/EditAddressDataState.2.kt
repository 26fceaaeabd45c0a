/*
 * Mutable working data for the edit-address screen; the text watchers write typed values into its
 * address object and set saveEnabled whenever a field changes.
 */
package com.dravirel.module.presentation.address.edit

import com.dravirel.module.domain.model.Address
import com.dravirel.module.pojos.AddressObject

data class EditAddressDataState(
    var addressObject: AddressObject? = null,
    var initialMapHeight: Int = 0,
    var isExpanded: Boolean = false,
    var isHLS: Boolean = false,
    var serviceSlug: String? = null,
    var saveEnabled: Boolean = false,
    val address: Address? = null
)
