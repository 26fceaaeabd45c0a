/*
 * Hilt base for a DialogFragment that, unlike the MainFragment bases, manages its own component.
 * generatedComponent() lazily creates one FragmentComponentManager under lock and delegates to it.
 * Both onAttach overloads build the cached componentContext wrapper, then, guarded by injected,
 * cast that component to BusinessInjector and call injectBusiness().
 * getDefaultViewModelProviderFactory() and onGetLayoutInflater() wrap the defaults so ViewModels
 * and inflated views are served through the same component.
 */
package com.dravirel.module.presentation.buisness;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BusinessInformationFragmentBase extends DialogFragment implements GeneratedComponentManager {
    public android.content.ContextWrapper componentContext;
    /**
     * Monitor for the double-checked creation of componentManager; it is final so every thread
     * locks the same object.
     */
    public final Object lock = new Object();
    /**
     * Volatile so a thread that sees it non-null outside the lock also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    public BusinessInformationFragmentBase() {
        super();
    }

    public BusinessInformationFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory in as the delegate rather than replacing it.
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while detached.
        if (super.getContext() == null) {
            return null;
        }

        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX's Fragment.onAttach(Context) forwards to onAttach(Activity) when the host has
        // an activity, so the wrapper and injection may already be done by the time the next lines
        // run.
        super.onAttach(context);

        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        if (!injected) {
            injected = true;
            BusinessInjector injector = (BusinessInjector) generatedComponent();
            // The cast checks that this base belongs to the expected fragment.
            BusinessInformationFragment fragment = (BusinessInformationFragment) this;
            injector.injectBusiness();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips synchronization once the manager exists; the second check
        // inside the lock stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        // Same guarded injection as in onAttach(Context); the shared flag means only the first of
        // the two overloads to get here injects.
        if (!injected) {
            injected = true;
            BusinessInjector injector = (BusinessInjector) generatedComponent();
            // The cast checks that this base belongs to the expected fragment.
            BusinessInformationFragment fragment = (BusinessInformationFragment) this;
            injector.injectBusiness();
        }
    }
}
