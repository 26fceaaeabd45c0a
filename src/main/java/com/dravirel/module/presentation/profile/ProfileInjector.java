/*
 * Injection entry point for ProfileFragmentBase's component cast.
 */
package com.dravirel.module.presentation.profile;

public interface ProfileInjector {
  void injectProfile();
}
