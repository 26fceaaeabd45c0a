package com.dravirel.module.pojos

import com.dravirel.module.ui.model.ListItem
import java.util.Locale

/** A language the user can pick, shown by its own name ("Deutsch", "English", ...). */
class LanguageOption(val locale: Locale) : ListItem() {
    override fun getItemLabel(): String =
        locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }

    override fun getIdentifier(): String = locale.language
}
