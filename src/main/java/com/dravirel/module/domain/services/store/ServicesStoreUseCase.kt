/*
 * Fetches a service's market store near the current address and loads its products, collection
 * groups and categories into the shared ServicesModel. It then prepares the local products
 * database, loads the cart and emits the fetched bean. Progress is emitted as Loading shown, then
 * Success or a handler-built error, then Loading hidden.
 */
package com.dravirel.module.domain.services.store

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.pojos.GetMarketStoreParam
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.pojos.services.ServicesBean
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.ServicesLoader
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ServicesStoreUseCase(
    private val servicesStoreRepo: ServicesStoreRepo,
    private val exceptionHandler: NetworkExceptionHandling,
    private val servicesModel: ServicesModel
) {
    operator fun invoke(activeService: ServiceObject): Flow<Resource<ServicesBean>> =
        flow {
            try {
                emit(
                    Resource.Loading(
                        ProgressBarState.Shown
                    )
                )
                // Without a current address, both coordinates fall back to 0.0.
                val marketStoreParam =
                    GetMarketStoreParam(activeService.id, servicesModel.currentAddress?.lat ?: 0.0, servicesModel.currentAddress?.lon ?: 0.0)
                val list = servicesStoreRepo.getMarketStore(marketStoreParam)
                AppLogger.tag("ServicesStoreUseCase")
                AppLogger.log(list.toString())
                // Only the first store's sections are kept; an empty store list leaves them null.
                activeService.marketStoreSections = list.stores.firstOrNull()?.marketStoreSections
                servicesModel.activeService = activeService
                servicesModel.initializeProducts(list.items, false)
                servicesModel.collectionGroups?.putAll(list.collectionGroups)
                // Runs after products and collection groups are in the model.
                servicesModel.initializeCategories()

                ServicesLoader.ProductsDbInitializer.prepareProductsDatabase(activeService.id)
                servicesModel.loadCartFromApi(servicesModel)
                // Success is emitted only after every model update. If a step throws, the error is
                // emitted instead and earlier updates stay in the model.
                emit(Resource.Success(data = list))
            } catch (e: Exception) {
                val errorResources = exceptionHandler.handle<ServicesBean>(e)
                emit(errorResources)
            } finally {
                emit(Resource.Loading(ProgressBarState.Hidden))
            }
        }
}
