/*
 * Hosts the email-trouble screen. It inflates its binding, sets itself as the layout callback, and
 * collects EmailViewModel results from the activity-shared instance to navigate up, update
 * progress, show errors or enable the resend button. The cancel icon is wired to
 * DispatchingClickListener with action 0.
 */
package com.dravirel.module.feature_authentication.presentation.email_auth.trouble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dravirel.module.core.base.BaseFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentEmailTroubleBinding
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailResult
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EmailTroubleFragment : BaseFragment(FragmentTypes.EMAIL_TROUBLE) {

    /**
     * Marked internal rather than private, so code in the same module can reach the shared view
     * model and the binding.
     */
    internal val viewModel: EmailViewModel by activityViewModels()

    internal lateinit var binding: FragmentEmailTroubleBinding

    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEmailTroubleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.callback = this
        binding.executePendingBindings()

        // Assigned before results are collected, because the NavigateUp branch depends on it.
        navController = findNavController()

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed, and a recreated view starts a fresh collector.
        viewModel.result.onEach {
            // Result types other than these four fall to the empty else branch and are ignored.
            when (it) {
                is EmailResult.NavigateUp -> {
                    navController.navigateUp()
                }

                is EmailResult.Loading -> {
                    updateProgressBar(it.progressBarState)
                }

                is EmailResult.Error -> {
                    showError(it.uiComponent, it.type)
                }

                is EmailResult.ResendEnabled -> {
                    // Only enabling is handled here; nothing in this fragment disables the button
                    // again.
                    binding.emailResendBtn.isEnabled = true
                }

                else -> {
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.cancelImg.setOnClickListener(
            DispatchingClickListener(this, 0)
        )
    }
}
