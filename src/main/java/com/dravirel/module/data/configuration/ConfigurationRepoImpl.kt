/*
 * Loads market app settings by passing the request parameters to the configuration API on the IO
 * dispatcher.
 */
package com.dravirel.module.data.configuration

import com.dravirel.module.domain.configuration.ConfigurationDataSource
import com.dravirel.module.domain.model.request.MarketAppConfigParam
import com.dravirel.module.domain.model.response.MarketAppSettingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigurationRepoImpl(
    private val configurationApi: ConfigurationApi
) : ConfigurationDataSource {
    override suspend fun getAppConfiguration(appSettingsParam: MarketAppConfigParam): MarketAppSettingResponse =
        withContext(Dispatchers.IO) {
            // Nothing is cached or caught at this layer. Each call goes to the API, and any
            // exception it throws reaches the caller.
            configurationApi.getMarketAppSetting(appSettingsParam)
        }
}
