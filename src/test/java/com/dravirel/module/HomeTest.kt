package com.dravirel.module

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.signIn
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home (its active-order strip, both radios) to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {

    /**
     * One start (one process): the signed-in home, and its delivery/pickup switch.
     */
    @Test
    fun theSignedInHomeSwitchesToPickupAndAPickupStore() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { "Green Grocer" in it } })

        // The backend answers: no "No internet connection" over the home; one bar under it.
        assertFalse(main.findViewById<View>(R.id.internetLayout).isShown)
        assertFalse(main.getString(R.string.fui_no_internet) in texts(main.window.decorView))
        assertTrue(main.findViewById<View>(R.id.navigationBar).isShown)
        assertFalse(main.findViewById<View>(R.id.loginLayout).isShown)
        assertEquals(0, main.findViewById<View>(R.id.bottomBar).height)

        fun servicesCalls() = backend.requests().filter { it.path.startsWith("/api/market/app/services") }
        val before = servicesCalls().size
        // The market offers pickup (checkCredibility): the header's Pickup asks for the stores again.
        shownText(main.window.decorView, main.getString(R.string.pickup))!!.performClick()
        assertNotNull(awaitValue { servicesCalls().size.takeIf { it > before } })
        val choose = awaitValue { shownText(main.window.decorView, main.getString(R.string.you_have_not_selected_store)) }
        assertNotNull(choose)

        // The store row lists the nearby stores; the one picked is asked for by its id.
        tap(choose!!)
        val sheet = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { shownText(it, "Corner Bakery") } }
        tap(sheet!!)
        val picked = awaitValue { servicesCalls().lastOrNull()?.body?.asJsonObject?.get("storeId")?.asString }
        assertEquals("store-2", picked)
        // The picked store's home alert comes with its services; Dismiss closes it.
        val alert = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window?.decorView?.let { v -> shownText(v, "Pickup at Corner Bakery") } != null } }
        assertNotNull(alert)
        assertTrue(texts(alert!!.window!!.decorView).contains("Orders are ready to pick up from 7:00 to 19:00."))
        alert.findViewById<View>(R.id.cancelButton).performClick()
        assertFalse(alert.isShowing)
        assertNotNull(awaitValue { shownText(main.window.decorView, "Corner Bakery") })
    }
}
