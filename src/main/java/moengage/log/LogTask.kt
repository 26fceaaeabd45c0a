/*
 * Runs on the adapter's executor and appends one log entry to the adapter's buffer while holding
 * adapter.lock. It triggers a flush when the count since the last flush reaches thirty. Blank
 * messages are dropped without being counted.
 */
package moengage.log

import model.LogEntry
import com.moengage.core.internal.utils.a
import details.LogDetails
import utils.PreferenceStore

internal class LogTask(
    private val adapter: BufferedLogAdapter,
    private val logLevel: Int,
    private val message: String,
    private val throwable: Throwable?,
) : Runnable {

    override fun run() {
        synchronized(adapter.lock) {
            try {
                if (message.isBlank()) {
                    return@synchronized
                }
                // Levels missing from LogLevelNames.names are recorded as verbose.
                adapter.buffer.add(
                    LogEntry(
                        LogLevelNames.names[logLevel] ?: "verbose",
                        a(),
                        LogDetails(message, PreferenceStore.stackTraceOf(throwable)),
                    ),
                )
                adapter.logCount++

                if (adapter.logCount == 30) {
                    adapter.flush()
                }
            } catch (ignore: Exception) {
            }
        }
    }
}
