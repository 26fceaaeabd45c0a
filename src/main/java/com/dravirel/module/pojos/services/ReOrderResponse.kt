package com.dravirel.module.pojos.services

import com.google.gson.annotations.SerializedName

data class ReOrderResponse(
    @field:c("description")
    var description: String? = null,
    @field:c("errorCode")
    var errorCode: Int? = null,
    @field:c("message")
    var message: String? = null,
    @field:c("status")
    var status: String? = null,
    val itemsCount: Int? = null,

    )
