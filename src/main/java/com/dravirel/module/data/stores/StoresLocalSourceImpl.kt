/*
 * Saves one Store through the database's storeDao and clears all stored entries, running each DAO
 * call on Dispatchers.IO so callers can use it from any coroutine.
 */
package com.dravirel.module.data.stores

import com.dravirel.module.core.data.AppDatabase
import com.dravirel.module.domain.stores.Store
import com.dravirel.module.domain.stores.StoresLocalSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoresLocalSourceImpl(
    private val database: AppDatabase
) : StoresLocalSource {
    override suspend fun insertStores(stores: Store) {
        withContext(Dispatchers.IO) {
            database.storeDao().insert(stores)
        }
    }

    /**
     * The return type is inferred, so whatever deleteAll returns is handed back.
     */
    override suspend fun deleteStores() = withContext(Dispatchers.IO) {
        database.storeDao().deleteAll()
    }
}
