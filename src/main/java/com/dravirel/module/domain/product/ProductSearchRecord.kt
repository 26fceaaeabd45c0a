package com.dravirel.module.domain.product

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the local product search table: one product's searchable texts.
 */
@Keep
@Entity(tableName = "product")
data class ProductSearchRecord(
    @PrimaryKey
    var productID: String = "",
    var brand: String? = "",
    var label: String? = "",
    var keywords: String? = "",
    var category: String? = ""
) {
    companion object {
        fun from(product: Products) = ProductSearchRecord(
            productID = product.productID,
            brand = product.brand,
            label = product.label,
            keywords = product.keywords,
            category = product.category
        )
    }
}
