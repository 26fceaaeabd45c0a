/*
 * Runs one signed-in session against TestBackend: it makes the work address current, puts apples
 * in the basket, then changes the country from the settings. With a basket, the country cell first
 * asks about clearing it. Declining leaves the basket and opens no list; accepting sends a DELETE
 * to clearBasket and lists the backend's countries. Picking Jordan clears the address, stores its
 * operation and restarts at AuthActivity. That screen's splash loads Jordan's data, and its Sign
 * in later leads to a home with only Jordan's store. ServicesModel and PreferenceStore carry state
 * from step to step, so the steps must run in this order.
 */
package com.dravirel.module

import android.view.View
import android.widget.TextView
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.choose
import com.dravirel.module.testing.AppStart.dialogWith
import com.dravirel.module.testing.AppStart.listDialog
import com.dravirel.module.testing.AppStart.listLabels
import com.dravirel.module.testing.AppStart.openProfile
import com.dravirel.module.testing.AppStart.passPlayServicesWarning
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.pick
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.Payments.longWait
import com.dravirel.module.testing.Payments.row
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import flags.DebugFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.PreferenceStore

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsCountryTest {

    /**
     * Everything runs in one process, and each step relies on what the one before left in the
     * basket, the preferences and the back stack.
     */
    @Test
    fun anotherCountryPickedInTheSettingsClearsTheAddressAndRestartsInItsMarket() {
        val backend = TestBackend.start()
        val main = signIn(backend)

        // In Lebanon, the home's address popup makes the work address current.
        screen(main, HomeFragment::class.java)!!
        pause()
        tap(main.findViewById<View>(R.id.changeLocationLayout))
        // dialogWith finds the shown dialog that holds this label, and choose taps it; the
        // location text then reading the work string confirms the pick.
        choose(dialogWith("Work, Downtown"), "Work, Downtown")
        assertNotNull(awaitValue { main.findViewById<TextView>(R.id.changeLocationText).takeIf { it.text.toString() == main.getString(R.string.work) } })
        // A non-empty stored address here is what the country change must clear later.
        assertTrue(PreferenceStore.getString(PreferencesEnums.CURRENT_ADDRESS.key).isNotEmpty())

        // The Green Grocer's apples in the basket.
        pause()
        tap(awaitValue { shownText(main.window.decorView, "Green Grocer") }!!)
        val cell = row(awaitValue { shownText(main.window.decorView, "Red Apples 1 kg") }!!)
        // The cell may carry either quick-add view, so the text one is tried first and the button
        // is taken when it is absent.
        tap(cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton))
        // The item in the basket makes the country cell ask about clearing it before it lists any
        // countries.
        assertNotNull(awaitValue { ServicesModel.instance().cart.firstOrNull { it.itemsOrdered == 1 } })
        pause()
        main.onBackPressedDispatcher.onBackPressed()

        // The settings' country cell names the market; with a basket it asks first: Don't clear
        // leaves the basket and the market, Yes clears the basket and lists the backend's countries;
        // Jordan is picked.
        pause()
        tap(openProfile(main).binding.settingsLayout)
        val settings = screen(main, SettingsFragment::class.java)!!
        assertTrue(settings.binding.countryCell.isShown)
        // endsWith rather than equals, because the cell's text may carry a label before the
        // country name.
        assertTrue(settings.binding.countryText.text.toString(), settings.binding.countryText.text.endsWith("Lebanon"))
        pause()
        tap(settings.binding.countryCell)
        choose(dialogWith(main.getString(R.string.title_clear_cart)), main.getString(R.string.dont_clear_cart))
        pause()
        // After Don't clear, no country list shows, the one item stays and clearBasket is never
        // requested: declining ends the change.
        assertNull(listDialog(main.getString(R.string.select_country)))
        assertEquals(1, ServicesModel.instance().cart.size)
        assertTrue(backend.requests().none { it.path.contains("clearBasket") })
        tap(settings.binding.countryCell)
        choose(dialogWith(main.getString(R.string.title_clear_cart)), main.getString(R.string.yes_clear_cart))
        // Yes clears the basket on the backend first; the country list is awaited only once the
        // DELETE has been seen.
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.method == "DELETE" && it.path.contains("clearBasket") } })
        val countries = awaitValue { listDialog(main.getString(R.string.select_country)) }!!
        assertEquals(listOf("Lebanon", "Cyprus", "Jordan"), listLabels(countries))
        pause()
        // The list keeps the backend's order, so index 2 is Jordan.
        pick(countries, 2)

        // The address is cleared, Jordan's operation stored, and the app starts again from its launcher.
        val restarted = started(main, AuthActivity::class.java)
        assertEquals("", PreferenceStore.getString(PreferencesEnums.CURRENT_ADDRESS.key))
        assertNull(ServicesModel.instance().currentAddress)
        // DebugFlags.countryId() now yields Jordan's operation id, which the splash's request
        // below must carry.
        assertEquals("op-jo", DebugFlags.countryId())

        // The splash loads Jordan's settings at once (no country asked) and the home shows its store.
        passPlayServicesWarning(restarted)
        // The marketPlaceAppData request is matched by its operationUid, which shows the splash
        // loads Jordan without asking for a country.
        assertNotNull(awaitValue {
            backend.requests().lastOrNull { it.path.trimEnd('/').endsWith("marketPlaceAppData") && it.body.asJsonObject["operationUid"]?.asString == "op-jo" }
        })
        val browse = restarted.getString(R.string.sign_in_later)
        // Each poll taps Sign in later if it is shown and scans the recorded starts for
        // MainActivity, so the wait ends once that intent appears.
        val intent = awaitValue {
            restarted.window.decorView.touchables.firstOrNull { it is TextView && it.text == browse }?.let { tap(it) }
            generateSequence { shadowOf(restarted).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
        }!!
        assertNull(listDialog(restarted.getString(R.string.select_country)))
        // Robolectric only records started activities, so MainActivity is built here from the
        // captured intent.
        val jordan = org.robolectric.Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertNotNull(longWait { shownText(jordan.window.decorView, "Amman Pantry") })
        assertFalse("Green Grocer" in texts(jordan.window.decorView))
    }
}
