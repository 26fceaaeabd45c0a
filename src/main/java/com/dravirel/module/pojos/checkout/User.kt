/*
 * Carries a user's name, identifier and report fields; every property is nullable.
 */
package com.dravirel.module.pojos.checkout

data class User(
    val dailyOrderSummryReport: Boolean?,
    val defaultDispatcherName: String?,
    val fullName: String?,
    val idThirdParty: Int?,
    val thirdPartyUid: String?,
    val uid: String?
)
