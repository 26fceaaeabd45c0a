/*
 * Shows and edits a user's account details (name, email, phone, gender and birthdate) in a sheet
 * whose values come from preferences. When the view is created, the fields are filled from
 * preferences. They are filled again after the profile request's callback runs, and the click
 * listeners are attached only at that point. Tapping confirm runs validateAndSubmit. It checks the
 * fields, sends gender and birthdate as separate requests, and then either routes to phone
 * verification or sends the remaining details and saves them locally. The birthdate is held in a
 * companion-object property, so the nested date picker writes to it and every instance of the
 * sheet reads the same value.
 */
package com.dravirel.module.presentation.profile

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dravirel.module.api.Api
import com.dravirel.module.api.DravirelRequest
import com.dravirel.module.api.RestClient
import com.dravirel.module.api.UpdateErrorListener
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.databinding.FragmentAccountInfoBinding
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.presentation.feedback.ResponseListener
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.UserKeys
import com.talnelio.R
import app.callbacks.ResultDispatcher
import preferences.PreferenceUtils
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import logging.AppLogger
import java.util.Calendar
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountInfoSheet : AccountInfoSheetBase() {

    private lateinit var binding: FragmentAccountInfoBinding

    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    /**
     * Filled from the country picker at the start of validateAndSubmit; an empty value fails the
     * country check for users whose auth provider is not "phone".
     */
    private var countryIso = ""

    /**
     * Built in onViewCreated in the order male, female, other. The non-null assertions in
     * onGenderSelected and loadUserInfo depend on it being set before they run.
     */
    private var genderItems: Array<CharSequence>? = null

    private val shakeAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.shake)
    }

    /**
     * These initial reads happen when the sheet is constructed; loadUserInfo reads the same keys
     * again once the view exists.
     */
    private var name = PreferenceUtils.readString(UserKeys.NAME.key)
    private var email = PreferenceUtils.readString(UserKeys.EMAIL.key)
    private var phone = PreferenceUtils.readString(UserKeys.PHONE.key)
    private var gender = PreferenceUtils.readString(UserKeys.GENDER.key)
    private var authProvider = PreferenceUtils.readString(UserKeys.AUTH_PROVIDER.key)

    /**
     * Runs when confirm is tapped. It validates the fields, queues the update requests and closes
     * the sheet, or shows one error and leaves the sheet open.
     */
    internal fun validateAndSubmit() {
        countryIso = binding.ccp.selectedCountryNameCode
        // Checks run in order and the first failure wins. Each failure shakes its field and
        // re-enables confirm. The country and phone checks apply only when the auth provider is
        // not "phone". An empty string means every check passed.
        val error =
            if (binding.nameField.text.isEmpty()) {
                binding.nameField.startAnimation(shakeAnimation)
                binding.confirmButton.isEnabled = true
                getString(R.string.invalid_name)
            } else if (UserInfo.authProvider != "phone".toString() && countryIso.isEmpty()) {
                binding.ccp.startAnimation(shakeAnimation)
                binding.confirmButton.isEnabled = true
                getString(R.string.invalid_phone)
            } else if (UserInfo.authProvider != "phone".toString() && binding.phoneNumberField.text.isEmpty()) {
                binding.phoneNumberField.startAnimation(shakeAnimation)
                binding.confirmButton.isEnabled = true
                getString(R.string.invalid_phone)
            } else if (!AppUtils.isValidEmail(binding.emailField.text.toString())
            ) {
                binding.emailField.startAnimation(shakeAnimation)
                binding.confirmButton.isEnabled = true
                getString(R.string.invalid_email)
            } else {
                ""
            }

        if (error.isEmpty()) {
            AppUtils.clearErrors()
            name = binding.nameField.text.toString().trim()
            email = binding.emailField.text.toString().trim()
            // For phone sign-ins the stored number is kept. Otherwise the typed number is parsed
            // against the picked country and formatted as E.164, so "2025550123" with country "US"
            // becomes "+12025550123".
            phone =
                if (UserInfo.authProvider == "phone") {
                    phone
                } else {
                    val phoneNumber =
                        try {
                            phoneUtil.parse(
                                binding.phoneNumberField.text,
                                binding.ccp.selectedCountryNameCode,
                            )
                        } catch (e: NumberParseException) {
                            null
                        }
                    // An unparseable or invalid number returns before any request is queued, so
                    // nothing is sent and the sheet stays open.
                    if (phoneNumber == null || !phoneUtil.isValidNumber(phoneNumber)) {
                        binding.phoneNumberField.startAnimation(shakeAnimation)
                        AppUtils.showToast(getString(R.string.invalid_phone))
                        binding.confirmButton.isEnabled = true
                        return
                    }
                    phoneUtil.format(
                        phoneNumber,
                        PhoneNumberUtil.PhoneNumberFormat.E164,
                    )
                }
            // Gender is sent only when the field shows a choice. The value sent is the code "m",
            // "f" or "o" held in gender, not the displayed label.
            if (binding.genderField.text.isNotEmpty()) {
                val params = JSONObject()
                try {
                    params.put("gender", gender)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val request =
                    DravirelRequest(
                        context,
                        "updateGender",
                        params,
                        ResponseListener(
                            1,
                            gender,
                            this,
                        ),
                        ResultDispatcher(this, 2),
                    )
                RestClient.getInstance(requireContext()).addToRequestQueue(request)
            }
            if (binding.birthdateField.text.isNotEmpty()) {
                val params = JSONObject()
                try {
                    // The shared birthdate is stored with " / " separators and sent with dashes,
                    // so "5 / 3 / 1990" goes out as "5-3-1990".
                    params.put(UserKeys.BIRTHDATE.key, birthdate.replace(" / ", "-"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Captured once so the callbacks use the context the request was made with
                val requestContext = context
                val request =
                    DravirelRequest(
                        requestContext,
                        "updateBirthdate",
                        params,
                        { response -> handleBirthdateResponse(requestContext, response) },
                        UpdateErrorListener(requireContext(), this),
                    )
                RestClient.getInstance(requireContext()).addToRequestQueue(request)
            }
            // A changed number goes to phone verification instead of the details update, but only
            // when the config forces phone validation; otherwise name, email and phone are sent
            // directly.
            if (!phone.equals(UserInfo.phone, ignoreCase = true) &&
                model.config?.authentication?.forcePhoneValidation?.value == true
            ) {
                ViewRouter.getInstance().verifyPhone(requireActivity(), phone)
            } else {
                // On completion, the callback first writes the sheet's values to preferences and
                // then syncs the user on the main dispatcher.
                Api.getInstance().updateUserDetails(context, name, email, phone) {
                    saveUserInfo()
                    CoroutineScope(Dispatchers.Main).launch {
                        AppUtils.syncUser()
                    }
                }
            }
            // The sheet closes right after the requests are queued, without waiting for any
            // response; the callbacks run later.
            dismiss()
        } else {
            AppUtils.showToast(error)
        }
    }

    /**
     * Date picker whose selection is written to the shared companion birthdate and, when given,
     * shown in dateField. The language decides only the displayed order.
     */
    class BirthdatePickerFragment(
        private val dateField: TextView? = null,
        private val language: String = "",
    ) :
        DialogFragment(),
        DatePickerDialog.OnDateSetListener {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Rebuilt by the system (rotation, process restore), the picker has lost the field that
            // its opener gave it, so it closes.
            if (savedInstanceState != null) dismiss()
        }

        /**
         * The dialog opens on today's date, in the material dialog style, and reports the picked
         * date back to this fragment.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            return DatePickerDialog(
                requireActivity(),
                R.style.MaterialDialogTheme,
                this,
                year,
                month,
                day,
            )
        }

        override fun onDateSet(
            view: DatePicker,
            year: Int,
            month: Int,
            dayOfMonth: Int,
        ) {
            // The month arrives zero-based. Picking 5 March 1990 gives month 2, so birthdate
            // becomes "5 / 3 / 1990" and a "ja" field shows "1990 / 3 / 5".
            birthdate = "$dayOfMonth / ${month + 1} / $year"
            val formatted =
                if (language == "ja") {
                    "$year / ${month + 1} / $dayOfMonth"
                } else {
                    birthdate
                }
            dateField?.text = formatted
        }
    }

    /**
     * The update counts as successful only when the status text starts with "valid". In that case
     * the current shared birthdate is written to preferences; otherwise a toast is shown if a
     * context is still available.
     */
    private fun handleBirthdateResponse(context: Context?, jsonObject: JSONObject) {
        if (AppUtils.getStatus(jsonObject).indexOf("valid") == 0) {
            AppLogger.log("saved")
            PreferenceUtils.writeString(context, birthdate, UserKeys.BIRTHDATE.key)
        } else if (context != null) {
            Toast
                .makeText(
                    context,
                    context.getString(R.string.failed_update_birthday),
                    Toast.LENGTH_LONG,
                ).show()
        }
    }

    /**
     * Maps the list position to a code and a label: 1 gives "f", 2 gives "o", and 0 or any other
     * position gives "m" with the male label.
     */
    fun onGenderSelected(which: Int) {
        gender = "m"
        if (which == 1) {
            binding.genderField.text = formatDialogText(genderItems!![1].toString())
            gender = "f"
        } else if (which == 2) {
            binding.genderField.text = formatDialogText(genderItems!![2].toString())
            gender = "o"
        } else {
            binding.genderField.text = formatDialogText(genderItems!![0].toString())
        }
    }

    /**
     * The gender list comes from genderItems, and the picked position is passed to
     * onGenderSelected.
     */
    internal fun showGenderDialog() {
        AppUtils.hideKeyboard(requireActivity())
        val title = formatDialogText(getString(R.string.pick_gender))
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setItems(
                genderItems,
            ) { _, which -> onGenderSelected(which) }
            .show()
    }

    /**
     * Passes the birthdate field and the locale language so the picker can show the date in the
     * matching order.
     */
    private fun showBirthdatePicker() {
        AppUtils.hideKeyboard(requireActivity())
        BirthdatePickerFragment(
            binding.birthdateField,
            model.defaultLocale.language,
        ).show(
            requireActivity().supportFragmentManager,
            "datePicker",
        )
    }

    private fun bindClickListeners() {
        binding.birthdateField.setOnClickListener { showBirthdatePicker() }
        binding.genderField.setOnClickListener { showGenderDialog() }
        binding.confirmButton.setOnClickListener { validateAndSubmit() }
    }

    /**
     * Saves the sheet's current values under their keys, including the shared companion birthdate.
     */
    private fun saveUserInfo() {
        PreferenceUtils.saveString(name, UserKeys.NAME.key)
        PreferenceUtils.saveString(email, UserKeys.EMAIL.key)
        PreferenceUtils.saveString(phone, UserKeys.PHONE.key)
        PreferenceUtils.saveString(gender, UserKeys.GENDER.key)
        PreferenceUtils.saveString(birthdate, UserKeys.BIRTHDATE.key)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_info, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        genderItems =
            arrayOf(
                formatDialogText(resources.getString(R.string.male)),
                formatDialogText(resources.getString(R.string.female)),
                formatDialogText(resources.getString(R.string.other)),
            )

        // The fields are filled from stored values first. The profile callback then attaches the
        // listeners and fills the fields again, so taps do nothing until that callback runs.
        loadUserInfo()

        // Refresh the profile, then bind the listeners and reload the fields
        Api.getInstance().getProfile(requireActivity() as MyAppCompatActivity) {
            bindClickListeners()
            loadUserInfo()
        }
    }

    /**
     * Rereads every stored value into the sheet's fields, then applies config, auth provider and
     * locale rules to what is shown.
     */
    private fun loadUserInfo() {
        name = PreferenceUtils.readString(UserKeys.NAME.key)
        email = PreferenceUtils.readString(UserKeys.EMAIL.key)
        phone = PreferenceUtils.readString(UserKeys.PHONE.key)
        gender = PreferenceUtils.readString(UserKeys.GENDER.key)
        birthdate = PreferenceUtils.readString(UserKeys.BIRTHDATE.key)
        authProvider = PreferenceUtils.readString(UserKeys.AUTH_PROVIDER.key)
        binding.nameField.setText(name)
        // The stored value can be the literal text "null", which is treated as empty.
        if (email == "null") {
            email = ""
        }
        binding.emailField.setText(email)

        // The country picker can be focused and clicked only when the config forces phone
        // validation and the resource flag allows a default country selection.
        binding.ccp.isFocusable = model.config?.authentication?.forcePhoneValidation?.value == true &&
            resources.getBoolean(R.bool.setDefaultCountrySelectionEnabled)
        binding.ccp.isClickable = model.config?.authentication?.forcePhoneValidation?.value == true &&
            resources.getBoolean(R.bool.setDefaultCountrySelectionEnabled)

        if (model.config?.general?.hideCountryCode?.value == true) {
            binding.ccp.visibility = View.GONE
        }

        // Phone sign-ins keep their stored number unchanged on submit, so the phone inputs are
        // hidden.
        if (UserInfo.authProvider.equals("phone", ignoreCase = true)) {
            binding.phoneLayout.visibility = View.GONE
        } else if (phone.isNotBlank()) {
            var countryCode: Int? = null
            var numberOnly: Long?
            try {
                // Parsing with an empty region succeeds only for numbers starting with "+". For
                // example, "+12025550123" gives country code 1 and national number 2025550123.
                // Other numbers throw, which resets the picker and shows the stored text as it is.
                val phoneNumber =
                    phoneUtil.parse(
                        phone,
                        "",
                    )
                countryCode = phoneNumber.countryCode
                numberOnly = phoneNumber.nationalNumber
            } catch (e: Exception) {
                numberOnly = null
            }

            if (countryCode != null) {
                binding.ccp.setCountryForPhoneCode(countryCode)
            } else {
                binding.ccp.resetToDefaultCountry()
            }
            if (numberOnly != null) {
                binding.phoneNumberField.setText(AppUtils.formatPhoneNumber(numberOnly.toString()))
            } else {
                binding.phoneNumberField.setText(phone)
            }
        }

        // A stored value starting with "null" is cleared, and the field is left as it was.
        if (birthdate.indexOf("null") == 0) {
            birthdate = ""
        } else {
            binding.birthdateField.setText(
                if (model.defaultLocale.language == "ja") {
                    if (birthdate.isNotEmpty()) {
                        // Reverses the stored day-first order for Japanese: "5 / 3 / 1990" takes
                        // "1990" after the last slash, "3" between the slashes and "5" before the
                        // first, giving "1990 / 3 / 5".
                        val formatted =
                            birthdate.let {
                                it.substringAfterLast("/").trim() +
                                    " / " +
                                    it.substringAfter("/").substringBefore("/").trim() +
                                    " / " +
                                    it.substringBefore("/").trim()
                            }
                        formatted
                    } else {
                        ""
                    }
                } else {
                    birthdate
                },
            )
        }

        // Stored codes are matched without regard to case. Any value other than m, f or o leaves
        // the field empty.
        if (gender.equals("m", ignoreCase = true)) {
            binding.genderField.text = formatDialogText(genderItems!![0].toString())
        } else if (gender.equals("f", ignoreCase = true)) {
            binding.genderField.text = formatDialogText(genderItems!![1].toString())
        } else if (gender.equals("o", ignoreCase = true)) {
            binding.genderField.text = formatDialogText(genderItems!![2].toString())
        } else {
            binding.genderField.setText("")
        }
    }

    /**
     * When the setDialogTextColor flag is on, the text is wrapped in an HTML font tag and parsed
     * into styled text; otherwise it is returned as a plain spannable.
     */
    private fun formatDialogText(content: String): Spanned {
        var textFormat: Spanned? = null
        if (resources.getBoolean(R.bool.setDialogTextColor)) {
            textFormat =
                if ("black".equals("black", ignoreCase = true)) {
                    HtmlCompat.fromHtml(
                        "<font color='#000000'>$content</font>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT,
                    )
                } else {
                    HtmlCompat.fromHtml(
                        "<font color='#FFFFFF'>$content</font>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT,
                    )
                }
        } else {
            textFormat = SpannableString.valueOf(content)
        }
        return textFormat
    }

    // load birthdate from the preferences
    companion object {
        /**
         * Read once, when the companion is first used, from the app context in ServicesModel; a
         * missing key gives an empty string.
         */
        var birthdate =
            PreferenceUtils
                .getPreferences(
                    ServicesModel.instance().appContext,
                ).getString(UserKeys.BIRTHDATE.key, "") ?: ""
    }
}
