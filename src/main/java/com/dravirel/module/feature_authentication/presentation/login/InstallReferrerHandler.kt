/*
 * Reads the install referrer once the referrer client finishes connecting, keeps a short referrer
 * code from it, then sets up the login screen of the LoginFragment it is built with. On an OK
 * response a non-organic referrer's last six characters are saved to PreferenceStore under the
 * REFERRER_CODE key. Whatever the response, boolean resources decide which login buttons and the
 * logo show. The view model's login state is then collected into the fragment's handleLoginState.
 * Because it touches the fragment's binding and viewLifecycleOwner, the callback must arrive while
 * the fragment's view exists.
 */
package com.dravirel.module.feature_authentication.presentation.login

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.talnelio.R
import com.dravirel.module.utils.preference.PreferencesEnums
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import storage.PreferenceStore

class InstallReferrerHandler(private val fragment: LoginFragment) :
        InstallReferrerStateListener {
    /**
     * The referrer is read only on OK; the login buttons are configured and the login state
     * collected whatever the response code.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Connection established. Get the install referrer response data
        when (responseCode) {
            InstallReferrerResponse.OK -> {
                //we have the install referral response details
                val response: ReferrerDetails = fragment.referrerClient.installReferrer
                val referrer: String = response.installReferrer

                // Referrers that are empty or contain "organic" are not stored.
                if (!referrer.isNullOrEmpty() && !referrer.contains("organic")) {
                    // For a referrer of 20 characters startIndex is 14, so the code is the last
                    // six characters; a referrer shorter than six gives an empty code and nothing
                    // is saved.
                    val startIndex: Int = (referrer.length) - 6
                    val code = (if (referrer.length < 6) "" else referrer.substring(startIndex))
                    if (code.isNotEmpty()) {
                        PreferenceStore.save(code, PreferencesEnums.REFERRER_CODE.key)
                    }
                }
                // The connection is ended only on this branch, after the details are read.
                fragment.referrerClient.endConnection()
            }
            InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                // Any response code other than OK or SERVICE_UNAVAILABLE shows nothing and goes
                // straight on to the screen setup.
                Toast.makeText(fragment.requireContext(), "not connected", Toast.LENGTH_SHORT).show()
            }
        }

        val loginWithPhone = fragment.resources.getBoolean(R.bool.loginWithPhone)
        val loginWithFacebook = fragment.resources.getBoolean(R.bool.loginWithFacebook)
        val loginWithEmail = fragment.resources.getBoolean(R.bool.loginWithEmail)
        val loginWithGoogle = fragment.resources.getBoolean(R.bool.loginWithGoogle)
        val hasCustomLogo = fragment.resources.getBoolean(R.bool.showCustomLogo)

        if (hasCustomLogo) {
            fragment.binding.logo.visibility = View.VISIBLE
        }
        fragment.binding.emailBtn.visibility = if (loginWithEmail) View.VISIBLE else View.GONE
        fragment.binding.googleBtn.visibility = if (loginWithGoogle) View.VISIBLE else View.GONE
        fragment.binding.facebookBtn.visibility = if (loginWithFacebook) View.VISIBLE else View.GONE
        fragment.binding.phoneBtn.visibility = if (!loginWithPhone) View.GONE else View.VISIBLE

        // The phone flag is not checked here, so with only loginWithPhone true the fragment's
        // onLoginClicked is called at once.
        if (!loginWithEmail && !loginWithFacebook && !loginWithGoogle) {
            fragment.onLoginClicked()
        }

        // State is collected only for the view lifecycle.
        fragment.viewModel.state
            .onEach { state -> fragment.handleLoginState(state) }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Nothing is done when the service disconnects, and no reconnect is tried.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
