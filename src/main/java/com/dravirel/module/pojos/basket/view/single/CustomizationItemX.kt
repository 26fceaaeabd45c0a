/*
 * Holds a customization group like CustomizationItem, but with isMultipleAllow, no description,
 * and items of type ItemXX.
 */
package com.dravirel.module.pojos.basket.view.single

/**
 * All fields are nullable, read-only values, and the data class compares by value.
 */
data class CustomizationItemX(
    val canSelectAllItems: Boolean?,
    val groupType: String?,
    val hasQuantity: Boolean?,
    val index: Int?,
    val isFree: Boolean?,
    val isMandatory: Boolean?,
    val isMultipleAllow: Boolean?,
    val items: List<ItemXX>?,
    val label: String?,
    val maxQuantity: Int?,
    val maxSelection: Int?,
    val minQuantity: Int?,
    val minSelection: Int?
)
