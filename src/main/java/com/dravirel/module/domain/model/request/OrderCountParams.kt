package com.dravirel.module.domain.model.request

/** Body of the daily order-limit check: the store and the day (as sent by the time picker). */
data class OrderCountParams(
    val storeId: String,
    val date: String
)
