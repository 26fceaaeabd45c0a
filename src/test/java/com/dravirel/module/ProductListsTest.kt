package com.dravirel.module

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.favourite.FavoriteStoresFragment
import com.dravirel.module.presentation.favourite.FavoritesFragment
import com.dravirel.module.presentation.notify_me.NotifyMeItemsFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.openProfile
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.scrolledTo
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in user's lists that the backend keeps: notify-me products, favourite products and stores. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home (wallet row, both bars) to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class ProductListsTest {

    @Test
    fun aSignedInUserAsksForAnOutOfStockProductAndSeesItsLists() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        tap(awaitValue { shownText(main.window.decorView, "Green Grocer") }!!)

        // The out-of-stock cherries' cell offers Notify me: the backend records the request and a
        // snack confirms it.
        val label = awaitValue { scrolledTo(main.window.decorView, "Cherries 500 g") }!!
        val cell = generateSequence<View>(label) { it.parent as? View }.first { it.parent is RecyclerView }
        val notify = cell.findViewById<View>(R.id.notify_btn_layout)
        assertEquals(View.VISIBLE, notify.visibility)
        tap(notify)
        val asked = awaitValue { backend.requests().lastOrNull { it.path.endsWith("/addToNotifyProducts/") } }!!
        assertEquals("prod-cherries", asked.body.asJsonObject["productId"].asString)
        assertTrue(asked.body.asJsonObject["addItem"].asBoolean)
        assertNotNull(awaitValue { shownText(main.window.decorView, main.getString(R.string.notify_stock_note)) })

        // Profile -> Notify me (Yes) lists it.
        pause()
        val profile = openProfile(main)
        tap(profile.binding.notifyMeLayout)
        val dialog = awaitValue { profile.childFragmentManager.findFragmentByTag("AlertDialogFragment") as? DialogFragment }!!
        tap(shownText(dialog.requireDialog().window!!.decorView, main.getString(R.string.yes))!!)
        val list = screen(main, NotifyMeItemsFragment::class.java)!!
        assertNotNull(awaitValue { shownText(list.requireView(), "Cherries 500 g") })

        // Profile -> Favourites: the user's favourite product that the backend keeps, under its store.
        main.onBackPressed()
        pause()
        tap(screen(main, com.dravirel.module.presentation.profile.ProfileFragment::class.java)!!.binding.favoriteLayout)
        val favorites = screen(main, FavoritesFragment::class.java)!!
        assertNotNull(awaitValue { shownText(favorites.requireView(), "Bananas 1 kg") })

        // The favourites tab: the user's favourite stores that the backend keeps; a store's header opens it.
        pause()
        tap(main.findViewById<View>(R.id.favoritesButton))
        val stores = screen(main, FavoriteStoresFragment::class.java)!!
        val bakery = awaitValue { shownText(stores.requireView(), "Corner Bakery") }!!
        assertNull(shownText(stores.requireView(), "Green Grocer"))
        pause()
        tap(bakery)
        assertNotNull(awaitValue { shownText(main.window.decorView, "Butter Croissant") })
    }
}
