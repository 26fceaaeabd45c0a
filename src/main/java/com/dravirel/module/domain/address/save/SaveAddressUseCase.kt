/*
 * Saves an address and reports the outcome as a cold flow of Resource states. It first emits a
 * visible loading state, then success or failure, and finally a hidden loading state from the
 * finally block. The repository reply counts as success only when its message matches, and any
 * exception thrown in the try block is turned into a Resource by exceptionHandling.
 */
package com.dravirel.module.domain.address.save

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.domain.model.request.AddressSaveParam
import com.dravirel.module.pojos.AddressResponse
import com.dravirel.module.pojos.ResponseBean
import com.dravirel.module.ui.model.ServicesModel
import dagger.hilt.android.scopes.ViewModelScoped
import app.dialog.DialogState
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import logging.AppLogger
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

@ViewModelScoped
class SaveAddressUseCase @Inject constructor(
    private val saveAddressRepo: AddressSaveDataSource,
    model: ServicesModel,
    private val exceptionHandling: NetworkExceptionHandling,

    ) {

    operator fun invoke(address: AddressSaveParam) = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))

            // Runs anew on each collection, inside the collector's coroutine.
            val result: ResponseBean = saveAddressRepo.saveAddress(address)

            AppLogger.apply {
                tag = "SaveAddressUseCase"
                log(result.toString())
            }

            // The reply is treated as an AddressResponse, and a reply of another type throws into
            // the catch block. The comparison ignores case, so "VALID" and "valid" both succeed.
            if ((result as AddressResponse).message.equals("Valid", true)) {
               emit(Resource.Success(result))
            }
            else {
                // The dialog text is the reply's description, which must be non-null. A null
                // description throws and is handled by the catch block.
                emit(Resource.Failure(DialogState.NoneMessage(result.description!!), ErrorType.UNKNOWN ) )
            }
        }
        catch (e: Exception) {
            emit(exceptionHandling.handle(e))
        }
        finally {
            // Emitted after success, failure or a handled exception alike, so hiding the progress
            // bar is always the last state.
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
