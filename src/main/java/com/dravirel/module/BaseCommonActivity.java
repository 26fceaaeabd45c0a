/*
 * Abstract activity-scoped component type that joins ActivityComponent with the MainActivity and
 * auth activity injectors and with Hilt's factory and fragment-builder entry points, so one
 * component object can be cast to either injector.
 */
package com.dravirel.module;

public abstract class BaseCommonActivity implements dagger.hilt.android.components.ActivityComponent, ActivityInjector, com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivityInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {}
