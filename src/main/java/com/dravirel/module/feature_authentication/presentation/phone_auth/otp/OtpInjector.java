package com.dravirel.module.feature_authentication.presentation.phone_auth.otp;

/** Cast target for the fragment component; PhoneOtpFragment.inject() calls it once. */
public interface OtpInjector {
    void injectPhoneOtpFragment(PhoneOtpFragment fragment);
}
