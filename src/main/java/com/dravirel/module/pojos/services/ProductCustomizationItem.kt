package com.dravirel.module.pojos.services

import com.dravirel.module.ui.model.ListItem
import java.io.Serializable

/**
 * One choice of a [ProductCustomizationGroup]. [groupName] and [groupType] are copied from the
 * group when the list is built. With [hasQuantity] the choice is taken [quantity] times, at least
 * [minQuantity]. [legacyId] identifies the choice across catalogue versions.
 */
class ProductCustomizationItem : ListItem(), IProductCustomizationItem, Serializable {
    var id: String? = null
    var legacyId: String? = null
    var label: String? = null
    var price: Double = 0.0
    var isSelected: Boolean = false
    var isMandatory: Boolean = false
    var hasQuantity: Boolean = false
    var quantity: Int = 0
    var minQuantity: Int = 0
    var maxQuantity: Int = 0
    var groupName: String? = null
    var groupType: String? = null
    var sortOrder: Int = 0

    /** Price of this choice as taken: times its quantity when it has one. */
    val totalPrice: Double
        get() = if (hasQuantity) price * quantity else price

    override fun getItemLabel(): String = label ?: name ?: ""
    override fun getIdentifier(): String? = id
    override fun getItemSorting(): Int = sortOrder

    /** The choice's name, shown when it has no [label]. */
    var name: String? = null

    /** A picture of the choice, when it has one. */
    var imageUrl: String? = null

    /** A line under the choice's label. */
    var description: String? = null

    /** The choice's extra price in the currency [iso] ("+" and the amount). */
    fun getPrice(context: android.content.Context?, iso: String?, hideDecimals: Boolean?): String =
        "+" + com.dravirel.module.utils.AppUtils.formatPrice(context, price, iso, hideDecimals)
}
