/*
 * Actions the edit-address screen can send: save an address with its save parameters, or delete
 * one with its delete parameters.
 */
package com.dravirel.module.presentation.address.edit

import com.dravirel.module.domain.model.request.AddressDeleteParam
import com.dravirel.module.domain.model.request.AddressSaveParam

sealed class EditAddressAction{
    data class CallSaveAddress(val address: AddressSaveParam):EditAddressAction()
    data class CallDeleteAddress(val addressDeleteParam: AddressDeleteParam):EditAddressAction()
}
