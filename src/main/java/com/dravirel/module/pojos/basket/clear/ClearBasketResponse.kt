/*
 * Carries an error code and a message; both are nullable and neither has a default.
 */
package com.dravirel.module.pojos.basket.clear

data class ClearBasketResponse(
    val errorCode: Int?,
    val message: String?
)
