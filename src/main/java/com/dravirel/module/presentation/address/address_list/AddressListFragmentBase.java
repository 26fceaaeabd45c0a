/*
 * Extends MainFragment so the address list fragment gets its Hilt dependencies and a context tied
 * to its component. Both onAttach overloads build the shared componentContext wrapper from the
 * host context if it is missing, then call inject(). The injected flag in inject() lets the entry
 * point's injectAddressList() run once per instance, however many attach calls arrive.
 * getContext() reuses the same cached wrapper, and onGetLayoutInflater() wraps each inflater it is
 * given so inflated views see the fragment component.
 */
package com.dravirel.module.presentation.address.address_list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dravirel.module.core.base.fragment.FragmentTypes;
import com.dravirel.module.core.base.fragment.MainFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AddressListFragmentBase extends MainFragment {
    /**
     * Created lazily by whichever of getContext() or the onAttach overloads runs first, then
     * reused for the rest of the instance's life.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Set before injectAddressList() runs, so any later inject() call returns at once.
     */
    public boolean injected = false;

    public AddressListFragmentBase(FragmentTypes fragmentType) {
        super(fragmentType);
    }

    @Override
    public final Context getContext() {
        // While detached there is nothing to wrap, so callers get null, as with a plain fragment.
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
        if (!injected) {
            injected = true;
            AddressListInjector injector = (AddressListInjector) generatedComponent();
            // The cast checks that this base belongs to the expected fragment.
            MyAddressesFragment fragment = (MyAddressesFragment) this;
            injector.injectAddressList();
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
        // Fails when the cached wrapper already belongs to another activity, which happens if this
        // instance outlives one host and is attached to a new one.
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
