/*
 * Carries an order count and its date as a ResponseBean reply.
 */
package com.dravirel.module.domain.model.response

import com.dravirel.module.pojos.ResponseBean

data class OrderCountResponse(
    var ordersCount: Int,
    val date: Long,
) : ResponseBean()
