package threading

import android.os.Handler
import android.os.Looper

/** Runs work on the main (UI) thread. */
object MainThread {
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Queues [action] on the main thread, also when called from it. */
    @JvmStatic
    fun post(action: Runnable) {
        handler.post(action)
    }

    /** Runs [action] now when on the main thread, else queues it there. */
    @JvmStatic
    fun run(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else handler.post(action)
    }
}

/** Runs work on the UI thread. */
object ThreadUtils {
    @JvmStatic
    fun runOnUiThread(action: Runnable) = MainThread.run(action)
}

/** Posts work to the UI thread. */
object UiThread {
    @JvmStatic
    fun post(action: Runnable) = MainThread.post(action)
}
