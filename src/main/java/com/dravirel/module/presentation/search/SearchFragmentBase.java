/*
 * Base for the search fragment that wraps its host context with Hilt's FragmentComponentManager
 * and injects once on attach. Both onAttach overloads build one cached wrapper in contextWrapper,
 * which getContext then returns, and call inject, whose injected flag makes any repeat call a
 * no-op.
 */
package com.dravirel.module.presentation.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dravirel.module.core.base.fragment.FragmentTypes;
import com.dravirel.module.core.base.fragment.MainFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

public abstract class SearchFragmentBase extends MainFragment {
    public ContextWrapper contextWrapper;

    public boolean injected = false;

    public SearchFragmentBase(FragmentTypes type) {
        super(type);
    }

    @Override
    public final Context getContext() {
        // Null while detached; otherwise the wrapper is built on first use and then reused, since
        // nothing here clears it.
        if (super.getContext() == null) {
            return null;
        }
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return contextWrapper;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Marked before the casts and the component call, so a throw from any of them is not
            // retried on a later attach.
            injected = true;
            SearchFragmentComponent component = (SearchFragmentComponent) generatedComponent();
            // Throws ClassCastException unless this instance is a SearchPageCollectionFragment.
            SearchPageCollectionFragment fragment = (SearchPageCollectionFragment) this;
            component.injectSearchPageCollectionFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach must run first so super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = contextWrapper;
        // Throws if a wrapper from an earlier attach belongs to a different activity, because the
        // cached wrapper is never rebuilt for a new host.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        inject();
    }
}
