/*
 * Declares a suspending fetch of app settings that resumes with a MarketAppSettingResponse. Its
 * MarketAppConfigParam is the same parameter type the onboarding fetch takes.
 */
package com.dravirel.module.domain.configuration;

import com.dravirel.module.domain.model.request.MarketAppConfigParam;
import com.dravirel.module.domain.model.response.MarketAppSettingResponse;

import kotlin.coroutines.Continuation;

public interface ConfigurationDataSource {
    Object getAppConfiguration(MarketAppConfigParam marketAppConfigParam, Continuation<? super MarketAppSettingResponse> deferred);
}
