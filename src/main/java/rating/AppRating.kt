package rating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.talnelio.R

/** Asks a satisfied user to rate the app in the store. */
object AppRating {
    /** Shows the prompt; rating opens the app's store page in the store app. */
    @JvmStatic
    fun show(activity: Activity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.rate_app_title)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(R.string.rate_app_now) { dialog, _ ->
                dialog.dismiss()
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                    )
                } catch (e: ActivityNotFoundException) {
                    // no store app on the device
                }
            }
            .setNegativeButton(R.string.rate_app_later, null)
            .show()
    }
}
