// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: one
// request of the in-process PubNub; it runs against the shared in-process message store.
package com.pubnub.api

import com.pubnub.api.enums.PNOperationType
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus

/**
 * A request that runs when [sync] or [async] is called. [Input] is the request's raw response
 * type in the real SDK and is not used here.
 */
class Endpoint<Input, Output> internal constructor(
    private val operation: PNOperationType,
    private val affectedChannels: List<String>,
    private val work: () -> Output
) {
    /** Runs the request on the calling thread; a failure throws [PubNubException]. */
    fun sync(): Output = try {
        work()
    } catch (e: PubNubException) {
        throw e
    } catch (e: Exception) {
        throw PubNubException(e.message ?: e.toString(), 400, e)
    }

    /** Runs the request on a background thread and hands the result (null on failure) and status to [callback]. */
    fun async(callback: (result: Output?, status: PNStatus) -> Unit) {
        InProcessNetwork.requests.execute {
            val result = try {
                sync()
            } catch (e: PubNubException) {
                val category = if (e.statusCode in 400..499) PNStatusCategory.PNBadRequestCategory else PNStatusCategory.PNUnknownCategory
                callback(null, PNStatus(category, true, operation, e, affectedChannels))
                return@execute
            }
            callback(result, PNStatus(PNStatusCategory.PNAcknowledgmentCategory, false, operation, null, affectedChannels))
        }
    }
}
