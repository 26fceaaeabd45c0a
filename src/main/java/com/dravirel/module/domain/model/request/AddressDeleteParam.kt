/*
 * Identifies an address by application name and code; os and locale get defaults when built.
 */
package com.dravirel.module.domain.model.request

import com.dravirel.module.ui.model.ServicesModel

data class AddressDeleteParam(
    var applicationName: String,
    var addressCode: String,
    val os: String = "android",
    var locale : String? = ServicesModel.instance().defaultLocale.language
)
