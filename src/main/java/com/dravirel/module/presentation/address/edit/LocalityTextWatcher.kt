/*
 * Text watcher for the extra address field: it rebuilds the address object's locality as the typed
 * text, a comma and the rest of the old locality, then enables saving and refreshes the save
 * button.
 */
package com.dravirel.module.presentation.address.edit

import android.text.Editable
import android.text.TextWatcher

internal class LocalityTextWatcher(private val fragment: EditDravirelFragment): TextWatcher{
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (fragment.viewModelState!!.addressObject!!.locality != null) {
            // With a comma, only the second piece is kept: locality "Old St, Springfield" and
            // typed "12" give "12, Springfield"; typing "123" next gives "123, Springfield", and a
            // third piece would be dropped.
            if (fragment.viewModelState!!.addressObject!!.locality!!.split(",".toRegex())
                    .toTypedArray().size > 1
            ) {
                fragment.viewModelState!!.addressObject!!.locality = (fragment.binding!!.addressOther.text
                    .toString() + ", " + fragment.viewModelState!!.addressObject!!.locality!!
                    .split(",".toRegex()).toTypedArray()[1].trim { it <= ' ' }
                )
            } else {
                fragment.viewModelState!!.addressObject!!.locality = (fragment.binding!!.addressOther.text
                    .toString() + ", " + fragment.viewModelState!!.addressObject!!.locality!!.trim { it <= ' ' }
                )
            }
        } else {
            // A null locality yields the typed text followed by ", ".
            fragment.viewModelState!!.addressObject!!.locality = (fragment.binding!!.addressOther.text
                .toString() + ", " + fragment.viewModelState!!.addressObject!!.locality.orEmpty().trim { it <= ' ' }
            )
        }
        fragment.viewModelState!!.saveEnabled = true
        fragment.updateSaveButtonVisibility()
    }
}
