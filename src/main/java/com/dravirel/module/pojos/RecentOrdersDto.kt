package com.dravirel.module.pojos

import androidx.annotation.StringRes
import com.dravirel.module.components.IDiffItem
import com.talnelio.R

/**
 * A row of the user's recent orders (profile, history, the home banner of the active order).
 * [etaMin] is the time left in minutes for an active order.
 */
data class RecentOrdersDto(
    var orderUid: String = "",
    var sequence: String? = null,
    var storeId: String? = null,
    var storeName: String? = null,
    var merchantName: String? = null,
    var addressName: String? = null,
    var description: String? = null,
    var vehicleImageUrl: String? = null,
    var eta: String? = null,
    var etaMin: Int = 0,
    var createdOnLabel: String? = null,
    var numberOfItems: Int = 0,
    var currencyIso: String? = null,
    var currencyHideDecimals: Boolean = false,
    var subtotal: Double? = null,
    var total: Double? = null,
    var isActive: Boolean = false,
    var isDone: Boolean = false,
    var isCancelled: Boolean = false,
    var zeroPriceItems: Boolean = false
) : IDiffItem {

    /** The text resource of the order's state: cancelled, delivered or still in progress. */
    @get:StringRes
    val status: Int
        get() = when {
            isCancelled -> R.string.order_status_cancelled
            isDone -> R.string.order_status_delivered
            else -> R.string.order_status_in_progress
        }

    /** Whether some item of the order has no price yet (such orders cannot be repeated). */
    fun hasZeroPriceItems(): Boolean = zeroPriceItems

    override fun getIdentifier(): String = orderUid

    override fun isSameContent(item: IDiffItem): Boolean = this == item

    override fun areItemsTheSame(item: IDiffItem): Boolean =
        IDiffItem.IdentifierComparator.haveSameIdentifier(this, item)
}
