package com.dravirel.module.presentation.cart

import com.dravirel.module.pojos.services.MenuItemObject
import com.google.firebase.crashlytics.internal.model.a0_2

class RecommendationLevelComparator(val type: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Type 0 expects MenuItemObject and any other type expects a0_2.c; any other argument
        // throws ClassCastException.
        return when (type) {
            0 -> {
                // Highest recommendation level first
                (o2 as MenuItemObject).recommendationLevel.compareTo((o1 as MenuItemObject).recommendationLevel)
            }
            else -> {
                (o1 as a0_2.c).a()
                    .compareTo((o2 as a0_2.c).a())
            }
        }

    }
}
