package com.dravirel.module

import android.content.Intent
import android.content.pm.PackageInfo
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.startPhoneLogIn
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.typeCode
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home to leave room for its list.
@Config(qualifiers = "w411dp-h891dp")
class HomeWhatsAppTest {

    @Test
    fun withNoSupportChatSetUpTheHomeChatButtonOpensWhatsApp() {
        val backend = TestBackend.start()
        // A new user in Jordan: no name yet, and the market does not ask for the user's details at
        // checkout, so the log-in goes straight to the main screen and sets up no support chat.
        val splash = startPhoneLogIn("70 000 002", country = 2)
        val otp = screen(splash, PhoneOtpFragment::class.java)!!
        typeCode(otp, awaitValue { backend.codeSentTo("+96170000002") }!!)
        tap(otp.binding.verifyOtpBtn)
        val main = started(splash, MainActivity::class.java)

        // The home's chat button is the WhatsApp one.
        val button = awaitValue { screen(main, HomeFragment::class.java)?.binding?.chatButton?.takeIf { it.isShown } }!!
        assertEquals(R.drawable.whatsapp, shadowOf(button.drawable).createdFromResId)

        // WhatsApp is not installed: the app says so.
        pause()
        tap(button)
        val missing = main.getString(R.string.no_whatsapp)
        assertEquals(missing, awaitValue { ShadowToast.getTextOfLatestToast()?.takeIf { it == missing } })

        // Installed: the tap opens WhatsApp's chat with the support number.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        pause()
        tap(button)
        val chat = awaitValue { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.`package` == "com.whatsapp" } }
        assertNotNull(chat)
        assertEquals(Intent.ACTION_VIEW, chat!!.action)
        assertEquals("https://api.whatsapp.com/send?phone=9611000111&text=Hi", chat.dataString)
    }
}
