package com.dravirel.module.feature_authentication.presentation.email_auth

import app.dialog.DialogState
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.preference.PreferencesEnums
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.SignInMethodQueryResult
import com.talnelio.R
import prefs.PreferenceHelper

/**
 * Completion of fetchSignInMethodsForEmail for the send button. An address whose account has a
 * password signs in with [password] (when one was typed); any other address is sent the sign-in
 * link (the link base in the state) and, once sent, the success screen opens (a resend from the
 * trouble screen goes back up to it). The address is kept under EMAIL_LINK_SIGNUP, where
 * AuthActivity reads it when the link opens the app. Every failure shows an error and enables the
 * send and resend buttons again.
 */
class EmailSignInListener(
    private val auth: FirebaseAuth,
    private val email: String,
    private val password: String,
    private val viewModel: EmailViewModel
) : OnCompleteListener<SignInMethodQueryResult> {

    override fun onComplete(task: Task<SignInMethodQueryResult>) {
        if (!task.isSuccessful) {
            viewModel.showFailure(task.exception)
            return
        }
        val methods = task.result?.signInMethods.orEmpty()
        if ("password" in methods && password.isNotBlank()) {
            auth.r(email, password).addOnCompleteListener(SignUpListener(viewModel))
            return
        }
        val settings = ActionCodeSettings.newBuilder()
            .setUrl("https://${viewModel.state.value.link}/")
            .setHandleCodeInApp(true)
            .setAndroidPackageName(ServicesModel.instance().appContext.packageName, true, null)
            .build()
        auth.sendSignInLinkToEmail(email, settings).addOnCompleteListener { sent ->
            if (sent.isSuccessful) {
                PreferenceHelper.saveInPref(email, PreferencesEnums.EMAIL_LINK_SIGNUP.key)
                viewModel.mutableResult.value = EmailResult.NavigateToSuccess
                viewModel.mutableResult.value = EmailResult.NavigateUp
                viewModel.mutableResult.value = EmailResult.Idle
            } else {
                viewModel.showFailure(sent.exception)
            }
        }
    }
}

/** Completion of an e-mail sign-in: the signed-in address goes on to be verified. */
class SignUpListener(private val viewModel: EmailViewModel) : OnCompleteListener<com.google.firebase.auth.AuthResult> {
    override fun onComplete(task: Task<com.google.firebase.auth.AuthResult>) {
        if (task.isSuccessful) {
            viewModel.mutableResult.value = EmailResult.VerifyUser(viewModel.state.value.email)
            viewModel.mutableResult.value = EmailResult.Idle
        } else {
            viewModel.showFailure(task.exception)
        }
    }
}

/** Shows [exception]'s message (or the generic one) as a network error and enables the send and resend buttons. */
internal fun EmailViewModel.showFailure(exception: Exception?) {
    val message = exception?.localizedMessage
    mutableResult.value = EmailResult.Error(
        if (message != null) DialogState.IntTitleDialog(R.string.error, message)
        else DialogState.IntDialog(R.string.error, R.string.something_went_wrong),
        ErrorType.NETWORK
    )
    mutableResult.value = EmailResult.ButtonEnabled
    mutableResult.value = EmailResult.ResendEnabled
}
