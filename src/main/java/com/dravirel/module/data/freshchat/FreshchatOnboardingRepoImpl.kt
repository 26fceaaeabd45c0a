/*
 * Implements FreshchatSupportDataSource by passing the onboarding param straight to
 * FreshchatOnboardingApi and returning its ResponseBean.
 */
package com.dravirel.module.data.freshchat

import com.dravirel.module.domain.freshchat.FreshchatSupportDataSource
import com.dravirel.module.pojos.FreshchatParam
import com.dravirel.module.pojos.ResponseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FreshchatOnboardingRepoImpl(
    private val freshchatOnboardingApi: FreshchatOnboardingApi
) : FreshchatSupportDataSource {
    /**
     * The request runs in Dispatchers.IO, and the suspended caller resumes with either the result
     * or the thrown exception.
     */
    override suspend fun freshchatOnboarding(param: FreshchatParam): ResponseBean =
        withContext(Dispatchers.IO) {
            freshchatOnboardingApi.freshchatOnboarding(param)
        }
}
