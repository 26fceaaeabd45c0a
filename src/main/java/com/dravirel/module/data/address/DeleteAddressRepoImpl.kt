/*
 * Implements AddressDeleteDataSource by forwarding each delete request unchanged to
 * DeleteAddressApi on Dispatchers.Default.
 */
package com.dravirel.module.data.address

import com.dravirel.module.domain.address.delete.AddressDeleteDataSource
import com.dravirel.module.domain.model.request.AddressDeleteParam
import com.dravirel.module.pojos.ResponseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAddressRepoImpl(private val api : DeleteAddressApi) :
    AddressDeleteDataSource {
    override suspend fun deleteAddress(request: AddressDeleteParam): ResponseBean = withContext(
        Dispatchers.Default) {
        // Network or conversion failures propagate as exceptions to the caller, since nothing is
        // caught here.
        api.deleteAddress(request)
    }
}
