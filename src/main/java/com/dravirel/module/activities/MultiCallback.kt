/*
 * Sends activity-result and task-failure callbacks back into the screen that registered them. A
 * location permission answer or a picked image goes to the pending callbacks of a web view
 * fragment, and a sign-in result goes to the auth view model. A failed task on the home screen
 * shows a tooltip and then loads the home page. Every branch of the when ends in a return, so one
 * result never reaches a second branch.
 */
package com.dravirel.module.activities

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthEvent
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.profile.ProfileWebViewFragment
import com.dravirel.module.ui.model.TooltipsManager
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.IdpResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/**
 * One class serving several callback interfaces; kind picks the target type and branch in
 * onActivityResult, while the other callbacks cast target directly. A wrong target type
 * throws ClassCastException.
 */
class MultiCallback(private val target: Any, private val kind: Int) :
    ActivityResultCallback<Any?>,
    OnFailureListener {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as ProfileWebViewFragment // the web page's location prompt (its geolocation callback)
                // The launcher for kind 0 must deliver a Boolean, as a single permission request
                // does, because a null result would fail this cast.
                val isGranted = result as Boolean
                if (!isGranted) {
                    // The page's pending location request gets an answer in both branches, with
                    // false as the third argument each time, so the page is never left waiting.
                    activity.geolocationCallback?.invoke(activity.geolocationOrigin, false, false)
                    AppUtils.showMessage(
                        activity.getString(
                            R.string.location_permission_is_required
                        )
                    )
                } else {
                    activity.geolocationCallback?.invoke(activity.geolocationOrigin, true, false)
                }
                return
            }
            1 -> {
                val activity = target as AuthActivity
                val res = result as ActivityResult
                // The progress indicator is hidden before any check, so it is also cleared when
                // the user backs out.
                AppUtils.hideProgress()
                // FirebaseUI gives a null response when the user leaves the sign-in flow with the
                // back button, and that case returns without a message.
                val response: IdpResponse? = IdpResponse.fromResultIntent(res.data)
                if (response != null && res.resultCode == Activity.RESULT_OK) {
                    // On success the signed-in user is read from FirebaseAuth and passed to the
                    // view model for verification.
                    val userData: FirebaseUser = FirebaseAuth.getInstance().currentUser!!
                    activity.authViewModel.handleEvent(AuthEvent.VerifyUser(userData))
                } else {
                    if (response == null) {
                        return
                    } else if (response.error != null && response.error!!.errorCode == ErrorCodes.NO_NETWORK) {
                        Toast.makeText(activity, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show()
                    } else if (response.error != null && response.error!!.errorCode == ErrorCodes.UNKNOWN_ERROR) {
                        Toast.makeText(activity, "Unknown Error", Toast.LENGTH_SHORT).show()
                    }

                }
                return
            }
            else -> {
                val fragment = target as ProfileWebViewFragment
                // The cast is nullable because a content picker gives null when the user cancels.
                val imagePath = result as Uri?
                if (imagePath != null) {
                    fragment.filePathCallback?.onReceiveValue(arrayOf(imagePath))
                } else {
                    // Answering with null still completes the page's pending file request, so a
                    // later file chooser can open.
                    fragment.filePathCallback?.onReceiveValue(null)
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }
        }
    }

    override fun onFailure(e: Exception) {
        // The failure listener must be attached with a HomeFragment target.
        val fragment = target as HomeFragment
        // The not-found tooltip is shown, and the home page still loads.
        TooltipsManager.showTooltip(
            fragment.requireActivity(),
            fragment.binding.hToolbar.changeLocationLayout,
            R.string.tip_location_not_found,
            3,
            3
        )
        fragment.loadHomePage(true)
    }

}
