/*
 * Handles settings-screen events by collecting one interactor flow per event in viewModelScope and
 * writing the outcome into two StateFlows: dataState holds loaded data, and uiState holds what the
 * screen should show. Failure maps to ErrorState in every flow branch, and Loading maps to
 * LoadingState in all but Dismiss. Data updates copy the current dataState value, so fields not
 * named in the copy keep their last values. The local-URL and rebirth events act at once without a
 * flow.
 */
package com.dravirel.module.presentation.setting

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.interactors.SettingsInteractor
import com.dravirel.module.core.domain.Resource

import com.dravirel.module.domain.model.response.MarketAppData
import com.dravirel.module.pojos.response.OnBoarding
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Depends on ServicesModel for its cart, which decides how a Refresh result is stored.
 */
class SettingsViewModel(private val settingsInteractor: SettingsInteractor,
 private val servicesModel: ServicesModel)
    : ViewModel() {
    private val mutableDataState = MutableStateFlow(SettingsDataState())
    val dataState = mutableDataState

    /**
     * Starts at Refreshing and stays there until the first event's flow emits.
     */
    private val mutableUiState = MutableStateFlow<SettingsUiState>(SettingsUiState.Refreshing)
    val uiState = mutableUiState

    /**
     * No branch cancels a collection started earlier; each runs until its flow completes or
     * viewModelScope is cleared, so two quick events of the same kind both write their results.
     */
    fun onEvent(event: SettingsEvent) {
        when (event) {
            is SettingsEvent.Refresh -> {
                settingsInteractor.getMarketAppSettingUseCase("").onEach { result ->
                        when (result) {
                            is Resource.Success -> {
                                (result.data as MarketAppData?)?.let {
                                    // A null payload or a null operations list leaves both states
                                    // untouched, so the screen keeps whatever LoadingState last
                                    // set.
                                    if (it.operations != null) {
                                        // With a non-empty cart, say two items, the whole response
                                        // is kept and the state becomes Done; with an empty cart
                                        // only the operations list is copied and the state becomes
                                        // Idle, leaving response as it was.
                                        val isCart = servicesModel.cart.isNotEmpty()
                                        if (isCart) {
                                            mutableDataState.value = dataState.value.copy(
                                                response = it
                                            )
                                            mutableUiState.value = SettingsUiState.Done
                                        } else {
                                            mutableDataState.value = dataState.value.copy(
                                                operations = it.operations
                                            )
                                            mutableUiState.value = SettingsUiState.Idle
                                        }
                                    }
                                }
                            }

                            is Resource.Loading -> {
                                mutableUiState.value = SettingsUiState.LoadingState(
                                    result.progressBarState)
                            }

                            is Resource.Failure -> {
                                mutableUiState.value = SettingsUiState.ErrorState(
                                    result.uiComponent,
                                    result.error
                                )
                            }

                            else -> {
                                // No operation
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is SettingsEvent.Logout -> {
                // Reads the saved operation UID; a missing key yields the empty default, and the
                // elvis covers the platform-typed null that getString may return.
                val opUid = ServicesModel.context.getSharedPreferences("dravirel_preferences",
                    Context.MODE_PRIVATE).getString(PreferencesEnums.OPERATION_UID.key, "") ?: ""
                settingsInteractor.getOnBoardingUseCase(opUid).onEach { result ->
                        when (result) {
                            is Resource.Success -> {
                                // The cast to a list is checked but its element type is not, so a
                                // list of other elements fails only where its items are read.
                                mutableDataState.value = dataState.value.copy(
                                    onBoardings = result.data as List<OnBoarding>?
                                )
                                mutableUiState.value = SettingsUiState.Empty
                            }

                            is Resource.Loading -> {
                                mutableUiState.value = SettingsUiState.LoadingState(
                                    result.progressBarState)
                            }

                            is Resource.Failure -> {
                                mutableUiState.value = SettingsUiState.ErrorState(
                                    result.uiComponent,
                                    result.error
                                )
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is SettingsEvent.Dismiss -> {
                // Loading falls into the else branch here, so this flow never shows a progress
                // state; only success or failure change the screen.
                settingsInteractor.getProfileUseCase.execute().onEach { result ->
                        when (result) {
                            is Resource.Success -> {
                                // The profile data itself is discarded; only the fact of success
                                // reaches the screen.
                                mutableUiState.value = SettingsUiState.Dismissed
                            }

                            is Resource.Failure -> {
                                mutableUiState.value = SettingsUiState.ErrorState(
                                    result.uiComponent,
                                    result.error
                                )
                            }

                            else -> {}
                        }
                    }.launchIn(viewModelScope)
            }

            is SettingsEvent.CallUserDetails -> {
                // Sends the request carried by the event; success changes only uiState and leaves
                // dataState untouched.
                settingsInteractor.updateUserDetailUseCase(event.request).onEach { result ->
                        when (result) {
                            is Resource.Success -> {
                                mutableUiState.value = SettingsUiState.Content
                            }

                            is Resource.Loading -> {
                                mutableUiState.value = SettingsUiState.LoadingState(
                                    result.progressBarState)
                            }

                            is Resource.Failure -> {
                                mutableUiState.value = SettingsUiState.ErrorState(
                                    result.uiComponent,
                                    result.error
                                )
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is SettingsEvent.CallUpdateLocalURL -> {
                // Stored for the next start, which reads the local backend URL when LOCAL is on.
                if (event.url.isNotEmpty()) {
                    // An empty URL reaches neither save and leaves uiState as it was; otherwise
                    // the URL is saved before the flag that enables it.
                    storage.PreferenceStore.save(event.url, PreferencesEnums.LOCALURL.key)
                    storage.PreferenceStore.save(true, PreferencesEnums.LOCAL.key)
                    // Message carries the URL just saved.
                    mutableUiState.value = SettingsUiState.Message(event.url)
                }
            }

            is SettingsEvent.TriggerRebirth -> {
                // Hands the event's activity straight to AppUtils; no state flow is written.
                AppUtils.triggerRebirth(event.fragmentActivity)
            }
        }
    }
}
