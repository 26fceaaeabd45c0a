/*
 * Implements OnboardingDataSource by passing each request unchanged to OnBoardingApi and running
 * the call on Dispatchers.IO.
 */
package com.dravirel.module.data.onboarding

import com.dravirel.module.domain.model.request.MarketAppConfigParam
import com.dravirel.module.domain.onboarding.OnboardingDataSource
import com.dravirel.module.pojos.response.OnBoardingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnBoardingRepoImpl constructor(
    private val onBoardingApi: OnBoardingApi,
) : OnboardingDataSource {

    /**
     * Any HTTP or network exception from the Retrofit call reaches the caller, because nothing
     * here catches it.
     */
    override suspend fun getOnboarding(param: MarketAppConfigParam): OnBoardingResponse = withContext(
        Dispatchers.IO){onBoardingApi.getOnboarding(param)}
}
