/*
 * Holds a labelled list of ItemX entries with minimum and maximum limits for selection and
 * quantity, plus flags; every property is nullable and none has a default.
 */
package com.dravirel.module.pojos.basket.manage

data class CustomizationItem(
    val canSelectAllItems: Boolean?,
    val description: String?,
    val groupType: String?,
    val hasQuantity: Boolean?,
    val index: Int?,
    val isFree: Boolean?,
    val isMandatory: Boolean?,
    val items: List<ItemX?>?,
    val label: String?,
    val maxQuantity: Int?,
    val maxSelection: Int?,
    val minQuantity: Int?,
    val minSelection: Int?
)
