package com.dravirel.module.presentation.setting

import com.dravirel.module.domain.model.response.MarketAppData
import com.dravirel.module.domain.model.response.OperationResponse
import com.dravirel.module.pojos.response.OnBoarding

/**
 * Changing the var fields in place makes StateFlow emit nothing; assign a copy() instead.
 */
data class SettingsDataState(
    var activeField: Int = 0,
    var versionClickCount: Int = 0,
    val onBoardings: List<OnBoarding>? = null,
    val operations: List<OperationResponse>? = null,
    val response: MarketAppData? = null,
    /** The last failure's text; the help entry also matches it against [Screen] names. */
    val error: String? = null,
)
