package com.dravirel.module

import android.view.View
import androidx.fragment.app.DialogFragment
import com.dravirel.module.presentation.notify_me.NotifyMeItemsFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.testing.AppStart.awaitPastDoubleTap
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.openProduct
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in user's notify-me products (the list the backend keeps per user). */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home (wallet row, both bars) to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class NotifyMeTest {

    @Test
    fun aSignedInUserAsksForAnOutOfStockProductAndSeesItListed() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        // An out-of-stock product offers Notify me: the backend records the request, a snack confirms.
        tap(awaitValue { shownText(main.window.decorView, "Green Grocer") }!!)
        val product = openProduct(main, "Cherries 500 g")
        awaitPastDoubleTap()
        product.binding.addToOrderLayout.performClick()
        val asked = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/addToNotifyProducts") } }
        assertEquals("{\"productId\":\"prod-cherries\",\"addItem\":true}", asked!!.body.toString())
        assertNotNull(awaitValue { shownText(main.window.decorView, main.getString(R.string.notify_stock_note)) })

        // Profile -> Notify me lists it.
        main.findViewById<View>(R.id.profileButton).performClick()
        val profile = screen(main, ProfileFragment::class.java)!!
        profile.binding.notifyMeLayout.performClick()
        val dialog = awaitValue { profile.childFragmentManager.findFragmentByTag("AlertDialogFragment") as? DialogFragment }!!
        shownText(dialog.requireDialog().window!!.decorView, main.getString(R.string.yes))!!.performClick()
        val list = screen(main, NotifyMeItemsFragment::class.java)!!
        assertNotNull(awaitValue { shownText(list.requireView(), "Cherries 500 g") })
    }
}
