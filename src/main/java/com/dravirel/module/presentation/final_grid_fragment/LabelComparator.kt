/*
 * Sorts items by itemLabel in case-sensitive String order, so "Zebra" precedes "apple".
 */
package com.dravirel.module.presentation.final_grid_fragment

import com.dravirel.module.ui.model.IListItem

class LabelComparator : Comparator<IListItem> {
    override fun compare(option1: IListItem, option2: IListItem): Int {
        return option1.itemLabel.compareTo(option2.itemLabel)
    }
}
