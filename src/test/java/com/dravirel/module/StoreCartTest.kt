package com.dravirel.module

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.browseAsGuest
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

@RunWith(RobolectricTestRunner::class)
class StoreCartTest {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aGuestAddsAStoresProductToTheCart() {
        val backend = TestBackend.start()
        val main = browseAsGuest()
        // On the home tab the guest taps a store.
        val store = awaitValue { shownText(main.window.decorView, "Green Grocer") }
        assertNotNull(store)
        tap(store!!)
        // The store's page lists the products the backend sends for it, under their categories.
        val apples = awaitValue { shownText(main.window.decorView, "Red Apples 1 kg") }
        assertNotNull(apples)
        val page = texts(main.window.decorView)
        assertTrue(page.containsAll(listOf("Bananas 1 kg", "Tomatoes 500 g", "Fruit", "Vegetables")))
        assertEquals("{\"storeId\":\"store-1\",\"lat\":0.0,\"lon\":0.0}",
            backend.requests().last { it.path.endsWith("/services/store") }.body.toString())

        // A guest's quick add puts one in the basket: the stand-in records it and the cell counts it.
        fun cell(label: TextView): View = generateSequence<View>(label) { it.parent as? View }.first { it.parent is RecyclerView }
        val cell = cell(apples!!)
        assertFalse("1" in texts(cell))
        assertFalse(main.getString(R.string.notify_me) in texts(cell))
        tap(cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton))
        val added = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") } }
        assertEquals("{\"storeId\":\"store-1\",\"productId\":\"prod-apples\",\"quantity\":1}", added!!.body.toString())
        // The cell may be redrawn by a new holder: it is found again by its label.
        assertNotNull(awaitValue { shownText(main.window.decorView, "Red Apples 1 kg")?.let { texts(cell(it)) }?.takeIf { "1" in it } })
    }
}
