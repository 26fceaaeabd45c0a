/*
 * Abstract ViewModel-scoped component type that joins ViewModelComponent with Hilt's view model
 * factories entry point and has no body.
 */
package com.dravirel.module;

public abstract class BaseBindingComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {}
