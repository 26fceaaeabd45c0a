package com.dravirel.module

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.browseAsGuest
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {


    @Test
    fun aGuestSearchingTheHomeSeesOnlyTheMatchingStores() {
        TestBackend.start()
        val main = browseAsGuest()
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { "Green Grocer" in it } })

        // The home toolbar's search field, shown once the stores are in.
        val field = awaitValue { main.findViewById<EditText>(R.id.searchField)?.takeIf { it.isShown } }!!
        field.setText("bakery")
        val results = awaitValue {
            main.findViewById<RecyclerView>(R.id.recyclerViewSearch)?.takeIf { it.isShown }
                ?.let { texts(it) }?.takeIf { main.getString(R.string.search_results) in it && "Corner Bakery" in it }
        }
        assertNotNull(texts(main.findViewById(R.id.recyclerViewSearch)).toString(), results)
        assertTrue(results!!.toString(), "Corner Bakery" in results)
        assertFalse(results.toString(), "Green Grocer" in results)
        assertTrue(main.findViewById<View>(R.id.cancelButton).isShown)

        // Cancel brings the whole home list back.
        main.findViewById<View>(R.id.cancelButton).performClick()
        assertNotNull(awaitValue { texts(main.window.decorView).takeIf { "Green Grocer" in it && "Featured stores" in it } })
        assertFalse(main.findViewById<View>(R.id.recyclerViewSearch).isShown)
    }
}
