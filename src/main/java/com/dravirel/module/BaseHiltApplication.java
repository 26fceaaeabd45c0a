/*
 * Application base that owns the application component manager and injects the application during
 * onCreate.
 */
package com.dravirel.module;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltApplication extends Application implements GeneratedComponentManager {
    /**
     * The supplier builds AppComponentImpl around an ApplicationContextModule for this application
     * whenever the manager calls get().
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() { @Override public Object get() { return new AppComponentImpl(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseHiltApplication.this)); } });

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), and the cast below throws ClassCastException
        // unless this object is a MarketplaceApplication.
        ApplicationInjector injector = (ApplicationInjector) generatedComponent();
        MarketplaceApplication application = (MarketplaceApplication) this;
        injector.inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
