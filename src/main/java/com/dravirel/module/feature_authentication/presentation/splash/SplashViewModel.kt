/*
 * Turns splash events into settings requests and publishes the results through two state flows:
 * dataState keeps the fetched countries and whether the settings call has completed, and uiState
 * tells the screen what to do next. Start and Continue both collect the interactor's flow in
 * viewModelScope and map Loading, Success and Failure to UI states. Continue skips the request
 * when countries are already stored. ConfigCalled marks the call as done without making any
 * request.
 */
package com.dravirel.module.feature_authentication.presentation.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flags.DebugFlags
import app.interactors.SplashInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.dravirel.module.core.domain.Resource

class SplashViewModel(private val interactor: SplashInteractor) : ViewModel() {

    private val dataState = MutableStateFlow(SplashDataState())
    val dataStateFlow = dataState

    val uiState = MutableStateFlow<SplashState>(SplashState.Empty)
    val uiStateFlow = uiState

    fun handleEvent(event: SplashEvent) {
        when (event) {
            is SplashEvent.Start -> {

                // A debug source is passed only when DebugFlags holds a non-blank key; otherwise
                // the source is left empty.
                val source = if (DebugFlags.storedKey().isNotBlank()) {
                    DebugFlags.storedSource()
                } else ""

                // A repeated Start launches another collection alongside any that are still
                // running.
                interactor.getMarketAppSettingUseCase(source)
                    .onEach {
                        when (it) {
                            is Resource.Success -> {
                                // Set on Success and Failure but never on Loading, so in this
                                // branch it marks a finished call.
                                dataState.value = dataState.value.copy(isMarketConfigCalled = true)
                                // Settings take priority: when they are present the result is Idle
                                // even if operations exist. Otherwise a non-null operations list
                                // is stored and gives Done; for example, null settings with three
                                // operations stores those three as countries.
                                if (it.data?.marketAppSettings != null) {
                                    uiState.value = SplashState.Idle
                                } else {
                                    it.data?.operations?.let { operations ->
                                        dataState.value =
                                            dataState.value.copy(countries = operations)
                                        uiState.value = SplashState.Done
                                    } ?: run {
                                        // When there are neither settings nor operations, the
                                        // state falls back to Idle.
                                        uiState.value = SplashState.Idle
                                    }
                                }
                            }

                            is Resource.Failure -> {
                                dataState.value = dataState.value.copy(isMarketConfigCalled = true)
                                // Error is written and then immediately replaced by Idle, so after
                                // a failure the flow's final value is Idle.
                                uiState.value =
                                    SplashState.Error(it.uiComponent, it.errorType)
                                uiState.value = SplashState.Idle
                            }

                            is Resource.Loading -> {
                                uiState.value = SplashState.Loading(it.progressBarState)
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is SplashEvent.Continue -> {
                // Countries already loaded: no need to fetch the settings again
                if (dataState.value.countries.isNullOrEmpty()) {
                    // Refetches with an empty source rather than the debug source that Start uses;
                    // the results are mapped as in Start.
                    interactor.getMarketAppSettingUseCase("")
                        .onEach {
                            when (it) {
                                is Resource.Success -> {
                                    dataState.value = dataState.value.copy(isMarketConfigCalled = true)
                                    if (it.data?.marketAppSettings != null) {
                                        uiState.value = SplashState.Idle
                                    } else {
                                        it.data?.operations?.let { operations ->
                                            dataState.value =
                                                dataState.value.copy(countries = operations)
                                            uiState.value = SplashState.Done
                                        } ?: run {
                                            uiState.value = SplashState.Idle
                                        }
                                    }
                                }

                                is Resource.Failure -> {
                                    dataState.value = dataState.value.copy(isMarketConfigCalled = true)
                                    uiState.value =
                                        SplashState.Error(it.uiComponent, it.errorType)
                                    uiState.value = SplashState.Idle
                                }

                                is Resource.Loading -> {
                                    uiState.value = SplashState.Loading(it.progressBarState)
                                }
                            }
                        }.launchIn(viewModelScope)
                } else {
                    // Countries are already stored, so Done is emitted at once without a request.
                    uiState.value = SplashState.Done
                }
            }

            is SplashEvent.ConfigCalled -> {
                // Marks the settings call as done from outside and returns the screen to Idle
                // without fetching.
                dataState.value = dataState.value.copy(isMarketConfigCalled = true)
                uiState.value = SplashState.Idle
            }
        }
    }
}
