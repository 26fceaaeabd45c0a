/*
 * Shows the phone entry screen and reacts to UI events from the activity-scoped
 * PhoneAuthViewModel: Idle navigates to the OTP screen, Loading and Error go to progress and error
 * display, and Resent re-enables the verify button. The binding is created in onCreateView and
 * must exist before onViewCreated sets the callback, the navigation controller and the event
 * collection. The country picker is locked by a resource flag and hidden by the injected
 * ServicesModel config.
 */
package com.dravirel.module.feature_authentication.presentation.phone_auth.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.talnelio.R
import com.dravirel.module.core.base.BaseFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.PhoneAuthFragmentBinding
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthState
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthViewModel
import com.dravirel.module.ui.model.ServicesModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PhoneAuthFragment : BaseFragment(FragmentTypes.PHONE_AUTH) {
    /** @AndroidEntryPoint: injected once when attached, through the fragment component. */
    override fun inject() = (generatedComponent() as PhoneInjector).injectPhoneAuthFragment(this)


    internal lateinit var binding: PhoneAuthFragmentBinding
    internal lateinit var controller: NavController
    /**
     * Scoped to the host activity, so the same instance outlives this fragment and is shared with
     * other fragments of that activity.
     */
    private val viewModel by activityViewModels<PhoneAuthViewModel>()
    internal val phoneNumberUtil = PhoneNumberUtil.getInstance()
    @Inject
    lateinit var model: ServicesModel
    /**
     * Loaded on first access, not when the fragment is constructed.
     */
    internal val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.shake)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PhoneAuthFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.callback = this
        // Applies the callback to the layout right away instead of on the next frame.
        binding.executePendingBindings()
        controller = this.findNavController()
        binding.phoneTie.requestFocus()
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again with each new view.
        viewModel.uiEventReader.onEach {
            when (it) {
                is PhoneAuthState.Idle -> {
                    controller.navigate(R.id.action_phoneAuthFragment_to_phoneOtpFragment)
                }

                is PhoneAuthState.Loading -> updateProgressBar(it.progressBarState)
                is PhoneAuthState.Error -> showError(it.uiComponent, it.type)
                is PhoneAuthState.Resent -> {
                    // Re-enables verify after a resend; any other state is ignored.
                    binding.verifyPhoneBtn.isEnabled = true
                }
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Lock the country picker when default country selection is disabled
        if (resources.getBoolean(R.bool.setDefaultCountrySelectionEnabled).not()) {
            binding.ccp.setCcpClickable(false)
            binding.ccp.isClickable = false
        }
        // Only an explicit true hides the picker; a missing config or flag leaves it visible.
        val isCountryCodeHidden=model.config?.general?.hideCountryCode?.value == true
        if (isCountryCodeHidden){
            binding.ccp.visibility=View.GONE
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
