package com.dravirel.module.pojos

/** A store tag used as a cuisine filter; [isSelected] is the filter state. */
data class Cuisine(var name: String, var isSelected: Boolean = false) {
    /** The tag's name, as the filter lists show it. */
    val cuisineName: String
        get() = name
}
