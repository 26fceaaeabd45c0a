/*
 * Wraps one Address in its own parameter type.
 */
package com.dravirel.module.domain.model.request

import com.dravirel.module.domain.model.Address

data class AddressSaveParam(
    var address: Address
)
