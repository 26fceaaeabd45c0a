/*
 * Injection entry point that HiltMapFragment casts its generated component to.
 */
package com.dravirel.module.presentation.map;

public interface MapInjector {
    void injectMapFragment();
}
