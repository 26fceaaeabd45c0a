package com.dravirel.module.presentation.address.edit

import com.dravirel.module.domain.model.Address
import com.dravirel.module.pojos.AddressObject

/**
 * The defaults describe a screen with no address loaded and saving disabled.
 */
data class EditAddressDataState(
    val addressObject: AddressObject? = null,
    val initialMapHeight: Int = 0,
    val isExpanded: Boolean = false,
    val isHLS: Boolean = false,
    val serviceSlug: String? = null,
    val saveEnabled: Boolean = false,
    val address: Address? = null
)
