package com.dravirel.module.pojos

/** A store tag used as a cuisine filter; [isSelected] is the filter state. */
data class Cuisine(var name: String, var isSelected: Boolean = false)
