package com.dravirel.module.feature_authentication.presentation.email_auth

import androidx.lifecycle.ViewModel
import com.dravirel.module.ui.model.ServicesModel
import com.google.android.gms.common.internal.o_2
import kotlin.jvm.internal.m_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import l4.EmailEvent
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailResult
import l4.EmailSignInCallback
import l4.EmailSignInListener
import l4.EmailUiState
import l4.SignUpListener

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
            is EmailEvent.SignInEvent -> {
                sendSignInLink(
                    email = event.email,
                    password = event.password,
                    name = event.name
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
                val email = event.email
                mutableState.value = state.value.copy(
                    email = email.ifEmpty { state.value.email }
                )
                val auth = m_2.r()
                o_2.g(email)
                auth.k(email, null)
                    .c(EmailSignInCallback(this))
            }
            is EmailEvent.SignUpEvent -> {
                val auth = m_2.r()
                auth.r(null , null)
                    .c(SignUpListener(this))
            }
        }
    }

    fun sendSignInLink(
        email: String,
        password: String,
        name: String
    ) {
        val link =
            servicesModel.config?.authentication?.loginWithEmail?.data?.get(
                "DYNAMIC_EMAIL_LINK"
            ).toString()
        mutableState.value = state.value.copy(
            name = name.ifEmpty { state.value.name },
            link = link,
            email = email.ifEmpty { state.value.email }
        )
        val auth = m_2.r()
        auth.c(email)
            .c(EmailSignInListener(auth, email, password, this))
    }
}
