package com.dravirel.module;

/**
 * Exposes the view model factories entry point as a component type.
 */
public abstract class BaseBindingComponent implements viewmodel.ViewModelFactoryProvider.FactoriesEntryPoint, components.GeneratedComponent {}
