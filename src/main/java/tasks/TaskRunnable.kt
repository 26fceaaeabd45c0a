/*
 * Runs one of three UI tasks chosen by id, casting objA and objB to the types that task needs. Id
 * 1 ends the loading animation on the auth activity, hiding its view and setting the login status
 * bar colour. Id 2 resets the UI and repeats a purchase order, but only while the recent-orders
 * fragment is still attached. Id 3 shows a modal payment-status dialog that only its close button
 * can dismiss. Any other id, including 0, does nothing.
 */
package tasks

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.presentation.order.recent.RecentOrdersFragment
import com.dravirel.module.utils.AppUtils
import com.talnelio.PagoparPaymentGateway
import com.talnelio.R
import compat.ThemeResources
import listeners.AcceptClickListener
import org.json.JSONObject
import pl.droidsonroids.gif.GifDrawable

/**
 * Runs one of several small tasks, selected by [id], on the two given objects.
 */
class TaskRunnable(private val id: Int, private val objA : Any? = null ,private val objB : Any? = null) : Runnable {
    override fun run() {
        when(id){

            1 -> {
                val gifLoader = objA as GifDrawable
                val activity = objB as AuthActivity
                // The GIF is stopped first so its animation does not keep running behind the
                // hidden view.
                gifLoader.stop()
                activity.binding.gifImage.setVisibility(View.GONE)
                activity.window.statusBarColor =
                    ThemeResources.ColorCompat.getColor(
                        activity,
                        R.color.loginStatusBarColor
                    )
            }

            2 -> {
                val obj = objA as RecentOrdersFragment
                val order = objB as PurchaseOrderObject

                // A detached fragment skips both the UI reset and the repeat order.
                if (!obj.isDetached) {
                    AppUtils.resetUi()
                    obj.proceedRepeatOrder(order)
                }
            }

            3 -> {
                val gateway = objA as PagoparPaymentGateway
                val paymentStatusObj = objB as JSONObject
                val inflater: LayoutInflater = gateway.layoutInflater
                // Inflated with a null parent, so the root layout params are not applied, and the
                // view is then set as the whole dialog content.
                val dialogView: View = inflater.inflate(R.layout.pagopar_alert_dialog, null)
                val builder: AlertDialog.Builder = AlertDialog.Builder(gateway)
                builder.setView(dialogView)
                // The dialog cannot be cancelled with back or an outside touch, so it stays up
                // until the close button's listener acts.
                builder.setCancelable(false)
                val dialog: Dialog = builder.create()
                val window: Window? = dialog.window
                // dialog.window can be null; in that case the dialog shows with its default
                // background, title handling and dim.
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // requestFeature has to come before the window's content is installed, which
                    // is why this runs before dialog.show().
                    window.requestFeature(Window.FEATURE_NO_TITLE)
                    window.setDimAmount(0.75f)
                }
                val message: TextView = dialogView.findViewById(R.id.message) as TextView
                // getString throws for a missing key, so has() is checked first. An absent or
                // empty message leaves the layout's own text in place.
                if (paymentStatusObj.has("message") && !paymentStatusObj.getString("message").isNullOrEmpty())
                    message.text = paymentStatusObj.getString("message")

                val closeButton= dialogView.findViewById(R.id.close) as Button
                // The close button gets the gateway and the dialog through AcceptClickListener
                // with id 7.
                closeButton.setOnClickListener(AcceptClickListener(7,gateway,dialog))
                dialog.show()
            }

        }
    }
}
