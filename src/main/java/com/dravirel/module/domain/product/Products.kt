/*
 * Holds one product's ID with brand, label, keywords and category text.
 */
package com.dravirel.module.domain.product

data class Products(
    var productID: String  ="",
    var brand: String?="",
    var label: String? ="",
    var keywords: String?="",
    var category: String?=""
)
