/*
 * Shows a card-entry screen that formats the card number and expiry while the user types, then
 * checks all three fields when the add button is pressed. Valid input becomes a CreditCardParam
 * that goes to a payment gateway created at runtime; when the gateway calls back, the card is
 * saved through Api and the screen closes. onCreate sets everything up in order: it inflates the
 * layout, stops early when ServicesModel has no checkout key, and otherwise attaches the
 * listeners. Both text watchers rewrite their own field, so they call setText only when the
 * rewritten text differs.
 */
package com.dravirel.module.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.dravirel.module.api.Api
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.databinding.ActivityAddCardBinding
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.services.CreditCardParam
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.talnelio.R

import java.util.Calendar

import unnamed.PaymentGateway

class AddCreditCardActivity: MyAppCompatActivity() {
    /**
     * Assigned in onCreate right after inflation; as a lateinit property, reading it before that
     * throws.
     */
    lateinit var binding: ActivityAddCardBinding

    override fun screenName(): String {
        return "Add Card"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_add_card) as ActivityAddCardBinding

        this.binding = binding

        // Returning here leaves the layout on screen with no listeners attached, so the button and
        // fields get no formatting or submit handling.
        if (com.dravirel.module.ui.model.ServicesModel.instance().checkoutProdKey == null) {
            return
        }

        binding.expiryField.setOnKeyListener(ExpiryFieldKeyListener(this))

        binding.addCreditCard.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val activity = this@AddCreditCardActivity
                // Raw field text is read at press time; the card number and expiry are normalised
                // below, but the CVV is used exactly as typed.
                val tmpCreditCard = binding.creditCardField.text.toString()
                val tmpExpiry = binding.expiryField.text.toString()
                val tmpCvv = binding.cvv.text.toString()
                var correct = true

                // Spaces and dashes are removed, so "4111 1111-1111 1111" becomes a 16-character
                // string before the digit check.
                var creditCard = tmpCreditCard.replace(" ".toRegex(), "")
                creditCard = creditCard.replace("-".toRegex(), "")

                // Separators become slashes, and a value without them is padded and split: "125"
                // becomes "0125" and then "01/25".
                var expiry = tmpExpiry.replace(" ".toRegex(), "/")
                expiry = expiry.replace("-".toRegex(), "/")
                if (expiry.length == 3) expiry = "0"+expiry
                if (expiry.length == 4)
                    expiry = expiry.substring(0, 2)+"/"+expiry.substring(2)

