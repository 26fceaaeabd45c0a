package com.dranebex.core.models

import com.squareup.moshi.JsonClass

/**
 * Body of the login call: the JWT that the host app signed for its user.
 */
@JsonClass(generateAdapter = true)
internal data class KusIdentityPostBody(
    val externalToken: String,
)
