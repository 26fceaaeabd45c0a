// Stand-in for FirebaseUI Auth's sign-in screen (com.firebaseui:firebase-ui-auth), which the
// intent of AuthUI's createSignInIntentBuilder() opens: an e-mail field, a password field and a
// button. The button signs in through the firebase-auth stand-in (signInWithEmailAndPassword) and
// finishes with RESULT_OK and the IdpResponse extras; a refused sign-in finishes with
// RESULT_CANCELED and ErrorCodes.PROVIDER_ERROR. Other providers' screens are not rebuilt.
package com.firebase.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.firebase.auth.FirebaseAuth

class SignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = EditText(this).apply {
            hint = "Email"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val password = EditText(this).apply {
            hint = "Password"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val signIn = Button(this).apply { text = "Sign in" }
        signIn.setOnClickListener {
            val address = email.text.toString().trim()
            FirebaseAuth.getInstance().r(address, password.text.toString()).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    setResult(RESULT_OK, Intent()
                        .putExtra(IdpResponse.EXTRA_PROVIDER, AuthUI.EMAIL_PROVIDER)
                        .putExtra(IdpResponse.EXTRA_EMAIL, address))
                } else {
                    setResult(RESULT_CANCELED, Intent().putExtra(IdpResponse.EXTRA_ERROR_CODE, ErrorCodes.PROVIDER_ERROR))
                }
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(password)
            addView(signIn)
        })
    }
}
