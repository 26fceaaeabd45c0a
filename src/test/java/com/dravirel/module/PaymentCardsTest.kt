package com.dravirel.module

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dravirel.module.activities.MyPaymentMethodsFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.dialogWith
import com.dravirel.module.testing.AppStart.openProfile
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.listRow
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.testing.Payments.fetch
import com.dravirel.module.testing.Payments.runPage
import com.talnelio.CybersourcePaymentGatewayActivity
import com.talnelio.PagoparPaymentGateway
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentCardsTest {

    /** The rows of the saved cards list, each row's texts, once [ready] holds. */
    private fun rows(cards: MyPaymentMethodsFragment, ready: (List<List<String>>) -> Boolean): List<View> {
        val list = cards.binding.paymentMethodsList
        return awaitValue {
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { r -> ready(r.map { texts(it) }) }
        }!!
    }

    private fun row(rows: List<View>, text: String) = rows.first { text in texts(it) }

    private fun openCards(main: MainActivity, profile: ProfileFragment): MyPaymentMethodsFragment {
        tap(awaitValue { profile.binding.paymentsLayout.takeIf { it.isShown } }!!)
        return screen(main, MyPaymentMethodsFragment::class.java)!!
    }

    /** The gateway list that New card opens (the credibility answer's gateways): [gateway] picked. */
    private fun newCard(gateway: String): AlertDialog {
        val dialog = awaitValue { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.listView != null } }!!
        val list = dialog.listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == gateway }
        tap(listRow(list, index))
        return dialog
    }

    @Test
    fun aCardAddedThroughCybersourceIsSavedAndADeletedCardLeavesTheList() {
        val backend = TestBackend.start()
        val main = signIn(backend)

        // Profile -> Payments lists the account's stored card and the row that adds one.
        val cards = openCards(main, openProfile(main))
        val seeded = rows(cards) { r -> r.any { "**** **** **** 4242" in it } && r.any { "New card" in it } }
        pause()
        tap(row(seeded, "New card"))
        val confirm = newCard("Credit card")

        // CYBERSOURCE asks the backend for its session and opens its card form.
        val form = started(main, CybersourcePaymentGatewayActivity::class.java)
        assertTrue(backend.requests().any { it.method == "GET" && it.path.endsWith("paymentSession/CYBERSOURCE") })
        fun submit(number: String) {
            form.binding.creditCardField.setText(number)
            form.binding.expiryField.setText("12/30")
            form.binding.cvv.setText("123")
            pause()
            tap(form.binding.addCreditCard)
        }

        // The CVV's help says what it is; its OK closes it.
        tap(form.binding.cvvAlert)
        val help = dialogWith(form.getString(R.string.cvv_help))
        tap(help.findViewById(R.id.buttonOk))
        assertFalse(help.isShowing)

        // A number whose check digit is wrong (the backend can only tell from the decrypted card;
        // the app sends it masked) is refused with the backend's reason in the app's failure dialog.
        submit("4111 1111 1111 1112")
        val refused = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== confirm && it !is android.app.ProgressDialog } }!!
        val said = texts(refused.window!!.decorView)
        assertTrue(said.toString(), form.getString(R.string.transaction_Failed) in said && "The card number is not valid" in said)
        assertFalse(form.isFinishing)
        refused.dismiss()

        // A good card is sent encrypted: the request carries no card number in the clear; the
        // backend decrypts it, keeps the card and the form closes.
        submit("4111 1111 1111 1111")
        val added = awaitValue { backend.requests().lastOrNull { it.path.contains("addCreditCard") }?.takeIf { form.isFinishing } }!!
        val body = added.body.asJsonObject
        assertEquals("411111******1111", body["cardNumber"].asString)
        assertFalse(body["cardToken"].asString.contains("4111111111111111"))

        // Back on the list (opened again from the profile), the new card is there with its expiry.
        main.onBackPressed()
        val withNew = rows(openCards(main, screen(main, ProfileFragment::class.java)!!)) { r -> r.any { "**** **** **** 1111" in it } }
        assertTrue(texts(row(withNew, "**** **** **** 1111")).contains("12/30"))

        // Pagopar's card page (Bearer token) takes a card in its form; the saved card reaches the
        // app through the page's bridge call, and the list shows it.
        pause()
        tap(row(withNew, "New card"))
        newCard("Pagopar")
        val pagopar = started(main, PagoparPaymentGateway::class.java)
        val url = shadowOf(pagopar.webView).lastLoadedUrl
        val headers = shadowOf(pagopar.webView).lastAdditionalHttpHeaders
        assertTrue(url.endsWith("initiateAddCard/android?gatewayName=PAGOPAR"))
        fun cardForm() = Regex("""action="/(pagopar/cards/\w+)"""").find(fetch(url, headers))!!.groupValues[1]
        // An expired card is refused: the alert (which cannot be cancelled) says why, and its Close closes it.
        assertEquals("The card has expired", runPage(pagopar.webView, backend.baseUrl() + cardForm() + "?number=5555555555554444&expiry=01/20", headers))
        val expired = dialogWith("The card has expired")
        tap(expired.findViewById(R.id.close))
        assertFalse(expired.isShowing || pagopar.isFinishing)
        assertEquals("Card saved", runPage(pagopar.webView, backend.baseUrl() + cardForm() + "?number=5555555555554444&expiry=11/31", headers))
        assertTrue(awaitValue { pagopar.isFinishing.takeIf { it } }!!)
        main.onBackPressed()
        val withPagopar = rows(openCards(main, screen(main, ProfileFragment::class.java)!!)) { r -> r.any { "**** **** **** 4444" in it } }
        assertTrue(withPagopar.any { "**** **** **** 1111" in texts(it) })

        // The stored 4242 card is deleted (confirmed): the backend drops it and the list follows.
        pause()
        tap(row(withPagopar, "**** **** **** 4242"))
        tap(awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!.findViewById<View>(R.id.confirmButton))
        awaitValue { backend.requests().lastOrNull { it.path.contains("deleteCreditCard/card-1") } }!!
        val left = rows(screen(main, MyPaymentMethodsFragment::class.java)!!) { r -> r.none { "**** **** **** 4242" in it } && r.isNotEmpty() }
        assertTrue(left.any { "**** **** **** 1111" in texts(it) })
    }
}
