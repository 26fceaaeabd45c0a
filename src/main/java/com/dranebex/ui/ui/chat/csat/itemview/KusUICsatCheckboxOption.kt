/*
 * Records one checkbox answer: the question it belongs to, the option value, and whether it is
 * ticked.
 */
package com.dranebex.ui.ui.chat.csat.itemview

internal data class KusUICsatCheckboxOption(
    val questionId: String,
    val value: String,
    val isChecked: Boolean
)
