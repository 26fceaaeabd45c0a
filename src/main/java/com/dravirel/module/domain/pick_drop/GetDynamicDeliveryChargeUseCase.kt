/*
 * Requests a pick-and-drop delivery charge for the given parameters as a cold flow of Resource
 * states. It emits a shown progress state, then a success or a failure dialog built from the
 * response. A hidden progress state comes last. Each collection makes the request again.
 */
package com.dravirel.module.domain.pick_drop

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.pojos.DeliveryChargeResponseBean
import com.dravirel.module.pojos.PickDropGetDynamicDeliveryChargeParam
import com.talnelio.R
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class GetDynamicDeliveryChargeUseCase(private val pickDropRepo: PickDropRepo,
                                      private val networkExceptionHandling: NetworkExceptionHandling) {

    fun getDynamicDeliveryCharge(params: PickDropGetDynamicDeliveryChargeParam) = flow {
        emit(Resource.Loading(ProgressBarState.Shown))
        try {
            val deliveryChargeResponseBean: DeliveryChargeResponseBean = pickDropRepo.getDynamicDeliveryCharge(params)
            Timber.tag("GetDynamicDeliveryChargeUseCase")
            Timber.d(deliveryChargeResponseBean.toString())
            // The message is compared without regard to case, so "VALID" also succeeds. Any other
            // message builds a dialog whose text is the response's description. A null description
            // throws there, and the catch below hands that exception to the handler.
            if (deliveryChargeResponseBean.message.equals("Valid", ignoreCase = true))
                emit(Resource.Success(deliveryChargeResponseBean))
            else
                emit(Resource.Failure(DialogState.IntTitleDialog(R.string.something_went_wrong,deliveryChargeResponseBean.description!!), ErrorType.UNKNOWN))
        } catch (e: Exception) {
            // Network and parsing errors both go to the shared handler, which picks the Resource
            // to emit.
            emit(networkExceptionHandling.handle(e))
        }finally {
            // Runs after every outcome above, including a null description, so the progress bar
            // does not stay shown.
            emit(Resource.Loading(ProgressBarState.Hidden))
        }

    }
}
