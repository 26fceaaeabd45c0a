package com.dravirel.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.filters_cuisines.CuisinesFragment
import com.dravirel.module.presentation.filters_cuisines.FiltersFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.home.PageFragment
import com.dravirel.module.presentation.home.ProvidersFragment
import com.dravirel.module.presentation.product.ProductCollectionFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.rows
import com.dravirel.module.testing.AppStart.browseAsGuest
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.scrolledTo
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeBrowseTest {

    /** Home's Filters, a cuisine ticked in the cuisine list, back to the filters and [button] (Submit or Skip). */
    private fun filter(main: MainActivity, cuisine: String?, button: (FiltersFragment) -> View): HomeFragment {
        pause()
        tap(main.findViewById<View>(R.id.imageViewFilters))
        val cuisines = screen(main, CuisinesFragment::class.java)!!
        if (cuisine != null) {
            rows(cuisines.binding.recyclerViewCuisines)
            tap(shownText(cuisines.binding.recyclerViewCuisines, cuisine)!!)
        }
        pause()
        main.onBackPressedDispatcher.onBackPressed()
        val filters = screen(main, FiltersFragment::class.java)!!
        pause()
        tap(button(filters))
        return screen(main, HomeFragment::class.java)!!
    }

    /**
     * One start (one process): the guest's home filtered by a cuisine, then all stores again; a
     * tag's store group and a content page opened from the home.
     */
    @Test
    fun aGuestFiltersTheStoresByCuisine() {
        val backend = TestBackend.start()
        val main = browseAsGuest()
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { "Green Grocer" in it } })

        // Bakery ticked (the stores' tags are the cuisines): only the bakery is listed.
        var home = filter(main, "Bakery") { it.binding.submitLayout }
        val filtered = awaitValue { rows(home.binding.container.recyclerView).takeIf { main.getString(R.string.filtered_stores) in it } }
        assertNotNull(rows(home.binding.container.recyclerView).toString(), filtered)
        assertTrue(filtered.toString(), "Corner Bakery" in filtered!!)
        assertFalse(filtered.toString(), "Green Grocer" in filtered)
        // Skip clears the cuisines: the whole home again.
        home = filter(main, null) { it.binding.skipLayout }
        assertNotNull(awaitValue { rows(home.binding.container.recyclerView).takeIf { "Green Grocer" in it && "Featured stores" in it } })
        assertTrue(ServicesModel.instance().cuisines.none { it.isSelected })

        // The home's tag row: Fresh opens the group of the stores tagged Fresh (the tag's name).
        pause()
        val tags = rows(home.binding.container.recyclerView)
        tap(shownText(home.binding.container.recyclerView, "Fresh") ?: error(tags.toString()))
        val group = screen(main, ProvidersFragment::class.java)!!
        assertEquals("Fresh", group.binding.title.text.toString())
        val grouped = awaitValue { rows(group.binding.recyclerView).takeIf { "Corner Bakery" in it } }
        assertNotNull(grouped)
        assertTrue(grouped.toString(), "Green Grocer" in grouped!!)
        assertFalse(grouped.toString(), "Harbour Pharmacy" in grouped)

        // The home's "More to explore" block opens its page, whose section lists its stores.
        pause()
        main.onBackPressedDispatcher.onBackPressed()
        home = screen(main, HomeFragment::class.java)!!
        rows(home.binding.container.recyclerView)
        pause()
        val block = awaitValue { scrolledTo(home.binding.container.recyclerView, "Fresh every day") }!!
        tap(generateSequence<View>(block) { it.parent as? View }.first { it.parent is RecyclerView }.findViewById<View>(R.id.image))
        val page = screen(main, PageFragment::class.java)!!
        assertEquals("Fresh every day", page.binding.title.text.toString())
        val listed = awaitValue { rows(page.binding.recyclerView).takeIf { "Corner Bakery" in it } }
        assertTrue(listed.toString(), listed!!.containsAll(listOf("Fresh stores", "Green Grocer", "Corner Bakery")))

        // The home's "Popular picks" row lists the products it names; its View all opens them as a collection.
        pause()
        main.onBackPressedDispatcher.onBackPressed()
        home = screen(main, HomeFragment::class.java)!!
        val picks = awaitValue { rows(home.binding.container.recyclerView).takeIf { "Popular picks" in it } }
        assertTrue(picks.toString(), picks!!.containsAll(listOf("Green Olives 250 g", "Coffee Beans 250 g")))
        val row = generateSequence<View>(scrolledTo(home.binding.container.recyclerView, "Popular picks")) { it.parent as? View }.first { it.parent === home.binding.container.recyclerView }
        pause()
        tap(row.findViewById<View>(R.id.subTitle))
        val collection = screen(main, ProductCollectionFragment::class.java)!!
        val products = awaitValue { texts(collection.requireView()).takeIf { "Green Olives 250 g" in it } }
        assertTrue(products.toString(), products!!.containsAll(listOf("Popular picks", "Coffee Beans 250 g")))
    }
}
