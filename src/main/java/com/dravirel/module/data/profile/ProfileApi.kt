/*
 * Retrofit GET of public/users, deserialized into a single ProfileResponse.
 */
package com.dravirel.module.data.profile

import com.dravirel.module.domain.model.response.ProfileResponse
import retrofit2.http.GET

interface ProfileApi {
    @GET("public/users")
    suspend fun fetchProfile(): ProfileResponse
}
