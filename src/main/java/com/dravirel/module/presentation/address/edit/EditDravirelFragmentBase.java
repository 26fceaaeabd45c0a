/*
 * Supplies the edit-address fragment's Hilt wiring on top of MainFragment. componentContext and
 * injected are the shared state. The attach callbacks and getContext() fill componentContext
 * lazily from super.getContext(). inject() flips injected before calling injectEditDravirel() on
 * the component cast to EditDravirelInjector. onGetLayoutInflater() wraps the platform inflater
 * with this fragment so inflated views resolve against the same component.
 */
package com.dravirel.module.presentation.address.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dravirel.module.core.base.fragment.FragmentTypes;
import com.dravirel.module.core.base.fragment.MainFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for EditDravirelFragment. It gives out a context wrapper tied to the fragment component
 * and injects at most once per instance.
 */
public abstract class EditDravirelFragmentBase extends MainFragment {
    /**
     * Stays null until a host context exists; once set it is never replaced in this class, so
     * later attaches reuse it.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;

    public EditDravirelFragmentBase(FragmentTypes fragmentType) {
        super(fragmentType);
    }

    @Override
    public final Context getContext() {
        // While detached, this returns null, like the platform
        // fragment does.
        if (super.getContext() == null) {
            return null;
        }

        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        return componentContext;
    }

    @Override
    public final void inject() {
        // The first call wins: for example, onAttach(Activity) then onAttach(Context) during one
        // attach runs injectEditDravirel() once, not twice.
        if (!injected) {
            injected = true;
            EditDravirelInjector injector = (EditDravirelInjector) generatedComponent();
            // The cast checks that this base belongs to the expected fragment.
            EditDravirelFragment fragment = (EditDravirelFragment) this;
            injector.injectEditDravirel();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach componentContext is still null, so the check passes; it can fail
        // only on a repeat attach to a different activity.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        inject();
    }
}
