package com.dravirel.module.pojos.services

import com.dravirel.module.ui.model.ListItem
import java.io.Serializable

/**
 * A group of choices of a product (size, toppings...): [groupType] is RADIO, CHECKBOX or
 * QUANTITY; [minQuantity]/[maxQuantity] bound how many choices are taken; a free group costs
 * nothing. [items] are the choices of the classic model, [modifiers] those of the modifier model.
 */
class ProductCustomizationGroup : ListItem(), IProductCustomizationItem, Serializable {
    var id: String? = null
    var label: String? = null
    var groupType: String? = null
    var isMandatory: Boolean = false
    var isFree: Boolean = false
    var minQuantity: Int = 0
    var maxQuantity: Int = 0
    var selectAll: Boolean = false
    var sortOrder: Int = 0
    var items: ArrayList<ProductCustomizationItem>? = null
    var modifiers: ArrayList<ProductCustomizationItem>? = null

    /** The chosen entries of this group, from whichever list it uses. */
    fun selectedItems(): List<ProductCustomizationItem> =
        (items.orEmpty() + modifiers.orEmpty()).filter { it.isSelected }

    override fun getItemLabel(): String = label ?: ""
    override fun getIdentifier(): String? = id
    override fun getItemSorting(): Int = sortOrder

    /** A line under the group's label. */
    var description: String? = null

    /** Whether the group offers "select all": a checkbox group with no maximum. */
    val canSelectAllItems: Boolean
        get() = groupType.equals("CHECKBOX", ignoreCase = true) && maxQuantity == 0
}
