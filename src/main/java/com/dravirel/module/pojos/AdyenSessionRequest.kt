package com.dravirel.module.pojos

/** Body of the Adyen drop-in session call: the order being paid and where the payer returns. */
data class AdyenSessionRequest(
    var orderUid: String? = null,
    var returnUrl: String? = null
)
