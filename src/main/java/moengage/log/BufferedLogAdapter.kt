/*
 * Collects log entries in memory and hands them off in batches. print wraps each call in a LogTask
 * run on a single background thread, so entries reach the buffer one at a time in submission
 * order. isLoggable filters calls by the SDK's log settings, and flush snapshots and empties the
 * buffer before submitting the snapshot as a FlushTask.
 */
package moengage.log

import android.content.Context
import model.LogEntry
import com.moengage.core.internal.global.GlobalResources
import tasks.FlushTask
import sdk.SdkContext
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class BufferedLogAdapter(private val context: Context, private val sdkContext: SdkContext) :
    LogAdapter {

    val buffer: MutableList<LogEntry> = Collections.synchronizedList(mutableListOf())
    val lock = Any()
    var logCount = 0
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun isLoggable(level: Int): Boolean {
        val logConfig = sdkContext.sdkConfig.logSettings
        // A call passes only when its level is at most the configured one: with logLevel 3, level
        // 3 passes and level 5 is rejected.
        return logConfig.isEnabled && logConfig.logLevel >= level
    }

    override fun print(
        level: Int,
        tag: String,
        subTag: String,
        message: String,
        throwable: Throwable?,
    ) {
        val logTask = LogTask(this, level, message, throwable)
        executor.submit(logTask)
    }

    internal fun flush() {
        // The copy is taken before the clear below, so the submitted batch keeps its entries.
        val copy = ArrayList(buffer)
        logCount = 0
        buffer.clear()

        if (copy.isNotEmpty()) {
            try {
                GlobalResources.a().submit(FlushTask(4, this, copy))
            } catch (ignore: Exception) {
            }
        }
    }
}
