/*
 * Implements ServicesStoreRepo as a pass-through to ServicesStoreApi that runs the call on
 * Dispatchers.IO, so the parameter is sent unchanged and any failure is rethrown to the caller.
 */
package com.dravirel.module.data.services.store

import com.dravirel.module.domain.services.store.ServicesStoreRepo
import com.dravirel.module.pojos.GetMarketStoreParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServicesStoreRepoImpl(
    private val servicesStoreApi: ServicesStoreApi
) : ServicesStoreRepo {
    override suspend fun loadService(param: GetMarketStoreParam) =
        withContext(Dispatchers.IO) { servicesStoreApi.loadService(param) }
}
