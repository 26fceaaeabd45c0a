/*
 * Fetches a user's business information from the data source and exposes it as a flow of resource
 * states. Collectors see a shown loading state, then success or failure, then a hidden loading
 * state. Only a valid response is saved to preferences.
 */
package com.dravirel.module.domain.business

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.pojos.BusinessInformation
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.BusinessInfoKeys
import app.dialog.DialogState
import preferences.PreferenceUtils
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetBusinessUseCase(val repo: BusinessDataSource, model: ServicesModel,
                         val exceptionHandling : NetworkExceptionHandling) {

    operator fun invoke(userId:String): Flow<Resource<BusinessInformation>> = flow {
        try {
            emit(Resource.Loading(progressBarState = ProgressBarState.Shown))
            val response = repo.getBusinessInformation(userId)
            val businnessInfo : BusinessInformation? = response.businessInfo
            // The message check ignores case, so "VALID" also passes; a valid message with null
            // data still counts as failure.
            if (response.message.equals("valid", ignoreCase = true) && businnessInfo != null) {
                // Caching before the success emit means collectors reacting to success can already
                // read the saved values.
                updateCache(businnessInfo)

                emit(Resource.Success(data = businnessInfo))
            } else {
                val dialogMessage = DialogState.NoneMessage("fsf")
                emit(Resource.Failure(dialogMessage, ErrorType.UNKNOWN))
            }
        } catch (e: Exception) {
            // Exceptions, including ones from the cache write, become a resource through the
            // handler instead of ending the flow with an error.
            emit(exceptionHandling.handle(e))
        }finally {
            // Runs after success, failure or a handled exception, so the progress bar is hidden on
            // each of these paths.
            emit(Resource.Loading(progressBarState = ProgressBarState.Hidden))
        }

    }

    // Stores the business details in the preferences on the IO dispatcher.
    private suspend fun updateCache(result: BusinessInformation) = withContext(Dispatchers.IO) {
        PreferenceUtils.apply {
            saveString(result.businessName, BusinessInfoKeys.NAME.key)
            saveString(result.businessIdType, BusinessInfoKeys.TYPE.key)
            saveString(result.businessId, BusinessInfoKeys.ID.key)
            saveString(result.businessPhone, BusinessInfoKeys.PHONE.key)
            saveString(result.businessEmail, BusinessInfoKeys.EMAIL.key)
        }
    }

}
