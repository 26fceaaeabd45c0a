package com.dravirel.module.feature_search.presentation.search

import com.dravirel.module.pojos.services.MenuItemObject

/** Receives a tap on a loaded product row of the search results. */
fun interface OnItemTapListener {
    fun onClick(item: MenuItemObject)
}
