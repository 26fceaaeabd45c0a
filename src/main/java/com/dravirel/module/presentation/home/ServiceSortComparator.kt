package com.dravirel.module.presentation.home

import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.IListItem

class ServiceSortComparator : Comparator<IListItem> {

    override fun compare(o1: IListItem, o2: IListItem): Int {
        val s1 = o1 as ServiceObject
        val s2 = o2 as ServiceObject
        val r1 = s1.isClosed1
        val r2 = s2.isClosed1
        // Open stores sort first, then by itemSorting (an int, always set).
        val r = if (r1 != r2) r1.compareTo(r2) else s1.itemSorting.compareTo(s2.itemSorting)

        return r
    }

}
