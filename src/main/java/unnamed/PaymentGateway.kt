/*
 * Implements IPaymentGateway, though of its four methods only showFragment and startActivity do
 * anything. showFragment chains two Api callbacks, pending Adyen data and then session data,
 * before it starts the drop-in. After each reply it checks that the fragment is still added.
 * startActivity picks a native gateway screen by name: Cybersource needs a payment session first,
 * while Pagopar opens directly.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dravirel.module.activities.AddCreditCardActivity
import com.dravirel.module.activities.IPaymentGateway
import com.dravirel.module.api.Api
import com.dravirel.module.pojos.AdyenSessionRequest
import com.dravirel.module.pojos.services.CreditCardParam
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.CybersourcePaymentGatewayActivity
import com.talnelio.PagoparPaymentGateway
import java.util.Locale
import standin.adyen.DropIn
import standin.adyen.DropInConfiguration
import standin.adyen.PaymentMethod
import standin.adyen.SessionModel

class
PaymentGateway : IPaymentGateway {
    override fun initialize(activity: Activity) {
    }

    override fun showFragment(fragment: Fragment) {
        // The Adyen drop-in pays the order that checkout placed with the drop-in's online option
        // (its uid in sequenceNumber.number, its sequence number as the merchant reference); the
        // other options have no drop-in. Its payment data, then a session, then the drop-in, whose
        // result reaches the fragment's onActivityResult.
        val model = ServicesModel.instance()
        val option = model.paymentOption
        val orderUid = ServicesModel.sequenceNumber.number
        // Matching ignores case, so a method "AdyenDropIn" with option name "Pay Online" passes. A
        // null paymentOption makes the first test null, which is not true, so the method returns.
        if (option?.paymentMethod?.contains("adyendropin", true) != true || !option.name.contains("online", true) ||
            orderUid.isNullOrEmpty() || model.merchantReference.isEmpty()
        ) return
        // Each reply arrives later, when the fragment may already be detached. The isAdded checks
        // stop there, because requireContext would throw on a detached fragment.
        Api.getInstance().adyenPendingProcess(orderUid) { pending ->
            if (pending == null || !fragment.isAdded) return@adyenPendingProcess
            val request = AdyenSessionRequest(orderUid, DropIn.returnUrl(fragment.requireContext()))
            Api.getInstance().adyenSessionData(model.merchantReference, orderUid, request) { session ->
                val data = session as? Map<*, *>
                if (data == null || !fragment.isAdded) return@adyenSessionData
                // A missing id or sessionData key reaches SessionModel as the text "null" through
                // toString.
                DropIn.startPayment(
                    fragment,
                    SessionModel(data["id"].toString(), data["sessionData"].toString()),
                    pending.paymentMethodsResponse.paymentMethods.map { PaymentMethod(it.name, it.type) },
                    DropInConfiguration(pending.clientKey, pending.useSandbox, pending.shopperReference, pending.amount, pending.currency)
                )
            }
        }
    }

    override fun submitCard(activity: AddCreditCardActivity?, secondActivity: AddCreditCardActivity?, param: CreditCardParam?, callback: ((Any?) -> Unit)?) {
    }

    override fun startActivity(activity: Activity, gateway: String?) {

        // Uppercased with the default locale, so "pagopar" matches PAGOPAR. A null or unknown
        // gateway matches no branch, and nothing opens.
        when(gateway?.uppercase(Locale.getDefault())){
            "DEFAULT","CYBERSOURCE" -> Api.getInstance().getPaymentSession("CYBERSOURCE","") { response ->
                val map = response as? Map<String, String> ?: return@getPaymentSession
                val intent = Intent(activity, CybersourcePaymentGatewayActivity::class.java)
                intent.putExtra("publicKey",map["publicKey"])
                intent.putExtra("hash",map["hash"])
                activity.startActivity(intent)
            }
            "PAGOPAR" -> {
                val intent = Intent(activity, PagoparPaymentGateway::class.java)
                activity.startActivity(intent)
            }
        }
    }

}
