package camera

import android.location.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** A camera move to [latLng] at [zoom]. */
fun cameraUpdateFor(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)

/** A camera move to [location] at [zoom]. */
fun cameraUpdateFor(location: Location, zoom: Float): CameraUpdate =
    CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoom)
