// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9): the error
// that a failed request reports in its PNStatus.
package com.pubnub.api

/** A request failed; [errorMessage] says why and [statusCode] is the HTTP-like code. */
class PubNubException(
    val errorMessage: String? = null,
    val statusCode: Int = 0,
    cause: Throwable? = null
) : Exception(errorMessage, cause)
