package com.dravirel.module.domain.product

/**
 * Local (Room) store of the active store's products, used for product search.
 */
interface ProductUseCase {
    suspend fun insertProducts(products: ProductSearchRecord)

    /** Deletes every product row; returns the number deleted. */
    suspend fun deleteProducts(): Int

    /** Adds one product (name used by [UpdateProductsUseCase]). */
    suspend fun addProduct(product: Products) = insertProducts(product)

    /** Empties the table (name used by [UpdateProductsUseCase]). */
    suspend fun clearProducts(): Int = deleteProducts()
}
