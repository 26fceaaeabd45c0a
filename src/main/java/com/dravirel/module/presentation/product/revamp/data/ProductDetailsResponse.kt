package com.dravirel.module.presentation.product.revamp.data

import androidx.annotation.Keep

import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject

import oc.c

@Keep
data class ProductDetailsResponse(
    @c("errorCode") val errorCode: Int?,
    @c("message") val message: String?,
    @c("product") val product: Product?,
    @c("similarProducts") val similarProducts: List<MenuItemObject>?
) {
    /**
     * Properties declared in the body are left out of equals, hashCode, toString and copy, and
     * start at their defaults.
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
