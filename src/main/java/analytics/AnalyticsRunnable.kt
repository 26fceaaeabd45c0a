/*
 * Runs one of three deferred jobs chosen by id, casting the two untyped arguments to the types
 * that job expects. Id 0 adds an app event to a shared collection under a lock. It then flushes at
 * once when the count passes the threshold, or else schedules a single flush 15 seconds out. Id 1
 * hashes a string with MD5 and sends a request only when the digest differs from the indexer's
 * current one. Any other id hands a context and the controller's a value to RemoteConfigHandler.b.
 * Ids 0 and 1 check ErrorGuard first and report their failures to it.
 */
package analytics

import android.content.Context
import app.identity.Indexer
import com.facebook.AccessToken
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.moengage.core.internal.CoreController
import com.moengage.core.internal.remoteconfig.RemoteConfigHandler
import guard.ErrorGuard
import hashing.HashUtils
import sdk.SdkSettings
import java.util.concurrent.TimeUnit

class AnalyticsRunnable(private val id: Int, private val objA : Any?=null,private val objB : Any?=null) : Runnable{

    override fun run() {
        when (id) {
            0 -> {
                // The casts run before the guard check and outside the try, so an argument of the
                // wrong type throws from run().
                val accessTokenAppId = objA as AccessTokenAppIdPair
                val appEvent = objB as AppEvent

                // While ProductEvent is disabled by the guard, the event is dropped without being
                // stored or flushed.
                if (ErrorGuard.isDisabled(ProductEvent::class.java)) {
                    return
                }
                try {
                    // The lock serializes writers to the shared collection; when getOrCreateState
                    // returns null, the event is skipped but the flush logic below still runs.
                    synchronized(ProductEvent.eventCollection) {
                        val eventsToPersist: EventBatch? =
                            ProductEvent.eventCollection.getOrCreateState(accessTokenAppId)
                        if (eventsToPersist != null) {
                            eventsToPersist.addEvent(appEvent)
                        }
                    }
                    val flushBehavior: FlushBehavior = EventsLoggerImpl.getFlushBehavior()
                    // The count must be strictly greater than the threshold: with a threshold of
                    // 100, the 101st event flushes. Otherwise a timed flush is scheduled only if
                    // none is pending, and this also happens under EXPLICIT_ONLY.
                    if (flushBehavior != FlushBehavior.EXPLICIT_ONLY
                            && ProductEvent.eventCollection.eventCount > ProductEvent.flushThreshold
                    ) {
                        ProductEvent.flush(FlushReason.EVENT_THRESHOLD)
                    } else if (ProductEvent.scheduledFlush == null) {
                        ProductEvent.scheduledFlush =
                            ProductEvent.executor.schedule(ProductEvent.flushRunnable, 15, TimeUnit.SECONDS)
                    }
                } catch (e: Throwable) {
                    // Failures are reported under ProductEvent and the event is not retried.
                    ErrorGuard.report(e, ProductEvent::class.java)
                    return
                }
            }

            1->{
                val str = objA as String
                val indexer = objB as Indexer

                if (ErrorGuard.isDisabled(Indexer::class.java)) {
                    return
                }
                try {
                    val resultsByte: ByteArray = str.toByteArray(Charsets.UTF_8)
                    val calculatedWordKey = HashUtils.hashWithAlgorithm("MD5", resultsByte)
                    val currentAccessToken: AccessToken? = AccessToken.getCurrentAccessToken()
                    // A null hash, or one that differs from indexer.currentDigest, sends the
                    // request together with the new hash. Repeating the last string sends nothing.
                    if (calculatedWordKey == null || calculatedWordKey != indexer.currentDigest) {
                        indexer.sendRequest(
                            Indexer.buildRequest(
                                str,
                                currentAccessToken,
                                SdkSettings.getApplicationId()
                            ),
                            calculatedWordKey
                        )
                    }
                } catch (e: Throwable) {
                    ErrorGuard.report(e, Indexer::class.java)
                }
            }

            else -> {
                val context = objA as Context
                val coreController = objB as CoreController

                // This branch has no guard check or try, so its exceptions propagate out of run().
                RemoteConfigHandler().b(context , coreController.a)
            }
        }
    }


}
