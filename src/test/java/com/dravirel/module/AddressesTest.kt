package com.dravirel.module

import android.view.View
import com.dravirel.module.presentation.address.address_list.MyAddressesFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressesTest {

    @Test
    fun theSignedInUserSeesTheSavedAddresses() {
        val backend = TestBackend.start()
        val main = signIn(backend)

        // Profile (navigation bar) -> My addresses lists the account's addresses from the backend.
        main.findViewById<View>(R.id.profileButton).performClick()
        screen(main, ProfileFragment::class.java)!!.binding.addressesLayout.performClick()
        val list = screen(main, MyAddressesFragment::class.java)!!
        val shown = awaitValue { texts(list.requireView()).takeIf { t -> t.any { it.contains("Weygand Street") } } }!!
        assertTrue(listOf("Home, Hamra", "Rose Tower, Hamra Street", "Work, Downtown", "Park Building, Weygand Street").all { part -> shown.any { it.contains(part) } })
    }
}
