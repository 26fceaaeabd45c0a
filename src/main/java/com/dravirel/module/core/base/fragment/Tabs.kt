package com.dravirel.module.core.base.fragment

/** The main screen's bottom-navigation tabs that code navigates to by name. */
enum class Tabs {
    BASKET,
}
