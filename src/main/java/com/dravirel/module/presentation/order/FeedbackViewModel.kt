/*
 * Loads feedback for an order and submits an order rating. The fetched data is exposed in
 * feedbackState and the screen status in uiState. handleEvent picks a use case by event type and
 * collects its Resource flow in viewModelScope, mapping Loading, Success and Failure to the
 * matching ui state. uiState starts hidden and changes only through these collections.
 */
package com.dravirel.module.presentation.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interactors.OrderFeedbackInteractor
import com.dravirel.module.presentation.feedback.CallFeedbackState
import com.dravirel.module.presentation.feedback.FeedbackDataState
import com.dravirel.module.presentation.feedback.FeedbackUiState
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.dravirel.module.core.domain.Resource

class FeedbackViewModel(
    private val orderFeedbackInteractor: OrderFeedbackInteractor,
    servicesModel: ServicesModel
) : ViewModel() {

    private val _feedbackState = MutableStateFlow(FeedbackDataState())
    val feedbackState = _feedbackState

    private val _uiState = MutableStateFlow<FeedbackUiState>(FeedbackUiState.HiddenState)
    val uiState = _uiState

    /**
     * Every call starts a new collection that is cancelled only with viewModelScope, so
     * overlapping requests all write uiState and the last emission wins.
     */
    fun handleEvent(event: CallFeedbackState) {
        when (event) {
            is CallFeedbackState.CallOrderFeedback -> {
                orderFeedbackInteractor.orderFeedbackUseCase.invoke(event.uid)
                    .onEach { result ->
                        when (result) {
                            is Resource.Success -> {
                                // The data is written into the existing state object rather than a
                                // new one, so feedbackState itself does not emit; the uiState
                                // change that follows is what tells observers to read it.
                                _feedbackState.value.feedbackDto = result.data
                                _uiState.value = FeedbackUiState.IdleState
                            }

                            is Resource.Failure -> {
                                _uiState.value = FeedbackUiState.ErrorState(
                                    uiComponent = result.uiComponent,
                                    type = result.errorType
                                )
                            }

                            is Resource.Loading -> {
                                _uiState.value =
                                    FeedbackUiState.LoadingState(result.progressBarState)
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is CallFeedbackState.CallRateOrder -> {
                orderFeedbackInteractor.rateOrderUseCase.invoke(event.rateOrderParam)
                    .onEach { result ->
                        when (result) {
                            is Resource.Success -> {
                                // A Success whose data is null throws a NullPointerException here,
                                // before DoneState is set.
                                _feedbackState.value.responseBean = result.data!!
                                _uiState.value = FeedbackUiState.DoneState
                            }

                            is Resource.Failure -> {
                                _uiState.value = FeedbackUiState.ErrorState(
                                    uiComponent = result.uiComponent,
                                    type = result.errorType
                                )
                            }

                            is Resource.Loading -> {
                                _uiState.value =
                                    FeedbackUiState.LoadingState(result.progressBarState)
                            }
                        }
                    }.launchIn(viewModelScope)
            }
        }
    }

    /** One-off requests from the view model to the screen. */
    val viewEvents = MutableSharedFlow<Event>(extraBufferCapacity = 1)

    /**
     * Holds no data, so OnRateClicked is a single object rather than a class.
     */
    sealed class Event {
        /** The user asked to rate the order. */
        object OnRateClicked : Event()
    }
}
