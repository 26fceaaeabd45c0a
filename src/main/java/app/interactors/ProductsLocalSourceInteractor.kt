/*
 * Pairs the product search and product update use cases in one immutable value built through its
 * constructor.
 */
package app.interactors

import com.dravirel.module.domain.product.SearchProductsUseCase
import com.dravirel.module.domain.product.UpdateProductsUseCase

data class ProductsLocalSourceInteractor(
    val searchProductsUseCase: SearchProductsUseCase,
    val updateProductsUseCase: UpdateProductsUseCase
)
