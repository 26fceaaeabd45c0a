/*
 * Injection entry point that ProductCollectionFragmentBase casts its component to.
 */
package com.dravirel.module.presentation.product;

public interface ProductCollectionInjector {
  void injectProductCollection();
}
