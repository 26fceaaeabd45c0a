package com.dranebex.core.utils.extensions

import java.util.Locale

/**
 * The language tag sent to the backend: the language alone ("en"), or language and country
 * ("en-US") when a country is set.
 */
fun Locale.formattedLanguage(): String =
    if (country.isNullOrBlank()) language else "$language-$country"
