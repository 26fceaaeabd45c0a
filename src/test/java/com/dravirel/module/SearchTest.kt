package com.dravirel.module

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.launch
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.next
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pick
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /** The texts of the shown text views below [view]. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aGuestSearchingTheHomeSeesOnlyTheMatchingStores() {
        TestBackend.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = launch()
        passPlayServicesWarning()
        pick(awaitValue { listDialog(splash.getString(R.string.select_country)) }!!, 0)
        pick(awaitValue { listDialog(splash.getString(R.string.select_language)) }!!, 0)
        val browse = splash.getString(R.string.sign_in_later)
        awaitValue { splash.window.decorView.touchables.firstOrNull { it is TextView && it.text == browse } }!!.performClick()
        val main = next(splash, MainActivity::class.java)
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
