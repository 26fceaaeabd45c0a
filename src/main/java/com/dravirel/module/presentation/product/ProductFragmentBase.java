/*
 * Gives a MainFragment subclass Hilt injection: the host context is wrapped once through
 * FragmentComponentManager and kept in contextWrapper, and attaching casts generatedComponent() to
 * ProductInjector and calls injectProduct. Both onAttach overloads, getContext and
 * onGetLayoutInflater return wrapped contexts. The injected flag makes repeat attaches skip
 * injection.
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

public abstract class ProductFragmentBase extends MainFragment {
  /**
   * Null until the first attach or an attached getContext call; after that the same wrapper is
   * returned and checked against the activity.
   */
  public android.content.ContextWrapper contextWrapper;

  public boolean injected = false;

  public ProductFragmentBase(FragmentTypes fragmentType) {
    super(fragmentType);
  }

  @Override
  public final Context getContext() {
    // While detached there is no base context to wrap, so null is returned.
    if (super.getContext() == null) {
      return null;
    }
    // Cached after the first call; a detached fragment still returns null because the base-context
    // check comes first.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return contextWrapper;
  }

  @Override
  public final void injectMembers() {
    // Set before the cast and call so that, when onAttach(Context) and onAttach(Activity) both
    // run, only the first injects.
    if (!injected) {
      injected = true;
      // A component that does not implement ProductInjector makes this cast throw
      // ClassCastException.
      ProductInjector injector = (ProductInjector) generatedComponent();
      ProductFragment fragment = (ProductFragment) this;
      injector.injectProduct();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    // Placed after super.onAttach, which makes super.getContext() non-null for the wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    injectMembers();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the superclass inflater afresh; contextWrapper is not used here.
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
