/*
 * Collects a card number, expiry and CVV for the CYBERSOURCE gateway, taking an RSA public key and
 * a hash from the launching intent. While the user types, two text watchers reformat the expiry as
 * MM/YY and the card number in groups of four, and the expiry key listener keeps the cursor at the
 * end. When the add button's debounced click fires, the inputs are normalised and validated in
 * turn. If all pass, the card details become JSON, are RSA-OAEP encrypted into a Base64 token, and
 * are sent with the hash, a masked number and the numeric expiry through Api.saveCreditCard, whose
 * trailing lambda closes the screen.
 */
package com.talnelio

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.dravirel.module.api.Api
import com.dravirel.module.components.ActionClickListener
import com.dravirel.module.components.DialogClickListener
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.databinding.CybersourcePaymentGatewayActivityBinding
import com.dravirel.module.pojos.services.CreditCardParam
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils

import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

class CybersourcePaymentGatewayActivity : MyAppCompatActivity() {
    override fun screenName(): String = "CybersourcePaymentGatewayActivity"

    /**
     * Base64 text of an X.509-encoded RSA public key, decoded and parsed on each submit to encrypt
     * the card JSON.
     */
    lateinit var publicKey: String
    /**
     * Copied unchanged into CreditCardParam.hash next to the encrypted token.
     */
    lateinit var hash: String

    /**
     * Assigned in onCreate; ExpiryKeyListener reaches the expiry field through it, so it must be
     * set before any key event arrives.
     */
    lateinit var binding: CybersourcePaymentGatewayActivityBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.hideProgress()

        // Missing extras fall back to a placeholder, so both lateinit fields are initialised
        // either way.
        publicKey = intent.getStringExtra("publicKey") ?: "IS_NEVER_NULL"
        hash = intent.getStringExtra("hash") ?: "IS_NEVER_NULL"

        binding = DataBindingUtil.setContentView(this, R.layout.add_credit_card_new)

        binding.backImg.setOnClickListener(ActionClickListener(this, 5))
        binding.cvvAlert.setOnClickListener(DialogClickListener(this, 7))
        binding.expiryField.setOnKeyListener(ExpiryKeyListener(this))
        binding.addCreditCard.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val cardNumber = binding.creditCardField.text.toString()
                val expiryDate = binding.expiryField.text.toString()
                val cvv = binding.cvv.text.toString()

                // Spaces and dashes are removed, so "4111 1111-1111 1111" becomes 16 plain digits.
                val correctCardNumber = cardNumber.replace(" ".toRegex(), "").replace("-".toRegex(), "");
                // Spaces and dashes become slashes, so "12 25" and "12-25" both end up as "12/25".
                var correctExpiryDate = expiryDate.replace(" ".toRegex(), "/").replace("-".toRegex(), "/");
                // Three characters with no slash are read as a one-digit month: "125" becomes
                // "0125", which the next step splits.
                if (correctExpiryDate.length == 3 && !correctExpiryDate.contains("/")) {
                    correctExpiryDate = "0${correctExpiryDate}"
                }
                // Four characters with no slash are split after the month: "0125" becomes "01/25"
                // and "1225" becomes "12/25".
                if (correctExpiryDate.length == 4 && !correctExpiryDate.contains("/")) {
                    correctExpiryDate = "${correctExpiryDate.substring(0..1)}/${correctExpiryDate.substring(2)}"
                }

