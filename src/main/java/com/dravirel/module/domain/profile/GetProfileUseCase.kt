/*
 * Runs one profile fetch as a cold Flow of Resource states: a Loading with the progress bar
 * visible, then Success or Failure, then a Loading with it hidden. A reply whose message is
 * "Valid" (in any letter case) counts as success, and its profile fields are copied into
 * preferences before Success is emitted. Any other message becomes an UNKNOWN failure that carries
 * the reply's description. Exceptions are turned into a Resource by the injected
 * NetworkExceptionHandling.
 */
package com.dravirel.module.domain.profile

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.domain.model.response.ProfileResponse
import com.dravirel.module.utils.UserKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.AppLogger
import app.dialog.DialogState.NoneMessage
import preferences.PreferenceUtils
import com.dravirel.module.core.domain.ProgressBarState.Hidden
import com.dravirel.module.core.domain.ProgressBarState.Visible
import com.dravirel.module.core.domain.Resource

class GetProfileUseCase(
    private val profileRepository: ProfileRepo,
    private val networkExceptionHandling: NetworkExceptionHandling,
) {
    operator fun invoke(): Flow<Resource<ProfileResponse>> = flow {
        try {
            try {
                emit(Resource.Loading(progressBarState = Visible))
                val response = profileRepository.getProfile()
                AppLogger.setTag("GetProfileUseCase")
                AppLogger.log(response.toString())

                if (response.message.equals("Valid", ignoreCase = true)) {
                    saveProfileToPreferences(response)
                    emit(Resource.Success(data = response))
                } else {
                    // A null description throws at this point, and the catch below passes that
                    // exception to the handler.
                    emit(
                        Resource.Failure(
                            message = NoneMessage(response.description!!),
                            errorType = ErrorType.UNKNOWN
                        )
                    )
                }
            } catch (throwable: Exception) {
                emit(
                    networkExceptionHandling.handle(throwable)
                )
            }
        } finally {
            // Because this emit sits in finally, a hidden-progress Loading follows every outcome,
            // so collectors can hide the spinner on the last emission.
            emit(Resource.Loading(progressBarState = Hidden))
        }
    }

    /** The same as [invoke]. */
    fun execute(): Flow<Resource<ProfileResponse>> = invoke()

    /**
     * This runs before Success is emitted, so anything reacting to Success can already read these
     * six values; each call passes the value first and the key second.
     */
    private fun saveProfileToPreferences(response: ProfileResponse) {
        PreferenceUtils.saveString(response.uid, UserKeys.UID.key)
        PreferenceUtils.saveString(response.phoneNumber, UserKeys.PHONE.key)
        PreferenceUtils.saveString(response.fullName, UserKeys.NAME.key)
        PreferenceUtils.saveString(response.gender, UserKeys.GENDER.key)
        PreferenceUtils.saveString(response.birthDate, UserKeys.BIRTHDATE.key)
        PreferenceUtils.saveString(response.email, UserKeys.EMAIL.key)
    }

}
