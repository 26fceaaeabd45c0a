/*
 * Caches assistants by id in a concurrent map. A hit returns at once; a miss fetches from the
 * client chat API on the IO dispatcher and stores the answer. A failure is logged and returned as
 * an Error and is not cached, so the next call tries again.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.utils.log.KusLog
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Chat assistants, fetched once per id and then served from memory.
 */
internal class KusAssistantRepository(
    private val service: KusClientChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val assistants = ConcurrentHashMap<String, KusAssistant>()

    suspend fun getAssistant(assistantId: String): KusResult<KusAssistant> {
        assistants[assistantId]?.let { return KusResult.Success(it) }
        return withContext(ioDispatcher) {
            try {
                val assistant = service.getAssistant(assistantId)
                assistants[assistantId] = assistant
                KusResult.Success(assistant)
            } catch (e: Exception) {
                KusLog.kusLogError("Error while fetching assistant $assistantId", e)
                KusResult.Error(e)
            }
        }
    }

    /**
     * Empties the cache so the next lookup of each id fetches again; KusChatProvider.logOut calls
     * this.
     */
    fun clear() = assistants.clear()
}
