/*
 * Carries store search data for one screen; with all defaults it is an empty state with no
 * service, collection or results.
 */
package com.dravirel.module.presentation.search.stores

import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.ServiceObject

data class StoresLocalSourceDataState(
    val activeService: ServiceObject? = null,
    val collectionData: CollectionData? = null,
    val searchClicked: Boolean = false,
    var searchResult: Collection<ServiceObject> = emptyList(),
) {
    override fun toString(): String {
        return "StoresLocalSourceDataState(activeService=$activeService, collectionData=$collectionData, searchClicked=$searchClicked, searchResult=$searchResult)"
    }
}
