package com.dravirel.module

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.order.history.OrderHistoryFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.choose
import com.dravirel.module.testing.AppStart.dialogWith
import com.dravirel.module.testing.AppStart.openOrder
import com.dravirel.module.testing.AppStart.openProfile
import com.dravirel.module.testing.AppStart.ordersTab
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The signed-in user's seeded orders (#997 cancelled, #998 delivered with apples and bananas,
 * #999 in preparation, #1000 on its way): repeat from the Orders tab and from the details, the
 * profile's order history, and the details' help actions and call to the driver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderHistoryTest {

    /** The basket screen once it lists the delivered order's lines; the stand-in got one manageBasket per line after [since] requests. */
    private fun basketWithOrder998(backend: backend.BackendStandIn, main: MainActivity, since: Int): BasketFragment {
        val basket = screen(main, BasketFragment::class.java)!!
        val list = basket.binding.cartBasket
        assertNotNull(awaitValue {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            texts(list).takeIf { "Red Apples 1 kg" in it && "Bananas 1 kg" in it && "3 items" in texts(basket.requireView()) }
        })
        val lines = backend.requests().drop(since).filter { it.path.endsWith("/manageBasket/") }
            .map { it.body.asJsonObject["productId"].asString to it.body.asJsonObject["quantity"].asInt }
        assertEquals(listOf("prod-apples" to 2, "prod-bananas" to 1), lines)
        return basket
    }

    /** The intent that [main] started last, once there is one. */
    private fun started(main: MainActivity): Intent = awaitValue { shadowOf(main).nextStartedActivity }!!

    @Test
    fun ordersAreRepeatedListedInTheHistoryAndHelpIsAtHand() {
        val backend = TestBackend.start()
        val main = signIn(backend)

        // Repeat from the Orders tab: with no current address it asks for one; the work address
        // picked (a repeated delivery goes there), the delivered order's lines go back into the basket.
        var since = backend.requests().size
        val row = ordersTab(backend, main, 4).first { "998" in texts(it) }
        tap(row.findViewById<View>(R.id.buttonReorder))
        choose(dialogWith(main.getString(R.string.title_select_address)), "Work, Downtown")
        val first = basketWithOrder998(backend, main, since)

        // Repeat from the order's details: the basket in use is cleared after a confirmation.
        val details = openOrder(backend, main, "998")
        awaitValue { texts(details.requireView()).takeIf { "DELIVERED" in it } }!!
        since = backend.requests().size
        pause()
        tap(details.requireView().findViewById<View>(R.id.repeatOrder))
        choose(dialogWith(main.getString(R.string.clear_cart_subtitle)), main.getString(R.string.confirm))
        assertTrue(basketWithOrder998(backend, main, since) !== first)

        // The profile's order history lists every order from getOrderHistory; a row opens its details.
        pause()
        tap(openProfile(main).requireView().findViewById<View>(R.id.orderHistory))
        val list = screen(main, OrderHistoryFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.list)
        val rows = awaitValue {
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == 4 }
        }!!
        assertNotNull(backend.requests().lastOrNull { it.path.endsWith("getOrderHistory") })
        assertEquals(listOf("#1000", "#999", "#998", "#997"), rows.map { r -> texts(r).first { it.startsWith("#") } })
        assertTrue(texts(rows[2]).contains("Delivered"))
        pause()
        tap(rows[3])
        val cancelled = screen(main, OrderDetailsFragment::class.java)!!
        assertNotNull(awaitValue { texts(cancelled.requireView()).takeIf { "CANCELED" in it && "997" in it } })

        // The help actions of the order on its way: WhatsApp, e-mail and a call to the market's
        // support (from the stand-in's settings), and the feedback popup, whose text reaches the stand-in.
        val onTheWay = openOrder(backend, main, "1000")
        awaitValue { texts(onTheWay.requireView()).takeIf { "ON_THE_WAY" in it } }!!
        val speedDial = onTheWay.requireView().findViewById<SpeedDialView>(R.id.speedDial)
        fun help(id: Int) {
            pause()
            if (!speedDial.isOpen) tap(speedDial.mainFab)
            tap(speedDial.findViewById<FabWithLabelView>(id).fab)
        }
        while (shadowOf(main).nextStartedActivity != null) Unit
        help(R.id.fab_whatsapp)
        assertEquals("whatsapp://send?phone=9611000111", started(main).dataString)
        help(R.id.fab_email)
        val email = started(main)
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf("help@marketplace.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        help(R.id.fab_support)
        val dial = started(main)
        assertEquals(Intent.ACTION_DIAL to "tel:+9611000111", dial.action to dial.dataString)
        help(R.id.fab_feedback)
        val popup = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<EditText>(R.id.feedbackText) != null } }!!
        popup.findViewById<EditText>(R.id.feedbackText).setText("The driver was kind")
        pause()
        tap(popup.findViewById<View>(R.id.confirmButton))
        assertEquals("The driver was kind", awaitValue { backend.requests().lastOrNull { it.path.contains("customerFeedback") } }!!.body.asJsonObject["feedback"].asString)
        // The chat opens the support chat.
        help(R.id.fab_chat)
        assertEquals("com.dranebex.ui.activities.KusMainActivity", awaitValue {
            generateSequence { shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component != null }
        }!!.component!!.className)

        // Call the driver: with the phone permission granted the app calls the driver's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        pause()
        tap(onTheWay.requireView().findViewById<View>(R.id.callDriver))
        val call = started(main)
        assertEquals(Intent.ACTION_CALL to "tel:+96170111222", call.action to call.dataString)
    }
}
