/*
 * Starts a local test backend, sends two validatePromoCode posts through Rest's builder, and pumps
 * the main looper until a callback has run. The first request is checked on the wire and must
 * reach the response callback. The second must reach the error callback with the backend's
 * message.
 */
package com.dravirel.module.api

import android.os.Looper
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.utils.AppUtils
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Rest builds the app's Volley requests: the default v1/app/ prefix under the backend's base URL,
 * the JSON body, the bearer token and language headers; an answer is parsed into the given class
 * and an error status reaches the error callback with the backend's message.
 */
@RunWith(RobolectricTestRunner::class)
class RestTest {

    /**
     * Runs queued main-looper work every 20 ms until done() holds or 10 seconds pass. On timeout
     * it returns quietly, so the asserts that follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun sendsThePromoCheckWithTokenAndParsesTheAnswerOrTheError() {
        val backend = TestBackend.start()
        // The Authorization header is expected to read "Bearer " followed by this token.
        AppUtils.jwtToken = "token-7"
        var answer: PromoResultBean? = null
        var failed = false
        var error: ErrorResource? = null

        Rest.request().uri("validatePromoCode")
            .params(JsonObject().apply { addProperty("promo", "SAVE10"); addProperty("hasDelivery", true) })
            .response(PromoResultBean::class.java) { answer = it }
            .error { failed = true }
            .post()
        // Waiting on either callback lets a failed first call end the wait early rather than run
        // the full 10 seconds.
        idleUntil { answer != null || failed }

        val sent = backend.requests().last()
        assertEquals("POST", sent.method)
        assertEquals("/v1/app/validatePromoCode/", sent.path)
        assertEquals("Bearer token-7", sent.authorization)
        assertNotNull(sent.headers["language"])
        assertEquals("SAVE10", sent.body.asJsonObject.get("promo").asString)
        assertNotNull(answer)

        // Cleared so the next wait can only end on the second call's own error.
        failed = false
        Rest.request().uri("validatePromoCode")
            .params(JsonObject().apply { addProperty("promo", "NO-SUCH-CODE") })
            .response(PromoResultBean::class.java) { answer = null }
            .error { failed = true; error = it }
            .post()
        idleUntil { failed }
        assertEquals(true, failed)
        assertEquals("This promo code is not valid", error?.description)
    }
}
