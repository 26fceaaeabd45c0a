package com.dravirel.module

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.Payments.choosePayment
import com.dravirel.module.testing.Payments.longWait
import com.dravirel.module.testing.Payments.quickAdd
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
import org.robolectric.shadows.ShadowDialog
import promo.ui.PromoBottomSheet

/**
 * Checkout in Jordan, the stand-in's third market, whose settings list the promo codes
 * (showPromocodeListing) and whose Amman Pantry offers tips: a tip chosen and taken back, a listed
 * promo applied.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CheckoutOptionsTest {

    @Test
    fun aTipAndAListedPromoPriceTheCheckout() {
        val backend = TestBackend.start()
        val main = signIn(backend, country = 2)
        tap(longWait { shownText(main.window.decorView, "Amman Pantry") }!!)
        quickAdd(backend, main, "Medjool Dates 500 g")
        val basket = longWait { screen(main, BasketFragment::class.java) }!!
        longWait { texts(basket.requireView()).takeIf { "Medjool Dates 500 g" in it } }
        pause()
        tap(basket.binding.bottomBar)
        val checkout = longWait { screen(main, CheckoutFragment::class.java) }!!
        val page = checkout.requireView()
        val due = page.findViewById<TextView>(R.id.totalPrice)

        // The dates' 6.00 and the store's 1.00 delivery. The store takes cash: no tips until a
        // payment other than cash is chosen.
        assertNotNull(longWait { due.text.takeIf { it.endsWith("7.00") } })
        val tips = page.findViewById<View>(R.id.tipsLayout)
        assertFalse(tips.isShown)
        choosePayment(main, checkout, "PayPal", listOf("Cash on delivery", "PayPal"))
        assertNotNull(longWait { tips.takeIf { it.isShown } })

        // The first tip (1.50) is priced by the stand-in and listed in the summary; tapped again it
        // is taken back.
        val list = page.findViewById<RecyclerView>(R.id.tipOptionsList)
        val tip = { rows(list); list.getChildAt(0).findViewById<TextView>(R.id.tipOptionButton) }
        assertNotNull(longWait { tip().text.toString().takeIf { it.endsWith("1.50") } })
        pause()
        tap(tip())
        assertEquals(1.5, longWait { backend.requests().lastOrNull { it.path.endsWith("/calculateBasket/") } }!!.body.asJsonObject["tip"].asDouble, 0.001)
        assertNotNull(due.text.toString(), longWait { due.text.takeIf { it.endsWith("8.50") } })
        val summary = page.findViewById<RecyclerView>(R.id.recyclerViewBasket)
        assertNotNull(rows(summary).toString(), longWait { rows(summary).takeIf { main.getString(R.string.tips_for_driver) in it } })
        pause()
        tap(tip())
        assertNotNull(longWait { due.text.takeIf { it.endsWith("7.00") } })
        assertEquals(0.0, backend.requests().last { it.path.endsWith("/calculateBasket/") }.body.asJsonObject["tip"].asDouble, 0.001)

        // The promo button lists the store's promo codes (list/promocodes); SAVE10 applied takes
        // 10% off the dates: 6.40.
        val promo = page.findViewById<TextView>(R.id.promoCodeButton)
        assertEquals(main.getString(R.string.view_available_promo), promo.text.toString())
        pause()
        tap(promo)
        val sheet = longWait { checkout.childFragmentManager.fragments.filterIsInstance<PromoBottomSheet>().firstOrNull { it.isResumed && it.view != null } }!!
        assertEquals("store-6", backend.requests().last { it.path.trimEnd('/').endsWith("/list/promocodes") }.body.asJsonObject["storeId"].asString)
        val promos = sheet.requireView().findViewById<RecyclerView>(R.id.promoRecyclerView)
        val save10 = longWait { rows(promos); (0 until promos.childCount).map { promos.getChildAt(it) }.firstOrNull { "SAVE10" in texts(it) } }!!
        pause()
        tap(save10.findViewById<View>(R.id.btnApplyPromo))
        assertNotNull(longWait { due.text.takeIf { it.endsWith("6.40") } })
        assertEquals(main.getString(R.string.remove_promo_code), promo.text.toString())

        // The list opened again and the phone turned: the list closes (it is the checkout's, which
        // the system cannot hand to a rebuilt sheet) and the app goes on.
        pause()
        tap(promo)
        longWait { checkout.childFragmentManager.fragments.filterIsInstance<PromoBottomSheet>().firstOrNull { it.isResumed } }!!
        main.recreate()
        pause()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
