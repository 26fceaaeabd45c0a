package com.dranebex.core.network.api

import com.squareup.moshi.JsonClass

/**
 * Asks the backend to grant the customer's tracking token access to its PubNub channels; the
 * answer repeats whether access was granted.
 */
@JsonClass(generateAdapter = true)
internal data class KusPubNubAuthBody(
    val authorize: Boolean,
)
