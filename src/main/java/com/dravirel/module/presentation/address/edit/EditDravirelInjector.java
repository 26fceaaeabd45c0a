package com.dravirel.module.presentation.address.edit;

/** An interface to be implemented by Hilt entry points for generated Hilt components */
public interface EditDravirelInjector {
    /** Hilt injection method */
    void injectEditDravirel();
}
