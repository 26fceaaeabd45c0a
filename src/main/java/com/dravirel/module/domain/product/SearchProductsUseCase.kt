/*
 * A use case that takes a product repository and an exception handler and is invoked with a search
 * string to return a Flow.
 */
package com.dravirel.module.domain.product

import com.dravirel.module.core.domain.NetworkExceptionHandling
import kotlinx.coroutines.flow.Flow

class SearchProductsUseCase(
    private val productsRepo: ProductUseCase,
    exceptionHandling: NetworkExceptionHandling
) {
    operator fun invoke(searchString: String): Flow<Nothing> = throw NullPointerException()
}
