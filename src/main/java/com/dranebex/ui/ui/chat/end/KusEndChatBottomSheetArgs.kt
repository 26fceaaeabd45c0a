/*
 * Typed navigation arguments for the end-chat sheet, carrying one required conversationId under
 * the bundle key "conversationId". toBundle writes that key and fromBundle reads it back, so a
 * round trip gives an equal instance.
 */
package com.dranebex.ui.ui.chat.end

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

internal data class KusEndChatBottomSheetArgs(
    val conversationId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("conversationId", conversationId)
        return bundle
    }

    companion object {
        @Suppress("CanBeVal")
        @JvmStatic
        fun fromBundle(bundle: Bundle): KusEndChatBottomSheetArgs {
            // Setting the class loader lets the bundle unparcel its contents with this module's
            // classes.
            bundle.classLoader = KusEndChatBottomSheetArgs::class.java.classLoader
            // Both the absent-key case and the present-but-null case end in
            // IllegalArgumentException, so a returned instance always has a non-null id.
            val __conversationId : String?
            if (bundle.containsKey("conversationId")) {
                __conversationId = bundle.getString("conversationId")
                if (__conversationId == null) {
                    throw IllegalArgumentException("Argument \"conversationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue")
            }
            return KusEndChatBottomSheetArgs(__conversationId)
        }
    }
}
