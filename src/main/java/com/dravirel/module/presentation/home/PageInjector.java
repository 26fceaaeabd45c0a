/*
 * Injection entry point that HiltPageFragment casts its generated component to.
 */
package com.dravirel.module.presentation.home;

public interface PageInjector {
    void injectPageFragment();
}
