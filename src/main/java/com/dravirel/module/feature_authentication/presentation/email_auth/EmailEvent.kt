package com.dravirel.module.feature_authentication.presentation.email_auth

/** What the e-mail sign-in screens ask EmailViewModel to do. */
sealed class EmailEvent {
    /** Send the sign-in link to [email] (the send button of the e-mail screen). */
    data class SendSignInLinkEvent(val email: String, val password: String, val packageName: String) : EmailEvent()

    /** Send the link again to the address already in the state. */
    object ResendEmailEvent : EmailEvent()

    /** Send a password reset e-mail to [email]. */
    data class ForgotPasswordEvent(val email: String) : EmailEvent()

    /** Create the account. */
    object SignUpEvent : EmailEvent()
}
