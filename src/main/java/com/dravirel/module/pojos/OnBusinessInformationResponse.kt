package com.dravirel.module.pojos

/** Answer of the business-information call. */
data class OnBusinessInformationResponse(
    var message: String? = null,
    var description: String? = null,
    var businessInfo: BusinessInformation? = null
)
