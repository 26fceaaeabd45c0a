package com.dravirel.module.utils

/** Messaging apps that links can hand over to: their package and the URL scheme they open. */
enum class App(val packageName: String, val scheme: String) {
    Whatsapp("com.whatsapp", "whatsapp://");

    /** A link that opens a chat with [phoneNumber] (digits only, country code first). */
    fun messageUri(phoneNumber: String?): String {
        val digits = phoneNumber.orEmpty().filter { it.isDigit() }
        return "${scheme}send?phone=$digits"
    }
}
