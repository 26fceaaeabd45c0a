/*
 * Search text, zero-based page index and optional store filter.
 */
package com.dravirel.module.feature_search.domain.model.request

data class SearchRequest(
    val query: String,
    val page: Int? = 0,
    val storeId: String?

)
