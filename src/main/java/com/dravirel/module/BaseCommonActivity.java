package com.dravirel.module;

/**
 * Groups the activity-level injector and entry-point interfaces into one component type.
 */
public abstract class BaseCommonActivity implements ActivityInjector, com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivityInjector,
        viewmodel.ViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.f_2.a_2, components.GeneratedComponent {}
