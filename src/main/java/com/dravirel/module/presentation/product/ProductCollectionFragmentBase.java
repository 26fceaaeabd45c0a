/*
 * Hooks a MainFragment subclass into Hilt: the host context is wrapped with
 * FragmentComponentManager and cached in contextWrapper, and on attach generatedComponent() is
 * cast to ProductCollectionInjector and asked to inject. getContext, both onAttach overloads and
 * onGetLayoutInflater hand out wrapped contexts. The injected flag lets only the first attach
 * inject.
 */
package com.dravirel.module.presentation.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.dravirel.module.core.base.fragment.FragmentTypes;
import com.dravirel.module.core.base.fragment.MainFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ProductCollectionFragmentBase extends MainFragment {
  /**
   * Set on first attach, or on a getContext call made while attached, and then reused;
   * onAttach(Activity) compares its activity against this wrapper.
   */
  public android.content.ContextWrapper contextWrapper;

  public boolean injected = false;

  public ProductCollectionFragmentBase(FragmentTypes fragmentType) {
    super(fragmentType);
  }

  @Override
  public final Context getContext() {
    // While detached there is no base context to wrap, so this returns null.
    if (super.getContext() == null) {
      return null;
    }
    // Built lazily and cached, but the null check above runs first, so a detached fragment gets
    // null even when a wrapper already exists.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return contextWrapper;
  }

  @Override
  public final void injectMembers() {
    // The framework's onAttach(Context) can itself call onAttach(Activity), so both paths reach
    // here; the flag is set first so only one of them injects.
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement ProductCollectionInjector.
      ProductCollectionInjector injector = (ProductCollectionInjector) generatedComponent();
      ProductCollectionFragment fragment = (ProductCollectionFragment) this;
      injector.injectProductCollection();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    // Runs after super.onAttach, so super.getContext() already returns the host context being
    // wrapped.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    injectMembers();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built around the superclass inflater on every call instead of reusing
    // contextWrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // A fragment attached again to a different activity is rejected.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    injectMembers();
  }
}
