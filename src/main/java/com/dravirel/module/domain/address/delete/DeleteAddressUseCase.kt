/*
 * Runs one address-delete request as a cold Flow. It emits Loading(Shown), then either Success
 * with the response or a Failure dialog, and ends with Loading(Hidden). Exceptions are turned into
 * a Resource by the injected NetworkExceptionHandling rather than escaping to the collector.
 */
package com.dravirel.module.domain.address.delete

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.domain.model.request.AddressDeleteParam
import com.dravirel.module.pojos.ResponseBean
import com.talnelio.R
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteAddressUseCase @Inject constructor(
        private val deleteAddressRepo: AddressDeleteDataSource,
        private val networkExceptionHandling: NetworkExceptionHandling
) {
    /**
     * Nothing runs until the flow is collected, and each collection sends the delete request
     * again.
     */
    operator fun invoke(addressDeleteParam: AddressDeleteParam): Flow<Resource<ResponseBean>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Shown))
            val response = deleteAddressRepo.deleteAddress(addressDeleteParam)
            // The backend reports success with the message "Valid"
            if(response.message.equals("Valid", true)) {
                emit(Resource.Success(response))
            } else {
                // A null description makes the !! throw here, so the catch below produces the
                // result instead of this dialog.
                emit(Resource.Failure(status = DialogState.IntTitleDialog(R.string.something_went_wrong, response.description!!), ErrorType.UNKNOWN))
            }
        } catch (e: Exception) {
            emit(networkExceptionHandling.handle(e))
        } finally {
            // This runs after success, failure and handled exceptions alike.
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
