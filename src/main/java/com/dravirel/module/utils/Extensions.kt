package com.dravirel.module.utils

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil

/* Top-level helpers that screens import one by one. */

fun showToast(message: String?) = AppUtils.showToast(message)

/** Shows [format] filled with [args]; without a placeholder the args follow it after a space. */
fun showFormattedToast(format: String, vararg args: Any?) {
    val text = if (format.contains('%')) String.format(format, *args)
    else (listOf(format) + args.filterNotNull().map { it.toString() }).joinToString(" ")
    AppUtils.showToast(text)
}

fun hideLoading() = AppUtils.hideLoading()

fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

/**
 * True while no specific delivery date is chosen (null or empty), so the live ETA is shown. Named
 * by its callers, which show the ETA in that case.
 */
fun String?.isDateSet(): Boolean = this.isNullOrEmpty()

/** True when a delivery date (or "asap") has been chosen. */
fun String?.isScheduledDate(): Boolean = !this.isNullOrEmpty()

fun formatPrice(context: Context?, value: Double?, iso: String?, hideDecimals: Boolean?): String =
    AppUtils.formatPrice(context, value, iso, hideDecimals)

fun formatPhoneNumber(util: PhoneNumberUtil, number: String?): String = AppUtils.formatPhoneNumber(util, number)

/** "MyShop" -> "My Shop": a space before each capital letter that follows a lower-case letter. */
fun addSpaceStringBeforeCapitalLetter(context: Context?, text: String?): String =
    text.orEmpty().replace(Regex("(?<=\\p{Ll})(?=\\p{Lu})"), " ")

/** The image URI of this address, or null when it is empty. */
fun String?.getImageUrl(): android.net.Uri? = ImageUrlUtils.parse(this)
