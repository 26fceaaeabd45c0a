/*
 * Closed set of commands sent to EditAddressViewModel.handleAction: delete with an
 * AddressDeleteParam, or save an AddressSaveParam.
 */
package com.dravirel.module.presentation.address.edit

import com.dravirel.module.domain.model.request.AddressSaveParam
import com.dravirel.module.domain.model.request.AddressDeleteParam

sealed class EditAddressAction {
    data class DeleteAddressAction(val addressDeleteParam: AddressDeleteParam) : EditAddressAction()
    data class SaveAddressAction(val address: AddressSaveParam) : EditAddressAction()
}
