package com.dravirel.module.pojos.services

import com.dravirel.module.ui.model.ListItem
import java.io.Serializable

/**
 * An order of the user as the order endpoints return it: ids, store, status, money, dates and
 * its lines ([items]).
 */
class PurchaseOrderObject : ListItem(), Serializable {
    var uid: String? = null
    var sequence: String? = null
    var sequenceNumber: String? = null
    var storeId: String? = null
    var providerUid: String? = null
    var serviceSlug: String? = null
    var merchantName: String? = null
    var providerName: String? = null
    var addressName: String? = null
    var servicePhoneNumber: String? = null
    var workerUid: String? = null
    var status: String? = null
    var statusLabel: String? = null
    var description: String? = null
    var details: String? = null
    var eta: String? = null
    var isActive: Boolean = false
    var recent: Boolean = false
    var currencyIso: String? = null
    var currencyHideDecimals: Boolean = false
    var total: Double? = null
    var createdOn: Long = 0
    var createdOnString: String? = null
    var createdOnLabel: String? = null
    var completedOn: Long? = null
    var items: ArrayList<PurchaseOrderItemObject> = ArrayList()

    /** Whether any line of the order costs nothing (its price is still to be set). */
    fun hasZeroPriceItems(): Boolean = items.any { (it.price ?: 0.0) == 0.0 }

    override fun getItemLabel(): String = merchantName ?: addressName ?: ""
    override fun getIdentifier(): String? = uid
}
