package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Runtime permission requests; the answer comes back to the activity's or fragment's onRequestPermissionsResult. */
object PermissionRequests {
    /** Asks for [permissions]; [requestCode] comes back with the result. */
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
