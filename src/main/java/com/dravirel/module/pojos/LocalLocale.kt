package com.dravirel.module.pojos

import com.dravirel.module.ui.model.ServicesModel

/**
 * Base of request bodies that tell the backend the app's language: [locale] is the language part
 * of the app's current default locale, read when the body is built.
 */
open class LocalLocale {
    var locale: String? = ServicesModel.instance().defaultLocale.language
}
