/*
 * Abstract MainFragment base that wires Hilt injection and a component-aware context into
 * attachment. Each onAttach overload creates one wrapper around the base context if none exists
 * yet, then runs injectIfNeeded, which casts generatedComponent() to HomeInjector and calls it at
 * most once per instance. getContext hands back that same wrapper, and layout inflation is wrapped
 * as well. A subclass that is not a HomeFragment throws ClassCastException when injection runs.
 */
package com.dravirel.module.presentation.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dravirel.module.core.base.fragment.FragmentTypes;
import com.dravirel.module.core.base.fragment.MainFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltHomeFragment extends MainFragment {
    public android.content.ContextWrapper componentContext;
    /**
     * Set before the injector is called, so a second attach or a nested call during injection
     * skips it; nothing in this class resets it.
     */
    public boolean injected = false;

    public HiltHomeFragment(FragmentTypes types) {
        super(types);
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, when there is no base context.
        if (super.getContext() == null) {
            return null;
        }
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return this.componentContext;
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            HomeInjector injector = (HomeInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            injector.injectHomeFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists but belongs to a different activity, so one instance
        // cannot carry its old wrapper into a new activity.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Unlike getContext, this builds a fresh wrapper around the parent's inflater on every
        // call instead of reusing componentContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }
}
