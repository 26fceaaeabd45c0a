/*
 * Base fragment that wires Hilt. Both onAttach overloads build a Hilt context wrapper around the
 * host context and then inject. getContext and the layout inflater go through that wrapper, and
 * the injected flag limits injection to once per instance.
 */
package com.dravirel.module.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dravirel.module.core.base.fragment.FragmentTypes;
import com.dravirel.module.core.base.fragment.MainFragment;

import android.content.ContextWrapper;

public abstract class BaseHiltFragment extends MainFragment {
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    public BaseHiltFragment(FragmentTypes types) {
        super(types);
    }

    @Override
    public final Context getContext() {
        // While detached there is no host context, so callers get null.
        if (super.getContext() == null) {
            return null;
        }
        // The wrapper is built on the first call and reused after that.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
        }
        return contextWrapper;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The cast throws ClassCastException unless this fragment is a
            // MyPaymentMethodsFragment.
            MyPaymentMethodsFragment fragment = (MyPaymentMethodsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (contextWrapper == null) {
            Context context1 = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context1, this);
        }
        // super.onAttach(context) may itself call the Activity overload below, so the wrapper and
        // injection can be reached twice; the null check and the injected flag make the second
        // pass do nothing.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the fragment's Hilt wrapper, built over the parent inflater, instead
        // of the bare host context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException with the message below when a wrapper already exists for a
        // different activity, as happens when the same fragment instance is attached to a new
        // activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
        }
        inject();
    }
}
