package com.dravirel.module.feature_authentication.presentation.splash;

/** Cast target for the fragment component; SplashFragment.inject() calls it once. */
public interface SplashInjector {
    void injectSplashFragment(SplashFragment fragment);
}
