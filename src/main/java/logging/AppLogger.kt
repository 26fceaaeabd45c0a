/*
 * Gives the shared logger static entry points for Java and Kotlin callers. Each overload writes to
 * logcat under loggingTag unless a tag is passed in. Logger.instance returns this same object, so
 * a tag set through tag(), setTag() or the property also changes the tag of Logger.instance's
 * messages.
 */
package logging

import android.util.Log

/**
 * The app's logger (logcat). The tag is set with [tag]/[setTag] or the `tag` property and is
 * used by every message until it is changed.
 */
object AppLogger : Logger("App") {
    @JvmStatic
    val instance: AppLogger
        get() = this

    @JvmStatic
    val logger: AppLogger
        get() = this

    /** The current tag (same as [loggingTag]). */
    @get:JvmName("currentTag")
    @set:JvmName("assignTag")
    var tag: String
        get() = loggingTag
        set(value) {
            loggingTag = value
        }

    @JvmStatic
    fun tag(tag: String): AppLogger {
        loggingTag = tag
        return this
    }

    @JvmStatic
    fun setTag(tag: String): AppLogger = tag(tag)

    /** `+"message"` inside `with(AppLogger)` logs the message. */
    operator fun String?.unaryPlus() {
        log(this)
    }

    @JvmStatic
    fun d(message: String?) {
        // Calling toString() on a null message gives the text "null", so no null text reaches Log.
        Log.d(loggingTag, message.toString())
    }

    @JvmStatic
    fun d(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) {
        Log.d(loggingTag, format(message, args))
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(loggingTag, message.toString())
    }

    @JvmStatic
    fun w(throwable: Throwable?) {
        Log.w(loggingTag, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        Log.e(loggingTag, throwable?.message, throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message.toString(), throwable)
    }

    @JvmStatic
    fun error(message: String?) {
        logError(message)
    }

    @JvmStatic
    fun error(message: String?, source: Class<*>?) {
        logError(message, source)
    }

    /**
     * Without args, or with a null message, the text is logged as it is. A format that does not
     * fit its args, such as "%d" with "x", is logged unformatted instead of throwing.
     */
    private fun format(message: String?, args: Array<out Any?>): String =
        if (args.isEmpty() || message == null) message.toString()
        else try {
            String.format(message, *args)
        } catch (e: java.util.IllegalFormatException) {
            message
        }
}
