package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/**
 * A chat participant: an agent or assistant ([name], [imageUrl]), or the team shown in its place
 * ([teamName], [teamIconUrl]).
 */
@JsonClass(generateAdapter = true)
data class KusUser(
    val id: String? = null,
    val name: String? = null,
    val displayName: String? = null,
    val imageUrl: String? = null,
    val teamName: String? = null,
    val teamIconUrl: String? = null,
)
