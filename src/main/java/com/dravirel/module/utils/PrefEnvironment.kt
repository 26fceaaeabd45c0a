package com.dravirel.module.utils

/** Preference names for the chosen backend environment. */
enum class PrefEnvironment(val value: String) {
    ENVIRONMENT("environment"),
    IS_ENVIRONMENT_SET("is_environment_set")
}
