package app.identity

import android.hardware.SensorManager
import guard.ErrorGuard
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object SessionIds {

    val store = EventStore()
    /**
     * Volatile so a write on one thread is seen by the check in ensureInitialized on other
     * threads.
     */
    @Volatile
    var initialized = false

    val enabled = AtomicBoolean(true)

    val disabled = AtomicBoolean(false)

    @JvmField
    var anonymousId: String? = null
    /**
     * Returns a random id that is created on first use and kept for the rest of the process.
     */
    @JvmStatic
    fun getAnonymousId(): String? {
        // Returns null instead of an id when SessionIds is disabled or an error was handled.
        if (ErrorGuard.isDisabled(SessionIds::class.java)) return null
        try {
            if (anonymousId == null) {
                anonymousId = UUID.randomUUID().toString()
            }
            return anonymousId
        } catch (th : Throwable) {
            ErrorGuard.handle(th, SessionIds::class.java)
            return null
        }
    }

    var sensorManager: SensorManager? = null
    var indexer:Indexer? = null
}
