/*
 * Turns each feedback UI state into work on the order details screen. Loading shows progress. Idle
 * opens the feedback screen for the loaded feedback data unless there is nothing to rate. Errors
 * go through the shared fragment error handling.
 */
package com.dravirel.module.presentation.order.details

import com.dravirel.module.presentation.feedback.FeedbackUiState
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R

/** Function that handles the feedback state of the UI.
 *
 * @param state The current state of the UI, represented by an [FeedbackUiState] object.
 */
internal fun OrderDetailsFragment.handleFeedbackUiState(
    state: FeedbackUiState,
) {
    when (state) {
        is FeedbackUiState.LoadingState -> showProgress(state.progressBarState)

        is FeedbackUiState.IdleState -> {
            // Idle needs feedbackDto to be set. The data counts as empty when rating is not true
            // (false or null), no questionnaire is shown or it is empty, and items is null or
            // empty; in that case a rating-disabled error is shown instead of the screen.
            if (feedbackViewModelState.feedbackDto!!.ratingEnabled != true &&
                (
                    !feedbackViewModelState.feedbackDto!!.showQuestionnaire ||
                        feedbackViewModelState.feedbackDto!!.questionnaire.isNullOrEmpty()
                ) &&
                (
                    feedbackViewModelState.feedbackDto!!.items == null ||
                        feedbackViewModelState.feedbackDto!!.items?.isEmpty() == true
                )
            ) {
                ViewRouter.instance.error("", resources.getString(R.string.rating_disabled))
                return
            }

            ViewRouter.instance.openFeedback(
                requireActivity(),
                feedbackViewModelState.feedbackDto!!
            )
        }

        is FeedbackUiState.ErrorState -> {
            handleMainFragmentUiState(
                mainUiComponent = state.uiComponent,
                errorType = state.errorType,
            )
        }

        else -> {}
    }
}
