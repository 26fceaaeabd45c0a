package logging

import android.util.Log

/** Writes messages to logcat under one tag. [instance] is the app's shared logger. */
open class Logger(defaultTag: String = "App") {
    /** Tag for the next messages; callers set it before logging and it stays until changed. */
    var loggingTag: String = defaultTag

    fun log(message: String?) {
        Log.d(loggingTag, message.toString())
    }

    fun logError(message: String?) {
        Log.e(loggingTag, message.toString())
    }

    /** Logs an error raised by [source] (its class name prefixes the message). */
    fun logError(message: String?, source: Class<*>?) {
        Log.e(loggingTag, if (source == null) message.toString() else "${source.simpleName}: $message")
    }

    companion object {
        @JvmStatic
        val instance: Logger
            get() = AppLogger
    }

    /** Logs [format] filled with [args] (String.format). */
    fun log(format: String, vararg args: Any?) {
        Log.d(loggingTag, String.format(format, *args))
    }
}
