/*
 * Declares a suspending fetch of an OnBoardingResponse, keyed by the same MarketAppConfigParam
 * type used for app configuration.
 */
package com.dravirel.module.domain.onboarding;

import com.dravirel.module.domain.model.request.MarketAppConfigParam;
import com.dravirel.module.pojos.response.OnBoardingResponse;

import kotlin.coroutines.Continuation;

public interface OnboardingDataSource {
    Object getOnboarding(MarketAppConfigParam marketAppConfigParam, Continuation<? super OnBoardingResponse> deferred);
}
