package com.dravirel.module

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.map.MapFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.pick_drop.PickDropDetailsSheet
import com.dravirel.module.presentation.pick_drop.PickDropFragment
import com.dravirel.module.testing.AppStart.awaitValue
import com.dravirel.module.testing.AppStart.pause
import com.dravirel.module.testing.AppStart.scrolledTo
import com.dravirel.module.testing.AppStart.screen
import com.dravirel.module.testing.AppStart.shownText
import com.dravirel.module.testing.AppStart.signIn
import com.dravirel.module.testing.AppStart.tap
import com.dravirel.module.testing.AppStart.texts
import com.dravirel.module.testing.Payments.orderDetails
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.talnelio.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PickDropTest {

    /** The amount a price label shows ("$ 4.80": 4.8). */
    private fun amount(label: CharSequence) = label.filter { it.isDigit() || it == '.' }.toString().toDouble()

    /** Taps the pick-and-drop line [line], then the saved address [index] of the address sheet it opens. */
    private fun choose(screen: PickDropFragment, line: Int, index: Int) {
        pause()
        tap(screen.requireView().findViewById(line))
        tap(awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!.window!!.decorView.touchables.filterIsInstance<TextView>()[index])
    }

    /** A finger's [action] at the centre of [view], sent through its window. */
    private fun touch(view: View, action: Int) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val now = SystemClock.uptimeMillis()
        assertTrue(view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)))
    }

    @Test
    fun aCourierTripIsPricedAndOrderedWithAPhotoAndAVoiceNote() {
        val backend = TestBackend.start()
        val main = signIn(backend)
        val home = screen(main, HomeFragment::class.java)!!.binding.container.recyclerView
        tap(awaitValue { scrolledTo(home, "City Courier") }!!)
        val screen = screen(main, PickDropFragment::class.java)!!
        awaitValue { backend.requests().lastOrNull { it.path.endsWith("/manageBasket/") && "prod-trip-single" in it.body.toString() } }!!

        // The same saved address for pickup and drop-off is refused with the screen's message.
        choose(screen, R.id.pickupLocation, 0)
        choose(screen, R.id.deliveryLocation, 0)
        val confirm = awaitValue { screen.requireView().findViewById<View>(R.id.confirmButton).takeIf { it.isShown } }!!
        pause()
        tap(confirm)
        val refused = main.getString(R.string.same_pickup_and_delivery)
        assertNotNull(awaitValue { ShadowToast.getTextOfLatestToast()?.takeIf { it == refused } })

        // The other address as drop-off: the stand-in prices the trip; round trip costs twice as much.
        val price = screen.requireView().findViewById<TextView>(R.id.deliveryChargePrice)
        val same = amount(price.text)
        choose(screen, R.id.deliveryLocation, 1)
        val single = amount(awaitValue { price.text.takeIf { amount(it) != same } }!!)
        // (Toggled once the app's cart holds the single trip: ServicesModel.clearCart clears the
        // backend's basket only when the app's cart has a line.)
        awaitValue { ServicesModel.instance().cart.firstOrNull { it.sku == "SINGLE" } }!!
        pause()
        tap(screen.requireView().findViewById(R.id.tripType))
        val asked = awaitValue { backend.requests().lastOrNull { it.path.endsWith("getDynamicDeliveryCharge") && it.body.asJsonObject["sku"].asString == "ROUND" } }!!
        assertEquals(true, asked.body.asJsonObject["roundTrip"].asBoolean)
        val round = amount(awaitValue { price.text.takeIf { amount(it) != single } }!!)
        assertEquals(2 * single, round, 0.001)

        // Confirm opens the details: a note, the consent and a photo of the package, uploaded.
        pause()
        tap(confirm)
        val sheet = awaitValue { main.supportFragmentManager.fragments.filterIsInstance<PickDropDetailsSheet>().firstOrNull { it.isResumed && it.view != null } }!!
        // With the consent and no note, the note is asked for on the sheet, where it is read.
        tap(sheet.requireView().findViewById(R.id.consentText))
        tap(sheet.requireView().findViewById(R.id.confirm_button))
        assertNotNull(awaitValue { shownText(sheet.requireDialog().window!!.decorView, main.getString(R.string.delivery_note_mandatory)) })
        sheet.requireView().findViewById<TextView>(R.id.notes).text = "Two books"
        tap(sheet.requireView().findViewById(R.id.addImage))
        val photo = Uri.parse("content://media/picker/0/photo.png")
        shadowOf(main.contentResolver).registerInputStream(photo, "png bytes".byteInputStream())
        val picker = awaitValue { shadowOf(main).peekNextStartedActivityForResult() }!!
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        val upload = awaitValue { backend.requests().lastOrNull { it.path.contains("uploadDocument") } }!!
        assertEquals("image", upload.body.asJsonObject["documentType"].asString)
        val photoUrl = awaitValue { PickDropFragment.imageUrl }!!

        // A voice note: the row asks for the microphone; allowed, the recorder opens; the record
        // button held (the microphone gives known bytes) and released, played back and submitted.
        val voice = ByteArray(6000) { (it * 7).toByte() }
        val mic = voice.inputStream()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) = maxOf(0, mic.read(data, offset, size))
        })
        pause()
        tap(sheet.requireView().findViewById(R.id.addVoice))
        val allow = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), allow.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main.onRequestPermissionsResult(allow.requestCode, allow.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val recorder = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.imageViewStartRecording) != null } }!!
        val record = recorder.findViewById<View>(R.id.imageViewStartRecording)
        touch(record, MotionEvent.ACTION_DOWN)
        awaitValue { true.takeIf { mic.available() == 0 } }!!
        touch(record, MotionEvent.ACTION_UP)
        val played = java.io.ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, bytes, _ -> played.write(bytes) }
        tap(recorder.findViewById(R.id.imageViewPlayRecording))
        assertArrayEquals(voice, played.toByteArray())
        tap(recorder.findViewById(R.id.textViewSubmitRecording))
        val note = awaitValue { backend.requests().lastOrNull { it.path.contains("uploadDocument") && it.body.asJsonObject["documentType"].asString == "audio" } }!!
        assertArrayEquals(voice, java.util.Base64.getMimeDecoder().decode(note.body.asJsonObject["documentPath"].asString))
        val noteUrl = awaitValue { PickDropFragment.voiceNoteUrl }!!
        pause()
        tap(sheet.requireView().findViewById(R.id.confirm_button))

        // Checkout for the courier, priced by the stand-in at the round trip's price; the cash
        // order keeps both addresses, the trip, its price, the photo and the voice note.
        val checkout = screen(main, CheckoutFragment::class.java)!!
        awaitValue { texts(checkout.requireView()).takeIf { page -> page.any { it.endsWith("%.2f".format(round)) } } }!!
        // (The trip's line costs nothing, so the first Place order prices the basket again and asks
        // to try again, CheckoutFragment.placeOrder.)
        for (attempt in 1..2) {
            pause()
            tap(checkout.requireView().findViewById(R.id.confirmButton))
        }
        awaitValue { backend.requests().lastOrNull { it.path.contains("placeOrderNew") } }!!
        val order = (1..50).firstNotNullOf { runCatching { orderDetails(backend, "order-5") }.getOrElse { Thread.sleep(100); null } }
        assertEquals("home-1", order["pickupDravirel"].asString)
        assertEquals("work-1", order["deliveryDravirel"].asString)
        assertEquals("Round trip", order["items"].asJsonArray[0].asJsonObject["label"].asString)
        assertEquals(round, order["deliveryCharge"].asDouble, 0.001)
        assertEquals(photoUrl, order["orderImage"].asString)
        assertEquals(noteUrl, order["orderVoiceNote"].asString)

        // The placed order's details: its map shows the pickup point.
        val details = screen(main, OrderDetailsFragment::class.java)!!
        awaitValue { texts(details.requireView()).takeIf { "1005" in it } }!!
        tap(details.requireView().findViewById(R.id.trackingLayout))
        val map = screen(main, MapFragment::class.java)!!.childFragmentManager.findFragmentById(R.id.dravirelMap) as SupportMapFragment
        var shown: GoogleMap? = null
        map.getMapAsync { shown = it }
        val markers = GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }
        assertNotNull(awaitValue { (shown?.let(markers::get) as List<*>?)?.firstOrNull { (it as Marker).position == LatLng(33.8961, 35.482) } })
    }
}
