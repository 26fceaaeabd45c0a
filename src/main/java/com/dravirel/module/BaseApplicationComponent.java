/*
 * Abstract application-level component type that combines ApplicationInjector with Hilt's
 * retained-component builder entry point and declares nothing else.
 */
package com.dravirel.module;

public abstract class BaseApplicationComponent implements ApplicationInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {}
