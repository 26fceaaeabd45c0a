/*
 * Wraps in a KusEvent a flag that is true only for a Success result whose conversation is closed;
 * Error and null inputs give false.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.ui.model.KusEvent

object ChatEndedEventMapper : Function<KusResult<KusConversation>, KusEvent<Boolean>> {
    override fun apply(input: KusResult<KusConversation>?): KusEvent<Boolean> {
        val chatEnded = input is KusResult.Success &&
            input.data.isConversationClosed
        return KusEvent(chatEnded)
    }
}
