/*
 * Holds a verification flag, display texts and a support type; every field has a default, so a
 * no-argument instance is verified.
 */
package com.dravirel.module.pojos

data class VerifiedUser(
    val label: String? = "",
    var verified: Boolean? = true,
    val title: String? = "",
    val description: String? = "",
    val supportText: String? = "",
    val supportType: SupportType? = SupportType.FRESHCHAT
)
