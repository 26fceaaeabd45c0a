package com.dravirel.module.pojos

/** The business (invoice) details of a user. */
data class BusinessInformation(
    var businessName: String? = null,
    var businessIdType: String? = null,
    var businessId: String? = null,
    var businessPhone: String? = null,
    var businessEmail: String? = null
)
