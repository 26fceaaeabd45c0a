package com.dravirel.module.domain.model.request

import com.dravirel.module.pojos.LocalLocale

/**
 * Body of the market-app configuration and onboarding calls: the operation (market) whose settings
 * are asked for. The locale comes from [LocalLocale].
 */
data class MarketAppConfigParam(
    val operationUid: String? = null,
    val marketUid: String? = null,
    val os: String = "android"
) : LocalLocale()
