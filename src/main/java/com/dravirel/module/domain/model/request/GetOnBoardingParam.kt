/*
 * Needs only appName; other fields default to null, and locale to the default language at
 * construction.
 */
package com.dravirel.module.domain.model.request

import com.dravirel.module.ui.model.ServicesModel

data class GetOnBoardingParam(
    val appName: String,
    val appIdentifier : String? = null,
    val operationUid : String? = null,
    val locale : String = ServicesModel.instance().defaultLocale.language,
)
