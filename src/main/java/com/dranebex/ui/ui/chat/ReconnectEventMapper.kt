/*
 * Wraps networkMonitor.shouldReconnect for the given Boolean in a KusEvent; a null input throws
 * before the monitor is asked.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor

class ReconnectEventMapper(
    private val networkMonitor: KusNetworkMonitor
) : Function<Boolean,
        KusEvent<Boolean>> {
    override fun apply(input: Boolean?): KusEvent<Boolean> {
        return KusEvent(networkMonitor.shouldReconnect(input!!))
    }
}
