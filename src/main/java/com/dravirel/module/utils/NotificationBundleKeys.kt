package com.dravirel.module.utils

/** Data keys of a push message. */
enum class NotificationBundleKeys(val key: String) {
    TYPE("type"),
    DATA("data"),
    BRANCH("branch")
}
