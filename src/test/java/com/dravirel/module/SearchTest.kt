package com.dravirel.module

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.scrolledTo
import com.dravirel.module.testing.Payments.row
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.browseAsGuest
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the home to leave room for its store list.
@Config(qualifiers = "w411dp-h891dp")
class SearchTest {

    /** One start (one process): the home's store search, then a store's product search (a popular search tapped). */
    @Test
    fun aGuestSearchesTheHomesStoresAndAStoresProducts() {
        val backend = TestBackend.start()
        val main = browseAsGuest()
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { "Green Grocer" in it } })

        // The home toolbar's search field, shown once the stores are in.
        val field = awaitValue { main.findViewById<EditText>(R.id.searchField)?.takeIf { it.isShown } }!!
        field.setText("bakery")
        val results = awaitValue {
            main.findViewById<RecyclerView>(R.id.recyclerViewSearch)?.takeIf { it.isShown }
                ?.let { texts(it) }?.takeIf { main.getString(R.string.search_results) in it && "Corner Bakery" in it }
        }
        assertNotNull(texts(main.findViewById(R.id.recyclerViewSearch)).toString(), results)
        assertTrue(results!!.toString(), "Corner Bakery" in results)
        assertFalse(results.toString(), "Green Grocer" in results)
        assertTrue(main.findViewById<View>(R.id.cancelButton).isShown)

        // Cancel brings the whole home list back.
        tap(main.findViewById<View>(R.id.cancelButton))
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { "Green Grocer" in it && "Featured stores" in it } })
        assertFalse(main.findViewById<View>(R.id.recyclerViewSearch).isShown)

        // A store's search box opens the product search of that store, run on the backend.
        fun openStore() {
            var store: View? = awaitValue { shownText(main.window.decorView, "Green Grocer") }
            while (store != null && !store.isClickable) store = store.parent as? View
            tap(store!!)
        }
        openStore()
        assertNotNull(awaitValue { shownText(main.window.decorView, "Red Apples 1 kg") })

        tap(main.findViewById<View>(R.id.searchBox))
        val query = awaitValue { main.findViewById<EditText>(R.id.search_products)?.takeIf { it.isShown } }!!
        // Before anything is typed the market's popular searches are offered; one tapped is searched.
        val popular = main.findViewById<ViewGroup>(R.id.popular_searches_layout)
        assertEquals(listOf("apple", "croissant"), awaitValue { texts(popular).takeIf { it.isNotEmpty() } })
        tap(shownText(popular, "apple")!!)
        assertEquals("apple", query.text.toString())
        val wanted = listOf("Red Apples 1 kg", "Apple Juice 1 l", "Apple Vinegar 500 ml")
        val found = awaitValue {
            main.findViewById<RecyclerView>(R.id.search_results)?.takeIf { it.isShown }
                ?.let { rows(it) }?.takeIf { it.containsAll(wanted) }
        }
        assertNotNull(rows(main.findViewById(R.id.search_results)).toString(), found)
        assertFalse(found.toString(), "Bananas 1 kg" in found!!)
        // Each result is priced, the search's own products (which the store's menu doesn't hold) too.
        assertTrue(texts(row(scrolledTo(main.findViewById(R.id.search_results), "Apple Vinegar 500 ml")!!)).toString().contains("$ 1.90"))
        // Two pages of the store's matches (two to a page), asked for one after the other.
        val asked = backend.requests().filter { it.path == "/search" }.map { it.body!!.asJsonObject }
        assertEquals(listOf(0, 1), asked.map { it.get("page").asInt }.distinct())
        assertTrue(asked.all { it.get("query").asString == "apple" && it.get("storeId").asString == "store-1" })

        // A result's quick add puts one in the basket (the stand-in records it), its row's + a second, its - takes it off.
        fun apples() = row(awaitValue { scrolledTo(main.findViewById(R.id.search_results), "Red Apples 1 kg") }!!)
        tap(apples().findViewById<View>(R.id.quickAddButton))
        fun basket(quantity: Int) = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") }?.body?.toString()
            ?.takeIf { it.endsWith("\"quantity\":$quantity}") } }
        assertEquals("{\"storeId\":\"store-1\",\"productId\":\"prod-apples\",\"quantity\":1}", basket(1))
        pause()
        tap(awaitValue { apples().findViewById<View>(R.id.plusHitArea).takeIf { it.isShown } }!!)
        assertNotNull(basket(2))
        assertNotNull(awaitValue { texts(apples()).takeIf { "2" in it } })
        pause()
        tap(apples().findViewById<View>(R.id.minusHitArea))
        assertNotNull(basket(1))

        // A query with no match says so.
        query.setText("durian")
        assertNotNull(awaitValue { main.findViewById<View>(R.id.no_results).takeIf { it.isShown } })

        // Back from the store's search is the store; back from the store the home, where the store opens again with its products.
        pause()
        main.onBackPressedDispatcher.onBackPressed()
        assertNotNull(awaitValue { main.findViewById<View>(R.id.searchBox)?.takeIf { it.isShown } })
        pause()
        main.onBackPressedDispatcher.onBackPressed()
        openStore()
        assertNotNull(awaitValue { shownText(main.window.decorView, "Bananas 1 kg") })
    }
}
