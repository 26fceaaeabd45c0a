package com.dravirel.module

import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.presentation.buisness.BusinessInformationFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.started
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.startPhoneLogIn
import com.dravirel.module.testing.AppStart.typeCode
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BusinessSignUpTest {

    @Test
    fun aNewUserGivesTheBusinessDetailsAfterSigningUp() {
        val backend = TestBackend.start()
        val splash = startPhoneLogIn("70 000 002")
        val otp = screen(splash, PhoneOtpFragment::class.java)!!
        typeCode(otp, awaitValue { backend.codeSentTo("+96170000002") }!!)
        otp.binding.verifyOtpBtn.performClick()

        // The new user has no business details yet: the sign-up asks for them.
        val form = awaitValue {
            splash.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
                .filterIsInstance<BusinessInformationFragment>().firstOrNull { it.isResumed }
        }!!
        form.binding.businessIdText.setText("LB-2002")
        form.binding.businessNameText.setText("Corner Shop")
        form.binding.checkBoxAgreement.isChecked = true
        form.binding.confirmButton.performClick()

        // The backend keeps them for the new user, and the main screen opens.
        started(splash, MainActivity::class.java)
        val saved = backend.requests().last { it.method == "POST" && it.path.contains("businessInfo/") }
        assertEquals("user-96170000002", saved.path.substringAfterLast('/'))
        assertEquals("Corner Shop", saved.body.asJsonObject["businessName"].asString)
        assertEquals("LB-2002", saved.body.asJsonObject["businessId"].asString)
    }
}
