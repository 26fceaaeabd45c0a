/*
 * Drives the six-box phone code screen on an activity-scoped PhoneAuthViewModel: on view creation
 * it may start verification itself, starts a 60-second expiry countdown and wires a text watcher
 * to each box. Two flows are collected for the view's lifetime: one-off UI events, which pick the
 * next step (update user data, go back, resend reset, error, timeout), and the phone state, which
 * rebinds the layout and title. The timer is restarted on every CodeSent event, and getOtpCode
 * reads the boxes back in order.
 */
package com.dravirel.module.feature_authentication.presentation.phone_auth.otp

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dravirel.module.core.base.BaseFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.databinding.PhoneOtpFragmentBinding
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthEvent
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthState
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthViewModel
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.toTimeCounterMinSec
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.utils.formatPhoneNumber
import com.talnelio.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PhoneOtpFragment : BaseFragment(FragmentTypes.PHONE_OTP) {
    /** @AndroidEntryPoint: injected once when attached, through the fragment component. */
    override fun inject() = (generatedComponent() as OtpInjector).injectPhoneOtpFragment(this)


    /**
     * Assigned in onCreateView; the listeners, timer and flow collectors all write through it, so
     * none may run before inflation.
     */
    internal lateinit var binding: PhoneOtpFragmentBinding
    /**
     * Scoped to the host activity, so this fragment shares the phone number and verification state
     * with other fragments of that activity.
     */
    val phoneAuthViewModel by activityViewModels<PhoneAuthViewModel>()
    private lateinit var navController: NavController
    internal var isFromUserInfoScreen = false
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    /**
     * Set only when this screen started verification itself; on Timeout it decides between
     * finishing the whole activity and only resetting.
     */
    private var shouldFinishActivity = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = PhoneOtpFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Null until the first startExpiryTimer call; kept so a restart or onDestroy can cancel the
     * running countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.callback = this
        binding.executePendingBindings()
        navController = findNavController()
        // A missing argument bundle or key yields false, so the default flow ends with a Back
        // event rather than a user-data update.
        isFromUserInfoScreen = arguments?.getBoolean("isFromUserInfoScreen") ?: false
        // A blank number means no verification was requested before reaching this screen, so the
        // number comes from the activity, then from UserInfo; if both are blank there is nothing
        // to verify and the screen pops.
        if (phoneAuthViewModel.phoneStateReader.value.phoneNumber.isBlank()) {
            shouldFinishActivity = true
            val phoneNumber = authActivity.phoneNumberUpdate
            if (phoneNumber.isNullOrBlank() && UserInfo.phone.isBlank()) {
                navController.navigateUp()
            } else {
                // Example: phoneNumberUpdate is " " and UserInfo.phone is set; takeUnless turns
                // the blank value into null, so UserInfo.phone is sent.
                phoneAuthViewModel.handleEvent(
                    PhoneAuthEvent.VerifyPhoneNumber(
                        name = UserInfo.name,
                        email = UserInfo.email,
                        phoneNumber = phoneNumber?.takeUnless { it.isBlank() }
                            ?: UserInfo.phone, doubleOptIn = UserInfo.doubleOptIn
                    )
                )
            }
        }
        startExpiryTimer()
        binding.square1.requestFocus()

        binding.square1.addTextChangedListener(Square1TextWatcher(binding))
        binding.square2.addTextChangedListener(Square2TextWatcher(binding))
        binding.square3.addTextChangedListener(Square3TextWatcher(binding))
        binding.square4.addTextChangedListener(Square4TextWatcher(binding))
        binding.square5.addTextChangedListener(Square5TextWatcher(binding))
        // Only the last box's watcher receives the fragment itself.
        binding.square6.addTextChangedListener(Square6TextWatcher(binding, this))

        // Launched in the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts with a new view.
        phoneAuthViewModel.uiEventReader.onEach { phoneAuthState ->
            when (val states = phoneAuthState) {
                is PhoneAuthState.Success, PhoneAuthState.Verified -> {
                    if (isFromUserInfoScreen) {
                        // Sends the userDetailRequest held in the current phone state at the
                        // moment of success.
                        phoneAuthViewModel.handleEvent(
                            PhoneAuthEvent.UpdateUserData(
                                phoneAuthViewModel.phoneStateReader.value.userDetailRequest
                            )
                        )
                    } else {
                        phoneAuthViewModel.handleEvent(PhoneAuthEvent.Back)
                    }
                }

                is PhoneAuthState.CodeSent -> {
                    // A new code was sent, so the old digits are cleared; setText also notifies
                    // the box watchers.
                    binding.square1.setText("")
                    binding.square2.setText("")
                    binding.square3.setText("")
                    binding.square4.setText("")
                    binding.square5.setText("")
                    binding.square6.setText("")
                    binding.square1.requestFocus()
                    // Restarting cancels the old countdown and restores the expiry label, resend
                    // button and verify button.
                    startExpiryTimer()
                }

                is PhoneAuthState.Cancelled -> {
                    EventManager.getInstance().checkCredibility(true)
                }

                is PhoneAuthState.Loading -> {
                    updateProgressBar(progressBarState = states.progressBarState)
                }

                is PhoneAuthState.Error -> {
                    // Every error is shown with the NETWORK type, whatever its cause.
                    showError(
                        states.uiComponent,
                        type = ErrorType.NETWORK
                    )
                }

                is PhoneAuthState.Timeout -> {
                    if (shouldFinishActivity) {
                        // Both branches clear the fragment's own store first; only the
                        // self-started flow then closes the activity.
                        viewModelStore.clear()
                        requireActivity().finish()
                    } else {
                        viewModelStore.clear()
                        EventManager.getInstance().checkCredibility(true)
                    }
                }

                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each phone state emission rebinds the layout and rebuilds the title with the formatted
        // number.
        phoneAuthViewModel.phoneStateReader.onEach { state ->
            binding.state = state
            binding.titleTv.text = getString(
                R.string.please_enter_code_sent_to_, formatPhoneNumber(
                    phoneNumberUtil, state.phoneNumber
                )
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }


    /**
     * Boxes are joined in order one to six; empty boxes add nothing, so a partly filled form gives
     * fewer than six characters.
     */
    fun getOtpCode(): String {
        return binding.square1.text.toString() +
                binding.square2.text.toString() +
                binding.square3.text.toString() +
                binding.square4.text.toString() +
                binding.square5.text.toString() +
                binding.square6.text.toString()
    }


    /**
     * Resets the expiry UI to its active look before counting; called on view creation and on each
     * CodeSent.
     */
    fun startExpiryTimer() {
        binding.expireTimeTxt.visibility = View.VISIBLE
        binding.resendCodeBtn.visibility = View.GONE
        binding.labelExpireTxt.text = getString(R.string.otp_will_expire_in)
        binding.labelExpireTxt.setTextColor(resources.getColor(R.color.textColorGrey, null))
        binding.verifyOtpBtn.isEnabled = true
        // Initialize CountDownTimer with a min-sec interval
        countDownTimer?.cancel()
        // One tick about every 1000 ms over 60000 ms, about 60 calls, each given the remaining
        // milliseconds, then onFinish.
        countDownTimer = object : CountDownTimer(60000, 1000) {  // 60 seconds with 1-second interval
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Convert milliseconds to minutes and seconds
                // Update TextView with the formatted time
                binding.expireTimeTxt.text = millisUntilFinished.toTimeCounterMinSec()
            }

            // Once time runs out the code can no longer be submitted: verify is disabled and
            // resend is shown instead.
            override fun onFinish() {
                binding.expireTimeTxt.visibility = View.GONE
                binding.resendCodeBtn.visibility = View.VISIBLE
                binding.resendCodeBtn.isEnabled = true;
                binding.labelExpireTxt.text = getString(R.string.otp_expired)
                binding.labelExpireTxt.setTextColor(resources.getColor(R.color.redColor, null))
                binding.verifyOtpBtn.isEnabled = false
            }
        }
        // Start the timer
        countDownTimer?.start()
    }
}
