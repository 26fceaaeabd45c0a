/*
 * Carries product search data for one screen; every field has a default, so a no-argument instance
 * is an empty state.
 */
package com.dravirel.module.presentation.search.product

import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ServiceObject

data class ProductLocalSourceDataState(
    val activeService: ServiceObject? = null,
    val collectionData: CollectionData? = null,
    val searchClicked: Boolean = false,
    var searchResult: Collection<MenuItemObject> = emptyList(),
) {
    override fun toString(): String {
        return "ProductLocalSourceDataState(activeService=$activeService, collectionData=$collectionData, searchClicked=$searchClicked, searchResult=$searchResult)"
    }
}
