package broadcast

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Sends in-app broadcasts to the receivers registered with LocalBroadcastManager. */
class LocalBroadcaster private constructor(private val manager: LocalBroadcastManager) {

    /** Delivers [intent] to the matching local receivers; false when none matched. */
    fun send(intent: Intent): Boolean = manager.sendBroadcast(intent)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): LocalBroadcaster =
            LocalBroadcaster(LocalBroadcastManager.getInstance(context))
    }
}
