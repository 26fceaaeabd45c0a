/*
 * Sends each log call to every registered adapter that accepts its level. An instance copies the
 * given adapters into a synchronized set and uses the subtag fixed at construction. The companion
 * logs through a shared store seeded with a console adapter and passes an empty subtag. Both paths
 * swallow exceptions, so adapter failures do not reach callers.
 */
package moengage.log

import app.core.EventStateStore
import java.util.Collections

internal class Logger(private val subTag: String, adapters: Set<LogAdapter>) {

    private val tag = "MoEngage"
    private val adapters: MutableSet<LogAdapter> =
        Collections.synchronizedSet(LinkedHashSet())

    init {
        this.adapters.addAll(adapters)
    }

    internal fun log(level: Int = 5, throwable: Throwable? = null, message: () -> String) {
        try {
            synchronized(adapters) {
                adapters.forEach { adapter ->
                    if (adapter.isLoggable(level)) {
                        // message() runs once for each accepting adapter, so the string is built
                        // only when some adapter accepts the level.
                        adapter.print(level, tag, subTag, message(), throwable)
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    companion object StaticLogger {

        private val adapterHolder: EventStateStore<LogAdapter> = EventStateStore(3)

        init {
            try {
                adapterHolder.store.add(ConsoleLogAdapter())
            } catch (ignore: Exception) {
            }
        }

        @JvmStatic
        fun log(level: Int = 5, throwable: Throwable? = null, message: () -> String) {
            try {
                adapterHolder.store.forEach { adapter ->
                    if (adapter.isLoggable(level)) {
                        adapter.print(level, "MoEngage", "", message(), throwable)
                    }
                }
            } catch (ignore: Exception) {
            }
        }
    }
}
