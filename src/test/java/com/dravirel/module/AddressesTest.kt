package com.dravirel.module

import android.view.View
import com.dravirel.module.presentation.address.address_list.MyAddressesFragment
import com.dravirel.module.presentation.address.edit.EditDravirelFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddressesTest {

    @Test
    fun theSignedInUserSeesEditsAndDeletesTheSavedAddresses() {
        val backend = TestBackend.start()
        val main = signIn(backend)

        // Profile (navigation bar) -> My addresses lists the account's addresses from the backend.
        tap(main.findViewById<View>(R.id.profileButton))
        tap(screen(main, ProfileFragment::class.java)!!.binding.addressesLayout)
        val list = screen(main, MyAddressesFragment::class.java)!!
        val shown = awaitValue { texts(list.requireView()).takeIf { t -> t.any { it.contains("Weygand Street") } } }!!
        assertTrue(listOf("Home, Hamra", "Rose Tower", "Hamra Street", "Work, Downtown", "Park Building").all { part -> shown.any { it.contains(part) } })

        // Tapping the home address opens it for editing; the user makes it a work address and saves.
        tap(list.requireView().touchables.first { v -> texts(v).any { it.contains("Rose Tower") } })
        val edit = screen(main, EditDravirelFragment::class.java)!!
        edit.binding.moreInfoField.setText("Ring twice")
        tap(edit.binding.imageViewWork)
        tap(edit.binding.saveButton)

        // The backend keeps the change under the same code, and the list shows it.
        val saved = awaitValue { backend.requests().lastOrNull { it.path.endsWith("saveAddress") } }!!
        val address = saved.body.asJsonObject["address"].asJsonObject
        assertEquals("home-1", address["dravirelCode"].asString)
        assertEquals("WORK", address["addressType"].asString)
        assertEquals("Ring twice", address["notes"].asString)
        val back = screen(main, MyAddressesFragment::class.java)!!
        assertTrue(awaitValue { texts(back.requireView()).takeIf { t -> t.any { it.contains("Work, Hamra") } } } != null)

        // The downtown address is deleted (confirmed): the backend drops it and the list follows.
        tap(back.requireView().touchables.first { v -> texts(v).any { it.contains("Park Building") } })
        tap(screen(main, EditDravirelFragment::class.java)!!.binding.deleteDravirelButton)
        tap(awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!.findViewById<View>(R.id.confirmButton))
        val deleted = awaitValue { backend.requests().lastOrNull { it.path.contains("deleteAddress") } }!!
        assertEquals("work-1", deleted.body.asJsonObject["addressCode"].asString)
        val left = screen(main, MyAddressesFragment::class.java)!!
        val shownLeft = awaitValue { texts(left.requireView()).takeIf { t -> t.any { it.contains("Work, Hamra") } } }!!
        assertTrue(shownLeft.none { it.contains("Park Building") })

        // Made an "other" address under a name of the user's own, it is listed under that name.
        tap(left.requireView().touchables.first { v -> texts(v).any { it.contains("Rose Tower") } })
        val other = screen(main, EditDravirelFragment::class.java)!!
        tap(other.binding.imageViewOther)
        other.binding.addressOther.setText("Gym")
        tap(other.binding.saveButton)
        val named = screen(main, MyAddressesFragment::class.java)!!
        assertTrue(awaitValue { texts(named.requireView()).takeIf { t -> t.any { it.contains("Gym, Hamra") } } } != null)
    }
}
