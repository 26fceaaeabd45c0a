/*
 * Runs the app under Robolectric against a fresh test backend and drives the basket the way a user
 * would: it signs in, quick-adds three products, changes quantities, deletes a line, answers two
 * missing-stock dialogs, sends a suggestion and clears the cart. Each step is checked in three
 * places: the requests the backend recorded, the texts the basket shows, and the basket the
 * backend stores. The stored basket is read through a direct HTTP call. That call reuses the
 * authorization of the last manageBasket request, so it only works after a line has been managed.
 */
package com.dravirel.module

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.Payments.row
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BasketTest {

    /** The stand-in's stored basket of the signed-in user: product id to quantity (its viewBasket). */
    private fun storedBasket(backend: BackendStandIn): Map<String, Int> {
        // `last` throws NoSuchElementException if no manageBasket request was recorded yet, so
        // callers must have added something first.
        val token = backend.requests().last { it.path.endsWith("/manageBasket/") }.authorization
        val connection = URL(backend.baseUrl() + "v1/app/viewBasket").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", token)
        // `use` closes the reader. Reading the input stream throws on an error response, which
        // fails the test.
        val basket = connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
        // Expects data.items to be an array of objects. An empty array gives an empty map, which
        // the final assertion relies on. If a productId appears twice, `associate` keeps the later
        // quantity.
        return basket["data"].asJsonObject["items"].asJsonArray.map { it as JsonObject }
            .associate { it["productId"].asString to it["quantity"].asInt }
    }

    /** The last manageBasket request for [product] with [quantity], once it was made. */
    private fun managed(backend: BackendStandIn, product: String, quantity: Int) = awaitValue {
        // Stays null until a matching request exists, so awaitValue keeps polling. Matching both
        // product and quantity lets a quantity of 0 stand for a deletion.
        backend.requests().lastOrNull {
            // `&&` short-circuits, so only manageBasket bodies are parsed; those must be JSON
            // objects with productId and quantity.
            it.path.endsWith("/manageBasket/") && it.body.asJsonObject["productId"].asString == product &&
                it.body.asJsonObject["quantity"].asInt == quantity
        }
    }

    /** The shown dialog with a list, its rows laid out. */
    private fun missingDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
        val list = generateSequence(listOf(dialog.window!!.decorView)) { views ->
            views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<RecyclerView>().firstOrNull() ?: return@let null
        // The search above walks the dialog's views level by level from the decor view and stops
        // at a level with no children. This returns null until a RecyclerView exists and has
        // laid-out rows, so awaitValue waits for both.
        dialog.takeIf { list.childCount > 0 }
    }

    @Test
    fun theBasketChangesItsLinesTakesMissingItemsAndIsCleared() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        tap(awaitValue { shownText(main.window.decorView, "Green Grocer") }!!)
        // Each quick add must send quantity 1 for its product id.
        for ((label, id) in listOf("Red Apples 1 kg" to "prod-apples", "Tomatoes 500 g" to "prod-tomatoes", "Bananas 1 kg" to "prod-bananas")) {
            pause()
            val cell = row(awaitValue { shownText(main.window.decorView, label) }!!)
            // A cell shows either quickAddText or quickAddButton; the elvis taps whichever one
            // exists.
            tap(cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton))
            assertNotNull(managed(backend, id, 1))
        }
        pause()
        tap(main.findViewById<View>(R.id.containerBottom))
        val basket = screen(main, BasketFragment::class.java)!!
        // The basket's texts, with every line of its list laid out (not only those on the screen).
        fun shown(): List<String> = basket.binding.cartBasket.let { it.measure(0, 0); it.layout(0, 0, 1000, 4000); texts(basket.requireView()) }
        // Calls shown() first so off-screen rows are laid out, then searches only inside the
        // basket list and climbs to the row.
        fun line(label: String) = row(awaitValue { shown(); shownText(basket.binding.cartBasket, label) }!!)
        // `in` tests list membership against the exact texts, not substrings, so "3 items" does
        // not match "13 items".
        assertNotNull(shown().toString(), awaitValue { shown().takeIf { "3 items" in it && "$ 5.45" in it } })

        // + then − on the apples: two, then one again, in the stand-in's basket and on the screen.
        pause()
        tap(line("Red Apples 1 kg").findViewById<View>(R.id.plusHitArea))
        assertNotNull(managed(backend, "prod-apples", 2))
        // One more apple at 2.50: 5.45 + 2.50 = 7.95.
        assertNotNull(shown().toString(), awaitValue { shown().takeIf { "4 items" in it && "$ 7.95" in it } })
        pause()
        tap(line("Red Apples 1 kg").findViewById<View>(R.id.minusHitArea))
        assertNotNull(managed(backend, "prod-apples", 1))
        assertNotNull(shown().toString(), awaitValue { shown().takeIf { "3 items" in it && "$ 5.45" in it } })

        // Delete on the bananas asks first; confirmed, the line leaves the basket.
        pause()
        tap(line("Bananas 1 kg").findViewById<View>(R.id.deleteItem))
        val ask = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.confirmButton) != null } }!!
        pause()
        tap(ask.findViewById<View>(R.id.confirmButton))
        // Deleting a line is sent as manageBasket with quantity 0.
        assertNotNull(managed(backend, "prod-bananas", 0))
        assertNotNull(shown().toString(), awaitValue { shown().takeIf { "2 items" in it && "Bananas 1 kg" !in it } })
        assertEquals(mapOf("prod-apples" to 1, "prod-tomatoes" to 1), storedBasket(backend))

        // The store has one pack of tomatoes: a second is reported missing, and Accept takes the one.
        pause()
        tap(line("Tomatoes 500 g").findViewById<View>(R.id.plusHitArea))
        // A + on tomatoes asks for 2; the backend holds one pack, so the dialog opens instead of
        // the count changing.
        var dialog = awaitValue { missingDialog() }!!
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView)
            .containsAll(listOf("Tomatoes 500 g", "Only 1 available of the 2 you ordered", "Accept 1")))
        pause()
        tap(dialog.findViewById<View>(R.id.textAccept))
        // Exactly two tomato requests with quantity 1 are expected: one from the quick add and one
        // from Accept.
        assertNotNull(awaitValue { backend.requests().count { it.path.endsWith("/manageBasket/") && it.body.asJsonObject["productId"].asString == "prod-tomatoes" && it.body.asJsonObject["quantity"].asInt == 1 }.takeIf { it == 2 } })
        assertNotNull(awaitValue { (!dialog.isShowing).takeIf { it } })
        assertEquals(mapOf("prod-apples" to 1, "prod-tomatoes" to 1), storedBasket(backend))

        // Once more, and OK this time: the missing tomatoes leave the basket (adjustBasket).
        pause()
        tap(line("Tomatoes 500 g").findViewById<View>(R.id.plusHitArea))
        // The `!==` identity check skips the earlier, now closed dialog object.
        dialog = awaitValue { missingDialog()?.takeIf { it !== dialog } }!!
        // The cast throws ClassCastException if this dialog is not an AlertDialog.
        tap((dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(true, awaitValue { backend.requests().lastOrNull { it.path.endsWith("/adjustBasket/") } }!!.body.asJsonObject["clearItems"].asBoolean)
        // Only the apples remain, so the total is their 2.50.
        assertNotNull(shown().toString(), awaitValue { shown().takeIf { "1 item" in it && "Tomatoes 500 g" !in it && "$ 2.50" in it } })
        assertEquals(mapOf("prod-apples" to 1), storedBasket(backend))

        // Suggest a product the store lacks: the stand-in gets the suggestion.
        pause()
        tap(basket.binding.suggestButton)
        val suggest = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<EditText>(R.id.feedbackText) != null } }!!
        suggest.findViewById<EditText>(R.id.feedbackText).setText("Fresh figs")
        pause()
        tap(suggest.findViewById<View>(R.id.confirmButton))
        assertEquals("Fresh figs", awaitValue { backend.requests().lastOrNull { it.path.contains("suggestProduct") } }!!.body.asJsonObject["feedback"].asString)

        // Clear the cart: confirmed, the stand-in's basket is empty and the basket screen closes.
        pause()
        tap(basket.binding.clearBasket)
        // getLatestDialog could still return the missing-stock or suggestion dialog, so both are
        // excluded by identity.
        val confirm = awaitValue { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== dialog && it !== suggest } }!!
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE))
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.method == "DELETE" && it.path.contains("clearBasket") } })
        assertNotNull(awaitValue { (!basket.isAdded).takeIf { it } })
        // The token still comes from the last recorded manageBasket request, which is why the read
        // works after the clear.
        assertEquals(emptyMap<String, Int>(), storedBasket(backend))
    }
}
