package com.dravirel.module.ui.model

import android.os.Looper
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The cart against the backend stand-in's basket: quantities set per product, the count and the
 * subtotal follow the basket the backend answers, and a product of another store starts a new one.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesModelCartTest {

    private fun product(id: String, price: Double, store: String) = MenuItemObject().apply {
        this.id = id
        this.price = price
        this.storeId = store
    }

    /**
     * Runs the call, then idles Robolectric's main looper every 20 ms until the completion
     * callback fires or 10 seconds pass. Callbacks posted to the main looper only run when it is
     * idled.
     */
    private fun awaitCall(call: (done: () -> Unit) -> Unit) {
        var finished = false
        call { finished = true }
        val end = System.currentTimeMillis() + 10_000
        while (!finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("the backend answered", true, finished)
    }

    @Test
    fun quantitiesAndTotalsFollowTheBackendsBasket() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val model = ServicesModel.instance(app)
        val apples = product("prod-apples", 2.5, "store-1")
        val bananas = product("prod-bananas", 1.75, "store-1")

        awaitCall { done -> model.addToCart(app, apples, 3, null) { done() } }
        awaitCall { done -> model.addToCart(app, bananas, 2, null) { done() } }
        assertEquals(5, model.itemCount)
        // 3 × 2.5 + 2 × 1.75 = 11.0.
        assertEquals(3 * 2.5 + 2 * 1.75, model.subtotalPrice, 0.001)

        // Quantity 0 drops the apples line, leaving the 2 bananas, and resets the product's own
        // itemsOrdered.
        awaitCall { done -> model.addToCart(app, apples, 0, null) { done() } }
        assertEquals(2, model.itemCount)
        assertEquals(0, apples.itemsOrdered)

        val baguette = product("prod-baguette", 1.0, "store-2")
        // A product of store-2 replaces the store-1 basket, so only the baguette remains and the
        // subtotal is 1.0.
        awaitCall { done -> model.addToCart(app, baguette, 1, null) { done() } }
        assertEquals(listOf("prod-baguette"), model.cart.map { it.id })
        assertEquals(1.0, model.subtotalPrice, 0.001)
    }
}
