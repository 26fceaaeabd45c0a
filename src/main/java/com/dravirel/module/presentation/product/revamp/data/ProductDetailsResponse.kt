/*
 * Holds the product-details payload that Gson decodes from the API, plus screen state set after
 * decoding. @Keep and @SerializedName keep the field names matching the JSON keys when code is
 * shrunk.
 */
package com.dravirel.module.presentation.product.revamp.data

import androidx.annotation.Keep

import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject

import com.google.gson.annotations.SerializedName

@Keep
data class ProductDetailsResponse(
    @SerializedName("errorCode") val errorCode: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("product") val product: Product?,
    @SerializedName("similarProducts") val similarProducts: List<MenuItemObject>?
) {
    /**
     * These properties sit in the class body, not the constructor, so the data class's equals,
     * hashCode, copy and toString leave them out.
     */
    var sourceCollection: CollectionData? = null
    var showStore: Boolean = false
    var addNewCustomizedItem: Boolean = false
    var isFromBasket: Boolean = false
    var isEditable: Boolean = false
    var counter: Int = 0
    var quantity: Int = 0
    var bannerClicked: Boolean = false
}
