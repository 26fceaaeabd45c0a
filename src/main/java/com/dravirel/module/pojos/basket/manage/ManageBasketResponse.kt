/*
 * Wraps the basket data with an error code and a message; each may be null.
 */
package com.dravirel.module.pojos.basket.manage

data class ManageBasketResponse(
    val data: Data?,
    val errorCode: Int?,
    val message: String?
)
