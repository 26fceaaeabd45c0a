/*
 * Injection entry point for ProductFragmentBase's component cast.
 */
package com.dravirel.module.presentation.product;

public interface ProductInjector {
  void injectProduct();
}
