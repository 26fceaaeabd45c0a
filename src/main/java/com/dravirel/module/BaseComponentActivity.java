package com.dravirel.module;

/**
 * Groups the activity-retained component interfaces into one component type.
 */
public abstract class BaseComponentActivity implements retained.ActivityRetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c.c_2, components.GeneratedComponent {}