                // The checks run in a fixed order: card, expiry shape, month, year, CVV. The first
                // failure shows its toast and skips the later checks, so only one message appears.
                // An empty card string also fails here, since the pattern needs at least one
                // digit.
                if (!creditCard.matches("[0-9]+".toRegex())) {
                    correct = false
                    Toast.makeText(context, getString(R.string.wrong_card_number), Toast.LENGTH_SHORT).show()
                }
                else {
                    val expiryTmp = expiry.split("/")
                    if (expiryTmp.size != 2) {
                        correct = false
                        Toast.makeText(context, getString(R.string.wrong_expiry_date), Toast.LENGTH_SHORT).show()
                    }
                    else {
                        var expiryMonth = expiryTmp[0]
                        // A single-digit month is padded ("3" becomes "03"); after padding the
                        // month must be exactly two digits, so "123" is rejected.
                        if (expiryMonth.length == 1) expiryMonth = "0$expiryMonth"
                        if (!expiryMonth.matches("[0-9]+".toRegex()) || expiryMonth.length != 2) {
                            correct = false
                            Toast.makeText(context, getString(R.string.wrong_expiry_month), Toast.LENGTH_SHORT).show()
                        }
                        else {
                            try {
                                val month = Integer.parseInt(expiryMonth)
                                if (month < 1 || month > 12) {
                                    correct = false
                                    Toast.makeText(context, getString(R.string.wrong_expiry_month), Toast.LENGTH_SHORT).show()
                                }
                            }
                            catch (ex: Exception) {
                                correct = false
                                Toast.makeText(context, getString(R.string.wrong_expiry_month), Toast.LENGTH_SHORT).show()
                            }
                            if (correct) {
                                var expiryYear = expiryTmp[1]
                                // A four-digit year keeps only its last two digits: "2027" becomes
                                // "27".
                                if (expiryYear.length == 4)
                                    expiryYear = expiryYear.substring(2)

                                if (!expiryYear.matches("[0-9]+".toRegex()) || expiryYear.length != 2) {
                                    correct = false
                                    Toast.makeText(context, getString(R.string.wrong_expiry_year), Toast.LENGTH_SHORT).show()
                                }
                                else {
                                    try {
                                        val year = Integer.parseInt(expiryYear)
                                        // The current year is reduced the same way, 2025 % 1000 =
                                        // 25, so years 25 through 35 inclusive pass.
                                        val currentYear = Calendar.getInstance().get(Calendar.YEAR)%1000
                                        if (year < currentYear) {
                                            correct = false
                                            Toast.makeText(context, getString(R.string.wrong_expiry_year), Toast.LENGTH_SHORT).show()
                                        }
                                        else if (year > (currentYear + 10)) {
                                            correct = false
                                            Toast.makeText(context, getString(R.string.wrong_expiry_year), Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                    catch (ex: Exception) {
                                        correct = false
                                        Toast.makeText(context, getString(R.string.wrong_expiry_year), Toast.LENGTH_SHORT).show()
                                    }

                                    if (correct) {
                                        // The CVV needs at least three digits; no upper length is
                                        // enforced here.
                                        if (!tmpCvv.matches("[0-9]+".toRegex()) || tmpCvv.length < 3) {
                                            correct = false
                                            Toast.makeText(context, getString(R.string.wrong_cvv), Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Every failed check has already shown its toast, so returning is all that is left
                // to do.
                if (!correct) return

                // Month and year are derived again with the same padding and trimming, because the
                // validated values were local to the nested blocks above.
                val expiryTmp = expiry.split("/")
                var expiryMonth = expiryTmp[0]
                if (expiryMonth.length == 1) expiryMonth = "0$expiryMonth"
                var expiryYear = expiryTmp[1]
                if (expiryYear.length == 4)
                    expiryYear = expiryYear.substring(2)

                val param = CreditCardParam()
                param.name = UserInfo.name
                param.email = UserInfo.email
                // Leading zeros vanish in the conversion: month "03" is stored as 3 and year "07"
                // as 7.
                param.expiryMonth = Integer.valueOf(expiryMonth)
                param.expiryYear = Integer.valueOf(expiryYear)
                param.cardNumber = creditCard
                param.cvv = tmpCvv

                //+ The gateway implementation is created reflectively; a failure leaves it null
                val paymentGateway: IPaymentGateway? = try {
                    PaymentGateway::class.java.newInstance() as IPaymentGateway
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // If the gateway could not be created, nothing is submitted and no message is
                // shown. A callback value that is not a CreditCardParam returns from the lambda
                // without saving; otherwise finish() runs only from Api's completion callback.
                paymentGateway?.submitCard(activity, activity, param) { creditCardParam ->
                    Api.getInstance().saveCreditCard(activity, creditCardParam as? CreditCardParam ?: return@submitCard) {
                        finish()
                    }
                }
            }
        })

        binding.expiryField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //+ Normalize the expiry date as MM/YY
                if (count != 0) {
                    // Only insertions reach this block; deletions leave the text alone, so
                    // backspacing over an auto-added slash is not undone.
                    var expiry = binding.expiryField.text.toString()

                    //+ Replace every run of non-digits with "/"
                    expiry = expiry.replace("[^0-9]+".toRegex(), "/")

                    // A first digit of 2–9 can only be a one-digit month, so the whole text
                    // becomes that digit padded: typing "5" gives "05". A non-digit first
                    // character empties the field.
                    val firstDigit = expiry.substring(0, 1)
                    if (!firstDigit.startsWith("0", true) &&
                        !firstDigit.startsWith("1", true)
                    ) {
                        expiry = try {
                            //+ Check is a digit
                            firstDigit.toInt()
                            "0$firstDigit"
                        } catch (ex: Exception) {
                            ""
                        }
                    }

                    // "05" becomes "05/", and a one-digit month closed by a separator, such as
                    // "3-" turned into "3/", becomes "03/".
                    if (expiry.length == 2 && !expiry.contains("/")) expiry += "/"
                    if (expiry.indexOf("/") == 1) expiry = "0$expiry"

                    // Text is capped at five characters, the length of "MM/YY".
                    if (expiry.length > 5) expiry = expiry.substring(0, 5)

                    if (expiry.length >= 2) {
                        val secondDigit = expiry.substring(1, 2)
                        // firstDigit still refers to the text before padding. A month starting
                        // with 1 followed by 3–9 is clamped to December: "13" becomes "12/".
                        if (firstDigit.startsWith("1", true) &&
                            !secondDigit.startsWith("0", true) &&
                            !secondDigit.startsWith("1", true) &&
                            !secondDigit.startsWith("2", true)
                        ) {
                            expiry = expiry.substring(0, 1) + "2/"
                        }
                    }

                    // setText fires this watcher again. The comparison stops that second pass from
                    // rewriting the text again, and setSelection puts the cursor back at the end.
                    if (binding.expiryField.text.toString().compareTo(expiry) != 0) {
                        binding.expiryField.setText(expiry)
                        binding.expiryField.setSelection(expiry.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.creditCardField.setOnKeyListener(MultiKeyListener(this, 0))
        binding.creditCardField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //+ Group the card number digits with spaces
                if (count != 0) {
                    // As with the expiry, deletions skip the rewrite, so removing a digit does not
                    // put a space back.
                    var creditCard = binding.creditCardField.text.toString()

                    //+ Replace every run of non-digits with " "
                    creditCard = creditCard.replace("[^0-9]+".toRegex(), " ")

                    // Only one gap is inserted per change, at lengths 5, 10 and 15: typing the
                    // fifth digit turns "12345" into "1234 5". This grouping relies on characters
                    // arriving one at a time.
                    if (creditCard.length == 5)
                        creditCard = creditCard.substring(
                            0,
                            4
                        ) + " " + creditCard.substring(4)
                    else if (creditCard.length == 10)
                        creditCard = creditCard.substring(
                            0,
                            9
                        ) + " " + creditCard.substring(9)
                    else if (creditCard.length == 15)
                        creditCard = creditCard.substring(
                            0,
                            14
                        ) + " " + creditCard.substring(14)
                    else if (creditCard.length > 19)
                        creditCard = creditCard.substring(0, 19)

                    // The same guard as the expiry watcher keeps setText from re-entering this
                    // method without end, and the cursor moves to the end.
                    if (binding.creditCardField.text.toString().compareTo(creditCard) != 0) {
                        binding.creditCardField.setText(creditCard)
                        binding.creditCardField.setSelection(creditCard.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }
}
