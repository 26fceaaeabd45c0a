/*
 * Hilt base for the banner fragment, built on MainFragment. Attaching creates one cached context
 * wrapper and triggers injectBanner() through the BannerInjector entry point at most once.
 * getContext() hands out that wrapper, and onGetLayoutInflater() wraps each inflater so views get
 * the same component.
 */
package com.dravirel.module.presentation.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dravirel.module.core.base.fragment.FragmentTypes;
import com.dravirel.module.core.base.fragment.MainFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BannerFragmentBase extends MainFragment {
    /**
     * Shared by getContext() and both onAttach overloads; whichever reaches a null value first
     * creates the wrapper from super.getContext().
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Never reset, so it stays true across detach and reattach and injection is not repeated.
     */
    public boolean injected = false;

    public BannerFragmentBase(FragmentTypes fragmentType) {
        super(fragmentType);
    }

    @Override
    public final Context getContext() {
        // Null is returned while detached; otherwise the cached wrapper.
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
            BannerInjector injector = (BannerInjector) generatedComponent();
            // The cast checks that this base belongs to the expected fragment.
            BannerFragment fragment = (BannerFragment) this;
            injector.injectBanner();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // If getContext() already ran while attached, the wrapper exists and this step is skipped.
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
        // Compares the activity behind the cached wrapper with the new host, so reattaching a
        // retained instance to a different activity fails instead of keeping a wrapper for the old
        // activity.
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
