package com.dravirel.module.presentation.cart

import com.dravirel.module.pojos.services.MenuItemObject

class RecommendationLevelComparator(val type: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Type 0 expects MenuItemObject; any other argument throws ClassCastException.
        return when (type) {
            0 -> {
                // Highest recommendation level first
                (o2 as MenuItemObject).recommendationLevel.compareTo((o1 as MenuItemObject).recommendationLevel)
            }
            // The other kind was a copy of the crash reporter's own comparator, which it runs itself.
            else -> throw IllegalArgumentException("Unsupported comparator kind $type")
        }

    }
}
