package com.dravirel.module

import android.content.Intent
import com.dravirel.module.presentation.banner.BannerFragment
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.presentation.profile.ProfileWebViewFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.link
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.reopen
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signInFrom
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.Payments.quickAdd
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** Links the app is opened with (AuthActivity keeps them; MainActivity opens them once the stores are known). */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home (wallet row, both bars) to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class LinksTest {

    @Test
    fun linksOpenTheirScreens() {
        val backend = TestBackend.start()
        // A product link on a cold start: after the log-in, once the stores and their products are
        // known (the home answer), that product, its details fetched from its store.
        val started = signInFrom(backend, link("productId=prod-apples"))
        val product = screen(started.get(), ProductFragment::class.java)!!
        assertNotNull(awaitValue { product.binding.label.text.toString().takeIf { it == "Red Apples 1 kg" } })
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.path.trimEnd('/').endsWith("/productDetails/store-1/prod-apples") } })

        // An order link while the app runs: that order's details.
        val ordered = reopen(started, link("orderId=order-s2"))
        val details = screen(ordered.get(), OrderDetailsFragment::class.java)!!
        assertNotNull(awaitValue { texts(details.requireView()).takeIf { "999" in it && "Tomatoes 500 g" in it } })

        // A referral link: the backend validates its code and the app says it is redeemed.
        val referred = reopen(ordered, link("referalCode=SAVE10"))
        val asked = awaitValue { backend.requests().lastOrNull { it.path.trimEnd('/').endsWith("/validatePromoCode") } }!!
        assertEquals("SAVE10", asked.body.asJsonObject["promo"].asString)
        assertNotNull(awaitValue { shownText(referred.get().window.decorView, referred.get().getString(R.string.promo_code_redeemed)) })
        // The checkout of a basket then is priced with that code.
        tap(awaitValue { shownText(referred.get().window.decorView, "Green Grocer") }!!)
        quickAdd(backend, referred.get(), "Red Apples 1 kg")
        tap(screen(referred.get(), BasketFragment::class.java)!!.binding.bottomBar)
        val priced = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/calculateBasket/") } }!!
        assertEquals("promo-1", priced.body.asJsonObject["promoCodeUid"]?.takeUnless { it.isJsonNull }?.asString)

        // A banner link: the backend's banner; its Visit button (a store link) opens that store.
        val banneredController = reopen(referred, link("bannerId=banner-bakery"))
        val bannered = banneredController.get()
        assertNotNull(screen(bannered, BannerFragment::class.java))
        assertNotNull(awaitValue { shownText(bannered.window.decorView, "Bakery mornings") })
        tap(shownText(bannered.window.decorView, "Visit the bakery")!!)
        assertNotNull(screen(bannered, FinalGridFragment::class.java))
        assertNotNull(awaitValue { shownText(bannered.window.decorView, "Baguette") })

        // A banner whose button leads to a page of the market: the app's web view loads it with the
        // user's token. Of the page's links (WebView asks its client when one is tapped), the
        // WhatsApp one opens WhatsApp and the one to another page stays in the web view.
        val clubbed = reopen(banneredController, link("bannerId=banner-club")).get()
        assertNotNull(awaitValue { shownText(clubbed.window.decorView, "Loyalty club") })
        pause()
        tap(shownText(clubbed.window.decorView, "Read about the club")!!)
        val web = screen(clubbed, ProfileWebViewFragment::class.java)!!.binding.webView
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.startsWith(backend.baseUrl() + "help/club?jwt="))
        val links = Regex("href=\"([^\"]+)\"").findAll(URL(page).readText()).map { it.groupValues[1] }.toList()
        val client = shadowOf(web).webViewClient
        generateSequence { shadowOf(clubbed).nextStartedActivity }.count() // the starts so far passed over
        val whatsapp = links.single { it.startsWith("whatsapp:") }
        assertTrue(client.shouldOverrideUrlLoading(web, whatsapp))
        val chat = shadowOf(clubbed).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals(whatsapp, chat.dataString)
        val terms = URL(URL(page), links.single { it.startsWith("/") }).toString()
        assertEquals(backend.baseUrl() + "help/terms", terms)
        assertFalse(client.shouldOverrideUrlLoading(web, terms))
        assertNull(shadowOf(clubbed).nextStartedActivity)
    }
}
