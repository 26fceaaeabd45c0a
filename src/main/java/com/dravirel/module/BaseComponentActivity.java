/*
 * Abstract activity-retained component type that joins ActivityRetainedComponent with the entry
 * points for building activity components and for reaching the retained lifecycle.
 */
package com.dravirel.module;

public abstract class BaseComponentActivity implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {}
