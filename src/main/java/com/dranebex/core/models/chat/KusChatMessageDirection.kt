package com.dranebex.core.models.chat

/**
 * Who wrote a message: the customer ([USER]) or the support side ([AGENT], agents and assistants).
 */
enum class KusChatMessageDirection {
    USER,
    AGENT,
}
