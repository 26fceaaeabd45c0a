/*
 * Injection contract that BaseHiltFragment.inject casts the component to, with a single
 * no-argument inject().
 */
package com.dravirel.module.activities;

public interface FragmentInjector {
    void inject();
}
