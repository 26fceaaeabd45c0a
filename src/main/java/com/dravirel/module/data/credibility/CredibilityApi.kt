/*
 * Retrofit endpoint that POSTs a CredibilityParam body to checkCredibility/ and suspends until it
 * decodes a CredibilityResponseBean.
 */
package com.dravirel.module.data.credibility

import com.dravirel.module.domain.model.request.CredibilityParam
import com.dravirel.module.pojos.CredibilityResponseBean
import retrofit2.http.Body
import retrofit2.http.POST

interface CredibilityApi {
    @POST("checkCredibility/")
    suspend fun checkCredibility(@Body request: CredibilityParam): CredibilityResponseBean
}
