/*
 * Holds splash data: the loaded countries and whether the settings call has finished.
 */
package com.dravirel.module.feature_authentication.presentation.splash

import com.dravirel.module.domain.model.response.OperationResponse

data class SplashDataState(
    val countries: List<OperationResponse>? = null,
    val isMarketConfigCalled: Boolean = false
)
