/*
 * Turns a message-fetch result into a KusEvent holding a UI error. The event holds null when error
 * reporting is off, when the result is not an Error, or when the message mentions
 * UnknownHostException. Otherwise it holds AUTH_ERROR for authorization failures and OTHER_ERROR
 * for anything else.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.exception.KusAuthorizationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIChatMessageError

object ErrorFetchingMessagesEvent :
    (KusResult<List<Any>>, Boolean) -> KusEvent<KusUIChatMessageError?> {
    override fun invoke(
        chatMessagesResult: KusResult<List<Any>>,
        shouldFetchError: Boolean
    ): KusEvent<KusUIChatMessageError?> {
        var kusEvent: KusEvent<KusUIChatMessageError?>
        // When shouldFetchError is false the result is neither inspected nor logged.
        if (shouldFetchError){
            var error: KusUIChatMessageError? = null
            if (chatMessagesResult is KusResult.Error) {
                KusLog.kusLogDebug("chatMessageResult exception: ${chatMessagesResult.exception.message}")
                val errorMessage = chatMessagesResult.exception.message
                // A message mentioning UnknownHostException is left with a null error instead of
                // OTHER_ERROR.
                if (errorMessage != null && errorMessage.contains("UnknownHostException")) {
                    error = null
                } else {
                    // Example: an Error wrapping a KusAuthorizationException with the message
                    // "denied" passes the host check and maps to AUTH_ERROR.
                    error = if (chatMessagesResult.exception is KusAuthorizationException) {
                        KusUIChatMessageError.AUTH_ERROR
                    } else {
                        KusUIChatMessageError.OTHER_ERROR
                    }
                }
            }
            kusEvent = KusEvent(error)
        } else {
            kusEvent = KusEvent(null)
        }
        return kusEvent
    }
}
