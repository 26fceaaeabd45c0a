/*
 * Request parameters whose app name and identifier defaults come from the ServicesModel singleton
 * each time one is constructed.
 */
package com.dravirel.module.pojos.request

import com.dravirel.module.ui.model.ServicesModel

data class MarketAppParam(
    val locality: Locality? = Locality(),
    val appName: String = ServicesModel.instance().getAppName(),
    val appIdentifier: String? = ServicesModel.instance().getAppIdentifier(),
    val isLazy: Boolean? = false,
    val storeId: String? = null
)
