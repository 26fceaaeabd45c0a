/*
 * Shows a bottom sheet that the user cannot dismiss. It collects a name, email and phone number
 * and checks them when the user taps confirm. onCreateView inflates the binding that every other
 * member reads. onViewCreated prefills the fields from UserInfo, or else from the activity-shared
 * PhoneAuthViewModel, sets up the terms and opt-in sections, and starts listening to the view
 * model's UI events. submitUserDetails validates the fields and normalises the phone number to
 * E.164. It then asks the view model to verify the number (its Idle event later opens the OTP
 * screen), saves the details through Api, or hands the number to ViewRouter when no NavController
 * is set.
 */
package com.dravirel.module.presentation.profile

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dravirel.module.api.Api
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.databinding.UserInfoFragmentBinding
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthEvent
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthState
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthViewModel
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.dravirel.module.core.domain.ProgressBarState

class UserDetailsSheet : RoundedBottomSheetDialogFragment() {

  /**
   * Scoped to the activity, so this sheet sees the pending userDetailRequest that earlier
   * phone-auth screens stored in the same view model.
   */
  private val viewModel: PhoneAuthViewModel by activityViewModels()


  private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

  /**
   * Lazy, so the animation is loaded from the attached activity only when the first validation
   * fails.
   */
  private val shake: Animation by lazy { AnimationUtils.loadAnimation(activity, R.anim.shake) }

  /**
   * Only stops dismissal of the fragment; onCreateDialog also blocks back presses and outside
   * touches on the dialog itself.
   */
  init { this.isCancelable = false }

  private lateinit var binding: UserInfoFragmentBinding

  /**
   * Set in onViewCreated; submitUserDetails uses it being null or not to choose between the
   * in-sheet flow and ViewRouter.verifyPhone.
   */
  internal var controller: NavController? = null

  // Focuses the name field and moves the cursor to the end of its text
  private fun focusNameField() {
      binding.nameField.requestFocus()
      // Putting the selection at length() places the cursor after any prefilled name, not before
      // it.
      binding.nameField.setSelection(binding.nameField.length())
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    retainInstance = true

    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.user_info_fragment,
            container,
            false,
            null
        )

