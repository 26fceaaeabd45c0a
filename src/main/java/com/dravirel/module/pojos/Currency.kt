package com.dravirel.module.pojos

import java.io.Serializable

/** How a store's prices are shown: ISO code, symbol, its place, decimals and exchange rate. */
data class Currency(
    var iso: String? = null,
    var code: String? = null,
    var symbol: String? = null,
    var exchangeRate: Double = 0.0,
    var hideDecimals: Boolean = false,
    var showSymbol: Boolean = true,
    var isSymbolPrefix: Boolean = true
) : Serializable
