package com.dravirel.module.feature_search.data.remote

import com.dravirel.module.feature_search.domain.model.request.SearchRequest
import com.dravirel.module.feature_search.domain.model.response.SearchResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Server-side product search (AUTH_BASE_URL host, SearchInterceptor client). One call returns one
 * page of matching menu items and the page count.
 */
interface SearchClient {
    @POST("search")
    suspend fun search(@Body request: SearchRequest): SearchResponse
}
