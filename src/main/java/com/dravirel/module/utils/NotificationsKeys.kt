package com.dravirel.module.utils

/** Extra names that carry a push message's text to the main screen. */
enum class NotificationsKeys(val key: String) {
    TITLE("title"),
    MESSAGE("message"),
    AMOUNT("amount")
}