                // The checks run in the order card number, expiry, CVV. The first failure shows
                // its toast and nothing is sent. A card must keep at least 13 characters after
                // stripping.
                if (correctCardNumber.isBlank() || correctCardNumber.length < 13) {
                    Toast.makeText(context, getString(R.string.wrong_card_number), Toast.LENGTH_LONG).show()

                } else if (correctExpiryDate.isBlank() || correctExpiryDate.length < 3 || correctExpiryDate.substringAfter("/", "").length < 2) {
                    // Reached when the expiry is under 3 characters, has no slash, or has fewer
                    // than 2 characters after the slash, for example "1/5".
                    Toast.makeText(context, getString(R.string.wrong_expiry_date), Toast.LENGTH_LONG).show()

                } else if (!cvv.matches("[0-9]+".toRegex()) || cvv.length < 3) {
                    // Shown unless the CVV is all digits and at least 3 long; no upper length is
                    // checked.
                    Toast.makeText(context, getString(R.string.wrong_cvv), Toast.LENGTH_SHORT).show()

                } else {

                    // The month is the text before the slash and the year the text after it. A
                    // one-digit month is zero-padded and a four-digit year keeps its last two
                    // digits, so "1/2025" yields month "01" and year "25".
                    val date = correctExpiryDate.split("/").toTypedArray()
                    var month = date[0]
                    if (month.length == 1) {
                        month = "0$month"
                    }
                    var year = date[1]
                    if (year.length == 4) {
                        year = year.substring(2)
                    }

                    val creditCardParam = CreditCardParam()

                    // Holds the two-digit year and month, the stripped number and the CVV; this
                    // whole string is the plaintext that gets encrypted.
                    val cardJson = ("{\"expirationYear\": \"" + year + "\" "
                            + ",\"expirationMonth\": \"" + month + "\""
                            + ",\"number\": \"" + correctCardNumber + "\""
                            + ",\"securityCode\": \"" + cvv + "\""
                            + "}")

                    creditCardParam.setPaymentGateway("CYBERSOURCE")

                    // Card details are encrypted with the gateway's RSA public key
                    val binaryPublicKey = Base64.getDecoder().decode(publicKey)

                    val rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                    // Pins MGF1 to SHA-256 as well as the main digest; without this spec some
                    // providers use SHA-1 for MGF1 with this transformation, and the receiver
                    // would fail to decrypt.
                    val oaepParams = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
                    // The decoded bytes must form an X.509 SubjectPublicKeyInfo; KeyFactory throws
                    // InvalidKeySpecException otherwise.
                    rsaCipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(binaryPublicKey)), oaepParams);

                    // The JSON is encoded as UTF-8 (Kotlin's default for toByteArray), encrypted,
                    // and the ciphertext is Base64-encoded into the card token string.
                    creditCardParam.cardToken = String(
                        Base64.getEncoder().encode(
                            rsaCipher.doFinal(cardJson.toByteArray())
                        ),
                        StandardCharsets.UTF_8
                    )

                    creditCardParam.hash = hash

                    // Keep the first 6 and last 4 digits, mask the rest
                    val numberLenght = correctCardNumber.length - 10
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(correctCardNumber.substring(0, 6))
                    var dots = ""
                    for (i in 0 until numberLenght) {
                        dots += "*"
                    }
                    stringBuilder.append(dots)
                    stringBuilder.append(correctCardNumber.substring(correctCardNumber.length - 4))
                    creditCardParam.cardNumber = stringBuilder.toString()

                    // Padded strings are parsed, so "01" and "25" are stored as 1 and 25.
                    creditCardParam.expiryMonth = month.toInt()
                    creditCardParam.expiryYear = year.toInt()
                    // The full number and CVV travel only inside the token; the trailing lambda
                    // passed here calls finish() to close this screen.
                    Api.getInstance().saveCreditCard(
                        this@CybersourcePaymentGatewayActivity,
                        creditCardParam
                    ) {
                        finish()
                    }
                }
            }

        })

        // Reformats on insertions only: i3 is the count of inserted characters, so deletions are
        // left alone and backspacing works.
        binding.expiryField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                if (i3 != 0) {
                    var date = binding.expiryField.getText().toString();
                    // Each run of non-digits becomes one slash, so "12-" turns into "12/".
                    date = date.replace("[^0-9]+".toRegex(), "/")
                    var month = date.substring(0, 1);
                    // A first digit above 1 cannot start a two-digit month. Typing "5" gives "05",
                    // dropping any following text. A non-digit first character (now a slash) fails
                    // toInt and clears the field.
                    if (!month.equals("0", true) && !month.equals("1", true)) {
                        var isValid = false
                        try {
                            month.toInt()
                            isValid = true
                        } catch (ex: java.lang.Exception) {
                        }
                        date = if (isValid) {
                            "0$month"
                        } else {
                            ""
                        }
                    }

                    // Two characters without a slash complete the month, so "12" becomes "12/".
                    if (date.length == 2 && !date.contains("/")) {
                        date += "/";
                    }

                    // A slash in second place marks a one-digit month, so "1/" becomes "01/".
                    if (date.indexOf("/") == 1) {
                        date = "0$date"
                    }

                    if (date.length > 5) {
                        date = date.substring(0, 5)
                    }
                    // A month starting with 1 may only continue with 0, 1 or 2. Typing "13" first
                    // becomes "13/" and is then replaced by "12/".
                    if (date.length >= 2) {
                        val monthChar2 = date.substring(1, 2)
                        if (month.equals("1", true) && !monthChar2.equals("0", true) && !monthChar2.equals("1", true) && !monthChar2.equals("2", true)) {
                            month = date.substring(0, 1)
                            date = month + "2/"
                        }
                    }
                    val userInput = binding.expiryField.getText().toString();
                    // setText fires this watcher again, so the text is rewritten only when it
                    // differs. For results such as "05/" or "12/", the nested pass produces the
                    // same text and stops. The cursor is moved to the end after each rewrite.
                    if (date.compareTo(userInput) != 0) {
                        var selection = date.length;
                        binding.expiryField.setText(date);
                        binding.expiryField.setSelection(selection);
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.creditCardField.setOnKeyListener(CreditCardKeyListener(this))
            
        binding.creditCardField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, count: Int) {
                // On insertions, each non-digit run becomes one space, and a space goes before the
                // 5th, 9th and 13th digits as typed. For example, "12345" becomes "1234 5". The
                // text is capped at 19 characters, which is four groups of four.
                if (count != 0) {
                    var card = binding.creditCardField.text.toString();
                    card = card.replace("[^0-9]+".toRegex(), " ");
                    if (card.length == 5) {
                        card = card.substring(0, 4) + " " + card.substring(4)
                    } else if (card.length == 10) {
                        card = card.substring(0, 9) + " " + card.substring(9)
                    } else if (card.length == 15) {
                        card = card.substring(0, 14) + " " + card.substring(14)
                    } else if (card.length > 19) {
                        card = card.substring(0, 19)
                    }

                    val userInput = binding.creditCardField.text.toString();
                    // Rewriting only on a difference lets the nested onTextChanged call triggered
                    // by setText finish without changing the text again.
                    if (card.compareTo(userInput) != 0) {
                        var selection = card.length;
                        binding.creditCardField.setText(card);
                        binding.creditCardField.setSelection(selection);
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }
}
