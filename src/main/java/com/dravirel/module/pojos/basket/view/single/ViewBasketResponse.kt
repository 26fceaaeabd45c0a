/*
 * Holds a nullable data payload beside nullable errorCode, message, title and description fields.
 */
package com.dravirel.module.pojos.basket.view.single

data class ViewBasketResponse(
    val data: Data?,
    val errorCode: Int?,
    val message: String?,
    val title: String?,
    val description: String?,
)
