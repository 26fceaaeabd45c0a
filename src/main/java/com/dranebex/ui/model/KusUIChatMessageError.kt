package com.dranebex.ui.model

/**
 * Why messages could not be loaded: the customer's token was refused, or anything else.
 */
enum class KusUIChatMessageError {
    AUTH_ERROR,
    OTHER_ERROR,
}
