package com.dravirel.module

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.map.MapFragment
import com.dravirel.module.presentation.order.OrderProductAdapter
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.order.recent.RecentOrdersFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.choose
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.openOrder
import com.dravirel.module.testing.AppStart.ordersTab
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The signed-in user's orders (the stand-in seeds a cancelled order #997, a delivered one #998, one
 * in preparation #999 and one on its way #1000): the Orders tab, an order's details, repeat,
 * cancel and tracking. (One start per class: the app's singletons live as long as the JVM.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrdersTest {

    @Test
    fun ordersAreListedShownRepeatedCancelledAndTracked() {
        val backend = TestBackend.start()
        // The Orders tab lists the user's orders from the stand-in, newest first.
        val main = signIn(backend)
        val rows = ordersTab(backend, main, 4)
        val sequences = listOf("1000", "999", "998", "997")
        assertEquals(sequences, rows.map { row -> sequences.first { it in texts(row) } })
        assertTrue(texts(rows[3]).contains("Corner Bakery"))

        // The delivered order: its status timeline and its items.
        tap(rows[2])
        var details = screen(main, OrderDetailsFragment::class.java)!!
        val shown = awaitValue { texts(details.requireView()).takeIf { "Bananas 1 kg" in it } }!!
        assertTrue(shown.containsAll(listOf("DELIVERED", "998", "Confirmed by the store", "Delivered", "Red Apples 1 kg", "Bananas 1 kg")))
        assertFalse(details.requireView().findViewById<View>(R.id.cancelOrderButton).isShown)

        // Refer a friend: the sheet shows the operation's referral texts, its button shares the
        // app's link.
        tap(details.requireView().findViewById<View>(R.id.referButton))
        val refer = awaitValue { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "Invite friends, get 5 off" in texts(it.window!!.decorView) } }!!
        assertTrue(texts(refer.window!!.decorView).containsAll(listOf("Share your link with your friends",
            "Your friend gets 5 off the first order, and so do you.", "Your discount comes once your friend's first order is delivered.")))
        pause()
        tap(refer.findViewById<View>(R.id.referShareButton))
        val chooser = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("market://details?id=" + main.packageName))
        refer.dismiss()
        pause()

        // Repeat: a delivery order is repeated to the current address; without one the app asks
        // for it (the address popup) and waits: the address picked, the order's lines go to the basket.
        val repeat = details.requireView().findViewById<View>(R.id.repeatOrder)
        assertTrue(repeat.isShown)
        tap(repeat)
        val ask = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        assertTrue(texts(ask.window!!.decorView).contains(main.getString(R.string.title_select_address)))
        choose(ask, "Work, Downtown")
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") && it.body.asJsonObject["productId"].asString == "prod-bananas" } })
        assertNotNull(screen(main, BasketFragment::class.java))
        pause()

        // Cancel the order in preparation: without a reason the popup only asks for one.
        details = openOrder(backend, main, "999")
        awaitValue { texts(details.requireView()).takeIf { "CONFIRMED" in it } }!!
        val cancelButton = details.requireView().findViewById<View>(R.id.cancelOrderButton)
        assertTrue(cancelButton.isShown)
        tap(cancelButton)
        val popup = ShadowDialog.getLatestDialog()!!
        pause()
        tap(popup.findViewById<View>(R.id.confirmButton))
        assertEquals(details.getString(R.string.hint_enter_reason), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requests().none { it.path.contains("cancelOrder") })

        // With one, the stand-in cancels the order and the screen shows it cancelled, with the reason.
        popup.findViewById<EditText>(R.id.reasonText).setText("Wrong address")
        pause()
        tap(popup.findViewById<View>(R.id.confirmButton))
        val cancel = awaitValue { backend.requests().lastOrNull { it.path.contains("cancelOrder/order-s2") } }!!
        assertEquals("Wrong address", cancel.body.asJsonObject["cancelationReason"].asString)
        val cancelled = awaitValue { texts(details.requireView()).takeIf { "CANCELED" in it } }!!
        assertTrue(cancelled.any { it.contains("Wrong address") })
        assertFalse(cancelButton.isShown)
        // The Orders tab shows it cancelled at once.
        ordersTab(backend, main, 4)
        val list = screen(main, RecentOrdersFragment::class.java)!!.binding.recyclerViewOrders
        assertNotNull(rows(list).toString(), awaitValue { rows(list).takeIf { "Cancelled" in it && "Being prepared" !in it } })

        // Tracking the order on its way: the map polls the driver's position, the stand-in moves
        // the driver from the bakery towards Rose Tower, and the camera follows the driver.
        val onTheWay = openOrder(backend, main, "1000")
        awaitValue { texts(onTheWay.requireView()).takeIf { "ON_THE_WAY" in it } }!!
        // Its products under their categories' headers.
        assertEquals(listOf("Bread", "Baguette", "Pastries", "Butter Croissant"),
            (onTheWay.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as OrderProductAdapter).run { (0 until 4).map { getItem(it)!!.itemLabel } })
        tap(onTheWay.requireView().findViewById<View>(R.id.trackingLayout))
        val map = screen(main, MapFragment::class.java)!!
        awaitValue { backend.requests().filter { it.path.contains("workerLocation/order-s4/driver-1") }.takeIf { it.size >= 2 } }!!
        var googleMap: GoogleMap? = null
        (map.childFragmentManager.findFragmentById(R.id.dravirelMap) as SupportMapFragment).getMapAsync { googleMap = it }
        // The camera stands k tenths of the way there, k >= 2: it has moved with the driver.
        assertNotNull(awaitValue {
            val target = googleMap?.cameraPosition?.target ?: return@awaitValue null
            val k = (target.latitude - 33.90) / (33.8938 - 33.90) * 10
            val onLine = abs((target.longitude - 35.51) / (35.5018 - 35.51) * 10 - k) < 1e-6
            k.takeIf { onLine && abs(k - k.roundToInt()) < 1e-6 && k.roundToInt() in 2..10 }
        })
        // The map's Close goes back to the order's details.
        tap(map.requireView().findViewById(R.id.closeButton))
        assertTrue(texts(screen(main, OrderDetailsFragment::class.java)!!.requireView()).contains("ON_THE_WAY"))
    }
}
