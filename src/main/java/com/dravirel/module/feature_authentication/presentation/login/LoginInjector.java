package com.dravirel.module.feature_authentication.presentation.login;

/** Cast target for the fragment component; LoginFragment.inject() calls it once. */
public interface LoginInjector {
    void injectLoginFragment(LoginFragment fragment);
}
