package com.dravirel.module.feature_authentication.presentation.phone_auth.phone;

/** Cast target for the fragment component; PhoneAuthFragment.inject() calls it once. */
public interface PhoneInjector {
    void injectPhoneAuthFragment(PhoneAuthFragment fragment);
}
