// Stand-in for the Adyen drop-in's screen (see DropIn): the amount to pay and a button for each
// payment method offered. The tapped method is posted with the session to Adyen's side on the
// backend stand-in (on a background thread); the answer's resultCode decides the result: Authorised
// finishes with RESULT_OK and the code, else with DropIn.RESULT_REFUSED and the refusal reason (or
// the error the server gave).
package standin.adyen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

class DropInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val amount = intent.getIntExtra("amount", 0)
        val names = intent.getStringArrayExtra("methodNames").orEmpty()
        val types = intent.getStringArrayExtra("methodTypes").orEmpty()
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply {
            text = String.format(Locale.US, "Pay %s %.2f", intent.getStringExtra("currency"), amount / 100.0)
        })
        val buttons = names.indices.map { i -> Button(this).apply { text = names[i] } }
        buttons.forEachIndexed { i, button ->
            button.setOnClickListener {
                buttons.forEach { it.isEnabled = false }
                Thread { answer(pay(types[i])) }.start()
            }
            layout.addView(button)
        }
        setContentView(layout)
    }

    /** Posts the payment with [type] to Adyen's side; its answer, or the error as a refusal. */
    private fun pay(type: String): JsonObject = try {
        var base = System.getProperty("dravirel.backend.url", "http://127.0.0.1:8080/")!!
        if (!base.endsWith("/")) base += "/"
        val url = URL(base + "adyen/" + (if (intent.getBooleanExtra("useSandbox", false)) "test" else "live") + "/sessions/"
                + intent.getStringExtra("sessionId") + "/payments?clientKey=" + URLEncoder.encode(intent.getStringExtra("clientKey").orEmpty(), "UTF-8"))
        if (url.host != "127.0.0.1" && url.host != "localhost") throw IOException("Only this machine is asked: " + url.host)
        val body = JsonObject().apply {
            addProperty("sessionData", intent.getStringExtra("sessionData"))
            add("paymentMethod", JsonObject().apply { addProperty("type", type) })
            addProperty("shopperReference", intent.getStringExtra("shopperReference"))
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val stream = if (connection.responseCode in 200..299) connection.inputStream else connection.errorStream
        val answer = stream.reader().use { JsonParser.parseReader(it).asJsonObject }
        connection.disconnect()
        if (answer.has("resultCode")) answer else JsonObject().apply {
            addProperty("resultCode", "Error")
            addProperty("refusalReason", answer.get("description")?.asString ?: answer.get("message")?.asString)
        }
    } catch (e: Exception) {
        JsonObject().apply {
            addProperty("resultCode", "Error")
            addProperty("refusalReason", e.message)
        }
    }

    private fun answer(result: JsonObject) = runOnUiThread {
        val code = result.get("resultCode").asString
        if (code == "Authorised") {
            setResult(RESULT_OK, Intent().putExtra(DropIn.RESULT_KEY, code))
        } else {
            setResult(DropIn.RESULT_REFUSED, Intent().putExtra(DropIn.MESSAGE_KEY, result.get("refusalReason")?.asString ?: code))
        }
        finish()
    }
}
