package com.dravirel.module.feature_search.presentation.search

import androidx.lifecycle.ViewModel
import com.dravirel.module.feature_search.domain.repository.SearchRepository

/**
 * Holds the repository only and exposes no state or actions.
 */
class SearchViewModel(
  private  val searchRepository: SearchRepository,
): ViewModel() {
}
