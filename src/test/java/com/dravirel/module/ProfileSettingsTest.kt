package com.dravirel.module

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dravirel.module.databinding.ContactUsSheetBinding
import com.dravirel.module.libs.alertdialog.ContactUsSheet
import com.dravirel.module.presentation.profile.AccountInfoSheet
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.openProfile
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.sheet
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.listRow
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.leinardi.android.speeddial.FabWithLabelView
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    /** The account sheet from the profile, once it has the backend's profile (its Save is wired then). */
    private fun accountInfo(main: MainActivity, profile: ProfileFragment): View {
        tap(profile.binding.accountInfoLayout)
        val view = sheet(main, AccountInfoSheet::class.java)!!.requireView()
        awaitValue { view.findViewById<View>(R.id.confirmButton).takeIf { it.hasOnClickListeners() } }!!
        return view
    }

    @Test
    fun accountInfoSavedShowsOnTheProfileAndFeedbackReachesTheBackend() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        val profile = openProfile(main)
        // The profile's help button: its Call support dials the market's support number.
        pause()
        tap(profile.binding.speedDial.mainFab)
        tap(profile.binding.speedDial.findViewById<FabWithLabelView>(R.id.fab_support).fab)
        val dial = awaitValue { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_DIAL } }
        assertEquals("tel:+9611000111", dial?.dataString)
        var sheet = accountInfo(main, profile)
        assertEquals("Sam Taylor", sheet.findViewById<EditText>(R.id.nameField).text.toString())

        // A malformed e-mail is refused with the code's message and nothing is sent.
        sheet.findViewById<EditText>(R.id.emailField).setText("sam.example.com")
        tap(sheet.findViewById<View>(R.id.confirmButton))
        assertEquals(main.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requests().none { it.path.contains("updateUserDetails") })

        // A new name, e-mail and gender are saved; the profile shows the name.
        sheet.findViewById<EditText>(R.id.nameField).setText("Sam Rivers")
        sheet.findViewById<EditText>(R.id.emailField).setText("rivers@example.com")
        tap(sheet.findViewById<View>(R.id.genderField))
        val genders = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        tap(listRow(genders.listView, 1))
        tap(sheet.findViewById<View>(R.id.confirmButton))
        assertNotNull(awaitValue { texts(profile.requireView()).takeIf { "Sam Rivers" in it } })

        // Opened again, the sheet shows what the backend now holds.
        sheet = accountInfo(main, profile)
        assertEquals("Sam Rivers", sheet.findViewById<EditText>(R.id.nameField).text.toString())
        assertEquals("rivers@example.com", sheet.findViewById<EditText>(R.id.emailField).text.toString())
        assertEquals(main.getString(R.string.female), sheet.findViewById<TextView>(R.id.genderField).text.toString())

        // The settings' inline fields (showPersonalInfoCell off): a malformed e-mail is refused with
        // the code's message and put back; a name typed there (Done) reaches the backend, which keeps
        // it: the profile shows it and the account sheet reads it back.
        sheet(main, AccountInfoSheet::class.java)!!.dismiss()
        pause()
        tap(profile.binding.settingsLayout)
        val settings = screen(main, SettingsFragment::class.java)!!.binding
        assertEquals("Sam Rivers", awaitValue { settings.nameField.text.toString().takeIf { it.isNotEmpty() } })
        fun updates() = backend.requests().filter { it.path.contains("updateUserDetails") }
        val sent = updates().size
        val toasts = ShadowToast.shownToastCount()
        settings.emailField.setText("rivers.example.com")
        settings.emailField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(main.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        assertEquals("rivers@example.com", settings.emailField.text.toString())
        assertEquals(sent, updates().size)
        settings.nameField.setText("Sam Brooks")
        settings.nameField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertNotNull(awaitValue { updates().lastOrNull()?.takeIf { it.body.asJsonObject.get("name")?.asString == "Sam Brooks" } })
        assertNotNull(awaitValue { UserInfo.name.takeIf { it == "Sam Brooks" } })
        pause()
        main.onBackPressedDispatcher.onBackPressed()
        assertNotNull(awaitValue { screen(main, ProfileFragment::class.java)?.let { texts(it.requireView()) }?.takeIf { "Sam Brooks" in it } })
        pause()
        sheet = accountInfo(main, profile)
        assertEquals("Sam Brooks", sheet.findViewById<EditText>(R.id.nameField).text.toString())

        // Contact us, feedback: an empty text sends nothing and keeps the popup open; a text reaches
        // the backend and the app thanks the user on the sheet.
        sheet(main, AccountInfoSheet::class.java)!!.dismiss()
        pause()
        tap(profile.binding.contactUsLayout)
        val contact = sheet(main, ContactUsSheet::class.java)!!.requireView()
        tap(DataBindingUtil.getBinding<ContactUsSheetBinding>(contact)!!.feedback)
        val popup = ShadowDialog.getLatestDialog()
        pause()
        tap(popup.findViewById<View>(R.id.confirmButton))
        assertTrue(popup.isShowing)
        fun sent() = backend.requests().filter { it.path.contains("customerFeedback") }
        assertTrue(sent().isEmpty())
        popup.findViewById<EditText>(R.id.feedbackText).setText("More vegan dishes, please")
        pause()
        tap(popup.findViewById<View>(R.id.confirmButton))
        val feedback = awaitValue { sent().singleOrNull() }!!
        assertEquals("More vegan dishes, please", feedback.body.asJsonObject.get("feedback").asString)
        val thanks = main.getString(R.string.thank_you_for_feedback)
        assertNotNull(awaitValue { texts(sheet(main, ContactUsSheet::class.java)!!.requireDialog().window!!.decorView).takeIf { thanks in it } })

        // Its chat row, shown as the support chat is set up for the signed-in user, opens support.
        val chat = DataBindingUtil.getBinding<ContactUsSheetBinding>(contact)!!.chat
        assertEquals(View.VISIBLE, chat.visibility)
        pause()
        tap(chat)
        assertEquals("com.dranebex.ui.activities.KusMainActivity", awaitValue {
            generateSequence { shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component != null }
        }!!.component!!.className)
    }
}
