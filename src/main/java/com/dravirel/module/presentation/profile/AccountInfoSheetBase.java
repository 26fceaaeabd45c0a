/*
 * Gives a RoundedBottomSheetDialogFragment its own Hilt component: generatedComponent() lazily
 * builds a single FragmentComponentManager, and attaching casts the component to
 * AccountInfoInjector and injects once. The host context is wrapped and cached in
 * componentContext, which getContext, both onAttach overloads and the activity check share. Layout
 * inflaters and the default ViewModel factory are also passed through Hilt helpers.
 */
package com.dravirel.module.presentation.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AccountInfoSheetBase extends RoundedBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so any thread that reads it as non-null also sees a fully built manager; creation is
   * guarded by componentManagerLock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Created on first attach or attached getContext call and reused afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Private here, and read only by the two onAttach overloads.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so two threads that both saw null create only one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt's helper as the delegate factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // With no base context (detached), null is returned instead of a wrapper.
    if (super.getContext() == null) {
      return null;
    }
    // Cached once built; the base-context check above still returns null whenever the sheet is
    // detached.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return componentContext;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    // Injection is written out in both onAttach overloads, and this flag makes whichever runs
    // first the only one that injects.
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement AccountInfoInjector.
      AccountInfoInjector injector = (AccountInfoInjector) generatedComponent();
      AccountInfoSheet sheet = (AccountInfoSheet) this;
      injector.injectAccountInfo();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is built from the superclass inflater on every call, not from
    // componentContext.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // A fragment attached again to a different activity is rejected.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    if (!injected) {
      injected = true;
      AccountInfoInjector injector = (AccountInfoInjector) generatedComponent();
      AccountInfoSheet sheet = (AccountInfoSheet) this;
      injector.injectAccountInfo();
    }
  }
}
