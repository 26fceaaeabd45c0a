/*
 * Injection entry point that ProfileWebViewFragmentBase casts its component to.
 */
package com.dravirel.module.presentation.profile;

public interface ProfileWebViewInjector {
  void injectProfileWebView();
}
