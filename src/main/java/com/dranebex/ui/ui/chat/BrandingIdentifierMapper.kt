/*
 * Reads the branding flag from a chat-settings result, falling back to true when there is no data
 * or the flag itself is null.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult

class BrandingIdentifierMapper : Function<KusResult<KusChatSetting>, Boolean> {
    override fun apply(input: KusResult<KusChatSetting>?): Boolean {
        return input!!.dataOrNull?.showBrandingIdentifier
            ?: true
    }
}
