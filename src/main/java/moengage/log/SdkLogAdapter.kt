/*
 * Writes accepted log lines through PreferenceStore.insertLog. A level is accepted when logging is
 * enabled or DebugFlags.isDebug is set, and the level is at most the configured one. Insert
 * failures are ignored.
 */
package moengage.log

import utils.PreferenceStore
import debug.DebugFlags
import config.LogConfig

internal class SdkLogAdapter(private val logConfig: LogConfig) : LogAdapter {

    override fun isLoggable(level: Int): Boolean {
        return (logConfig.isEnabled || DebugFlags.isDebug) && logConfig.level >= level
    }

    override fun print(
        level: Int,
        tag: String,
        subTag: String,
        message: String,
        throwable: Throwable?,
    ) {
        try {
            PreferenceStore.insertLog(level, tag, subTag, message)
        } catch (ignore: Exception) {
        }
    }
}
