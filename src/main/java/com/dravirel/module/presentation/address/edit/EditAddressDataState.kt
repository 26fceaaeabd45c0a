/*
 * Screen data held in EditAddressViewModel's uiState; both action paths read addressObject's code,
 * and a successful save replaces only address.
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
