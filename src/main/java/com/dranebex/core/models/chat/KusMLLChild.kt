package com.dranebex.core.models.chat

import java.io.Serializable

/**
 * One option of a multi-level list question; picking it either answers or opens its [children].
 */
data class KusMLLChild(
    val id: String,
    val displayName: String?,
    val children: List<KusMLLChild>? = null,
) : Serializable
