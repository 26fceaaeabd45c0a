/*
 * Holds an executor, a callback and a queue of pending actions guarded by lock c. a() sets d, runs
 * each queued action under the lock, then empties the queue.
 */
package androidx.activity

import java.util.concurrent.Executor

class n(executor: ComponentActivity.e_2, callback: e_2) {

    @JvmField
    var d = false

    @JvmField
    val a: Executor = executor

    @JvmField
    val b: () -> Unit = callback

    @JvmField
    val c = Any()

    @JvmField
    val e = ArrayList<() -> Unit>()

    fun a() {
        synchronized(c) {
            d = true
            e.forEach(Function0<Unit>::invoke)
            e.clear()
        }
    }

}
