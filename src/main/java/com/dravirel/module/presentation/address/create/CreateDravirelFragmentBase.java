/*
 * Gives the create-address fragment its Hilt injection by way of MainFragment. On attach, either
 * overload fills the shared componentContext from the host context when it is still null, then
 * calls inject(). inject() casts generatedComponent() to the CreateDravirelInjector entry point
 * and calls injectCreateDravirel(). Once a host exists, getContext() returns that same cached
 * wrapper, so context and injection refer to one wrapper per instance.
 */
package com.dravirel.module.presentation.address.create;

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
 * Hilt base for CreateDravirelFragment. It hands out a component-aware context wrapper and injects
 * only once for the life of the instance.
 */
public abstract class CreateDravirelFragmentBase extends MainFragment {
    private ContextWrapper componentContext;
    private boolean injected = false;

    public CreateDravirelFragmentBase(FragmentTypes fragmentType) {
        super(fragmentType);
    }

    @Override
    public final Context getContext() {
        // With no host context there is nothing to wrap, so null is returned,
        // matching a detached fragment.
        if (super.getContext() == null) {
            return null;
        }

        // The wrapper is built on first use, so a getContext() call made before onAttach still
        // hands back the wrapped context rather than the raw host.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

        return componentContext;
    }

    @Override
    public final void inject() {
        // Whichever of the two onAttach paths calls first does the injection; the other finds
        // injected already true and does nothing.
        if (!injected) {
            injected = true;
            CreateDravirelInjector injector = (CreateDravirelInjector) generatedComponent();
            // The cast checks that this base belongs to the expected fragment.
            CreateDravirelFragment fragment = (CreateDravirelFragment) this;
            injector.injectCreateDravirel();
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
        // A fresh wrapper is made on every call rather than cached, pairing the given inflater
        // with this fragment.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet, or when the cached wrapper
        // resolves to the same activity; a retained instance moved to a new activity fails here.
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
