/*
 * Text watcher for one edit-address field: each edit marks the screen data as savable, refreshes
 * the save button, then copies the text into the address-object property chosen by the field name.
 */
package com.dravirel.module.presentation.address.edit

import android.text.Editable
import android.text.TextWatcher

internal class FieldTextWatcher(
    private val fragment: EditDravirelFragment,
    private val fieldName: String
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // viewModelState and its addressObject must already be non-null when any edit happens, or
        // the !! throws.
        fragment.viewModelState!!.saveEnabled = true
        fragment.updateSaveButtonVisibility()
        // Names are matched exactly; "postalCodeField" stores into unit, "moreInfoField" into
        // notes, and any other name goes into locality.
        when (fieldName) {
            "postalCodeField" -> fragment.viewModelState!!.addressObject!!.unit = editable.toString()
            "moreInfoField" -> fragment.viewModelState!!.addressObject!!.notes = editable.toString()
            else -> fragment.viewModelState!!.addressObject!!.locality = editable.toString()
        }
    }

}
