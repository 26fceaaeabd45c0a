package com.dravirel.module.domain.services.store

import com.dravirel.module.pojos.GetMarketStoreParam
import com.dravirel.module.pojos.services.ServicesBean

/**
 * Loads one store (its products, collections and sections) for the user's place.
 */
interface ServicesStoreRepo {
    suspend fun loadService(param: GetMarketStoreParam): ServicesBean

    /** Name used by [ServicesStoreUseCase]; same as [loadService]. */
    suspend fun getMarketStore(param: GetMarketStoreParam): ServicesBean = loadService(param)
}
