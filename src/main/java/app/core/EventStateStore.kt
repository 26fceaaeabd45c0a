package app.core

/**
 * Holds one store chosen by the constructor's type: type 3 (the only one project code builds,
 * for the log adapters of moengage.log.Logger) gives a HashSet.
 */
class EventStateStore<T> {
    @JvmField
    var store: MutableSet<T>

    /**
     * Type 3 gives a HashSet. The other types held the app-events map of the Facebook SDK's own
     * collection, which the SDK keeps itself, so every type gives a HashSet here.
     */
    constructor(type: Int) {
        this.store = HashSet()
    }

    fun setStore(store: MutableSet<T>) = synchronized(this) {
        this.store = store
    }
}
