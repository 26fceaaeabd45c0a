package com.dravirel.module

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.order.OrderProductAdapter
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.domain.model.response.DateTimeEntry
import com.dravirel.module.presentation.time_picker.TimePickerFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.listRow
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.Payments.orderDetails
import com.dravirel.module.testing.Payments.row
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home (wallet row, both bars) to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class CheckoutTest {

    /** A signed-in user's quick add of the Green Grocer's apples from the home tab. */
    private fun addApples(backend: BackendStandIn): MainActivity {
        val main = signIn(backend)
        tap(awaitValue { shownText(main.window.decorView, "Green Grocer") }!!)
        val cell = row(awaitValue { shownText(main.window.decorView, "Red Apples 1 kg") }!!)
        tap(cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton))
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") } })
        // The app's cart holds the line once the answer is in (the basket totals it when it opens).
        assertNotNull(awaitValue { ServicesModel.instance().cart.firstOrNull { it.itemsOrdered == 1 } })
        return main
    }

    /** The texts of the dialog shown last. */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts).orEmpty()

    /** Types [code] into the checkout's promo popup and submits it. */
    private fun enterPromo(checkout: CheckoutFragment, code: String) {
        tap(checkout.requireView().findViewById<View>(R.id.promoCodeButton))
        val popup = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<EditText>(R.id.promoCodeText) != null } }!!
        popup.findViewById<EditText>(R.id.promoCodeText).setText(code)
        tap(popup.findViewById<View>(R.id.confirmButton))
    }

    @Test
    fun aSignedInUserPlacesACashOrderFromTheBasket() {
        val backend = TestBackend.start()
        val main = addApples(backend)

        // The store's bottom bar opens the basket: the line, its count and its total.
        tap(main.findViewById<View>(R.id.containerBottom))
        val basket = screen(main, BasketFragment::class.java)!!
        assertNotNull(texts(main.window.decorView).toString(), awaitValue { texts(main.window.decorView).takeIf { "1 item" in it } })
        assertTrue(texts(main.window.decorView).containsAll(listOf("Red Apples 1 kg", "1 item", "$ 2.50")))
        // + on the line: the backend's basket holds two, and the basket shows them.
        tap(row(shownText(basket.requireView(), "Red Apples 1 kg")!!).findViewById<View>(R.id.plusHitArea))
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") && it.body.asJsonObject["quantity"].asInt == 2 } })
        assertNotNull(texts(basket.requireView()).toString(), awaitValue { texts(basket.requireView()).takeIf { "2 items" in it && "$ 5.00" in it } })

        // The basket's bar opens checkout in that store; the stand-in prices the stored basket:
        // two apples at 2.50 and the store's 2.00 delivery.
        tap(basket.binding.bottomBar)
        val checkout = screen(main, CheckoutFragment::class.java)!!
        val priced = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/calculateBasket/") } }!!
        assertEquals("store-1", priced.body.asJsonObject["serviceProviderId"].asString)
        assertNotNull(texts(checkout.requireView()).toString(), awaitValue { texts(checkout.requireView()).takeIf { page -> page.any { it.endsWith("7.00") } } })
        assertTrue(texts(checkout.requireView()).containsAll(listOf("Green Grocer", "Cash on delivery")))
        // The summary: the apples under their category's header (no price of its own), the delivery row named by the store.
        val summary = rows(checkout.requireView().findViewById(R.id.recyclerViewBasket)).filter { it.isNotBlank() }
        assertEquals(summary.toString(), listOf("Fruit", "2", "Red Apples 1 kg", "$ 5.00"), summary.take(4))
        assertTrue(summary.toString(), "Delivery fee " in summary)

        // An unknown promo code is refused with the stand-in's reason; SAVE10 takes 10% off the items.
        enterPromo(checkout, "NOSUCHCODE")
        assertNotNull(awaitValue { dialogTexts().takeIf { "This promo code is not valid" in it } })
        ShadowDialog.getLatestDialog().dismiss()
        pause()
        enterPromo(checkout, "SAVE10")
        assertNotNull(texts(checkout.requireView()).toString(), awaitValue { texts(checkout.requireView()).takeIf { page -> page.any { it.endsWith("6.50") } } })

        // The promo button now removes the promo, once confirmed: 7.00 again; then SAVE10 once more.
        val due = checkout.requireView().findViewById<TextView>(R.id.totalPrice)
        pause()
        tap(checkout.requireView().findViewById<View>(R.id.promoCodeButton))
        tap(awaitValue { ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing } as AlertDialog? }!!
            .getButton(AlertDialog.BUTTON_POSITIVE))
        assertNotNull(awaitValue { texts(checkout.requireView()).takeIf { main.getString(R.string.add_promo_code) in it && due.text.endsWith("7.00") } })
        pause()
        enterPromo(checkout, "SAVE10")
        assertNotNull(awaitValue { due.text.takeIf { it.endsWith("6.50") } })

        // Pay with wallet: the user's 12.50 covers the 6.50, so nothing is left to pay; off again, 6.50.
        val wallet = checkout.requireView().findViewById<TextView>(R.id.addWalletPaymentTv)
        pause()
        tap(wallet)
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.path.endsWith("/calculateBasket/") && it.body.asJsonObject["isPayWithWallet"].asBoolean } })
        assertNotNull(awaitValue { due.text.takeIf { it.endsWith("0.00") && wallet.text == main.getString(R.string.dont_use_wallet_amount) } })
        pause()
        tap(wallet)
        assertNotNull(awaitValue { due.text.takeIf { it.endsWith("6.50") && wallet.text == main.getString(R.string.use_wallet_amount) } })

        // Pickup from the store: no delivery fee (4.50) and the store shown; back to delivery, 6.50.
        val pickup = checkout.requireView().findViewById<View>(R.id.switchStorePickup)
        pause()
        tap(pickup)
        assertNotNull(awaitValue { due.text.takeIf { it.endsWith("4.50") } })
        assertEquals(false, backend.requests().last { it.path.endsWith("/calculateBasket/") }.body.asJsonObject["orderHasDelivery"].asBoolean)
        assertTrue(texts(checkout.requireView()).containsAll(listOf(main.getString(R.string.store_location), "Green Grocer")))
        pause()
        tap(pickup)
        assertNotNull(awaitValue { due.text.takeIf { it.endsWith("6.50") } })

        // Placing before a delivery time is chosen, where the store needs one, opens the time
        // picker and sends no order; a slot picked there comes back to checkout.
        pause()
        tap(checkout.requireView().findViewById<View>(R.id.confirmButton))
        val picker = screen(main, TimePickerFragment::class.java)!!
        assertTrue(backend.requests().none { it.path.contains("placeOrder") })
        val list = picker.requireView().findViewById<ListView>(R.id.list)
        val days = awaitValue { list.adapter?.takeIf { it.count > 0 } }!!
        val day = (0 until days.count).first { (days.getItem(it) as DateTimeEntry).isActive }
        tap(listRow(list, day))
        val slot = (0 until list.adapter.count).first { (list.adapter.getItem(it) as DateTimeEntry).isActive }
        val chosen = list.adapter.getItem(slot) as DateTimeEntry
        tap(listRow(list, slot))

        // The address bar offers the user's saved addresses; the first one is delivered to.
        val back = screen(main, CheckoutFragment::class.java)!!
        pause()
        tap(back.requireView().findViewById<View>(R.id.addressBar))
        val sheet = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        tap(sheet.window!!.decorView.touchables.filterIsInstance<TextView>().first())

        // Checkout shows the chosen slot, the address and the promo-priced total, paid in cash.
        val page = awaitValue { texts(back.requireView()).takeIf { "Home" in it } }!!
        assertTrue(page.toString(), page.any { it.endsWith(chosen.label!!) } && "Cash on delivery" in page && page.any { it.endsWith("6.50") })

        // A predefined note ticked and a note typed go with the order.
        val notes = back.requireView().findViewById<ListView>(R.id.predefinedNotesList)
        assertEquals("Call on arrival", notes.adapter.getItem(1))
        tap(listRow(notes, 1))
        back.requireView().findViewById<EditText>(R.id.checkoutNotes).setText("Ring twice")

        // Place order (a half second after the last tap, which the app ignores): the stand-in turns
        // the priced basket into an order, two apples at 6.50 with the promo, that its
        // getOrderDetails reads back (the fifth order, after the four seeded ones).
        pause()
        tap(back.requireView().findViewById<View>(R.id.confirmButton))
        val placed = awaitValue { backend.requests().lastOrNull { it.path.contains("placeOrderNew") } }!!
        assertEquals("store-1", placed.body.asJsonObject["storeId"].asString)
        val order = (1..50).firstNotNullOf { runCatching { orderDetails(backend, "order-5") }.getOrElse { Thread.sleep(100); null } }
        val items = order["items"].asJsonArray
        assertEquals(1, items.size())
        assertEquals("Red Apples 1 kg", items[0].asJsonObject["label"].asString)
        assertEquals(2, items[0].asJsonObject["quantity"].asInt)
        assertEquals(6.5, order["total"].asDouble, 0.001)
        assertEquals("Ring twice", order["notes"].asString)
        assertEquals("[\"Call on arrival\"]", order["predefinedNotes"].toString())

        // Checkout then opens the placed order's details.
        val details = screen(main, OrderDetailsFragment::class.java)!!
        assertNotNull(texts(details.requireView()).toString(), awaitValue { texts(details.requireView()).takeIf { "1005" in it && "Red Apples 1 kg" in it } })
        // Its sums add up: the promo's discount and the delivery fee are listed.
        val sums = (details.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as OrderProductAdapter)
            .run { (0 until itemCount).map { getItem(it)!!.itemLabel + " " + getItem(it)!!.getItemPrice(main) } }
        assertTrue(sums.toString(), sums.containsAll(listOf(main.getString(R.string.discount_from_subtotal) + " -0.50", main.getString(R.string.delivery_fee) + " 2.00")))
    }
}
