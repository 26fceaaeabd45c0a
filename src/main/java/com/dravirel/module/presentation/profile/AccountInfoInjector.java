/*
 * Injection entry point that AccountInfoSheetBase casts its component to.
 */
package com.dravirel.module.presentation.profile;

public interface AccountInfoInjector {
  void injectAccountInfo();
}
