/*
 * Holds the reorder call's result as parsed by Gson. Every field is nullable, so a key missing
 * from the response stays null.
 */
package com.dravirel.module.pojos.services

import com.google.gson.annotations.SerializedName

data class ReOrderResponse(
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("errorCode")
    var errorCode: Int? = null,
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("status")
    var status: String? = null,
    val itemsCount: Int? = null,

    )
