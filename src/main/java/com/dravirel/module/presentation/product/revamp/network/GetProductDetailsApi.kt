package com.dravirel.module.presentation.product.revamp.network

import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * One product of a store, with its details (business host, AppComponentImpl id 58).
 */
interface GetProductDetailsApi {
    @GET("productDetails/{storeId}/{productId}")
    suspend fun getProductDetails(
        @Path("storeId") storeId: String,
        @Path("productId") productId: String
    ): ProductDetailsResponse
}
