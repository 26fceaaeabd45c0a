/*
 * Retrofit call that fetches one banner, putting the given id into the request path.
 */
package com.dravirel.module.data.banner

import com.dravirel.module.pojos.BannerDto
import retrofit2.http.GET
import retrofit2.http.Path

interface BannerApi {
    //todo change id
    @GET("bannerDetails/{id}")
    suspend fun getBannerDetails(@Path("id") id: String): BannerDto

}