    return binding.root
  }

  /**
   * The button is disabled first so repeated taps cannot submit twice, and every failing check
   * turns it back on before returning. The checks run in this order: name, then phone (only when
   * the user did not sign in by phone), then email if it is mandatory, then terms.
   */
  internal fun submitUserDetails() {

      binding.confirmButton.isEnabled = false

      val countryCode: String = binding.ccp.selectedCountryNameCode

      if (binding.nameField.text.isEmpty()) {
          AppUtils.showMessage(getString(R.string.invalid_name))
          binding.nameField.startAnimation(shake)
          binding.confirmButton.isEnabled = true
          return
      }

      // Users who signed in by phone skip the picker and field checks, because their stored
      // UserInfo.phone is used further down.
      if (UserInfo.authProvider != "phone") {
          if (countryCode.isEmpty()) {
              binding.ccp.startAnimation(shake)
              AppUtils.showMessage(getString(R.string.invalid_phone))
              binding.confirmButton.isEnabled = true
              return
          }

          if (binding.phoneNumberField.text.isEmpty()) {
              binding.phoneNumberField.startAnimation(shake)
              AppUtils.showMessage(getString(R.string.invalid_phone))
              binding.confirmButton.isEnabled = true
              return
          }
      }

      if (resources.getBoolean(R.bool.isEmailManadtoryOnUserInfo)) {
          val validEmail: Boolean = AppUtils.isValidEmail(binding.emailField.text.toString())
          if (!validEmail) {
              AppUtils.showMessage(getString(R.string.invalid_email))
              binding.emailField.startAnimation(shake)
              binding.confirmButton.isEnabled = true
              return
          }
      }

      // Uses the same condition that makes the terms layout visible in onViewCreated, so the
      // checkbox is only required when the user can see it.
      if (resources.getBoolean(R.bool.enableAcceptPrivacy)
          && !ServicesModel.instance().privacyUrl.isNullOrBlank()) {
          if (!binding.checkbox.isChecked) {
              AppUtils.showMessage(getString(R.string.must_accept_terms))
              binding.confirmButton.isEnabled = true
              return
          }
      }

      try {
          // When the opt-in checkbox is hidden, opt-in counts as accepted (true).
          val optInOut =
              if (resources.getBoolean(R.bool.showDoubleOptIn)) binding.optInCheck.isChecked else true

          val phoneNo: String =
              if (UserInfo.authProvider == "phone" && UserInfo.phone.isNotBlank()) {
                  UserInfo.phone
              } else {
                  // The region comes from the country picker. Text that cannot be parsed throws,
                  // and the catch block at the end handles it.
                  val numberProto: PhoneNumber? = phoneUtil.parse(binding.phoneNumberField.text, countryCode)
                  val isValid: Boolean = phoneUtil.isValidNumber(numberProto)
                  if (!isValid) {
                      binding.phoneNumberField.startAnimation(shake)
                      AppUtils.showMessage(getString(R.string.invalid_phone))
                      binding.confirmButton.isEnabled = true
                      return
                  }
                  // For example, region "US" with "(650) 253-0000" is formatted as "+16502530000".
                  phoneUtil
                      .format(numberProto, PhoneNumberFormat.E164)
              }

          if (controller != null) {

              val isPhoneVerificationEnabled =
                  if (UserInfo.authProvider == "phone") {
                      //If signed in with phone we dont need to change it
                      false
                  } else {
                      configHolder().config?.authentication?.forcePhoneValidation?.value == true
                  }

              // The view model handles verification. Navigation to the OTP screen happens later,
              // through the Idle state in the collector set up in onViewCreated.
              if (isPhoneVerificationEnabled) {
                  run {
                      viewModel.handleEvent(
                          PhoneAuthEvent.VerifyPhoneNumber(
                              name = binding.nameField.text.toString(),
                              email = binding.emailField.text.toString(),
                              phoneNumber = phoneNo,
                              doubleOptIn = optInOut
                          ))

                      // Turned back on at once so the user can retry while the view model works.
                      // The Resent state turns it on as well.
                      binding.confirmButton.isEnabled = true

                  }
              } else {
                  // The button stays disabled on this path. The callback switches to the UI thread
                  // to run AccountConfirmationTask with this sheet.
                  Api.getInstance()
                      .updateUserDetails(
                          activity,
                          binding.nameField.text.toString(),
                          binding.emailField.text.toString(),
                          phoneNo,
                          optInOut) { requireActivity().runOnUiThread( AccountConfirmationTask(this)) }
              }
          } else {
              ViewRouter.getInstance().verifyPhone(
                  requireActivity(),
                  phoneNo
              )
          }
      } catch (ignore: Exception) {
          // Catches every exception from the try block, not only parse errors, and always shows
          // this fixed phone message.
          AppUtils.showMessage("Invalid phone number!")
          binding.phoneNumberField.startAnimation(shake)
          binding.confirmButton.isEnabled = true
      }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

      controller = findNavController()


    Segment.accountConfirmationStarted()

    // Each field prefers its UserInfo value. If that is empty, it falls back to the view model's
    // pending request, and then to an empty string.
    var phone: String = UserInfo.phone
    if (phone.isEmpty())
      phone = viewModel.phoneStateReader.value.userDetailRequest?.phoneNumber ?: ""

    var email: String = UserInfo.email
    if (email.isEmpty())
      email = viewModel.phoneStateReader.value.userDetailRequest?.email ?: ""

    var name: String = UserInfo.name
    if (name.isEmpty())
      name = viewModel.phoneStateReader.value.userDetailRequest?.fullName ?: ""

    if (!phone.isBlank()) {
      var countryCode: Int? = null
      var nationalNumber: Long? = null
      try {
        // Parsing with an empty region only succeeds for numbers in international form with a
        // leading plus. Otherwise it throws, countryCode stays null, the picker resets to its
        // default country and the raw text is shown.
        val numberProto = phoneUtil.parse(phone, "")
        countryCode = numberProto.countryCode
        nationalNumber = numberProto.nationalNumber
      } catch (_: Exception) {
      }

      if (countryCode != null) binding.ccp.setCountryForPhoneCode(countryCode)
      else {
        binding.ccp.resetToDefaultCountry()
      }

      if (nationalNumber != null)
          binding.phoneNumberField.setText(AppUtils.formatPhoneNumber(nationalNumber.toString()))
      else binding.phoneNumberField.setText(phone)
    }

    val userEmail = UserInfo.email
    val emailField = binding.emailField
    // A non-empty UserInfo.email wins. Otherwise the fallback worked out above is used.
    val emailText = if (userEmail.isEmpty()) { if (email.isEmpty()) "" else email }
    else { userEmail }
    emailField.setText(emailText)

    val userName = UserInfo.name
    val nameField = binding.nameField
    val nameText = if (userName.isEmpty()) { if (name.isEmpty()) "" else name }
    else { userName }
    nameField.setText(nameText)


    if (resources.getBoolean(R.bool.enableAcceptPrivacy)
        && !ServicesModel.instance().privacyUrl.isNullOrBlank()) {
      binding.termsLayout.visibility = View.VISIBLE
      binding.termsText.isClickable = true
      val terms: String = String.format(getString(R.string.accept_terms), ServicesModel.instance().privacyUrl)
      binding.termsText.text = AppUtils.fromHtml(terms)
      binding.termsText.movementMethod = LinkMovementMethod.getInstance()
    } else {
      binding.termsLayout.visibility = View.GONE
    }

    // Hides the phone input only when the user signed in by phone and a number is known, which
    // matches submitUserDetails using UserInfo.phone in that case.
    if (UserInfo.authProvider == "phone" && !phone.isBlank()) {
      binding.phoneField.visibility = View.GONE
    }
    binding.optInLayout.visibility = if (resources.getBoolean(R.bool.showDoubleOptIn)) View.VISIBLE else View.GONE

    binding.confirmButton.setOnClickListener { submitUserDetails() }
    // Posted to the main thread's queue so focus is requested after this setup has finished.
    Handler().post { focusNameField() }

    // Collected in the view lifecycle scope, so it stops when the view is destroyed. Idle opens
    // the OTP screen and flags that it came from this screen. Loading shows or hides the progress
    // bar, Error goes to showError, and Resent re-enables the confirm button.
    viewModel.  uiEventReader.onEach {state ->

        when (state) {
            is PhoneAuthState.Idle -> {
                controller?.navigate(
                    R.id.phoneOtpFragment,
                    bundleOf(Pair("isFromUserInfoScreen", true)),
                    null
                )
            }

            is PhoneAuthState.Loading -> {
                binding.progressBar.root.visibility = if (state.progressBarState == ProgressBarState.Visible) View.VISIBLE else View.GONE
            }

            is PhoneAuthState.Error -> {
                showError(state.uiComponent, state.type)
            }

            is PhoneAuthState.Resent -> {
                binding.confirmButton.isEnabled = true
            }
            else -> Unit
        }

    }.launchIn(viewLifecycleOwner.lifecycleScope)

    // When default country selection is turned off in resources, the user cannot change the
    // country.
    if(!resources.getBoolean(R.bool.setDefaultCountrySelectionEnabled)){
      binding.ccp.isClickable = false
    }
    // A remote config flag can hide the picker completely. The region it holds is still used when
    // parsing the number.
    if(configHolder().config?.general?.hideCountryCode?.value == true){
      binding.ccp.visibility = View.GONE
    }
  }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
