/*
 * Writes and clears locally stored product search records through the database's product DAO,
 * running both operations on the IO dispatcher.
 */
package com.dravirel.module.data.product

import com.dravirel.module.core.data.AppDatabase
import com.dravirel.module.domain.product.ProductSearchRecord
import com.dravirel.module.domain.product.ProductUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductsLocalSourceImpl(
    private val database: AppDatabase,
) : ProductUseCase {
    override suspend fun insertProducts(products: ProductSearchRecord) {
        withContext(Dispatchers.IO) {
            database.productDao().insertAll(products)
        }
    }

    /**
     * Returns the Int that deleteAll reports, passed through unchanged to the caller.
     */
    override suspend fun deleteProducts(): Int {
        return withContext(Dispatchers.IO) {
            database.productDao().deleteAll()
        }
    }
}
