package com.dravirel.module

import android.content.Intent
import android.view.View
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.presentation.wallet.WalletFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileWalletTest {

    @Test
    fun theProfileShowsTheUserAndTheWalletItsBalance() {
        val backend = TestBackend.start()
        val main = signIn(backend)

        // The Profile tab shows the account the backend holds (account.json): name and phone.
        tap(main.findViewById<View>(R.id.profileButton))
        val profile = screen(main, ProfileFragment::class.java)!!
        val shown = awaitValue { texts(profile.requireView()).takeIf { "Sam Taylor" in it } }
        assertNotNull(shown)
        assertTrue(shown!!.toString(), "+961 70 000 001" in shown)
        assertTrue(shown.toString(), "12.50" in shown)

        // Share the app: the profile's offer, then its share button opens the share sheet with the
        // app's store link.
        tap(profile.binding.shareAppLayout)
        val shareLabel = main.getString(R.string.menuShareApp)
        val offer = awaitValue { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && shareLabel in texts(it.window!!.decorView) } }!!
        tap(shownText(offer.window!!.decorView, shareLabel)!!)
        val chooser = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("market://details?id=" + main.packageName))
        offer.dismiss()
        pause()

        // Its wallet cell opens the wallet with the balance the backend gave on sign-in.
        tap(profile.binding.walletLayout)
        val wallet = screen(main, WalletFragment::class.java)!!
        assertEquals("12.50", wallet.binding.valueTotal.text.toString())
        // The balance and the profile were asked for with the signed-in session.
        val session = backend.requests().single { it.path.trimEnd('/').endsWith("checkCredibility") }.authorization
        assertTrue(session!!.startsWith("Bearer jwt-"))
        assertTrue(backend.requests().any { it.path.trimEnd('/').endsWith("/public/users") && it.authorization == session })

        // A wallet code redeemed there: the backend credits the wallet and the app says so.
        fun redeem(code: String) {
            pause()
            tap(wallet.binding.promoLayout)
            wallet.promoCodeLayout.promoCodeText!!.setText(code)
            tap(wallet.promoCodeLayout.confirmButton!!)
        }
        redeem("WALLET5")
        val redeemed = main.getString(R.string.promo_code_redeemed) + "\n5 added to your wallet"
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { redeemed in it } })
        assertEquals(17.5, backend.walletAmount(), 0.001)
        // The balance shown follows: it rose by the 5 the backend credited.
        assertEquals("17.50", awaitValue { wallet.binding.valueTotal.text.toString().takeIf { it == "17.50" } })

        // The same code again: the backend refuses it and the app shows its message.
        redeem("WALLET5")
        assertNotNull(awaitValue {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "This promo code was already used" in texts(it.window!!.decorView) }
        })
        assertEquals(17.5, backend.walletAmount(), 0.001)
        assertEquals("17.50", wallet.binding.valueTotal.text.toString())

        // A code the backend does not know: it refuses the request, and the app shows its reason.
        val toasts = ShadowToast.shownToastCount()
        redeem("NOSUCHCODE")
        assertEquals("This promo code is not valid", awaitValue { ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > toasts } })
    }
}
