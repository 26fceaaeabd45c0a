package app.core

import android.content.Context
import attribution.AttributionIds
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.PersistedEvents
import com.facebook.imagepipeline.producers.g1_2
import com.facebook.imagepipeline.producers.h1.a
import com.facebook.imagepipeline.producers.i1_2
import events.AnonymousDeviceId
import events.EventsState
import java.util.concurrent.Executor
import provider.Provider
import sdk.SdkContext

/**
 * Holds one untyped store whose real type depends on the constructor: a map from
 * AccessTokenAppIdPair to EventsState, a set, or an Executor for a(). Each method casts it, so
 * using the wrong kind throws ClassCastException.
 */
class EventStateStore : i1_2, Provider {
    @JvmField
    var store: Any

    constructor(store: Any) {
        this.store = store
    }

    @Synchronized
    fun addEvents(persistedEvents: PersistedEvents) {
        // Keys whose state cannot be created get a null state, so their events are dropped.
        persistedEvents.b().forEach() { (key, value) ->
            val state: EventsState? = getOrCreateState(key)
            value.forEach() {
                state?.addEvent(it)
            }
        }
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): EventsState? {
        return (store as Map<AccessTokenAppIdPair, EventsState>)[accessTokenAppIdPair]
    }

    @Synchronized
    fun getEventCount(): Int {
        var count: Int = 0
        (store as Map<AccessTokenAppIdPair, EventsState>).values.forEach() {
            count += it.eventCount()
        }
        return count
    }

    @Synchronized
    fun getOrCreateState(accessTokenAppIdPair: AccessTokenAppIdPair): EventsState? {
        val map = (store as MutableMap<AccessTokenAppIdPair, EventsState>)
        var state = map[accessTokenAppIdPair]
        // A missing state is created only when AttributionIds.fromContext returns non-null;
        // otherwise null is returned and nothing is stored.
        if (state == null) {
            val context: Context = SdkContext.getApplicationContext()
            val storedAccesTokenApps = AttributionIds.fromContext(context)
            if (storedAccesTokenApps != null) {
                state = EventsState(
                    storedAccesTokenApps,
                    AnonymousDeviceId.get(context),
                )
            }
        }
        if (state != null) {
            map[accessTokenAppIdPair] = state
        }
        return state
    }

    @Synchronized
    fun getKeys(): Set<AccessTokenAppIdPair> {
        // The lock covers only this call, not later iteration of the returned set.
        return (store as Map<AccessTokenAppIdPair, EventsState>).keys
    }

    fun setStore(store: Any) = synchronized(this) {
        this.store = store
    }

    /**
     * Type 3 gives a HashSet; every other value gives a HashMap.
     */
    constructor(type: Int) {
        this.store =
            if (type != 3) {
                HashMap<Any, Any>()
            } else {
                HashSet<Any>()
            }
    }

    /**
     * Requires store to be an Executor.
     */
    override fun a(runnable: a) {
        (store as Executor).execute(runnable)
    }

    override fun b(request: g1_2) {}

    override fun get(): Any {
        return store
    }
}
