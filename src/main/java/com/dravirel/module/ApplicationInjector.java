/*
 * Injection contract for the application, called from BaseHiltApplication.onCreate before
 * super.onCreate.
 */
package com.dravirel.module;

public interface ApplicationInjector {
    void inject();
}
