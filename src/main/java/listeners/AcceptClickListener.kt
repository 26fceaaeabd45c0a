package listeners

import android.app.Dialog
import android.view.View

/**
 * Click listener whose action on [owner] and [payload] is selected by [type]; the casts throw when
 * the pair does not match the type.
 */
class AcceptClickListener(
    private val type: Int,
    private val owner: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Close of the payment gateway's status dialog: owner is the gateway, payload the dialog.
            7 -> (payload as Dialog).dismiss()
        }
    }
}
