/*
 * Holds an order uid together with a cancellation reason text.
 */
package com.dravirel.module.domain.model.request

data class CancelOrderParam(
    var cancelationReason: String,
    var orderUid: String
)
