/*
 * Holds a market app settings reply; every field is nullable and defaults to null.
 */
package com.dravirel.module.domain.model.response

data class MarketAppSettingResponse(
    @JvmField var message: String? = null,
    var description: String? = null,
    var data: MarketAppData? = null,

    var lastUpdated: Long? = null,
)
