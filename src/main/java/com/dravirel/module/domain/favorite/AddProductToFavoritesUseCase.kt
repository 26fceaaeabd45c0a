/*
 * Adds a product to favorites through the repository and reports the outcome as a cold Flow of
 * Resource values. The flow emits a visible loading state, then either a success carrying the
 * returned count or an UNKNOWN failure, and ends with a hidden loading state.
 */
package com.dravirel.module.domain.favorite

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.domain.model.request.AddToFavoritesParam
import app.dialog.DialogState
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddProductToFavoritesUseCase(
    private val favoriteRepo: FavoriteDataSource,
    private val exceptionHandling: NetworkExceptionHandling)
{

    operator fun invoke(param: AddToFavoritesParam): Flow<Resource<Int>> = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))

            // The repository result is converted to Int. A value of 0 or below, such as 0, is
            // treated as nothing added and becomes a failure with a NoneMessage dialog instead of
            // a success.
            val result = favoriteRepo.addToFavorites(param).toInt()
            Timber.tag("AddToFavoritesUseCase")
            Timber.d("$result")
            if (result > 0){
                emit(Resource.Success(result))
            }else{
                emit(Resource.Failure(dialogState = DialogState.NoneMessage(""), errorType = ErrorType.UNKNOWN))
            }
        }
        catch (e: Exception) {
            // Exceptions from the repository call or the conversion are turned into an error
            // Resource by the injected handler.
            emit(exceptionHandling.handle(e))
        } finally {
            // This runs after success, failure or a handled exception, so the hidden state is the
            // last value emitted.
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
