/*
 * Sorts in descending order, choosing which field to compare from the mode given at construction.
 */
package com.dravirel.module.presentation.product

import com.dravirel.module.pojos.services.MenuItemObject
import java.io.File

class MenuSortComparator(private val mode : Int) : Comparator<Any> {

     /**
      * Mode 0 expects MenuItemObject and compares recommendation levels, so levels 3 and 5 put 5
      * first; any other mode expects File and sorts names in reverse order. A wrong element type
      * makes the cast throw.
      */
     override fun compare(firstFile: Any?, secondFile: Any?): Int =
         if (mode == 0) {
             (secondFile as MenuItemObject).recommendationLevel.compareTo((firstFile as MenuItemObject).recommendationLevel)
         }else {
             (secondFile as File).name.compareTo((firstFile as File).name)
         }
}
