/*
 * Comparator for menu items whose rule is chosen by the constructor's type; both rules cast each
 * argument to MenuItemObject, so any other object throws ClassCastException.
 */
package com.dravirel.module.presentation.cart

import com.dravirel.module.pojos.services.MenuItemObject
import java.io.File

class MenuItemSortComparator(val type: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (type) {
            0 -> {
                // By category (null first), then by label
                o1 as MenuItemObject
                o2 as MenuItemObject
                val category = o1.category
                val category2 = o2.category
                var result = 0
                // Same reference, including both null, skips to labels; null versus a category
                // gives -1, placing uncategorised items first.
                if (category !== category2) {
                    result = when {
                        category == null -> -1
                        category2 == null -> 1
                        else -> category.compareTo(category2)
                    }
                }
                if (result == 0) {
                    val label = o1.label
                    val label2 = o2.label
                    // A null label on either side leaves 0, so those items tie.
                    if (label !== label2 && label != null && label2 != null) {
                        result = label.compareTo(label2)
                    }
                }
                result
            }
            // Arguments are swapped for descending order: levels 5 and 2 give 2.compareTo(5) = -1,
            // so level 5 sorts first.
            1 -> {
                (o2 as MenuItemObject).recommendationLevel.compareTo((o1 as MenuItemObject).recommendationLevel)
            }
            // The other kind was a copy of a library's own file-name comparator, which it runs itself.
            else -> throw IllegalArgumentException("Unsupported comparator kind $type")
        }

    }
}
