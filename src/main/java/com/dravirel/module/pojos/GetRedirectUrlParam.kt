package com.dravirel.module.pojos

/** Body of the 3-D Secure redirect call: the order being paid. */
data class GetRedirectUrlParam(
    var orderUid: String?
)
