package com.dranebex.core.utils.log

import android.util.Log
import com.dranebex.core.DranebexCore

/**
 * SDK logger. Writes through [android.util.Log] under the tag [TAG]; a message is written when its
 * priority is at least [DranebexCore.logLevel] (an android.util.Log priority).
 */
object KusLog {
    const val TAG = "Dranebex"
    private const val PUBNUB_TAG = "Dranebex-Pubnub"

    private fun isLoggable(priority: Int): Boolean = priority >= DranebexCore.logLevel()

    fun kusLogDebug(message: String) {
        if (isLoggable(Log.DEBUG)) Log.d(TAG, message)
    }

    fun kusLogInfo(message: String) {
        if (isLoggable(Log.INFO)) Log.i(TAG, message)
    }

    /**
     * PubNub traffic is verbose, so it is written at VERBOSE priority under its own tag.
     */
    fun kusLogPubnub(message: String) {
        if (isLoggable(Log.VERBOSE)) Log.v(PUBNUB_TAG, message)
    }

    /**
     * Errors are always written. [isAssertionError] marks a failure that should never happen; it
     * is logged with an "Assertion" prefix so that it stands out.
     */
    fun kusLogError(message: String, throwable: Throwable? = null, isAssertionError: Boolean = false) {
        val text = if (isAssertionError) "Assertion: $message" else message
        if (throwable != null) Log.e(TAG, text, throwable) else Log.e(TAG, text)
    }
}
