package com.dravirel.module.utils

/** Backend environment chosen in debug builds; [value] is what the preferences store. */
enum class EnvironmentType(val value: Int) {
    PROD(0),
    STAGING(1),
    DEV(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): EnvironmentType = values().firstOrNull { it.value == value } ?: PROD
    }
}
