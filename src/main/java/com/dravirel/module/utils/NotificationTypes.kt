package com.dravirel.module.utils

/** "type" values of push messages. */
enum class NotificationTypes(val key: String) {
    ORDERS("ORDERS"),
    CASHBACK("CASHBACK"),
    PRODUCT_IN_STOCK("PRODUCT_IN_STOCK"),
    VERIFIED_USER("VERIFIED_USER"),
    UNVERIFIED_USER("UNVERIFIED_USER")
}
