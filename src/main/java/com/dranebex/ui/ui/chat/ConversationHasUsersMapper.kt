/*
 * Gives true only for a Success conversation result whose users list is neither null nor empty;
 * every other input gives false.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

class ConversationHasUsersMapper : Function<KusResult<KusConversation>, Boolean> {
    override fun apply(input: KusResult<KusConversation>?): Boolean {
        return input is KusResult.Success && !input.data.users.isNullOrEmpty()
    }
}
