package com.dravirel.module

import android.Manifest
import android.view.View
import android.widget.TextView
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.launch
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.next
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pick
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun browseAsAGuestShowsTheBackendsStoresOnTheHomeTab() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val backend = TestBackend.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = launch()
        passPlayServicesWarning()
        pick(awaitValue { listDialog(splash.getString(R.string.select_country)) }!!, 0)
        pick(awaitValue { listDialog(splash.getString(R.string.select_language)) }!!, 0)
        val browse = awaitValue { texts(splash.window.decorView).takeIf { splash.getString(R.string.sign_in_later) in it } }
        println("splash texts: $browse")
        val button = splash.window.decorView.touchables.first { it is TextView && it.text == splash.getString(R.string.sign_in_later) }
        button.performClick()
        awaitValue { shadowOf(splash).peekNextStartedActivity() }
        val main = next(splash, MainActivity::class.java)
        val home = awaitValue { texts(main.window.decorView).takeIf { it.any { t -> t.contains("Green Grocer") } } }
        println("main texts: " + texts(main.window.decorView))
        fun rvs(v: View): List<androidx.recyclerview.widget.RecyclerView> = when (v) {
            is androidx.recyclerview.widget.RecyclerView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { rvs(v.getChildAt(it)) }
            else -> emptyList() }
        rvs(main.window.decorView).forEach { println("RV ${main.resources.getResourceEntryName(it.id.takeIf { id -> id > 0 } ?: android.R.id.empty)} vis=${it.visibility} shown=${it.isShown} items=${it.adapter?.itemCount} children=${it.childCount} h=${it.height}") }
        backend.requests().forEach { println("REQ ${it.method} ${it.path}") }
        assertTrue(home != null)
    }
}
