package com.dranebex.core.models.chat

import java.io.Serializable

/**
 * A satisfaction (CSAT) survey sent for a conversation. [rawJson] is the event as received, and is
 * published back with the customer's answers.
 */
data class KusSatisfaction(
    val id: String,
    val conversationId: String?,
    val form: KusSatisfactionForm?,
    val rawJson: Map<String, Any?>?,
) : Serializable

/**
 * The survey's texts and the answers the customer picks from.
 */
data class KusSatisfactionForm(
    val introduction: String?,
    val question: String?,
    val options: List<String>? = null,
) : Serializable
