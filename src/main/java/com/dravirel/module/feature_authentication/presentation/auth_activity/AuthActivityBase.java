/*
 * Hilt plumbing for AuthActivity. A lazily built ActivityComponentManager supplies the generated
 * component, which is cast to AuthActivityInjector to inject the activity once. The default
 * view-model factory is wrapped so that Hilt view models can be created.
 */
package com.dravirel.module.feature_authentication.presentation.auth_activity;

import androidx.lifecycle.ViewModelProvider;

import com.dravirel.module.core.base.activity.MyAppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for AuthActivity (as BaseHiltActivity is for MainActivity): the activity component is
 * made lazily from the application's graph, AuthActivity is injected once its context is available,
 * and view models get Hilt's factory.
 */
public abstract class AuthActivityBase extends MyAppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Double-checked locking: volatile makes the finished manager visible to other threads, and
     * the lock lets only one manager be built.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stops a second injection if the context-available listener fires again.
     */
    private boolean injected = false;

    public AuthActivityBase() {
        // Injection waits until the activity's context is available, because the component is
        // built from the application.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void inject() {
        if (!injected) {
            injected = true;
            ((AuthActivityInjector) generatedComponent()).injectAuthActivity((AuthActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
