package com.dravirel.module.pojos

import android.content.Context

/**
 * Short label of a masked card number: the last four digits behind stars ("**** 1234"); a
 * number of four digits or less is shown as is, null gives "".
 */
fun String?.toCreditCardLabel(context: Context? = null): String {
    val digits = this?.filter { it.isDigit() } ?: return ""
    if (digits.length <= 4) return this.trim()
    val prefix = this.substringBefore(digits.first()).trim()
    return (if (prefix.isNotEmpty()) "$prefix " else "") + "**** " + digits.takeLast(4)
}
