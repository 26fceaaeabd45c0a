/*
 * Adds a card through a Pagopar page shown in a WebView, loaded from the app's base URL with the
 * access token as a bearer header. The page calls back through JsBridge, registered as
 * AppFunction. cancel closes the screen and error shows an alert. verificationCompleted either
 * passes a failure to TaskRunnable on the UI thread, or stores the new card in ServicesModel,
 * selects it as the payment option and closes. The remaining callbacks only log.
 */
package com.talnelio

import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ProgressBar

import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.pojos.toCreditCardLabel
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.services.CreditCardBean
import com.dravirel.module.pojos.services.CreditCardParam
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils

import logging.AppLogger

import org.json.JSONObject

import tasks.TaskRunnable

class PagoparPaymentGateway : MyAppCompatActivity() {
    override fun screenName(): String = "PagoparPaymentGateway"

    lateinit var webView: WebView

    /**
     * Does nothing once the activity is finishing or while ServicesModel has no payment gateway.
     * Otherwise the Authorization header goes out through loadUrl's extra-headers map.
     */
    fun loadPaymentPage() {
        if (!isFinishing && ServicesModel.instance().paymentGateway != null) {
            val headers: MutableMap<String, String> = HashMap()
            headers["Authorization"] = "Bearer"

            webView.loadUrl(
                AppUtils.baseUrl + "v1/app/initiateAddCard/android?gatewayName=PAGOPAR",
                mapOf(Pair("Authorization", "Bearer ${AppUtils.accessToken}"))
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.hideProgress()
        setContentView(R.layout.activity_add_card_bob)

        webView = findViewById(R.id.webView)
        // JavaScript must be enabled for the page to call the bridge; DOM storage and automatic
        // window opening are switched on too.
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webView!!.webViewClient = PagoparWebViewClient()

        val progressBar = findViewById<ProgressBar>(R.id.progress)
        webView!!.webViewClient = ProgressWebViewClient(progressBar)

        val jsBridge = JsBridge(this)
        // Page scripts reach the bridge as window.AppFunction, and only methods annotated with
        // @JavascriptInterface are callable.
        webView!!.addJavascriptInterface(jsBridge, "AppFunction")

        loadPaymentPage()
    }

    /**
     * WebView calls bridge methods on a background thread rather than the main thread, which is
     * why verificationCompleted posts its UI work with runOnUiThread.
     */
    inner class JsBridge(
        val context: Context
    ) {
        @JavascriptInterface
        fun cancel() {
            finish()
        }

        @JavascriptInterface
        fun error(error: Any) {
            AppUtils.hideProgress()
            AppUtils.showAlert(getString(R.string.add_credit_card_error), error.toString())
        }

        @JavascriptInterface
        fun verificationCompleted(resp: String) {
            AppLogger.tag("verificationCompleted")
            AppLogger.log(resp)
            // The page sends the JSON as a quoted string with escaped quotes
            val jsonObject = JSONObject(resp.trim('"').replace("\\\"", "\""))
            // The status is matched case-insensitively. A missing status takes the success path,
            // which needs uid, name, cardNumber and gatewayName, otherwise getString throws
            // JSONException.
            if (jsonObject.has("status") && jsonObject.getString("status").equals("failure", true)) {
                // TaskRunnable receives code 3, this activity and the parsed object, and runs on
                // the UI thread.
                runOnUiThread(TaskRunnable(3, this@PagoparPaymentGateway, jsonObject))
            } else {
                val creditCardBean = CreditCardBean(
                    jsonObject.getString("uid"),
                    jsonObject.getString("name"),
                    jsonObject.getString("cardNumber"),
                    gatewayName = jsonObject.getString("gatewayName"),
                    cardType = ""
                )
                // A null or empty list is replaced by a new ArrayList before the card is appended.
                if (servicesModel.creditCards.isNullOrEmpty()) {
                    servicesModel.creditCards = ArrayList<CreditCardBean>()
                }
                servicesModel.creditCards?.add(creditCardBean)
                Segment.creditCardAdded()

                val creditCardLabel = creditCardBean.cardNumber.toCreditCardLabel(context)
                // The new card becomes the selected payment option: a CREDIT method labelled from
                // its number, with the uid, the user's email and the gateway name as its
                // parameters.
                val paymentOption = PaymentOption(
                    paymentMethod = "CREDIT",
                    label = creditCardLabel,
                    creditCardParam = CreditCardParam(
                        jsonObject.getString("uid"),
                        UserInfo.email,
                        jsonObject.getString("gatewayName"),
                        ""
                    )
                )
                servicesModel.paymentOption = paymentOption

                runOnUiThread { this@PagoparPaymentGateway.finish() }
            }
        }

        @JavascriptInterface
        fun verification3dsCompleted(resp: String) {
            // This callback and the two failure callbacks below only log one argument; they change
            // no state and leave the screen open.
            AppLogger.tag("verification3dsCompleted")
            AppLogger.log(resp)
        }

        @JavascriptInterface
        fun verificationFailed(jqXHR: String, textStatus: String, errorThrown: String) {
            AppLogger.tag("verificationFailed")
            AppLogger.log(errorThrown)
        }

        @JavascriptInterface
        fun verification3dsFailed(xhr: String, status: String, err: String) {
            AppLogger.tag("verification3dsFailed")
            AppLogger.log(err)
        }
    }
}
