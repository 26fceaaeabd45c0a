/*
 * Onboarding entry with ids, texts, optional image URLs and a sort order defaulting to
 * Int.MAX_VALUE.
 */
package com.dravirel.module.pojos.response

data class OnBoarding(

    var id: String,

    var tenantUid: String,

    var operationUid: String,

    var title: String,

    var description: String?,

    var backgroundImageUrl: String?,

    var iconImageUrl: String?,

    var sortOrder: Int? = Int.MAX_VALUE

)
