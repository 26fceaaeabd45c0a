/*
 * Signs up a new phone number against the test backend and follows the user through both sign-up
 * steps the app asks for. First comes the one-time code, whose value is read from the backend's
 * record of what it sent. The business-information form follows; once it is submitted,
 * MainActivity must start and the backend must have the details under the new user's id. The test
 * then orders one product, picks a delivery slot in the time picker and places the order. Because
 * the user has no name, a user-details sheet must appear before any placeOrder request is sent.
 * The test then checks the validation toast, the details sent to the backend, and the sheet
 * closing.
 */
package com.dravirel.module

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.domain.model.response.DateTimeEntry
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.profile.UserDetailsSheet
import com.dravirel.module.presentation.time_picker.TimePickerFragment
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.sheet
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.listRow
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.presentation.buisness.BusinessInformationFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.startPhoneLogIn
import com.dravirel.module.testing.AppStart.typeCode
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class BusinessSignUpTest {

    @Test
    fun aNewUserGivesTheBusinessDetailsAfterSigningUpAndTheirNameAtCheckout() {
        val backend = TestBackend.start()
        // The number is typed with spaces; the backend is later asked for the code under its
        // international form.
        val splash = startPhoneLogIn("70 000 002")
        val otp = screen(splash, PhoneOtpFragment::class.java)!!
        typeCode(otp, awaitValue { backend.codeSentTo("+96170000002") }!!)
        tap(otp.binding.verifyOtpBtn)

        // The new user has no business details yet: the sign-up asks for them.
        val form = awaitValue {
            // Null until a resumed BusinessInformationFragment is among the nav host's children,
            // so awaitValue waits for the form to be shown.
            splash.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
                .filterIsInstance<BusinessInformationFragment>().firstOrNull { it.isResumed }
        }!!
        form.binding.businessIdText.setText("LB-2002")
        form.binding.businessNameText.setText("Corner Shop")
        form.binding.checkBoxAgreement.isChecked = true
        tap(form.binding.confirmButton)

        // The backend keeps them for the new user, and the main screen opens.
        val main = started(splash, MainActivity::class.java)
        val saved = backend.requests().last { it.method == "POST" && it.path.contains("businessInfo/") }
        // The user id is the last path segment, built from the phone's digits.
        assertEquals("user-96170000002", saved.path.substringAfterLast('/'))
        assertEquals("Corner Shop", saved.body.asJsonObject["businessName"].asString)
        assertEquals("LB-2002", saved.body.asJsonObject["businessId"].asString)

        // The new user, with no name yet, orders: Place order asks for the user details first
        // (after the delivery time the store needs).
        tap(awaitValue { shownText(main.window.decorView, "Green Grocer") }!!)
        // Climbs from the label's view through its parents to the view whose parent is a
        // RecyclerView, which is the product's row. `first` throws if the label is not inside a
        // list.
        val cell = generateSequence<View>(awaitValue { shownText(main.window.decorView, "Red Apples 1 kg") }!!) { it.parent as? View }.first { it.parent is RecyclerView }
        tap(cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton))
        // Waits for the basket change to reach the backend before the basket is opened.
        awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") } }!!
        tap(main.findViewById<View>(R.id.containerBottom))
        tap(screen(main, BasketFragment::class.java)!!.binding.bottomBar)
        var checkout = screen(main, CheckoutFragment::class.java)!!
        pause()
        // No delivery slot is chosen yet, so this opens the time picker rather than placing an
        // order.
        tap(checkout.requireView().findViewById<View>(R.id.confirmButton))
        val list = screen(main, TimePickerFragment::class.java)!!.requireView().findViewById<ListView>(R.id.list)
        val days = awaitValue { list.adapter?.takeIf { it.count > 0 } }!!
        // Picks the first active day. After the tap the adapter lists that day's slots, so the
        // next line reads list.adapter again instead of reusing `days`.
        tap(listRow(list, (0 until days.count).first { (days.getItem(it) as DateTimeEntry).isActive }))
        tap(listRow(list, (0 until list.adapter.count).first { (list.adapter.getItem(it) as DateTimeEntry).isActive }))
        // Looked up again after the picker closes, since the screen shown on return may not be the
        // earlier instance.
        checkout = screen(main, CheckoutFragment::class.java)!!
        pause()
        tap(checkout.requireView().findViewById<View>(R.id.confirmButton))
        val details = sheet(main, UserDetailsSheet::class.java)!!.requireView()
        // The sheet must block the order: no placeOrder request may exist yet.
        assertTrue(backend.requests().none { it.path.contains("placeOrder") })

        // A name is required; given with an e-mail and the terms accepted, the details reach the
        // backend and the sheet closes on checkout.
        tap(details.findViewById<View>(R.id.confirmButton))
        // Confirming with an empty name is refused with the invalid_name toast.
        assertEquals(main.getString(R.string.invalid_name), ShadowToast.getTextOfLatestToast())
        details.findViewById<EditText>(R.id.nameField).setText("Nour Haddad")
        details.findViewById<EditText>(R.id.emailField).setText("nour@example.com")
        details.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        tap(details.findViewById<View>(R.id.confirmButton))
        val sent = awaitValue { backend.requests().lastOrNull { it.path.contains("updateUserDetails") } }!!
        assertEquals("Nour Haddad", sent.body.asJsonObject["name"].asString)
        assertEquals("nour@example.com", sent.body.asJsonObject["email"].asString)
        // The phone number sent with the details is the one the user signed up with.
        assertEquals("+96170000002", sent.body.asJsonObject["phone"].asString)
        // Only becomes true once no UserDetailsSheet is left among the nav host's children.
        assertNotNull(awaitValue { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.none { it is UserDetailsSheet }.takeIf { it } })
    }
}
