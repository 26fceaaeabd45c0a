/*
 * Sorts menu items by recommendation level, highest first; anything else fails the cast.
 */
package com.dravirel.module.presentation.product

import com.dravirel.module.pojos.services.MenuItemObject

class RecommendationLevelComparator : Comparator<Any> {

     override fun compare(firstFile: Any?, secondFile: Any?): Int =
             (secondFile as MenuItemObject).recommendationLevel.compareTo((firstFile as MenuItemObject).recommendationLevel)
}
