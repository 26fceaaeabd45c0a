// Stand-in for the Adyen Android drop-in (com.adyen.checkout:drop-in), which Maven Central does not
// serve here and which pays on Adyen's servers. A package of our own: the members the app's gateway
// (unnamed.PaymentGateway) calls. startPayment opens DropInActivity for result from the fragment; the
// drop-in lists the payment methods it is given, and the one the shopper taps is posted with the
// session to Adyen's side, which the backend stand-in serves (adyen/{test|live}/sessions/{id}/payments
// on the host of the setting dravirel.backend.url; only 127.0.0.1 or localhost is taken). Authorised
// finishes with RESULT_OK and the result code under RESULT_KEY; any other answer finishes with
// RESULT_REFUSED and the reason under MESSAGE_KEY (the result the checkout reads).
package standin.adyen

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/** A payment session the merchant's backend opened: its id and the data that goes with each call. */
class SessionModel(val id: String, val sessionData: String)

/** A payment method the drop-in offers: the name shown and the type posted. */
class PaymentMethod(val name: String, val type: String)

/** The drop-in's settings: the client key, the environment (sandbox or live), the shopper and the amount in minor units. */
class DropInConfiguration(
    val clientKey: String,
    val useSandbox: Boolean,
    val shopperReference: String,
    val amount: Int,
    val currency: String,
)

object DropIn {
    /** The request code the drop-in is started with. */
    const val REQUEST_CODE = 529
    /** The result code of a payment that was not authorised. */
    const val RESULT_REFUSED = 666
    const val RESULT_KEY = "payment_result"
    const val MESSAGE_KEY = "message"

    /** Where a redirected payment returns to this app. */
    fun returnUrl(context: Context): String = "adyencheckout://" + context.packageName

    /** Opens the drop-in for [session] from [fragment], offering [paymentMethods]; the result goes to the fragment. */
    fun startPayment(fragment: Fragment, session: SessionModel, paymentMethods: List<PaymentMethod>, configuration: DropInConfiguration) {
        val intent = Intent(fragment.requireContext(), DropInActivity::class.java)
            .putExtra("sessionId", session.id)
            .putExtra("sessionData", session.sessionData)
            .putExtra("methodNames", paymentMethods.map { it.name }.toTypedArray())
            .putExtra("methodTypes", paymentMethods.map { it.type }.toTypedArray())
            .putExtra("clientKey", configuration.clientKey)
            .putExtra("useSandbox", configuration.useSandbox)
            .putExtra("shopperReference", configuration.shopperReference)
            .putExtra("amount", configuration.amount)
            .putExtra("currency", configuration.currency)
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }
}
