/*
 * Wraps ClosedDaysRepository.getSchedule in a Flow of Resource. It emits a visible Loading, then
 * either Success or Failure, and its finally block hides the progress bar after either outcome. A
 * reply counts as good only when its message is "Valid", ignoring case.
 */
package com.dravirel.module.domain.time_picker

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.domain.model.request.TimePickerRequest
import com.dravirel.module.pojos.ResponseBean
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads the delivery/pickup schedules of a store. The store defaults to the active one.
 */
class GetScheduleUseCase(
    private val closedDaysRepository: ClosedDaysRepository,
    private val exceptionHandling: NetworkExceptionHandling,
    private val servicesModel: ServicesModel
) {
    operator fun invoke(
        request: TimePickerRequest,
        storeId: String? = servicesModel.activeService?.id
    ): Flow<Resource<ResponseBean>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))
            // storeId!! throws when neither the caller nor the active service gives an id, and the
            // catch below turns that into a handled error.
            val response = closedDaysRepository.getSchedule(storeId!!, request)
            // For example, "valid" and "VALID" both pass, and any other message becomes a Failure.
            if (response.message.equals("Valid", ignoreCase = true)) {
                emit(Resource.Success(response))
            } else {
                // The backend's description is shown under the generic title, with
                // ErrorType.UNKNOWN.
                emit(
                    Resource.Failure(
                        DialogState.IntTitleDialog(
                            R.string.something_went_wrong,
                            response.description ?: ""
                        ),
                        ErrorType.UNKNOWN
                    )
                )
            }
        } catch (e: Exception) {
            emit(exceptionHandling.handle(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
