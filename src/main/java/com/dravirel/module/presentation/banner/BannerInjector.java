package com.dravirel.module.presentation.banner;

/** An interface to be implemented by Hilt entry points for generated Hilt components */
public interface BannerInjector {
    /** Hilt injection method */
    void injectBanner();
}
