/*
 * One page of search results: page counters plus the items, which is a var so the data source can
 * replace the list after filtering.
 */
package com.dravirel.module.feature_search.domain.model.response

import com.dravirel.module.pojos.ResponseBean
import com.dravirel.module.pojos.services.MenuItemObject

data class SearchResponse(
    val curPage: Int? = 0,
    val pages: Int? = 0,
    val itemsLimit: Int? = 0,
    val itemsCount: Int? = 0,
    var items: List<MenuItemObject>
) : ResponseBean()
