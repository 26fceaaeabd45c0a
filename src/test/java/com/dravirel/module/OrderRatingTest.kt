/*
 * Rates a delivered order from its details screen. It opens order 998, waits for the FeedbackSheet
 * in the nav host, gives five stars and a comment, and submits. It then checks the rateOrder body
 * recorded by the TestBackend and that a five-star rating is followed by the app-rating dialog.
 */
package com.dravirel.module

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.dravirel.module.presentation.feedback.FeedbackSheet
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.openOrder
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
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

/** Rating a delivered order (#998, seeded in the stand-in) from its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderRatingTest {

    @Test
    fun aRatingReachesTheStandInAndAGoodOneAsksForTheAppRating() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        // The details screen shows a feedback area, and tapping it opens the sheet once that area
        // is shown.
        val details = openOrder(backend, main, "998")
        tap(awaitValue { details.requireView().findViewById<View>(R.id.feedbackLayout).takeIf { it.isShown } }!!)

        // The order's feedback questions come from the stand-in; the sheet asks for stars.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // A sheet counts only once its view exists, so the views below can be looked up.
        val sheet = awaitValue { host.childFragmentManager.fragments.filterIsInstance<FeedbackSheet>().firstOrNull { it.view != null } }!!
        // The backend request names the order by its uid order-s1, not by the number 998 shown on
        // screen.
        assertNotNull(backend.requests().lastOrNull { it.path.contains("getOrderFeedback/order-s1") })
        val stars = sheet.requireView().findViewById<RatingBar>(R.id.ratingBar)
        assertTrue(stars.isShown)
        // Stars only: the thumbs' up and down stay hidden.
        assertFalse(sheet.requireView().findViewById<View>(R.id.thumbsUp).isShown)
        // The rating is set directly on the RatingBar instead of by touch.
        stars.rating = 5f
        sheet.requireView().findViewById<EditText>(R.id.commentsInput).setText("Fresh and fast")
        tap(sheet.requireView().findViewById<View>(R.id.submitButton))

        // The last rateOrder request is awaited, so the body read is the one from this submission.
        val rated = awaitValue { backend.requests().lastOrNull { it.path.endsWith("rateOrder") } }!!.body.asJsonObject
        assertEquals("order-s1", rated["orderUid"].asString)
        // A delta of 0.0 asks for exactly five, with no tolerance.
        assertEquals(5.0, rated["storeRating"].asDouble, 0.0)
        assertEquals("Fresh and fast", rated["comments"].asString)
        // Five stars: the app asks to be rated in the store.
        assertNotNull(awaitValue {
            // The app-rating prompt is matched by the text in the standard android.R.id.message
            // view of the latest dialog.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == main.getString(R.string.rate_app_message) }
        })
    }
}
