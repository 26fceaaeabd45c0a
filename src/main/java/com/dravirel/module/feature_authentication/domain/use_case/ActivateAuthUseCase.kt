/*
 * Turns a verified user into an activation request, sends it through the repository and stores the
 * returned account data in preferences before reporting success. The flow is cold, so nothing runs
 * until it is collected. Each collection emits a visible-progress state, then either Success or
 * the handler's mapped error, then a hidden-progress state.
 */
package com.dravirel.module.feature_authentication.domain.use_case

import android.content.Context
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.feature_authentication.domain.model.request.ActivateAuthRequest
import com.dravirel.module.feature_authentication.domain.model.response.PhoneVerifyResponse
import com.dravirel.module.pojos.ActivateUserResponseBean
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.UserKeys
import com.talnelio.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.dravirel.module.feature_authentication.domain.repository.AuthRepository
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import preferences.PreferenceUtils

class ActivateAuthUseCase(
    private val authRepository: AuthRepository,
    private val context: Context,
    private val services: ServicesModel,
    private val exceptionHandling: NetworkExceptionHandling
) {
    suspend operator fun invoke(user: PhoneVerifyResponse): Flow<Resource<ActivateUserResponseBean>> {
        return flow {
            try {
                emit(Resource.Loading(ProgressBarState.Visible))
                // Email and display name are trimmed only when present, and nulls pass through as
                // null. The platform is fixed to "android" and the language comes from the default
                // locale.
                val phoneVerifyParam = ActivateAuthRequest(
                    "android",
                    user.phone,
                    user.email?.trim(),
                    services.getDefaultLocale().language,
                    context.getString(R.string.application),
                    user.userUid,
                    user.idToken,
                    user.displayName?.trim(),
                    user.pushToken,
                    services.getAppIdentifier(),
                    user.pushTokenProjectId,
                    user.providerId
                )
                // Any exception from this call or from the saves below skips Success and goes to
                // the catch block.
                val result = authRepository.activateAuth(phoneVerifyParam)
                // Update the earlier data in preference
                PreferenceUtils.save(context, true, UserKeys.LOGIN.getKey())
                // The saves run in order and nothing here undoes them, so a failure partway leaves
                // the earlier keys written.
                PreferenceUtils.save(context, result.uid, UserKeys.UID.getKey())
                PreferenceUtils.save(context, result.email, UserKeys.EMAIL.getKey())
                PreferenceUtils.save(context, result.gender, UserKeys.GENDER.getKey())
                PreferenceUtils.save(context, result.fullName, UserKeys.NAME.getKey())
                PreferenceUtils.save(context, result.phoneNumber, UserKeys.PHONE.getKey())
                PreferenceUtils.save(context, result.jwtToken, UserKeys.JWT_TOKEN.getKey())
                PreferenceUtils.save(context, result.birthdate, UserKeys.BIRTHDATE.getKey())
                // The provider id comes from the input user, not from the server result.
                PreferenceUtils.save(context, user.providerId, UserKeys.AUTH_PROVIDER.getKey())
                // Also holds the token in memory alongside the saved preference.
                AppUtils.jwtToken = result.jwtToken
                Segment.activationCompleted()
                Segment.login(context)
                emit(Resource.Success(result))
            } catch (e: Exception) {
                emit(exceptionHandling.handle(e))
            } finally {
                // Runs after both success and error, so the hidden-progress state is always the
                // last emission.
                emit(Resource.Loading(ProgressBarState.Hidden))
            }
        }
    }
}
