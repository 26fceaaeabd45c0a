/*
 * Rebuilds the product store from ServicesModel's productsMap as a cold Flow of Resource states.
 * Each collection emits Loading visible, clears and refills the repository, then emits
 * Success(true) or the handler's error, and always ends with Loading hidden.
 */
package com.dravirel.module.domain.product

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import kotlinx.coroutines.flow.flow
import java.util.Locale

class UpdateProductsUseCase(
    private val productsRepo: ProductUseCase,
    private val exceptionHandling: NetworkExceptionHandling
) {
    operator fun invoke(service: String) =
        flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))
            // The store is cleared only when the map has items, so an empty map leaves the stored
            // products untouched and still ends in Success.
            if (ServicesModel.instance().productsMap.values.size > 0) {
                productsRepo.clearProducts()
            }
            run {
                ServicesModel.instance().productsMap.values.forEach { menuItem ->
                    val product = Products()
                    // Unless singleStore is set, only items of the requested service are added. A
                    // null service throws here and reaches the catch below.
                    if (!ServicesModel.instance().singleStore &&
                        service != menuItem.service!!.id
                    ) {
                        return@forEach
                    }
                    product.productID = menuItem.id.orEmpty()
                    if (!menuItem.brandName.isNullOrBlank()) {
                        product.brand =
                            AppUtils.removeDiacritics(menuItem.brandName).lowercase(Locale.ROOT)
                    }
                    if (ServicesModel.instance().removeDiacriticalMarks) {
                        product.label = menuItem.searchLabel1
                    } else {
                        product.label = menuItem.label
                    }
                    if (!menuItem.searchKeywords.isNullOrBlank()) {
                        // Commas become spaces, so "red,shoe" is stored as "red shoe".
                        product.keywords = menuItem.searchKeywords?.replace(",", " ")
                    }
                    if (!menuItem.category.isNullOrBlank()) {
                        product.category =
                            AppUtils.removeDiacritics(menuItem.category).lowercase(Locale.ROOT)
                    }
                    productsRepo.addProduct(product)
                }
                emit(Resource.Success(true))
            }
        } catch (exception: Exception) {
            // Once an exception is caught, Success is not emitted, but the finally block still
            // hides the progress bar.
            emit(exceptionHandling.handle(exception))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
