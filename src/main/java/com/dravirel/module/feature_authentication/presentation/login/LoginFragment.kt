/*
 * Login screen that starts phone sign-in, then passes the signed-in Firebase user to
 * LoginViewModel. onViewCreated binds the layout, stores the NavController and opens an
 * install-referrer connection. onLoginClicked then either launches the FirebaseUI sign-in activity
 * with a single phone provider or navigates to a separate phone-auth destination. The FirebaseUI
 * result comes back through signInLauncher to onSignInResult, and handleLoginState maps the view
 * model's states onto the UI. onViewCreated must run before onLoginClicked, because the navigate
 * branch reads the lateinit controller.
 */
package com.dravirel.module.feature_authentication.presentation.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.android.installreferrer.api.InstallReferrerClient
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.BaseFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.databinding.LoginFragmentBinding
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialog.TaggedLogger
import com.dravirel.module.core.domain.ProgressBarState

@AndroidEntryPoint
class LoginFragment : BaseFragment(FragmentTypes.LOGIN) {
    /** @AndroidEntryPoint: injected once when attached, through the fragment component. */
    override fun inject() = (generatedComponent() as LoginInjector).injectLoginFragment(this)

    internal var servicesModel: ServicesModel = ServicesModel.instance()
    lateinit var controller: NavController
    internal val viewModel: LoginViewModel by viewModels()
    internal lateinit var binding: LoginFragmentBinding
    internal lateinit var referrerClient: InstallReferrerClient


    /**
     * Provider list read by createSignInIntent; onLoginClicked clears it before adding the phone
     * provider, so repeated taps never stack duplicate providers.
     */
    internal val idpConfigs = ArrayList<AuthUI.IdpConfig>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        referrerClient = InstallReferrerClient.newBuilder(requireActivity()).build()
        // Connection callbacks go to an InstallReferrerHandler that holds this fragment.
        referrerClient.startConnection(InstallReferrerHandler(this))
        // Exposes this fragment to the layout's binding variable; executePendingBindings applies
        // it now rather than on the next frame.
        binding.callback = this
        binding.executePendingBindings()
        controller = findNavController()
    }

    fun createSignInIntent(): Intent {
        // Fires the Segment activation event every time an intent is built, even if the user then
        // cancels.
        Segment.activationStarted()
        return AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(idpConfigs)
            .setIsSmartLockEnabled(resources.getBoolean(R.bool.enableSmartLock))
            .setTheme(R.style.FireBaseUiTheme)
            .setLogo(R.drawable.logo)
            .build()
    }

    fun onLoginClicked() {
        // Any null link in the config chain counts as disabled, because null == true is false.
        val loginWithOtpEnabled =
            ServicesModel.instance().config?.authentication?.loginWithOtpEnabled?.value == true
        // FirebaseUI is used only when OTP login is off and hasWhatsApp is false; for example,
        // loginWithOtpEnabled true skips straight to the navigate call below.
        if (!loginWithOtpEnabled && !resources.getBoolean(R.bool.hasWhatsApp)) {
            idpConfigs.clear()
            val phoneBuilder = AuthUI.IdpConfig.PhoneBuilder()
            val defaultCountryIso = resources.getString(R.string.defaultCountryISO)
            // The default country is applied only when the flag is set and the ISO string is
            // non-empty.
            if (resources.getBoolean(R.bool.showDefaultCountryCode) && defaultCountryIso.isNotEmpty()) {
                if (resources.getBoolean(R.bool.showDefaultCountryInfoToast)) {
                    showInfoToast()
                }
                // If setDefaultCountryIso throws, the exception is logged and the phone provider
                // is built without a default country.
                try {
                    phoneBuilder.setDefaultCountryIso(defaultCountryIso)
                } catch (e: Exception) {
                    TaggedLogger("LoginFragment", ServicesModel.instance().isStaging).log(e.toString())
                }
            }
            idpConfigs.add(phoneBuilder.build())
            signInLauncher.launch(createSignInIntent())
            return
        }
        controller.navigate(R.id.action_loginFragment_to_phoneAuthFragment)
    }

    // Shows the default country hint once the sign-in screen has had time to open
    private fun showInfoToast() {
        // The message is resolved on the calling thread; the coroutine waits 2000 ms on IO, then
        // switches to Main to show the toast.
        val message = getString(R.string.country_code_info_msg)
        CoroutineScope(Dispatchers.IO).launch {
            delay(2000L)
            withContext(Dispatchers.Main) {
                AppUtils.showToast(message)
            }
        }
    }

    /**
     * Registered in a property initializer, so it runs during construction, as the Activity Result
     * API requires before the fragment is started.
     */
    internal val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { res ->
        onSignInResult(res)
    }

    private fun onSignInResult(result: ActivityResult) {
        AppUtils.hideKeyboard()
        // A null response matches neither branch below, so nothing is shown.
        val response = IdpResponse.fromResultIntent(result.data)
        if (response != null && result.resultCode == Activity.RESULT_OK) {
            // The non-null assertion relies on a successful result leaving FirebaseAuth with a
            // current user.
            viewModel.processEvent(LoginEvent.VerifyUser(FirebaseAuth.getInstance().currentUser!!))
        } else if (response != null) {
            // Only three error codes get specific messages; any other code, including a null
            // error, gets the generic failure toast.
            when (response.error?.errorCode) {
                ErrorCodes.DEVELOPER_ERROR -> {
                    Toast.makeText(
                        requireActivity(),
                        "Account already linked with this email address",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                ErrorCodes.NO_NETWORK -> {
                    Toast.makeText(
                        requireActivity(),
                        "Please Check your Internet Connection",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                ErrorCodes.UNKNOWN_ERROR -> {
                    Toast.makeText(requireActivity(), "Unknown Error", Toast.LENGTH_SHORT)
                        .show()
                }
                else -> {
                    Toast.makeText(requireActivity(), "Authentication Fail!", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    fun handleLoginState(state: LoginState) {
        when (state) {
            is LoginState.Initial -> {}
            is LoginState.Completed -> EventManager.getInstance().checkCredibility(true)
            is LoginState.Loading -> {
                // actionLayout is visible only while the progress state is Loading and hidden for
                // any other value.
                binding.actionLayout.visibility =
                    if (state.progressBarState == ProgressBarState.Loading) View.VISIBLE else View.GONE
                updateProgressBar(state.progressBarState)
            }
            is LoginState.Error -> {
                // Every Error state is reported as ErrorType.NETWORK, whatever its cause.
                showError(state.uiComponent, ErrorType.NETWORK)
            }
        }
    }
}
