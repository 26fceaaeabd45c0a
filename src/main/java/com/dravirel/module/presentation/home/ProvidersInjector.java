/*
 * Injection entry point that HiltProvidersFragment casts its generated component to.
 */
package com.dravirel.module.presentation.home;

public interface ProvidersInjector {
    void injectProvidersFragment();
}
