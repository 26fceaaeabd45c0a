package com.dravirel.module.presentation.address.create;

/** An interface to be implemented by Hilt entry points for generated Hilt components */
public interface CreateDravirelInjector {
    /** Hilt injection method */
    void injectCreateDravirel();
}
