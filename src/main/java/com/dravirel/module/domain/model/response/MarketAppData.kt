/*
 * Pairs optional market app settings with optional operation responses; both default to null, so
 * MarketAppData() with no arguments is valid.
 */
package com.dravirel.module.domain.model.response

data class MarketAppData(
    val marketAppSettings: MarketAppSettings? = null,
    val operations: List<OperationResponse>? = null
)
