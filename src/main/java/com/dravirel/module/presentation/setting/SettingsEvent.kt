package com.dravirel.module.presentation.setting

import androidx.fragment.app.FragmentActivity
import com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest

/**
 * Events the settings screen sends; each case names one user or lifecycle action.
 */
sealed class SettingsEvent {
    data class CallUserDetails(val request: UserDetailRequest) : SettingsEvent()
    object Dismiss : SettingsEvent()
    object Refresh : SettingsEvent()
    object Logout : SettingsEvent()
    /**
     * Carries the activity because the handler needs it to act on.
     */
    data class TriggerRebirth(val fragmentActivity: FragmentActivity) : SettingsEvent()

    /** The debug backend URL typed on the settings screen (used from the next start). */
    data class CallUpdateLocalURL(val url: String) : SettingsEvent()
}
