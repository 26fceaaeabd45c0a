/*
 * Loads search results page by page for Paging. Each load copies the request with the page key,
 * fetches it, keeps only items the services model knows, and adds provider and cart data to them.
 * Neighbouring keys come from the page index and the page count. Fetch failures become load
 * errors.
 */
package com.dravirel.module.feature_search.presentation.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dravirel.module.feature_search.data.remote.SearchClient
import com.dravirel.module.feature_search.domain.model.request.SearchRequest
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.ServicesModel

class SearchItemDataSource(
    private val searchClient: SearchClient,
    private val searchRequest: SearchRequest,
    private val model: ServicesModel
): PagingSource<Int, MenuItemObject>(){

    override fun getRefreshKey(state: PagingState<Int, MenuItemObject>): Int? {
        return state.anchorPosition?.let {
            // The anchor's page key is rebuilt from a neighbour: prevKey 2 gives 3, or with no
            // previous key nextKey 1 gives 0. No anchor gives null, so refresh starts again at
            // page 0.
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MenuItemObject> {
        // The first load has no key and so fetches page 0.
        val page = params.key ?: 0

        return try{
            val response  = searchClient.search(searchRequest.copy(page = page))
            // Outside single-store mode the fetched items go to the model before the lookup filter
            // below runs.
            if(!model.singleStore){
                model.initializeProducts(response.items, false)
            }
            response.items = response.items.filter { model.findMenuItemById(it.id) != null }
            response.items.forEach {
                val service = model.findProviderByThirdPartyUid(it.thirdPartyUid)
                it.serviceSlug = service?.slug
                it.service = service
                val cartItem = model.findCartMenuItemById(it.id)
                // Items not in the cart get a count of 0; when no provider is found, slug and
                // service stay null.
                it.itemsOrdered = cartItem?.itemsOrdered ?: 0
            }
            LoadResult.Page(
                data = response.items,
                prevKey = when(page){
                    0 -> null
                    else -> page-1
                },
                // pages are zero-based, so the last page is reached when the next index equals the page count
                nextKey = when(page + 1){
                    // With pages 3, page 2 gives null and page 1 gives 2. A page that the filter
                    // leaves empty also ends paging, and a null page count never matches.
                    response.pages -> null
                    else -> page+1
                }.takeIf { response.items.isNotEmpty() }
            )
        } catch (e: Exception){
            LoadResult.Error(e)
        }
    }
}
