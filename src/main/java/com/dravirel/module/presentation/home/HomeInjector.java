/*
 * Injection entry point that HiltHomeFragment casts its generated component to.
 */
package com.dravirel.module.presentation.home;

public interface HomeInjector {
    void injectHomeFragment();
}
