/*
 * Runs the order-details use cases for each OrderDetailsAction and turns their Resource results
 * into screen state. The details, cancel, worker-location and chat-onboarding actions each collect
 * the returned flow in viewModelScope, so collection stops when the view model is cleared. Loading
 * and Failure results become Loading and Error states in stateFlow. Success stores the payload in
 * the OrderDetailsDataState behind detailsState and then moves to a final state chosen per action.
 * viewEvents is a separate channel for one-off requests to the screen.
 */
package com.dravirel.module.presentation.order.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.module.core.domain.Resource
import app.interactors.OrderDetailsInteractor
import com.dravirel.module.domain.credibility.CredibilityRepository
import com.dravirel.module.pojos.services.ReOrderResponse
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * credibilityLocalSourceDoa is used only to open the chat after onboarding succeeds.
 */
class OrderDetailsViewModel(
    private val orderDetailsInteractor: OrderDetailsInteractor,
    model: ServicesModel?,
    private val credibilityLocalSourceDoa: CredibilityRepository
) : ViewModel() {

    /**
     * Holds the loaded order and the worker location; Success branches assign into fields of the
     * current value instead of replacing it.
     */
    private val orderDetailsData = MutableStateFlow(OrderDetailsDataState())
    /**
     * Same flow instance as orderDetailsData, exposed for the screen to collect.
     */
    val detailsState = orderDetailsData

    val reOrderResponse = MutableStateFlow(ReOrderResponse())

    /**
     * Starts as Idle. Every result from any running use case overwrites it, so when several flows
     * overlap, the last result delivered wins.
     */
    private val uiState = MutableStateFlow<OrderDetailsUiState>(OrderDetailsUiState.Idle)
    val stateFlow = uiState

    /**
     * Each call starts a new collection, so repeated calls, for example one per timer tick, run
     * the use case again beside any collection still running.
     */
    fun onEvent(event: OrderDetailsAction) {
        when (event) {
            is OrderDetailsAction.CallGetOrderDetails -> {
                orderDetailsInteractor.getOrderDetailsUseCase(event.orderUid)
                    .onEach {
                        when (it) {
                            is Resource.Success -> {
                                orderDetailsData.value.order = it.data
                                // A timed refresh goes Idle then Refreshing and shows no progress
                                // bar. A load the user started goes Loading then Content.
                                if (event.fromTimer) uiState.value = OrderDetailsUiState.Refreshing
                                else uiState.value = OrderDetailsUiState.Content
                            }

                            is Resource.Failure -> {
                                // The failure's uiComponent and type are passed to the Error state
                                // unchanged.
                                uiState.value = OrderDetailsUiState.Error(
                                    uiComponent = it.uiComponent, type = it.type
                                )
                            }

                            is Resource.Loading -> {
                                // When fromTimer is set, Loading maps to Idle so the screen is not
                                // covered by a progress bar on each refresh.
                                if (event.fromTimer) uiState.value = OrderDetailsUiState.Idle
                                else uiState.value =
                                    OrderDetailsUiState.Loading(progressBarState = it.progressBarState)
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is OrderDetailsAction.CallCancelOrder -> {
                // The cancel call's returned order replaces the stored order before the state
                // moves to Hidden.
                orderDetailsInteractor.cancelOrderUseCase(event.orderUid, event.cancelationReason)
                    .onEach {
                        when (it) {
                            is Resource.Success -> {
                                orderDetailsData.value.order = it.data
                                uiState.value = OrderDetailsUiState.Hidden
                            }

                            is Resource.Failure -> {
                                uiState.value = OrderDetailsUiState.Error(
                                    uiComponent = it.uiComponent, type = it.type
                                )
                            }

                            is Resource.Loading -> {
                                uiState.value = OrderDetailsUiState.Loading(
                                    progressBarState = it.progressBarState
                                )
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is OrderDetailsAction.CallWorkerLocation -> {
                // On Success the location result is stored as driverBean and the state ends at
                // Finished.
                orderDetailsInteractor.workerLocationUseCase(event.orderUid, event.workerUid)
                    .onEach {
                        when (it) {
                            is Resource.Failure -> {
                                uiState.value = OrderDetailsUiState.Error(
                                    uiComponent = it.uiComponent, type = it.type
                                )
                            }

                            is Resource.Loading -> {
                                uiState.value = OrderDetailsUiState.Loading(
                                    progressBarState = it.progressBarState
                                )
                            }

                            is Resource.Success -> {
                                orderDetailsData.value.driverBean = it.data
                                uiState.value = OrderDetailsUiState.Finished
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is OrderDetailsAction.CallFreshChatOnboarding ->{
                // The same params go to the use case and then, on Success only, to openFreshchat,
                // so the chat opens only after onboarding succeeds.
                val freshChatParams = event.freshChatParam
                orderDetailsInteractor.freshchatOnboardingUseCase(freshChatParams).onEach {
                    when (it) {
                        is Resource.Failure -> {
                            uiState.value = OrderDetailsUiState.Error(
                                uiComponent = it.uiComponent, type = it.type
                            )
                        }

                        is Resource.Loading -> {
                            uiState.value = OrderDetailsUiState.Loading(
                                progressBarState = it.progressBarState
                            )
                        }

                        is Resource.Success -> {
                            // Success leaves uiState unchanged, so the screen keeps whatever state
                            // the earlier results set.
                            credibilityLocalSourceDoa.openFreshchat(freshChatParams)
                        }
                    }
                }.launchIn(viewModelScope)
            }

            is OrderDetailsAction.ReOrder -> {
                orderDetailsInteractor.reOrderUseCase(event.orderId!!)
                throw NullPointerException()
            }
        }
    }

    /** One-off requests from the view model to the screen. */
    val viewEvents = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 1)

    /**
     * ViewEvent is sealed, so a when over it in the screen can be exhaustive; OnRepeatOrder is a
     * singleton object that carries no data.
     */
    sealed class ViewEvent {
        /** Repeat the order on screen (the screen runs its repeat flow). */
        object OnRepeatOrder : ViewEvent()
    }
}
