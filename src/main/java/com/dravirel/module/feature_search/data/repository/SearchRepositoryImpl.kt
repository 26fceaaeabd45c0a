/*
 * Serves paged product search: each time Paging asks for a source, a new SearchItemDataSource is
 * created with the shared client, request and services model.
 */
package com.dravirel.module.feature_search.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.dravirel.module.feature_search.data.remote.SearchClient
import com.dravirel.module.feature_search.domain.model.request.SearchRequest
import com.dravirel.module.feature_search.domain.repository.SearchRepository
import com.dravirel.module.feature_search.presentation.search.SearchItemDataSource
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ServicesModel

class SearchRepositoryImpl(
    private val searchClient: SearchClient,
    private val servicesModel: ServicesModel,
) : SearchRepository {
    override fun getSearchResultByPage(request: SearchRequest): Pager<Int, MenuItemObject> {
        // 20 is the Paging page size; the data source below takes its page index from the load key
        // and copies only that into the request.
        return Pager(PagingConfig(pageSize = 20)){ SearchItemDataSource(searchClient, request, servicesModel)}
    }
}
