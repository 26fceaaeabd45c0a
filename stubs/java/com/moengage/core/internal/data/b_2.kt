// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk), which Maven Central does not serve.
// Here: the helper (minified name b) that tells which kind of attribute a value is.
package com.moengage.core.internal.data

import com.moengage.core.internal.model.AttributeType
import java.util.Date

object b_2 {
    /** TIMESTAMP for a date, GENERAL for anything else. */
    @JvmStatic
    fun a(value: Any?): AttributeType = if (value is Date) AttributeType.TIMESTAMP else AttributeType.GENERAL
}
