package com.dravirel.module.domain.stores

/**
 * Local (Room) store list, used for store search.
 */
interface StoresLocalSource {
    suspend fun insertStores(stores: Store)

    /** Deletes every store row; returns the number deleted. */
    suspend fun deleteStores(): Int

    /** Adds one store (name used by [UpdateStoresUseCase]). */
    suspend fun insert(store: Stores) = insertStores(store)

    /** Empties the table (name used by [UpdateStoresUseCase]). */
    suspend fun deleteAll(): Int = deleteStores()
}
