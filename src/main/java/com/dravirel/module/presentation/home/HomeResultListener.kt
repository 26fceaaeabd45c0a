/*
 * Serves two unrelated callbacks by casting the shared owner: onSuccess expects a HomeFragment and
 * a Location result, while onActivityResult expects a ProfileWebViewFragment. An owner of the
 * wrong type for the callback in use throws ClassCastException.
 */
package com.dravirel.module.presentation.home

import android.location.Location
import androidx.activity.result.ActivityResultCallback
import com.dravirel.module.presentation.profile.ProfileWebViewFragment
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

// Shared callback for the last known location, the camera result and the integrity token response
class HomeResultListener(val owner: Any)
    : OnSuccessListener<Any?>, ActivityResultCallback<Boolean> {

    override fun onSuccess(e: Any?) {
        val fragment = owner as HomeFragment
        if (e != null) {
            val location = e as Location
            val loc = LatLng(location.latitude, location.longitude)
            if (!fragment.isInactive()) {
                // A coordinate of exactly 0.0 on either axis counts as unknown; for example (0.0,
                // 12.5) sets the unknown label and calls onLocationClick instead of loading the
                // page.
                if (loc.latitude != 0.0 && loc.longitude != 0.0) {
                    if (!fragment.isInactive()) {
                        fragment.servicesModel().currentLocation = loc
                        fragment.updateAddressLabel(fragment.resources.getString(R.string.current_location))
                        fragment.loadHomePage(true)
                    }
                } else {
                    AppUtils.onUnknownLocation()
                    fragment.updateAddressLabel(fragment.getString(R.string.unknown_location))
                    fragment.onLocationClick()
                }
            }
        } else {
            // A null location still loads the home page, without changing currentLocation.
            fragment.loadHomePage(true)
        }
    }

    override fun onActivityResult(success: Boolean) {
        val fragment = owner as ProfileWebViewFragment
        if (success) {
            // On success the file chooser receives a one-element array with the camera image URI,
            // or null if no URI was set; failure also sends null.
            fragment.filePathCallback?.onReceiveValue(fragment.cameraImageUri?.let { arrayOf(it) })
        } else {
            fragment.filePathCallback?.onReceiveValue(null)
        }
    }
}
