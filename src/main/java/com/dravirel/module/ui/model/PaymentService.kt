package com.dravirel.module.ui.model

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.activities.IPaymentGateway
import com.talnelio.R

/**
 * The card-payment gateway of this build: [init] creates the flavour's gateway SDK once, card
 * screens ask [creditCardDialog] before adding a card and [launchPaymentGateway] opens the card form.
 */
object PaymentService {
    /** The flavour's gateway class, looked up by name as AddCreditCardActivity does. */
    private const val GATEWAY_CLASS = "unnamed.PaymentGateway"
    private const val CARD_ACTIVITY = "com.dravirel.module.activities.AddCreditCardActivity"

    /** The initialised gateway SDK, or null for the default card flow. Set to null to reset. */
    @get:JvmName("gatewaySdkValue")
    @JvmStatic
    var gatewaySdk: IPaymentGateway? = null

    @JvmStatic
    fun getGatewaySdk(): IPaymentGateway? = gatewaySdk

    /** Creates and initialises the gateway SDK unless one is already set. */
    @JvmStatic
    fun init(activity: FragmentActivity) {
        if (gatewaySdk != null) return
        gatewaySdk = try {
            Class.forName(GATEWAY_CLASS).getDeclaredConstructor().newInstance() as IPaymentGateway
        } catch (e: Exception) {
            null
        }
        gatewaySdk?.initialize(activity)
    }

    /**
     * Asks the user where to add a new card: among the gateways the credibility answer lists
     * (paymentGatewayNames: each gateway with the name shown for it), or, with none listed, to
     * confirm adding one. [onGatewayChosen] gets the gateway that will take the card (the one
     * picked; else "DEFAULT", the SDK's default gateway, or "" for the default flow without an SDK).
     */
    @JvmStatic
    fun creditCardDialog(activity: FragmentActivity, onGatewayChosen: (String) -> Unit) {
        if (activity.isFinishing) return
        val gateways = ServicesModel.instance().paymentGatewayNames.entries.toList()
        if (gateways.isNotEmpty()) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.new_card)
                .setItems(gateways.map { it.value.toString() }.toTypedArray()) { dialog, which ->
                    dialog.dismiss()
                    onGatewayChosen(gateways[which].key)
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.new_card)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                onGatewayChosen(if (gatewaySdk != null) "DEFAULT" else "")
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Opens the card form of [gatewayName] for [amount] (null when only saving a card). A gateway
     * SDK with its own screen launches itself; otherwise AddCreditCardActivity takes the card.
     */
    @JvmStatic
    fun launchPaymentGateway(activity: Activity, amount: Double?, gatewayName: String) {
        val sdk = gatewaySdk
        if (sdk != null) {
            sdk.launchGateway(activity, gatewayName)
            return
        }
        val intent = Intent().setClassName(activity, CARD_ACTIVITY)
            .putExtra("gatewayName", gatewayName)
        if (amount != null) intent.putExtra("amount", amount)
        activity.startActivity(intent)
    }
}
