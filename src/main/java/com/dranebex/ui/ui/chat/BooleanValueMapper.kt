/*
 * Unwraps a nullable Boolean into a non-null Boolean; a null input throws a NullPointerException.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function

class BooleanValueMapper : Function<Boolean, Boolean> {
    override fun apply(input: Boolean?): Boolean {
        return input!!
    }
}
