// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// in-process "network" that takes the place of the PubNub servers: per subscribe key it keeps the
// stored messages of each channel, the channel groups, the push registrations and the clients, so
// that clients in the same process see each other's messages. Nothing leaves the process.
package com.pubnub.api

import com.google.gson.JsonElement
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

internal object InProcessNetwork {

    /** A stored message; [actions] is type -> value -> (uuid, action time token). */
    class StoredMessage(
        val timetoken: Long,
        val message: JsonElement,
        val publisher: String,
        val meta: JsonElement?
    ) {
        val actions: MutableMap<String, MutableMap<String, MutableList<Pair<String, Long>>>> = LinkedHashMap()
    }

    /** Everything behind one subscribe key. */
    class KeySet {
        val channels = HashMap<String, MutableList<StoredMessage>>()
        val groups = HashMap<String, MutableSet<String>>()
        /** device id -> channels that push to it. */
        val pushChannels = HashMap<String, MutableSet<String>>()
        val clients = LinkedHashSet<PubNub>()
    }

    val lock = Any()
    private val keySets = HashMap<String, KeySet>()
    private val lastTimetoken = AtomicLong()

    private fun daemon(name: String) = ThreadFactory { r -> Thread(r, name).apply { isDaemon = true } }

    /** Runs the requests of Endpoint.async. */
    val requests: ExecutorService = Executors.newCachedThreadPool(daemon("pubnub-request"))

    /** Delivers events to listeners, one at a time and in order. */
    val delivery: ExecutorService = Executors.newSingleThreadExecutor(daemon("pubnub-delivery"))

    /** Call with [lock] held. */
    fun keySet(subscribeKey: String): KeySet = keySets.getOrPut(subscribeKey) { KeySet() }

    /** A 17-digit time token (100 ns units since the epoch), strictly increasing in this process. */
    fun nextTimetoken(): Long {
        val now = System.currentTimeMillis() * 10_000L
        return lastTimetoken.updateAndGet { prev -> if (now > prev) now else prev + 1 }
    }
}
