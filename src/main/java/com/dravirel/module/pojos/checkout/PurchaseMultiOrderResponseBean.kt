/*
 * Holds a nullable list of Data items plus a nullable error code and message.
 */
package com.dravirel.module.pojos.checkout

data class PurchaseMultiOrderResponseBean(
    val `data`: List<Data>?,
    val errorCode: Int?,
    val message: String?
)
