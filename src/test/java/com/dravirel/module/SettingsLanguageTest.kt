package com.dravirel.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.openProfile
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.sheet
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsLanguageTest {

    @Test
    fun changingTheLanguageRestartsTheAppInIt() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        tap(openProfile(main).binding.settingsLayout)
        val settings = screen(main, SettingsFragment::class.java)!!
        assertEquals(View.VISIBLE, settings.binding.language.visibility)
        pause()
        tap(settings.binding.language)

        // The picker lists the market's active languages, each in its own language; Arabic is picked.
        val picker = sheet(main, ListPopupItemNoImageSheet::class.java)!!
        val list = picker.requireView().findViewById<RecyclerView>(com.talnelio.R.id.list)
        // Only rows that are laid out are children of the list, and the block yields null while
        // there are none.
        val rows = awaitValue { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.isNotEmpty() } }!!
        // The Arabic name comes from Locale, as Arabic names itself, so it matches the platform's
        // locale data instead of a written string.
        val arabic = Locale("ar").getDisplayLanguage(Locale("ar"))
        // The filter keeps only these two names in row order, so the assertion also checks that
        // English comes first and that each name appears once.
        assertEquals(listOf("English", arabic), rows.flatMap { texts(it) }.filter { it == "English" || it == arabic })
        pause()
        // drop(asked) later keeps only the requests sent after Arabic was tapped.
        val asked = backend.requests().size
        tap(rows.single { arabic in texts(it) })

        // The app starts again from its launcher, in Arabic, right to left; its requests ask for Arabic.
        val restarted = started(main, AuthActivity::class.java)
        assertEquals("ar", restarted.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, restarted.window.decorView.layoutDirection)
        passPlayServicesWarning(restarted)
        assertNotNull(awaitValue { backend.requests().drop(asked).takeIf { it.isNotEmpty() } })
        // mapNotNull drops requests with neither header. The set must be exactly {ar}, so any new
        // request in another language fails.
        assertEquals(setOf("ar"), backend.requests().drop(asked).mapNotNull { it.headers["language"] ?: it.headers["locale"] }.toSet())
    }
}
