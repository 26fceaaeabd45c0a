package com.dravirel.module.presentation.buisness;

/** An interface to be implemented by Hilt entry points for generated Hilt components */
public interface BusinessInjector {
    /** Hilt injection method */
    void injectBusiness();
}
