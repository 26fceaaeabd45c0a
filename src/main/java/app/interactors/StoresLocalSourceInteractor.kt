/*
 * Pairs the store search and store update use cases; the search use case is held in the field
 * findInStoresUseCase.
 */
package app.interactors

import com.dravirel.module.domain.stores.SearchStoresUseCase
import com.dravirel.module.domain.stores.UpdateStoresUseCase

data class StoresLocalSourceInteractor(
    val findInStoresUseCase: SearchStoresUseCase,
    val updateStoresUseCase: UpdateStoresUseCase
)
