/*
 * Runs an email-entry screen that checks the address as it is typed and reacts to two view-model
 * streams. Results from the activity-scoped email view model drive the progress bar, error
 * display, navigation and the send button. A VerifyUser result is passed on as an event to the
 * fragment-scoped auth view model, whose state stream updates the progress bar or runs a
 * credibility check. Both streams are collected only while the view exists.
 */
package com.dravirel.module.feature_authentication.presentation.email_auth.send

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dravirel.module.core.base.BaseFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentEmailBinding
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthEvent
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthState
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthViewModel
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailResult
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import validation.EmailTextWatcher

@AndroidEntryPoint
class EmailFragment : BaseFragment(FragmentTypes.EMAIL_SEND) {
    /** @AndroidEntryPoint: injected once when attached, through the fragment component. */
    override fun inject() = (generatedComponent() as SendEmailInjector).injectEmailFragment(this)

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentEmailBinding
    /**
     * Set in onViewCreated before either collector starts, so the navigation branches can rely on
     * it.
     */
    lateinit var controller: NavController
    /**
     * Shared with other fragments of the same activity, unlike authViewModel, which lives and dies
     * with this fragment.
     */
    internal val emailViewModel: EmailViewModel by activityViewModels()
    private val authViewModel: AuthViewModel by viewModels()

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes this fragment to the layout's binding expressions, and executePendingBindings
        // applies that now instead of on the next frame.
        binding.callback = this
        binding.executePendingBindings()
        controller = findNavController()
        val emialTie = binding.emialTie
        val emailTil = binding.emailTil

        emialTie.addTextChangedListener(
            EmailTextWatcher(
                emialTie,
                emailTil
            )
        )

        binding.cancelImg.setOnClickListener {
            // Pops the activity's fragment manager back stack, not the NavController's, so it
            // removes the top activity-level entry.
            requireActivity().supportFragmentManager.popBackStack()
        }

        // launchIn on the view lifecycle scope cancels collection when the view is destroyed, so
        // no result reaches a stale binding; a recreated view starts a new collector.
        emailViewModel.result
            .onEach { result ->
                when (result) {
                    is EmailResult.Loading -> {
                        updateProgressBar(result.progressBarState)
                    }
                    /** Error dialog */
                    is EmailResult.Error -> {
                        showError(result.uiComponent, result.type)
                    }

                    is EmailResult.VerifyUser -> {
                        // Email verification is handed to the auth view model, whose Loading state
                        // then drives the same progress bar.
                        authViewModel.handleEvent(AuthEvent.VerifyUserEvent(result.email))
                    }
                    /** Navigate to Email verification success screen */
                    is EmailResult.NavigateToSuccess -> {
                        // Navigates with no arguments, navigation options or extras.
                        controller.navigate(R.id.emailSuccessFragment, null, null)
                    }


                    /** Login screen */
                    is EmailResult.GoToLogin -> {
                        controller.navigate(R.id.emailLoginFragment, null, null)
                    }
                    /** Enable the send button */
                    is EmailResult.ButtonEnabled -> {
                        binding.sendEmailBtn.isEnabled = true
                    }
                    else -> Unit
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        authViewModel.state.onEach { state ->
            when (state) {
                is AuthState.Initial -> {
                    // Runs each time this collector receives Initial, including after the view is
                    // recreated.
                    EventManager.getInstance().checkCredibility(true)
                }

                is AuthState.Loading -> updateProgressBar(state.progressBarState)
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing in the activity has focus, currentFocus is null and no keyboard is hidden;
        // flags 0 requests no special hide behaviour.
        val view = requireActivity().currentFocus
        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
