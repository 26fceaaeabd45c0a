/*
 * Serves banner details by calling the remote banner API on the IO dispatcher. Any exception from
 * the call reaches the caller unchanged.
 */
package com.dravirel.module.data.banner

import com.dravirel.module.domain.banner.BannerDataSource
import com.dravirel.module.pojos.BannerDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerRepoImpl(private val bannerRemote: BannerApi) : BannerDataSource {
    override suspend fun getBanner(id: String): BannerDto = withContext(Dispatchers.IO){
        bannerRemote.getBannerDetails(id)
    }

}
