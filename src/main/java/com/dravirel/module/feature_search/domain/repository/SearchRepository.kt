/*
 * Declares the product search that turns a SearchRequest into a Pager of MenuItemObject results
 * with Int keys.
 */
package com.dravirel.module.feature_search.domain.repository

import androidx.paging.Pager
import com.dravirel.module.feature_search.domain.model.request.SearchRequest
import com.dravirel.module.pojos.services.MenuItemObject

/**
 * Paged server search of products.
 */
interface SearchRepository {
    /**
     * Returns a Pager rather than loaded items, so pages are only fetched once its flow is
     * collected.
     */
    fun getSearchResultByPage(request: SearchRequest): Pager<Int, MenuItemObject>
}
