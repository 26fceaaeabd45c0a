package com.dravirel.module.core.base.fragment

/** Marker the screen component implements for the fragments of this package (Hilt's entry-point form). */
interface MainFragmentInjector
