/*
 * Resolves chat users, assistant-derived users and customer identity through the chat API on the
 * IO dispatcher, returning failures as KusResult.Error instead of throwing. Assistant and user
 * lookups share one in-memory cache, and only successful results are stored, so a failed id is
 * fetched again on the next call. User fetches go through a per-id runner map, so concurrent
 * callers for the same id are coordinated. The runner map and the cache keep their entries until
 * clear empties both.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusIdentityPostBody
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.utils.helpers.ControlledRunner
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * Both maps can be supplied by the caller, which lets a test start with a pre-filled cache or
 * runner map.
 */
internal class KusUserRepositoryImpl(
    private val service: KusClientChatApi,
    private val assistantRepository: KusAssistantRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private var userCache: MutableMap<String, KusResult<KusUser>> = ConcurrentHashMap(),
    private var controlledRunner: ConcurrentMap<String, ControlledRunner<KusResult<KusUser>>> = ConcurrentHashMap()
) : KusUserRepository {

    /**
     * After this, every user and assistant lookup misses the cache and creates a fresh runner on
     * its next call.
     */
    override fun clear() {
        controlledRunner.clear()
        userCache.clear()
    }

    override suspend fun describeCustomer(describeAttributes: KusCustomerDescribeAttributes): KusResult<Boolean> {
        return withContext(ioDispatcher) {
            try {
                // The response body is discarded; reaching the next line without an exception is
                // the only success signal.
                service.describeCustomer(describeAttributes)
                KusResult.Success(true)
            } catch (t: Exception) {
                KusLog.kusLogError("Error while calling describeCustomer", t)
                KusResult.Error(t)
            }
        }
    }

    override suspend fun getAssistantUser(assistantId: String): KusResult<KusUser> {
        return withContext(ioDispatcher) {
            // The prefix keeps assistant entries apart from plain user-id entries in the shared
            // cache, e.g. assistant "42" is stored under "Assistant_42", never "42".
            val userCacheKey = "Assistant_$assistantId"
            // On a hit the assistant repository is not called at all.
            userCache[userCacheKey]?.let { value ->
                return@withContext value
            }

            try {
                val result = assistantRepository.getAssistant(assistantId)

                // A non-success result is replaced by a new application error carrying only the
                // id, so the repository's own error is not passed on.
                if (result is KusResult.Success) {
                    val user = KusUser(
                        name = result.data.publicName,
                        imageUrl = result.data.avatarUrl
                    )
                    val returnValue = KusResult.Success(user)
                    userCache[userCacheKey] = returnValue
                    return@withContext returnValue
                } else {
                    return@withContext KusResult.Error(
                        KusApplicationException("Error while calling getAssistantUser. Couldn't get assistant with id $assistantId")
                    )
                }
            } catch (t: Exception) {
                KusLog.kusLogError("Error while calling getAssistantUser", t)
                return@withContext KusResult.Error(t)
            }
        }
    }

    override suspend fun getUser(userId: String): KusResult<KusUser> {
        return withContext(ioDispatcher) {
            userCache[userId]?.let { value ->
                return@withContext value
            }

            try {
                // One runner per user id so concurrent requests share a single fetch
                val selectedRunner = controlledRunner.getOrPut(userId) {
                    ControlledRunner()
                }

                selectedRunner.joinPreviousOrRun {
                    KusLog.kusLogDebug("Fetching user $userId from runner")
                    val user = service.getUser(userId)
                    val returnValue = KusResult.Success(user)
                    // The cache is written inside the runner block, so the first call to finish
                    // fills it for later callers.
                    userCache[userId] = returnValue

                    returnValue
                }
            } catch (t: Exception) {
                KusLog.kusLogError("Error while fetching users", t)
                KusResult.Error(t)
            }
        }
    }

    override suspend fun login(jwtToken: String): KusResult<KusIdentifiedCustomer> {
        return withContext(ioDispatcher) {
            try {
                // The JWT is wrapped in the identity post body and exchanged for the identified
                // customer.
                val customer = service.identity(KusIdentityPostBody(jwtToken))
                KusResult.Success(customer)
            } catch (t: Exception) {
                KusLog.kusLogError("Error while calling identify", t)
                KusResult.Error(t)
            }
        }
    }
}
