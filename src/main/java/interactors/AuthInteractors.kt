package interactors

import com.dravirel.module.domain.profile.UpdateUserDetailUseCase
import com.dravirel.module.feature_authentication.domain.model.response.PhoneVerifyResponse
import com.dravirel.module.feature_authentication.domain.use_case.ActivateAuthUseCase
import com.dravirel.module.feature_authentication.domain.use_case.PhoneGenerateCodeUseCase
import com.dravirel.module.feature_authentication.domain.use_case.PhoneVerifyCodeUseCase
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The sign-in use cases the auth view models share (one instance per activity-retained graph):
 * activating the account after a phone verification, sending and checking the OTP, and saving the
 * user's details.
 */
data class AuthInteractors(
    val activateAuthUseCase: ActivateAuthUseCase,
    val phoneGenerateCodeUseCase: PhoneGenerateCodeUseCase,
    val phoneVerifyCodeUseCase: PhoneVerifyCodeUseCase,
    val updateUserDetailUseCase: UpdateUserDetailUseCase
) {
    /**
     * Signs the verified user in and activates the account on the backend. The use case is
     * suspending, so its flow is started when the returned flow is collected.
     */
    fun verifyUser(user: PhoneVerifyResponse) =
        flow { emitAll(activateAuthUseCase(user)) }

    /** Asks the backend to send an OTP to [phoneNumber]. */
    fun generatePhoneCode(phoneNumber: String) = phoneGenerateCodeUseCase(phoneNumber)

    /** Checks the OTP [code] sent to [phoneNumber]. */
    fun verifyCode(phoneNumber: String, code: String) = phoneVerifyCodeUseCase(phoneNumber, code)

    /** Saves the user's details (name, e-mail, ...). */
    fun updateUserDetails(request: com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest) =
        updateUserDetailUseCase(request)
}
