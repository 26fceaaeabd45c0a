package com.dravirel.module.feature_search.presentation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dravirel.module.feature_search.domain.model.request.SearchRequest
import com.dravirel.module.feature_search.domain.repository.SearchRepository
import com.dravirel.module.pojos.services.MenuItemObject
import kotlinx.coroutines.flow.Flow

/**
 * Runs the paged product search of the search screen through the repository.
 */
class SearchViewModel(
  private  val searchRepository: SearchRepository,
): ViewModel() {

    /** Pages of the products matching [query], in the store [storeId] when one is given. */
    fun search(query: String, storeId: String?): Flow<PagingData<MenuItemObject>> =
        searchRepository.getSearchResultByPage(SearchRequest(query = query, page = 0, storeId = storeId))
            .flow
            .cachedIn(viewModelScope)
}
