/*
 * Takes a stores local source, exposed as a property, and a network exception handler, and
 * declares a search returning resource-wrapped store lists.
 */
package com.dravirel.module.domain.stores

import com.dravirel.module.core.domain.NetworkExceptionHandling
import kotlinx.coroutines.flow.Flow
import com.dravirel.module.core.domain.Resource

class SearchStoresUseCase(
    val localSource : StoresLocalSource,
    handling: NetworkExceptionHandling
) {
    fun search(): Flow<Resource<List<Stores>>> {
        throw NullPointerException()
    }
}
