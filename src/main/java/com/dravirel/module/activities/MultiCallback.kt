package com.dravirel.module.activities

import android.app.Activity
import android.database.Cursor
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
import com.facebook.internal.FeatureManager
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.IdpResponse
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.r_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/**
 * One class serving several callback interfaces; kind picks the target type and branch in
 * onActivityResult and apply, while the other callbacks cast target directly. A wrong target type
 * throws ClassCastException.
 */
class MultiCallback(private val target: Any, private val kind: Int) :
    ActivityResultCallback<Any?>,
    OnFailureListener,
    FeatureManager.Callback,
    m8.a_2.a_3<Any?>, r_2.a_2<Any, Any?>, qh.c<Any, Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AddCreditCardMPGSActivity
                val isGranted = result as Boolean
                if (!isGranted) {
                    // Both outcomes answer the pending geolocation callback; only a denial also
                    // shows a message.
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
                // Progress is hidden before branching, so every outcome clears it.
                AppUtils.hideProgress()
                val response: IdpResponse? = IdpResponse.fromResultIntent(res.data)
                // A null response returns silently with no toast.
                if (response != null && res.resultCode == Activity.RESULT_OK) {
                    // Relies on a RESULT_OK sign-in having set the current Firebase user.
                    val userData: FirebaseUser = FirebaseAuth.getInstance().currentUser!!
                    activity.authViewModel.onEvent(AuthEvent.VerifyUserEvent(userData))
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
                val imagePath = result as Uri?
                if (imagePath != null) {
                    fragment.filePathCallback?.onReceiveValue(arrayOf(imagePath))
                } else {
                    // A null value answers the pending callback as cancelled rather than leaving
                    // it waiting.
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

    /**
     * Kind 6 drains a cursor; every other kind treats target as a task source and param as a
     * Throwable.
     */
    override fun apply(param: Any): Any? {
        when (kind) {
            6 -> {
                val eventStore = target as r_2
                val cursor = param as Cursor
                // Each row gives an int key from column 0 and a string from column 1, reported
                // with MESSAGE_TOO_OLD until the cursor runs out.
                while (cursor.moveToNext()) {
                    val key: Int = cursor.getInt(0)
                    val transportContext: String = cursor.getString(1)
                    eventStore.c(key, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportContext)
                }
                return null
            }
            else -> {
                val taskSource: com.google.android.gms.tasks.i_2<Any?> =
                    target as com.google.android.gms.tasks.i_2<Any?>
                val throwable = param as Throwable
                // Throwables that are not Exceptions are wrapped in a RuntimeException, so the
                // failure always goes on as an Exception.
                if (throwable is Exception) {
                    taskSource.a(throwable)
                } else {
                    taskSource.a(RuntimeException(throwable))
                }
                return io.reactivex.internal.operators.maybe.b_2.a
            }
        }
    }

    override fun onCompleted(enabled: Boolean) {
        val message = target as String
        // Nothing is written when the feature is disabled, and a report is saved only when both b
        // and c are present.
        if (enabled) {
            try {
                val errorReport = u7.a_2(message)
                if (errorReport.b != null && errorReport.c != null) {
                    q7.f_2.g(errorReport.a, errorReport.toString())
                }
            } catch (e: Exception) {
                // A report that cannot be saved is dropped
            }
        }
    }

    override fun onFailure(e: Exception) {
        val fragment = target as HomeFragment
        // The tooltip text is set to the not-found message before it is shown, and the home page
        // still loads.
        fragment.locationViewModel.setChangeLocationTooltip(R.string.tip_location_not_found)
        TooltipsManager.showTooltip(
            fragment.requireActivity(),
            fragment.binding.hToolbar.changeLocationLayout,
            fragment.locationViewModel.changeLocationTooltip,
            3,
            3
        )
        fragment.loadHomePage(true)
    }

    override fun execute(): Any? {
        val scheduler = target as com.google.android.datatransport.runtime.scheduling.persistence.d_2
        return scheduler.r()
    }
}
