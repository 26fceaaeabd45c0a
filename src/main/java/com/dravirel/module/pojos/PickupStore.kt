package com.dravirel.module.pojos

import com.dravirel.module.ui.model.ListItem

/** A store the user can pick an order up from; [long] is its longitude. */
class PickupStore : ListItem() {
    var id: String = ""
    var label: String? = null
    var address: String? = null
    var lat: Double = 0.0
    var long: Double = 0.0
    var dravirelCode: String? = null

    override fun getItemLabel(): String = label ?: ""
    override fun getItemDescription(): String? = address
    override fun getIdentifier(): String = id
}
