/*
 * Runs phone-number verification for the auth screen. handleEvent takes UI events and keeps the
 * number, user details, send counter and Firebase verification data in _phoneState, while
 * progress, errors and results are reported as PhoneAuthState values in _event. Codes are
 * requested from the API first through generatePhoneCode. A network failure with sendCount 0 sets
 * verifyMode to 1 and starts Firebase phone verification, whose callbacks write back into the same
 * state and may return to the API. VerifyCode reads verifyMode to check the code either through
 * the API or with a Firebase credential, and Back passes the currentUser stored by a successful
 * API check to verifyUser.
 */
package com.dravirel.module.feature_authentication.presentation.phone_auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dialog.DialogState

import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthTaskListener
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider

import logging.AppLogger

import interactors.AuthInteractors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * authBuilder is a single builder shared by every Firebase fallback, so its callbacks and number
 * are set again on it each time before build.
 */
class PhoneAuthViewModel(
	internal val services: ServicesModel?,
	private val authInteractor: AuthInteractors,
	private val authBuilder: PhoneAuthOptions.Builder,
	private val firebaseAuth: FirebaseAuth
) : ViewModel() {
	/**
	 * Every change replaces the whole state with a copy, so a reader never sees half of an update.
	 */
	private val _phoneState = MutableStateFlow(PhoneDataState())
	val phoneStateReader = _phoneState

	/**
	 * The flow starts at Resent and keeps only its latest value, so a collector slower than
	 * several assignments in a row sees only the last one.
	 */
	private val _event = MutableStateFlow<PhoneAuthState>(PhoneAuthState.Resent)
	val uiEventReader = _event

	// 0: the code is verified through the API, 1: through Firebase
	private var verifyMode = 0

	fun handleEvent(event: PhoneAuthEvent) {
		when (event) {
			is PhoneAuthEvent.VerifyPhoneNumber -> {
				// The number is compared ignoring case, and the resend token exists only after a
				// Firebase onCodeSent, so this branch is a repeat request for a number that
				// already went through Firebase; details are refreshed and Resend takes the number
				// from state.
				if (phoneStateReader.value.phoneNumber.equals(event.phoneNumber, true) && phoneStateReader.value.resendToken != null) {
					_phoneState.value = phoneStateReader.value.copy(
						userDetailRequest = UserDetailRequest(
							doubleOptIn = event.doubleOptIn,
							email = event.email,
							name = event.name,
							phoneNumber = event.phoneNumber
						)
					)

					// return keeps the details write and SendCode below from running a second
					// time.
					handleEvent(PhoneAuthEvent.Resend)
					return
				}
				// For a new number, or one with no token, details are stored and SendCode is given
				// the event's number, which generatePhoneCode then writes into state.
				_phoneState.value = phoneStateReader.value.copy(
					userDetailRequest = UserDetailRequest(
						doubleOptIn = event.doubleOptIn,
						email = event.email,
						name = event.name,
						phoneNumber = event.phoneNumber
					)
				)
				val phoneNumber = event.phoneNumber
				handleEvent(PhoneAuthEvent.SendCode(phoneNumber))
			}
			is PhoneAuthEvent.UpdateUserData -> {
				// A null request makes no call and ends in an UNKNOWN error dialog.
				event.userDetailRequest?.also { data ->
					authInteractor.updateUserDetails(data)
						.onEach { updateUserDetailState ->
							when (updateUserDetailState) {
								is Resource.Success -> {
									// A successful update is reported as Timeout.
									_event.value = PhoneAuthState.Timeout
								}
								is Resource.Loading -> {
									_event.value = PhoneAuthState.Loading(
										updateUserDetailState.progressBarState
									)
								}
								is Resource.Failure -> {
									_event.value = PhoneAuthState.Error(
										updateUserDetailState.dialog,
										updateUserDetailState.errorType
									)
								}
							}
						}.launchIn(viewModelScope)
				} ?: run {
					_event.value = PhoneAuthState.Error(
						DialogState.IntDialog(R.string.error, R.string.something_went_wrong),
						ErrorType.UNKNOWN
					)
				}
			}
			is PhoneAuthEvent.SendCode -> {
				// Every send tries the API first, so a fallback to Firebase from an earlier
				// attempt is undone here, and it may fall back to Firebase again.
				verifyMode = 0
				_phoneState.value = phoneStateReader.value.copy(sendCount = 0)
				val phoneNumber = event.phoneNumber
				generatePhoneCode(phoneNumber)
			}
			is PhoneAuthEvent.VerifyCode -> {
				// Mode 0 sends the code to the API with the number held in state; mode 1 builds a
				// Firebase credential from the verification id stored by onCodeSent.
				if (verifyMode == 0) {
					val phoneNumber = phoneStateReader.value.phoneNumber
					authInteractor.verifyCode(phoneNumber, event.code)
						.onEach { verifyCodeState ->
							when (verifyCodeState) {
								is Resource.Success -> {
									// currentUser is what Back later hands to verifyUser.
									_phoneState.value = phoneStateReader.value.copy(
										currentUser = verifyCodeState.data
									)
									_event.value = PhoneAuthState.Verified

								}
								is Resource.Loading -> {
									_event.value = PhoneAuthState.Loading(
										verifyCodeState.progressBarState
									)
								}
								is Resource.Failure -> {
									_event.value = PhoneAuthState.Error(
										verifyCodeState.dialog,
										verifyCodeState.errorType
									)
								}
							}
						}.launchIn(viewModelScope)
				} else {
					val code = event.code
					_event.value = PhoneAuthState.Loading(ProgressBarState.Visible)
					// Any exception from building the credential or starting sign-in lands in the
					// catch below.
					try {
						val verificationId = phoneStateReader.value.storedVerificationId
						val credential = PhoneAuthCredential.z1(verificationId, code)

						// The sign-in outcome is handled by AuthTaskListener, not by _event here.
						signInWithPhoneAuthCredential(credential)

					} catch (e: Exception) {

						AppLogger.setTag("PhoneAuthViewModel")
						AppLogger.w(e)
						// After the error the loader is hidden and Resent is set, so Resent is the
						// flow's current value when this block ends.
						_event.value = PhoneAuthState.Error(
							DialogState.IntTitleDialog(
								R.string.invalid_otp,
								e.localizedMessage.toString()
							), ErrorType.NETWORK
						)

						_event.value = PhoneAuthState.Loading(ProgressBarState.Hidden)
						_event.value = PhoneAuthState.Resent
					}
				}
			}
			is PhoneAuthEvent.Resend -> {
				verifyMode = 0
				// A resend asked by the user may fall back to Firebase again, as a send.
				_phoneState.value = phoneStateReader.value.copy(sendCount = 0)
				// The number comes from state, so Resend repeats the last number passed to
				// generatePhoneCode.
				val phoneNumber = phoneStateReader.value.phoneNumber
				generatePhoneCode(phoneNumber = phoneNumber)
			}
			is PhoneAuthEvent.Back -> {
				// Back expects currentUser to be set by a successful API verification. With no
				// user set, the screen is cancelled without that call.
				val user = phoneStateReader.value.currentUser ?: run {
					_event.value = PhoneAuthState.Cancelled
					return
				}
				// Only a successful verifyUser ends the screen with Cancelled; a failure shows its
				// dialog and the screen stays.
				authInteractor.verifyUser(user)
					.onEach { authState ->
						when (authState) {
							is Resource.Success -> {
								_event.value = PhoneAuthState.Cancelled
							}

							is Resource.Loading -> {
								_event.value = PhoneAuthState.Loading(
									authState.progressBarState
								)
							}
							is Resource.Failure -> {
								_event.value = PhoneAuthState.Error(
									authState.dialog,
									authState.errorType
								)
							}
						}
					}.launchIn(viewModelScope)
			}

		}
	}

	private fun generatePhoneCode(phoneNumber: String) {
		// The number is written before the request, so Resend, the fallback and the Firebase
		// retries all read it from state.
		_phoneState.value = phoneStateReader.value.copy(
			phoneNumber = phoneNumber,
			isApiCall = true
		)

		authInteractor.generatePhoneCode(phoneNumber)
			.onEach { state ->
				when (state) {
					is Resource.Success -> {
						// Three values are set in a row; CodeSent is the one the flow keeps.
						_event.value = PhoneAuthState.Idle
						_event.value = PhoneAuthState.Resent
						_event.value = PhoneAuthState.CodeSent
					}
					is Resource.Loading -> {
						_event.value = PhoneAuthState.Loading(
							state.progressBarState
						)
					}
					is Resource.Failure -> {
						// For example, a first send fails with NETWORK at sendCount 0 and Firebase
						// takes over; if Firebase then fails, sendCount becomes 1 and the API is
						// asked again, and a second NETWORK failure no longer falls back. Any
						// other failure leaves _event as it was.
						if (state.errorType == ErrorType.NETWORK && phoneStateReader.value.sendCount == 0) {
							// The API could not be reached, so the code is sent through Firebase,
							// once: a Firebase failure counts a send and asks the API again.
							verifyMode = 1
							val number = phoneStateReader.value.phoneNumber

							// Clearing the verification id and resend token makes the next
							// onCodeSent take the first-send branch.
							_phoneState.value = phoneStateReader.value.copy(
								phoneNumber = number,
								isApiCall = false,
								storedVerificationId = "",
								resendToken = null
							)

							_event.value = PhoneAuthState.Loading(ProgressBarState.Visible)

							// The shared builder is changed in place before build, so each
							// fallback uses the current number and the same callbacks object.
							authBuilder.setCallbacks(verificationCallbacks).setPhoneNumber(number)
							val options = authBuilder.build()

							FirebaseAuth.C(options)
						}
					}
				}
			}.launchIn(viewModelScope)
	}


	/**
	 * The cast gives AuthTaskListener the Task<Any?> it takes, together with this view model and
	 * the value 2.
	 */
	private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
		@Suppress("UNCHECKED_CAST")
		(firebaseAuth.q(credential) as Task<Any?>)
			.addOnCompleteListener(AuthTaskListener(this, 2))
	}

	/**
	 * The callbacks object is created once, when the view model is constructed, before any event
	 * can start a fallback, and every fallback reuses it.
	 */
	private val verificationCallbacks =
		object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

			override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
				AppLogger.setTag("PhoneAuthViewModel")
				AppLogger.d("onCodeAutoRetrievalTimeOut : $verificationId")
				// On timeout the next attempt goes through the API again. If that fails on
				// network, Firebase is not tried again until the user asks for a resend.
				_phoneState.value = phoneStateReader.value.copy(
					sendCount = phoneStateReader.value.sendCount + 1
				)

				verifyMode = 0
				// The API retry runs with sendCount already above 0, so its network failure does
				// not start Firebase again.
				generatePhoneCode(_phoneState.value.phoneNumber)
			}

			override fun onCodeSent(
				verificationId: String,
				token: PhoneAuthProvider.ForceResendingToken
			) {
				AppLogger.setTag("PhoneAuthViewModel")
				AppLogger.d("onCodeSent : $verificationId")
				// The fallback clears the token, so the first Firebase send takes the Idle branch
				// and later sends take CodeSent.
				if (phoneStateReader.value.resendToken != null) {
					_event.value = PhoneAuthState.CodeSent
					_event.value = PhoneAuthState.Loading(ProgressBarState.Hidden)
				} else {
					_event.value = PhoneAuthState.Idle
					_event.value = PhoneAuthState.Loading(ProgressBarState.Hidden)
				}

				// The id and token are stored only after the branch is chosen, so the check above
				// sees the previous send.
				_phoneState.value = phoneStateReader.value.copy(
					storedVerificationId = verificationId,
					resendToken = token
				)
			}

			// When Firebase completes verification by itself, sign-in starts without a VerifyCode
			// event.
			override fun onVerificationCompleted(credential: PhoneAuthCredential) {
				signInWithPhoneAuthCredential(credential)
			}

			override fun onVerificationFailed(e: FirebaseException) {
				AppLogger.setTag("PhoneAuthViewModel")
				AppLogger.e(e)

				// Invalid credentials show an error and do not retry the API, and sendCount is
				// left unchanged.
				if (e is FirebaseAuthInvalidCredentialsException) {
					// Invalid request

					_event.value = PhoneAuthState.Loading(ProgressBarState.Hidden)
					_event.value = PhoneAuthState.Error(
						DialogState.IntTitleDialog(R.string.error, e.localizedMessage!!),
						ErrorType.NETWORK
					)

				} else if (e is FirebaseTooManyRequestsException) {
					AppLogger.setTag("PhoneAuthViewModel")
					AppLogger.d("FirebaseTooManyRequestsException : $e.printStackTrace()")

					_event.value = PhoneAuthState.Loading(ProgressBarState.Hidden)
					// Counting the failed send blocks a second Firebase fallback when the API
					// retry below fails on network.
					_phoneState.value = phoneStateReader.value.copy(
						sendCount = phoneStateReader.value.sendCount + 1
					)

					verifyMode = 0
					generatePhoneCode(_phoneState.value.phoneNumber)

				} else {
					AppLogger.setTag("PhoneAuthViewModel")
					AppLogger.d("else : ${e.printStackTrace()}")
					_event.value = PhoneAuthState.Loading(ProgressBarState.Hidden)
					_phoneState.value = phoneStateReader.value.copy(
						sendCount = phoneStateReader.value.sendCount + 1
					)

					verifyMode = 0
					generatePhoneCode(_phoneState.value.phoneNumber)
				}

				// Every branch ends here, so Resent becomes the flow's current value after the
				// error or loader states set above; results from the API retry arrive later, when
				// its flow emits.
				_event.value = PhoneAuthState.Resent
			}
		}

	override fun onCleared() {
		super.onCleared()
		// Both flows go back to their starting values when the view model is cleared.
		_event.value = PhoneAuthState.Resent
		_phoneState.value = PhoneDataState()
	}

}
