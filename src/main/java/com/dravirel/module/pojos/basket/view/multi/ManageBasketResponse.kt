/*
 * Wraps basket Data together with an error code and a message.
 */
package com.dravirel.module.pojos.basket.view.multi

data class ManageBasketResponse(
    val data: Data?,
    val errorCode: Int?,
    val message: String?
)
