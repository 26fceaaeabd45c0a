package com.dravirel.module

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.address.create.CreateDravirelFragment
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.choose
import com.dravirel.module.testing.AppStart.dialogWith
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.TestBackend
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the signed-in home to leave room for its list (as CheckoutTest).
@Config(qualifiers = "w411dp-h891dp")
class AddressMapTest {

    @Test
    fun aNewAddressIsPlacedOnTheMapAndGeocodedInsideTheStoresZone() {
        // The device is in Hamra.
        System.setProperty("dravirel.device.location", "33.8961,35.4820")
        val backend = TestBackend.start()
        val main = signIn(backend)

        // The home header's address popup makes the downtown (work) address current: the stores follow it.
        screen(main, HomeFragment::class.java)!!
        tap(main.findViewById<View>(R.id.changeLocationLayout))
        choose(dialogWith("Work, Downtown"), "Work, Downtown")
        assertNotNull(awaitValue { main.findViewById<TextView>(R.id.changeLocationText).takeIf { it.text.toString() == main.getString(R.string.work) } })
        assertNotNull(awaitValue { backend.requests().lastOrNull { it.path.trimEnd('/').endsWith("/services") && "\"lat\":33.89," in it.body.toString() } })

        // Green Grocer (it delivers within 5 km): a quick add, the basket, checkout.
        tap(awaitValue { shownText(main.window.decorView, "Green Grocer") }!!)
        val apples = awaitValue { shownText(main.window.decorView, "Red Apples 1 kg") }!!
        val cell = generateSequence<View>(apples) { it.parent as? View }.first { it.parent is RecyclerView }
        tap(cell.findViewById<View>(R.id.quickAddText) ?: cell.findViewById(R.id.quickAddButton))
        awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") } }!!
        tap(main.findViewById<View>(R.id.containerBottom))
        tap(screen(main, BasketFragment::class.java)!!.binding.bottomBar)
        val checkout = screen(main, CheckoutFragment::class.java)!!

        // The checkout's address popup offers a new address, placed on the map for this store.
        val newAddress = main.getString(R.string.new_address)
        tap(checkout.requireView().findViewById<View>(R.id.addressBar))
        choose(dialogWith(newAddress), newAddress)
        val create = screen(main, CreateDravirelFragment::class.java)!!
        var ready: GoogleMap? = null
        (create.childFragmentManager.findFragmentById(R.id.newMap) as SupportMapFragment).getMapAsync { ready = it }
        val map = awaitValue { ready }!!
        val view = create.requireView()
        val next = view.findViewById<TextView>(R.id.nextButton)

        // The map opens where the device is; after a drag, My location brings it back there.
        val hamra = LatLng(33.8961, 35.4820)
        assertNotNull(awaitValue { map.cameraPosition.target.takeIf { it == hamra } })
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(33.90, 35.60)))
        tap(view.findViewById<View>(R.id.mylocation))
        assertNotNull(awaitValue { map.cameraPosition.target.takeIf { it == hamra } })
        // The map type switches to hybrid and back.
        tap(view.findViewById<View>(R.id.switchmap))
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)
        tap(view.findViewById<View>(R.id.switchmap))
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)

        // Searching "Sassine" lists the stand-in's matching place; choosing it moves the map there.
        tap(view.findViewById<View>(R.id.searchLocation))
        view.findViewById<EditText>(R.id.searchLocation).setText("Sassine")
        tap(awaitValue { view.touchables.firstOrNull { texts(it).contains("Sassine Centre") } }!!)
        assertNotNull(awaitValue { map.cameraPosition.target.takeIf { it == LatLng(33.8870, 35.5230) } })

        // Dragged to Limassol the pin is out of the store's reach; in Gemmayzeh it can be confirmed.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(34.6700, 33.0420)))
        assertNotNull(awaitValue { next.takeIf { !it.isEnabled && it.text.toString() == main.getString(R.string.out_of_reach) } })
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(33.8950, 35.5150)))
        tap(awaitValue { next.takeIf { it.isEnabled && it.text.toString() == main.getString(R.string.confirm_pin) } }!!)
        tap(awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!.findViewById<View>(R.id.confirmButton))

        // The stand-in reverse-geocodes the pin, and the details sheet opens for the rest.
        val sheet = awaitValue { create.childFragmentManager.findFragmentByTag("AddressDetailsSheet")?.view }!!
        assertNotNull(backend.requests().lastOrNull { it.path.contains("geocode/json") && "33.895" in it.rawQuery })
        // Marked Home and confirmed, the address is saved in the stand-in at the pin.
        tap(sheet.findViewById<View>(R.id.imageViewHome))
        pause()
        tap(sheet.findViewById<View>(R.id.confirmButton))
        val saved = awaitValue { backend.requests().lastOrNull { it.path.trimEnd('/').endsWith("/saveAddress") } }!!
        val address = saved.body.asJsonObject.getAsJsonObject("address")
        assertEquals(33.895, address.get("lat").asDouble, 0.001)
        assertEquals(true, address.get("locality").asString.startsWith(main.getString(R.string.home) + ", "))
    }
}
