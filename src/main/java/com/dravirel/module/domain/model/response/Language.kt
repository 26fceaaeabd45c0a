package com.dravirel.module.domain.model.response

/** A language the market app offers: [value] is the locale code, [default] marks the preferred one. */
data class Language(
    var value: String = "",
    var label: String? = null,
    var isActive: Boolean = true,
    var default: Boolean = false
)
