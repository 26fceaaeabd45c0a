package com.dravirel.module.utils

/** Pick-and-drop trip kinds; [key] is the sku of the menu item that prices the trip. */
enum class TripType(val key: String) {
    SINGLE("SINGLE"),
    ROUND("ROUND")
}
