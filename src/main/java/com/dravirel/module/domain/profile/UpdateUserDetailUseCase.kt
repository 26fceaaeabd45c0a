/*
 * Sends edited user details and reports progress as a Flow of Resource, in the order Loading with
 * progress visible, then Success or Failure, then Loading with progress hidden. On a reply whose
 * message is "Valid" (any letter case), the name, phone and email are stored from the request
 * rather than the reply. The double opt-in flag is saved, the shared ServicesModel is marked
 * phone-verified and an analytics event fires, all before Success is emitted. Other messages
 * become UNKNOWN failures, and exceptions go to NetworkExceptionHandling.
 */
package com.dravirel.module.domain.profile

import com.dravirel.module.feature_authentication.domain.repository.AuthRepository
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest
import com.dravirel.module.pojos.ResponseBean
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.UserKeys
import com.dravirel.module.utils.preference.PreferencesEnums
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.AppLogger
import app.dialog.DialogState.NoneMessage
import preferences.PreferenceUtils
import com.dravirel.module.core.domain.ProgressBarState.Hidden
import com.dravirel.module.core.domain.ProgressBarState.Visible
import com.dravirel.module.core.domain.Resource
import storage.PreferenceStore

class UpdateUserDetailUseCase(
    private val authRepository: AuthRepository,
    private val networkExceptionHandling: NetworkExceptionHandling,
    private val servicesModel: ServicesModel,
) {
    operator fun invoke(request: UserDetailRequest): Flow<Resource<ResponseBean>> = flow {
        try {
            try {
                emit(Resource.Loading(progressBarState = Visible))
                val response = authRepository.updateUserDetail(request)
                AppLogger.setTag("PhoneGenerateCodeUseCas")
                AppLogger.log(response.toString())

                if (response.message.equals("Valid", ignoreCase = true)) {
                    // These values come from the request because the reply type, ResponseBean, is
                    // not read for user fields.
                    PreferenceUtils.saveString(request.fullName, UserKeys.NAME.key)
                    PreferenceUtils.saveString(request.phoneNumber, UserKeys.PHONE.key)
                    PreferenceUtils.saveString(request.email, UserKeys.EMAIL.key)
                    PreferenceStore.saveBoolean(
                        request.doubleOptIn,
                        PreferencesEnums.DOUBLE_OPT_IN.key
                    )
                    // This changes state held by the injected ServicesModel, which others holding
                    // that model can observe.
                    servicesModel.setPhoneNumberVerified(true)

                    //! Segment accountConfirmationComplete event!
                    Segment.accountConfirmationComplete()

                    emit(Resource.Success(data = response))
                } else {
                    // A null description throws here, and that exception reaches the catch below.
                    emit(
                        Resource.Failure(
                            message = NoneMessage(response.description!!),
                            errorType = ErrorType.UNKNOWN
                        )
                    )
                }
            } catch (throwable: Exception) {
                // Exceptions from the repository call, the preference writes and the analytics
                // call all end up here.
                emit(
                    networkExceptionHandling.handle(throwable)
                )
            }
        } finally {
            // The emit in finally makes a hidden-progress Loading the last emission on every path.
            emit(Resource.Loading(progressBarState = Hidden))
        }
    }
}
