/*
 * Base activity that wires Hilt. The constructor registers a listener that injects when the first
 * context arrives, generatedComponent builds a single ActivityComponentManager on first use, and
 * the default view model factory is wrapped by Hilt's factory.
 */
package com.dravirel.module;

import androidx.lifecycle.ViewModelProvider;

import com.dravirel.module.core.base.activity.MyAppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltActivity extends MyAppCompatActivity implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            // Double-checked locking: the volatile field skips the lock once it is set, and the
            // second check inside the lock stops two threads from each building a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's activity factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
