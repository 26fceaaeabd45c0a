package com.dravirel.module;

import android.app.Application;

import components.GeneratedComponentManager;

public abstract class BaseHiltApplication extends Application implements GeneratedComponentManager {
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are ready for anything onCreate
        // starts.
        ApplicationInjector injector = (ApplicationInjector) generatedComponent();
        MarketplaceApplication application = (MarketplaceApplication) this;
        injector.inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.t();
    }
}
