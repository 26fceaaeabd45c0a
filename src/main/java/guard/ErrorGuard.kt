package guard

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Crash shield for background helpers: once a piece of code (an object or a class) has thrown,
 * it is marked and the callers skip it from then on instead of crashing the app again.
 */
object ErrorGuard {
    private const val TAG = "ErrorGuard"
    private val crashed: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /** Whether [target] (an object, or a Class) has been marked after a failure. */
    @JvmStatic
    fun isCrashing(target: Any?): Boolean {
        if (target == null) return false
        return crashed.contains(target) || crashed.contains(target.javaClass)
    }

    @JvmStatic
    fun isDisabled(target: Any?): Boolean = isCrashing(target)

    /** Logs [throwable] and marks [target] so later calls skip it. */
    @JvmStatic
    fun handleThrowable(throwable: Throwable?, target: Any?) {
        if (target == null) return
        crashed.add(target)
        Log.w(TAG, "Disabled ${if (target is Class<*>) target.name else target.javaClass.name}", throwable)
    }

    @JvmStatic
    fun handle(throwable: Throwable?, target: Any?) = handleThrowable(throwable, target)

    @JvmStatic
    fun report(throwable: Throwable?, target: Any?) = handleThrowable(throwable, target)

    /** Clears every mark (a fresh start). */
    @JvmStatic
    fun reset() {
        crashed.clear()
    }
}
