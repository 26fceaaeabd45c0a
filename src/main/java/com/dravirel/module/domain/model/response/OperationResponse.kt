/*
 * Describes an operation's country and exposes it as a ListItem keyed by operationUid, showing the
 * flag image and country name.
 */
package com.dravirel.module.domain.model.response

import com.dravirel.module.ui.model.ListItem

data class OperationResponse(
    var countryIso: String?,
    var countryName: String?,
    val operationUid: String,
    val countryFlag: String
) : ListItem() {

    override fun getIdentifier(): String {
        return this.operationUid
    }

    override fun getItemImageUrl(): String {
        return this.countryFlag
    }

    override fun getItemLabel(): String {
        // A null country name becomes an empty label.
        return this.countryName ?: ""
    }
}
