package com.dravirel.module.pojos

/** A basket product that the store can no longer supply, with how many are left. */
data class MissingItem(var id: String? = null, var label: String? = null, var availableQuantity: Int? = null)
