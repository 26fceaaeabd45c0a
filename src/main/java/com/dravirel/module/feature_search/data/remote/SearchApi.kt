package com.dravirel.module.feature_search.data.remote

/**
 * The name AppComponentImpl creates the search Retrofit service under; it is [SearchClient]
 * (Retrofit services may not extend other interfaces, so both names are one interface).
 */
typealias SearchApi = SearchClient
