/*
 * Holds the email sign-in screen's input and its outcome as two state flows, and turns each screen
 * event into a Firebase Auth call. Sign-in and resend both go through sendSignInLink, which first
 * merges the new values into the UI state and then looks up the address's sign-in methods. A
 * listener that is handed the view model itself handles that lookup's result. Password reset and
 * sign-up likewise attach listeners that receive this view model.
 */
package com.dravirel.module.feature_authentication.presentation.email_auth

import androidx.lifecycle.ViewModel
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthTaskListener
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EmailViewModel(
    private val servicesModel: ServicesModel
): ViewModel() {


    /**
     * Email login variables
     * */
    // UiState
    private val mutableState = MutableStateFlow(EmailUiState())
    val state: StateFlow<EmailUiState> = mutableState

    // Result
    internal val mutableResult = MutableStateFlow<EmailResult>(EmailResult.Idle)
    val result: StateFlow<EmailResult> = mutableResult

    fun onEvent(event: EmailEvent) {
        when(event) {
            is EmailEvent.SendSignInLinkEvent -> {
                sendSignInLink(
                    email = event.email,
                    password = event.password,
                    name = ""
                )
            }
            is EmailEvent.ResendEmailEvent -> {
                sendSignInLink(
                    email = "",
                    password = "",
                    name = ""
                )
            }
            is EmailEvent.ForgotPasswordEvent -> {
                // An empty event email falls back to the one already in state, so a reset reuses
                // the address entered earlier; checkNotEmpty then throws if both are empty.
                val email = event.email.ifEmpty { state.value.email }
                mutableState.value = state.value.copy(
                    email = email.ifEmpty { state.value.email }
                )
                val auth = FirebaseAuth.getInstance()
                Preconditions.checkNotEmpty(email)
                @Suppress("UNCHECKED_CAST")
                (auth.sendPasswordResetEmail(email, null) as Task<Any?>)
                    .addOnCompleteListener(AuthTaskListener(this, 1))
            }
            is EmailEvent.SignUpEvent -> {
                val auth = FirebaseAuth.getInstance()
                auth.r(null , null)
                    .addOnCompleteListener(SignUpListener(this))
            }
        }
    }

    fun sendSignInLink(
        email: String,
        password: String,
        name: String
    ) {
        // If any step of this chain is null, the lookup yields null and toString turns it into the
        // text "null" rather than failing.
        val link =
            servicesModel.config?.authentication?.loginWithEmail?.data?.get(
                "DYNAMIC_EMAIL_LINK"
            ).toString()
        // Empty arguments keep the stored values: a resend passes "" for the email, so the stored
        // address stays, while link is always overwritten.
        mutableState.value = state.value.copy(
            name = name.ifEmpty { state.value.name },
            link = link,
            email = email.ifEmpty { state.value.email }
        )
        val auth = FirebaseAuth.getInstance()
        // The address in the state: a resend passes none and goes to the one sent before.
        val address = state.value.email
        auth.fetchSignInMethodsForEmail(address)
            .addOnCompleteListener(EmailSignInListener(auth, address, password, this))
    }
}
