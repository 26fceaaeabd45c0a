/*
 * Has the same shape as ManageBasketResponse: basket Data, error code, message.
 */
package com.dravirel.module.pojos.basket.view.multi

data class ViewBasketResponse(
    val data: Data?,
    val errorCode: Int?,
    val message: String?
)
