package tasks

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.activity.d_2
import androidx.appcompat.app.AlertDialog
import androidx.profileinstaller.ProfileInstallerInitializer
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.presentation.order.recent.RecentOrdersFragment
import com.dravirel.module.utils.AppUtils
import com.talnelio.PagoparPaymentGateway
import com.talnelio.R
import com.google.firebase.inappmessaging.internal.k_2
import compat.ThemeResources
import dispatch.Dispatcher
import events.Event
import eventstore.EventCollection
import listeners.AcceptClickListener
import org.json.JSONObject
import pl.droidsonroids.gif.c
import tokens.TokenResult
import java.util.Random

/**
 * Runs one of several small tasks, selected by [id], on the two given objects.
 */
class TaskRunnable(private val id: Int, private val objA : Any? = null ,private val objB : Any? = null) : Runnable {
    /**
     * Each branch casts objA and objB to its own types; passing objects that don't match [id]
     * throws ClassCastException.
     */
    override fun run() {
        when(id){

            0 -> {
                val profileInstallerInitializer = objA as ProfileInstallerInitializer
                val context = objB as Context
                // From API 28 an async main-looper handler is used, so the delayed message is not
                // held behind synchronization barriers.
                val mainHandler =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ProfileInstallerInitializer.Handler28.createAsync(Looper.getMainLooper())
                    } else {
                        Handler(Looper.getMainLooper())
                    }
                val rand = Random()
                // The bound is 1000, so the delay is 5000 + 0..999, giving 5000–5999 ms. The max
                // keeps the bound positive, which nextInt requires.
                val bound = Math.max(1000, 1)
                mainHandler.postDelayed(d_2(context, 1), (rand.nextInt(bound) + 5000).toLong())
            }

            1 -> {
                val gifLoader = objA as c
                val activity = objB as AuthActivity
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

                if (!obj.r()) {
                    AppUtils.resetUi()
                    obj.confirmRepeatOrder(order)
                }
            }

            3 -> {
                val gateway = objA as PagoparPaymentGateway
                val paymentStatusObj = objB as JSONObject
                val inflater: LayoutInflater = gateway.layoutInflater
                val dialogView: View = inflater.inflate(R.layout.pagopar_alert_dialog, null)
                val builder: AlertDialog.Builder = AlertDialog.Builder(gateway)
                builder.P.r = dialogView
                builder.P.k = false
                val dialog: Dialog = builder.create()
                val window: Window? = dialog.window
                if (window != null) {
                    // The transparent background lets the inflated layout draw its own shape. A
                    // dim amount of 0.75 darkens the screen behind the dialog.
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Keep this before dialog.show(). requestFeature throws once the window's
                    // content has been set, and that happens when the dialog is first shown.
                    window.requestFeature(Window.FEATURE_NO_TITLE)
                    window.setDimAmount(0.75f)
                }
                val message: TextView = dialogView.findViewById(R.id.message) as TextView
                // The layout's default text stays when the status has no "message" or it is empty.
                if (paymentStatusObj.has("message") && !paymentStatusObj.getString("message").isNullOrEmpty())
                    message.text = paymentStatusObj.getString("message")

                val closeButton= dialogView.findViewById(R.id.close) as Button
                closeButton.setOnClickListener(AcceptClickListener(7,gateway,dialog))
                dialog.show()
            }

            4 -> {
                com.google.firebase.appcheck.internal.d_2.b(
                    objA as com.google.firebase.appcheck.internal.d_2,
                    objB as TokenResult
                )
            }

            5 -> {
                (objA as Dispatcher).dispatch(objB as Event)
            }

            6 -> {
                objA as k_2.f_2
                throw NullPointerException()
            }

            else -> {
                (objA as EventCollection).handle(objB)
            }

        }
    }
}
