/*
 * Implements AddressSaveDataSource by posting the given address through SaveAddressApi on
 * Dispatchers.Default and returning its response.
 */
package com.dravirel.module.data.address

import com.dravirel.module.domain.address.save.AddressSaveDataSource
import com.dravirel.module.domain.model.request.AddressSaveParam
import com.dravirel.module.pojos.AddressResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveAddressRepoImpl(private val api: SaveAddressApi) : AddressSaveDataSource {
    override suspend fun saveAddress(address: AddressSaveParam): AddressResponse = withContext(Dispatchers.Default) {
        // Request failures propagate as exceptions, since nothing is caught or retried here.
        api.saveAddress(address)
    }

}
