package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dravirel.module.activities.AddCreditCardActivity
import com.dravirel.module.activities.IPaymentGateway
import com.dravirel.module.api.Api
import com.dravirel.module.pojos.services.CreditCardParam
import com.talnelio.CybersourcePaymentGatewayActivity
import com.talnelio.PagoparPaymentGateway
import java.util.Locale

class
PaymentGateway : IPaymentGateway {
    override fun initialize(activity: Activity) {
    }

    override fun showFragment(fragment: Fragment) {
    }

    override fun submitCard(activity: AddCreditCardActivity?, secondActivity: AddCreditCardActivity?, param: CreditCardParam?, callback: ((Any?) -> Unit)?) {
    }

    override fun startActivity(activity: Activity, gateway: String?) {

        // Names match case-insensitively; a null or unrecognized gateway starts nothing.
        when(gateway?.uppercase(Locale.getDefault())){
            "DEFAULT","CYBERSOURCE" -> Api.getInstance().getPaymentSession("CYBERSOURCE","") { response ->
                val map = response as Map<String, String>
                // Runs inside the session callback after an unchecked cast to a string map. A
                // missing key is passed as a null extra.
                val intent = Intent(activity, CybersourcePaymentGatewayActivity::class.java)
                intent.putExtra("publicKey",map["publicKey"])
                intent.putExtra("hash",map["hash"])
                activity.startActivity(intent)
            }
            "PAGOPAR" -> {
                // Pagopar opens directly, with no session request and no extras.
                val intent = Intent(activity, PagoparPaymentGateway::class.java)
                activity.startActivity(intent)
            }
        }
    }

}
