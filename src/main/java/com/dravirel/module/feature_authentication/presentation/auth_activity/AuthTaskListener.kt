/*
 * Handles the completion of Firebase tasks for three owners, chosen by `kind`: 0 for an
 * AuthActivity email-link sign-in, 1 for an EmailViewModel sending an e-mail, and any other value
 * for a PhoneAuthViewModel credential sign-in. Each branch casts `target` to its owner, logs the
 * outcome and pushes the next states into that owner's flows. In the sign-in branches a success
 * result is cast to AuthResult.
 */
package com.dravirel.module.feature_authentication.presentation.auth_activity

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.feature_authentication.domain.model.response.toPhoneVerifyResponse
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthState
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthViewModel
import com.talnelio.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import app.dialog.DialogState
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailResult
import logging.AppLogger
import com.dravirel.module.core.domain.ProgressBarState

/**
 * The caller must pair kind and target correctly, or the cast in the chosen branch throws
 * ClassCastException.
 */
class AuthTaskListener(private val target: Any, private val kind: Int) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val auth = target as AuthActivity
                if (task.isSuccessful) {

                    // On success, a non-null user from T0() is sent to the view model as
                    // VerifyUser; if it is null, nothing further happens.
                    AppLogger.d("AuthActivity", "Successfully signed in with email link!")
                    (task.result as AuthResult).T0()?.let { auth.authViewModel.handleEvent(
                        AuthEvent.VerifyUser(user = it)
                    )}
                } else {
                    // A failure is only logged; no state is changed, so the screen shows no error
                    // for it.
                    AppLogger.e("AuthActivity", "Error signing in with email link", task.exception)
                }
            }

            1 -> {
                val viewModel = target as EmailViewModel
                if (task.isSuccessful) {
                    // Resetting to Idle straight away lets a later GoToLogin be emitted again,
                    // since StateFlow drops a value equal to the current one.
                    viewModel.mutableResult.value = EmailResult.GoToLogin
                    viewModel.mutableResult.value = EmailResult.Idle
                    AppLogger.tag("EmailViewModel")
                    AppLogger.d("Email sent")
                } else {
                    // The exception's own message is preferred; a missing exception or message
                    // falls back to the generic error text.
                    val mState = if (task.exception?.localizedMessage != null) {
                        DialogState.IntTitleDialog(R.string.error, task.exception!!.localizedMessage)
                    } else {
                        DialogState.IntDialog(R.string.error, R.string.something_went_wrong)
                    }
                    viewModel.mutableResult.value = EmailResult.Error(mState, ErrorType.NETWORK)
                    // Reset to Idle for the same reason as in the success branch.
                    viewModel.mutableResult.value = EmailResult.Idle
                    AppLogger.tag("EmailViewModel")
                    AppLogger.d("Email not sent ${task.exception?.localizedMessage}")
                }
            }

            else -> {
                val viewModel = target as PhoneAuthViewModel
                if (task.isSuccessful) {
                    /**
                     * Sign in success, update UI with the signed-in user's information
                     */
                    AppLogger.tag("PhoneAuthViewModel")
                    AppLogger.d("signInWithCredential:success")

                    // A null user leaves currentUser null through the safe call.
                    val user = (task.result as AuthResult).T0()
                    viewModel.phoneStateReader.value =
                        viewModel.phoneStateReader.value.copy(currentUser = user?.toPhoneVerifyResponse())
                    viewModel.uiEventReader.value = PhoneAuthState.Success
                    // Success is set before the progress bar is hidden, so the value left in
                    // uiEventReader is the hidden Loading state.
                    viewModel.uiEventReader.value =
                        PhoneAuthState.Loading(progressBarState = ProgressBarState.Hidden)
                } else {
                    /**
                     * Sign in failed, display a message and update the UI
                     */
                    AppLogger.tag("PhoneAuthViewModel")
                    AppLogger.e(task.exception)
                    // Only invalid-credential failures open an error dialog; any other failure
                    // just hides progress and ends in Resent.
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        val invalidCredentialException = task.exception as FirebaseAuthInvalidCredentialsException
                        // If a() returns "ERROR_INVALID_VERIFICATION_CODE", the app's own
                        // description is used, read through services!!, which throws if services
                        // is null. Any other value uses the localized message, and a null message
                        // becomes the text "null" through toString().
                        val errorDescription = when (invalidCredentialException.a()) {
                            "ERROR_INVALID_VERIFICATION_CODE" -> viewModel.services!!.appContext.resources.getString(R.string.invalid_otp_desc)
                            else -> task.exception?.localizedMessage.toString()
                        }

                        viewModel.uiEventReader.value = PhoneAuthState.Error(
                            DialogState.IntTitleDialog(R.string.invalid_otp, errorDescription),
                            type = ErrorType.NETWORK
                        )
                    }
                    // Every failure ends with progress hidden and then Resent, so Resent is the
                    // last value left in uiEventReader.
                    viewModel.uiEventReader.value =
                        PhoneAuthState.Loading(progressBarState = ProgressBarState.Hidden)
                    viewModel.uiEventReader.value = PhoneAuthState.Resent
                }
            }
        }
    }

}
