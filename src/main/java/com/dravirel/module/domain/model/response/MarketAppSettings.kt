/*
 * Holds a market app's settings, with Gson filling config from the marketPlaceAppAttributes JSON
 * key.
 */
package com.dravirel.module.domain.model.response

import com.google.gson.annotations.SerializedName

data class MarketAppSettings(
    val id: String,
    var appName: String,
    var languages: List<Language>,
    var tenantUid: String?,
    var operationUid: String?,
    @SerializedName("marketPlaceAppAttributes") var config: MarketAppConfig,
) {
    /**
     * Keeps active languages, orders them by default descending (stable, so ties keep list order),
     * then maps each to its value.
     */
    fun getResLanguages(): List<String> = languages.filter { it.isActive }.sortedByDescending { it.default }
        .map { it.value }.toList()
}
