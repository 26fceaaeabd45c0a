/*
 * Builds the settings screen and reacts to the view model's states. onViewCreated first reads the
 * app config and boolean resources to show, hide and wire each cell: personal info, billing,
 * payments, FAQ, privacy, data protection, deactivate, delete, language and country. It then sends
 * Dismiss and collects uiState for as long as the view lives. Each state drives one piece of UI:
 * the loading text, the country picker, the clear-cart question, the profile fields or the help
 * cell. Profile edits go through saveName, saveEmail and savePhone, which send CallUserDetails
 * events. Picking a different country or language stores it and sends TriggerRebirth.
 */
package com.dravirel.module.presentation.setting

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentSettingsBinding
import com.dravirel.module.domain.model.response.OperationResponse
import com.dravirel.module.feature_authentication.domain.model.request.UserDetailRequest
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.UserKeys
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import flags.DebugFlags
import extensions.navController
import extensions.showLoading
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import preferences.PreferenceUtils
import preferences.PreferenceUtils as SharePrefs

class SettingsFragment : SettingFragmentBase(FragmentTypes.SETTING) {

    /**
     * Set in the constructor, so these values already hold when the first lifecycle callback runs.
     */
    init {
        setShowToolbar(false)
        setTitleResId(-1)
    }

    /**
     * Scoped to this fragment. It takes events through onEvent and exposes uiState, which is
     * collected below, and dataState, which the state branches read.
     */
    val viewModel: SettingsViewModel by viewModels()
    /**
     * Assigned in onCreateView. Every listener and the save methods use it, so none of them may
     * run before the view exists.
     */
    internal lateinit var binding: FragmentSettingsBinding
    /**
     * Assigned in onViewCreated. The click handlers and showLanguages navigate through it.
     */
    internal lateinit var navController: NavController

    /**
     * A fixed literal, not a string resource, so this title is not localized.
     */
    override fun getTitle(): String {
        return "Settings"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = navController()
        // The package info is read only to get versionName for the version label.
        val pinfo =
            requireActivity().packageManager.getPackageInfo(
                requireActivity().packageName,
                PackageManager.GET_ACTIVITIES
            )
        // The environment code picks a label prefix. 1 gives "STAGING ", 2 gives "DEV ", and any
        // other value gives nothing. For example, code 2 and versionName 3.4 give "DEV " followed
        // by the formatted version string.
        val prefix = when (config().enviroment) {
            1 -> "STAGING "
            2 -> "DEV "
            else -> ""
        }
        binding.version.text =
            prefix + String.format(getString(R.string.version), pinfo.versionName)
        binding.version.setOnClickListener { this@SettingsFragment.debugSwitch() }
        binding.personalInfo.setOnClickListener { navController.navigate(SettingsFragmentDirections.actionSettingFragmentToAccountEditFragment()) }
        binding.countryCell.setOnClickListener { getCountries() }
        // A corporate account goes to the billing info screen with a request that carries
        // operationUid. Any exception thrown by navigation is caught and printed, so the tap does
        // nothing rather than crash. Other accounts get an info dialog titled with their email.
        binding.businessInfo.setOnClickListener {
            if (UserInfo.hasCorporateAccount) {
                try {
                    val request = UpdateBillingInfoRequest(operatorId = UserInfo.operationUid)
                    navController.navigate(
                        SettingsFragmentDirections.actionSettingFragmentToFragmentBillingInfo(
                            request
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                AlertDialogBuilder(
                    requireActivity(),
                    AlertDialogBuilder.INFO_DIALOG
                ).apply {
                    setTitle(UserInfo.email)
                    setMessage(getString(R.string.email_billing_info))
                    setPositiveButton(getString(R.string.reject_offer_got_it))
                    setPositiveListener { dismiss() }
                    show()
                }
            }
        }
        binding.language.setOnClickListener { showLanguages() }
        // Runs on every view creation. When an operation is set and the onboarding screen is
        // enabled, a Logout event is sent straight away.
        if (config().operationUid.isNotEmpty() && config().showOnBoardingScreen) viewModel.onEvent(
            SettingsEvent.Logout
        )
        // The payments cell needs both creditCardsEnabled and the showFaqInSettings resource, the
        // same resource that also gates the FAQ cell below.
        if (config().creditCardsEnabled && resources.getBoolean(R.bool.showFaqInSettings)) {
            binding.paymentsLayout.visibility = View.VISIBLE
            binding.paymentsLayout.setOnClickListener { navController.navigate(SettingsFragmentDirections.actionSettingFragmentToPaymentMethodsFragment()) }
        } else {
            binding.paymentsLayout.visibility = View.GONE
        }
        // The URL is captured once here, so a later change in config is not seen by this click
        // handler.
        if (!config().faqUrl.isNullOrBlank() && resources.getBoolean(R.bool.showFaqInSettings)) {
            binding.faqCell.visibility = View.VISIBLE
            val faqUrl = config().faqUrl
            binding.faqCell.setOnClickListener {
                WebViewModalFragment.showInstance(
                    requireActivity(),
                    faqUrl
                )
            }
        } else {
            binding.faqCell.visibility = View.GONE
        }
        // A null or blank configured URL falls back to the bundled privacy URL. The cell is hidden
        // only when both are blank. Otherwise its visibility is left as the layout sets it.
        var privacy = config().privacyUrl
        if (privacy.isNullOrBlank()) {
            privacy = getString(R.string.privacyPolicyUrl)
        }
        if (!privacy.isBlank()) {
            binding.privacyCell.setOnClickListener {
                WebViewModalFragment.showInstance(
                    requireActivity(),
                    privacy.toString()
                )
            }
        } else {
            binding.privacyCell.visibility = View.GONE
        }
        // Unlike the FAQ cell, the URL is read from config again on each tap.
        if (config().dataProtectionUrl.isNotEmpty()) {
            binding.dataProtectionCell.visibility = View.VISIBLE
            binding.dataProtectionCell.setOnClickListener {
                WebViewModalFragment.showInstance(
                    requireActivity(),
                    config().dataProtectionUrl
                )
            }
        } else {
            binding.dataProtectionCell.visibility = View.GONE
        }
        // The phone field is read-only when no auth provider is set or the provider is "phone".
        if (config().authProvider == null || config().authProvider == "phone") {
            binding.phoneNumberField.isEnabled = false
        }
        // The positive listener is RestartAppCallback. It dismisses this dialog and then calls
        // deactivateAccount.
        binding.deactivate.setOnClickListener {
            AlertDialogBuilder(
                requireActivity(),
                AlertDialogBuilder.QUESTION_DIALOG
            ).apply {
                setTitle(getString(R.string.deactivate_account_title))
                setMessage(getString(R.string.deactivate_account_body))
                setPositiveButton(getString(R.string.deactivate_account_positive_button))
                setNegativeButton(getString(R.string.deactivate_account_negative_button))
                setPositiveListener(RestartAppCallback(this@SettingsFragment))
                show()
            }
        }
        binding.deleteAccount.setOnClickListener {
            ViewRouter.instance.warnConfirm(requireActivity(), R.string.are_you_sure_delete) {
                // warnConfirm closes its dialog before running this.
                Segment.deleteAccount(requireActivity())
            }
        }
        // The billing cell exists only when the showBillingInfo resource is set. Corporate
        // accounts go to a different billing destination than the businessInfo cell uses.
        if (resources.getBoolean(R.bool.showBillingInfo)) {
            binding.billingView.setOnClickListener {
                if (UserInfo.hasCorporateAccount) {
                    navController.navigate(SettingsFragmentDirections.actionSettingFragmentToBillingInfoFragment())
                } else {
                    AlertDialogBuilder(
                        requireActivity(),
                        AlertDialogBuilder.INFO_DIALOG
                    ).apply {
                        setTitle(getString(R.string.billing_info))
                        setMessage(getString(R.string.email_billing_info))
                        setPositiveButton(getString(R.string.reject_offer_got_it))
                        show()
                    }
                }
            }
        } else {
            binding.billingView.visibility = View.GONE
        }

        // The language cell is shown only when more than one language is available. With one or
        // none, its visibility stays as the layout sets it.
        if (resources.getBoolean(R.bool.showLanguageButtonOnSetting)) {
            val context: Context = requireActivity()
            // Falls back to the bundled language list when the server sent none
            val languages = if (ServicesModel.instance().languages.isEmpty()) {
                context.resources.getStringArray(R.array.languages)
            } else {
                ServicesModel.instance().languages.toTypedArray()
            }
            if (languages.size > 1)
                binding.language.visibility = View.VISIBLE
        }
        // The country picker needs both the IS_OPERATIONS flag in "dravirel_preferences" and the
        // runOperation resource.
        val isOperations = ServicesModel.instance().appContext
            .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
            .getBoolean(PreferencesEnums.IS_OPERATIONS.key, false)
        if (isOperations && resources.getBoolean(R.bool.runOperation))
        {
            binding.countryCell.visibility =View.VISIBLE
            // The label reads "Country: <name>" here. dialogCountry writes it with " : " after a
            // pick.
            binding.countryText.text = resources.getString(R.string.country) + ": " + DebugFlags.countryName
        }
        // When this is disabled, the cell's visibility stays as the layout sets it.
        if (config().enableBusinessInformation)
            binding.businessInfo.visibility = View.VISIBLE

        // Exactly one of the two is visible. The single cell navigates to account editing, while
        // the inline layout holds the name, email and phone fields wired in the Dismissed branch.
        if (resources.getBoolean(R.bool.showPersonalInfoCell)){
            binding.personalInfo.visibility = View.VISIBLE
            binding.personalInfoLayout.visibility = View.GONE
        }
        else {
            binding.personalInfo.visibility = View.GONE
            binding.personalInfoLayout.visibility = View.VISIBLE
        }

        // The custom header swaps the plain title for a toolbar whose back arrow pops the back
        // stack. When the default locale is Arabic, the arrow icon is auto-mirrored to suit
        // right-to-left layout.
        if (resources.getBoolean(R.bool.showCustomHeaderInSettingsScreen)) {
            binding.titleSettings.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.setNavigationOnClickListener {
                navController.popBackStack()
            }
            if (config().defaultLocale.language == "ar") {
                binding.toolbar.navigationIcon?.isAutoMirrored = true
            }
        }

        // Debug builds only. The box is prefilled with debugUrl, and the button sends whatever
        // text it holds at tap time.
        if (AppUtils.isDebug()) {
            binding.urlEditBox.setText(AppUtils.debugUrl.toString())
            binding.urlLocalLayout.visibility = View.VISIBLE
            binding.updateLocalUrlBtn.setOnClickListener {
                viewModel.onEvent(SettingsEvent.CallUpdateLocalURL(binding.urlEditBox.text.toString()))
            }
        }
        // Sent before collection of uiState starts on the next line.
        viewModel.onEvent(SettingsEvent.Dismiss)
        // Collection runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and the branches never touch a dead binding.
        viewModel.uiState.onEach {
            when (it) {
                is SettingsUiState.LoadingState -> {
                    val txt = getString(R.string.updating)
                    showLoading(txt)
                }
                is SettingsUiState.Idle -> {
                    // The !! throws if operations is null, so Idle must only be emitted once the
                    // operations list has been loaded.
                    dialogCountry(viewModel.dataState.value.operations!!)
                }
                is SettingsUiState.Done -> {
                    // The response is captured before the dialog opens, so the list shown after
                    // "yes" is the one from this state. On "yes" the cart is cleared first and
                    // then the picker opens. Cancel and the negative button do neither.
                    val response = viewModel.dataState.value.response!!
                    AlertDialogBuilder(
                        requireActivity(),
                        2
                    ).apply {
                        setTitle(getString(R.string.title_clear_cart))
                        setMessage(getString(R.string.store_change_clear_basket))
                        setPositiveButton(getString(R.string.yes_clear_cart))
                        isCancelable = true
                        setNegativeButton(getString(R.string.dont_clear_cart))
                        setPositiveListener {
                            config().clearCart(true)
                            dialogCountry(response.operations!!)
                        }
                        show()
                    }
                }

                is SettingsUiState.Dismissed -> {
                    // Dismissed fills the profile fields from preferences and attaches their
                    // listeners.
                    binding.nameField.setSingleLine()

                    binding.emailField.setSingleLine()

                // The name is saved when the field loses focus or on the DONE or GO action.
                binding.nameField.setText(PreferenceUtils.getString(UserKeys.NAME.key))
                binding.nameField.onFocusChangeListener =
                    OnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            saveName()
                        }
                    }
                // Backspace is consumed when the name is already empty. All other keys pass
                // through.
                binding.nameField.setOnKeyListener { _, keyCode, _ ->
                    keyCode == KeyEvent.KEYCODE_DEL && binding.nameField.text!!.isEmpty()
                }
                binding.nameField.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                        saveName()
                        true
                    } else {
                        false
                    }
                }
                // The stored email is loaded into the field.
                var email = PreferenceUtils.getString(UserKeys.EMAIL.key)
                // The stored value can be the literal text "null"
                if (email == "null") {
                    email = ""
                }
                binding.emailField.setText(email)
                binding.emailField.onFocusChangeListener =
                    OnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            saveEmail()
                            return@OnFocusChangeListener
                        }
                        // On gaining focus, the cursor jumps to the end of the email.
                        binding.emailField.setSelection(binding.emailField.length())
                    }
                // Backspace in an empty email field moves focus back to the name field, puts the
                // cursor at its end and deletes the name's last character, but only when the name
                // has at least two. For example, "Ann" becomes "An", while "A" is left alone. The
                // key is consumed.
                binding.emailField.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && binding.emailField.text!!.isEmpty()) {
                        binding.nameField.requestFocus()
                        binding.nameField.setSelection(binding.nameField.length())
                        binding.nameField.text?.length?.let {
                            if (it > 1 && it > 0) {
                                binding.nameField.text?.delete(
                                    it - 1, it
                                )
                            }
                        }
                        return@setOnKeyListener true
                    }
                    false
                }
                // Every editor action, whatever its id, saves the email.
                binding.emailField.setOnEditorActionListener { _, _, _ ->
                    saveEmail()
                    true
                }
                // The phone is saved on focus loss or on the DONE action only.
                binding.phoneNumberField.setText(PreferenceUtils.getString(UserKeys.PHONE.key))
                binding.phoneNumberField.onFocusChangeListener =
                    OnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            savePhone(binding.phoneNumberField.text.toString())
                            return@OnFocusChangeListener
                        }
                        binding.phoneNumberField.setSelection(binding.phoneNumberField.length())
                    }
                // This is the same backspace chaining as email to name. An empty phone field moves
                // focus to email and trims email's last character if it has two or more.
                binding.phoneNumberField.setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && binding.phoneNumberField.text!!.isEmpty()) {
                        binding.emailField.requestFocus()
                        binding.emailField.setSelection(binding.emailField.length())
                        binding.emailField.text?.length?.let {
                            if (it > 1 && it > 0) {
                                binding.emailField.text?.delete(
                                    it - 1, it
                                )
                            }
                        }
                        return@setOnKeyListener true
                    }
                    false
                }
                binding.phoneNumberField.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        savePhone(binding.phoneNumberField.text.toString())
                        return@setOnEditorActionListener true
                    }
                    false
                }
                // Makes this branch evaluate to Unit.
                Unit
            }

                is SettingsUiState.Empty -> {
                    // The help cell appears only when there are onboarding items. A tap opens
                    // onboarding at the Screen whose name equals dataState.error, or at
                    // Screen.empty when none matches. Navigation exceptions are swallowed.
                    if (viewModel.dataState.value.onBoardings.isNullOrEmpty()) {
                        binding.helpCell.visibility = View.GONE
                    } else {
                        binding.helpCell.visibility = View.VISIBLE
                        binding.helpCell.setOnClickListener {
                            try {
                                val i =
                                    Screen.values().find { scr -> scr.name == viewModel.dataState.value.error }
                                navController.navigate(
                                    SettingsFragmentDirections.actionSettingFragmentToOnboardingFragment(
                                        viewModel.dataState.value.onBoardings,i
                                            ?: Screen.empty
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        Unit
                    }
                }

                is SettingsUiState.Message -> showMessage(it.message)

                is SettingsUiState.ErrorState -> showError(it.uiComponent, it.error)

                is SettingsUiState.Content -> Unit
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    internal fun saveEmail() {
        val tmp = binding.emailField.text.toString().trim { it <= ' ' }
        if (!AppUtils.isValidEmail(tmp)) {
            AppUtils.showToast(getString(R.string.invalid_email))
            binding.emailField.setText(UserInfo.email)
            return
        }
        // Only non-empty text reaches the comparison with the stored value.
        if (tmp.isNotEmpty()) {
            val savedEmail = PreferenceUtils.getPreferences(ServicesModel.instance().appContext)
                .getString(UserKeys.EMAIL.key, "") ?: ""
            if (tmp.compareTo(savedEmail) != 0) {
                viewModel.onEvent(SettingsEvent.CallUserDetails(UserDetailRequest(email = tmp)))
            }
        }
    }

    /**
     * Blank input is ignored without a toast or a reset. There is no comparison with the stored
     * name, so each focus loss with text sends a request.
     */
    internal fun saveName() {
        val tmp = binding.nameField.text.toString().trim()
        if (tmp.isNotBlank()) {
            viewModel.onEvent(SettingsEvent.CallUserDetails(UserDetailRequest(name = tmp)))
        }
    }

    /**
     * Parsing uses an empty default region, so with this library only numbers written in
     * international form with a leading + can parse. Any parse exception leaves the number
     * invalid. An invalid number shows a toast and puts UserInfo.phone back in the field. A valid
     * number is always sent, even when unchanged.
     */
    internal fun savePhone(tmpPhone: String?) {
        var isValidPhone = false
        if (!tmpPhone.isNullOrBlank()) {
            try {
                val phoneProto = PhoneNumberUtil.getInstance().parse(tmpPhone, "")
                isValidPhone =
                    PhoneNumberUtil.getInstance().isValidNumber(phoneProto)
            } catch (e: Exception) {
            }
        }
        if (!isValidPhone) {
            AppUtils.showToast(getString(R.string.invalid_phone))
            binding.phoneNumberField.setText(UserInfo.phone)
            return
        }
        viewModel.onEvent(SettingsEvent.CallUserDetails(UserDetailRequest(phone = tmpPhone)))
    }

    /**
     * Shows a searchable list of operations. Tapping an item always closes the dialog, and tapping
     * the current country does nothing more.
     */
    private fun dialogCountry(firstUse: List<OperationResponse>) {
        val dialog = SelectionDialog<IListItem>(
            requireActivity(),
            R.layout.list_popup_item_no_image
        )
        dialog.isSearchEnabled = true
        // Copied into a new ArrayList of IListItem for the dialog.
        dialog.setItems(ArrayList<IListItem>(firstUse))
        dialog.clearSelection()
        dialog.title = this.getString(R.string.select_country)
        dialog.onItemTapListener = { item: IListItem ->
            dialog.dismiss()
            if (DebugFlags.countryId() != item.identifier) {
                // Order matters here. The stored address is blanked, the new country is saved, the
                // label is updated and the services and current address are reset, all before the
                // rebirth, so the restarted app does not carry the old country's address.
                SharePrefs.saveString(
                    requireActivity(),
                    "",
                    PreferencesEnums.CURRENT_ADDRESS.key
                )
                DebugFlags.saveCountry(item)
                binding.countryText.text =
                    this.resources.getString(R.string.country) + " : " + DebugFlags.countryName
                config().setServicesInitialized(false)
                config().currentAddress = null
                viewModel.onEvent(SettingsEvent.TriggerRebirth(requireActivity()))
            }
        }
        dialog.setNegativeButton(this.getString(R.string.cancel))
        dialog.show()
    }


    /**
     * Only sends Refresh. The picker itself is opened by the Idle or Done branch of uiState.
     */
    private fun getCountries() {
        viewModel.onEvent(SettingsEvent.Refresh)
    }

    /** Each tap on the version counts; from the eleventh on, a snack offers to switch the environment. */
    fun debugSwitch() = com.dravirel.module.ActionClickListener(this, 7).onClick(binding.version)

    /**
     * Opens the language picker sheet; a picked language is saved (SAVED_LANGUAGE) and the app
     * restarts in it.
     */
    fun showLanguages() {
        // The bundle tells the bottom sheet its title, its list type (languages) and its row
        // layout.
        val bundle = Bundle()
        bundle.putInt(com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet.TITLE, R.string.select_language)
        bundle.putInt(
            com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet.TYPE,
            com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet.Type.LANGUAGE.key
        )
        bundle.putInt(com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet.LAYOUT, R.layout.list_popup_item_no_image)
        navController.navigate(R.id.action_to_bottomSheetFragment, bundle, null)
        // Registered after navigating and keyed by the sheet's name. Each call replaces the
        // earlier listener for that key. A result with no IListItem, or with the language already
        // in use, changes nothing.
        setFragmentResultListener(FragmentTypes.LIST_POPUP_SHEET.name) { _, result ->
            val item = result.getSerializable("selectedItem") as? IListItem ?: return@setFragmentResultListener
            if (item.identifier != SharePrefs.getLanguage(requireContext())) {
                SharePrefs.saveString(item.identifier, PreferencesEnums.SAVED_LANGUAGE.key)
                viewModel.onEvent(SettingsEvent.TriggerRebirth(requireActivity()))
            }
        }
    }

    /** The billing dialog saved the company details: tells the user. */
    fun onBillingInfoConfirmed() = BillingInfoUpdatedAction(this).invoke()

    /** The account was deactivated (confirmed in its dialog): the app starts over signed out. */
    fun deactivateAccount() {
        // The activity is passed in, so this must run while the fragment is attached.
        AppUtils.deactivateAccount(requireActivity())
    }

    /** Opens the privacy policy page (the configured URL, else the bundled one). */
    fun onSettingClick() {
        // takeUnless turns a null or blank URL into null, so the elvis picks the bundled URL. This
        // is the same rule the privacy cell uses.
        val privacy = config().privacyUrl.takeUnless { it.isNullOrBlank() } ?: getString(R.string.privacyPolicyUrl)
        WebViewModalFragment.showInstance(requireActivity(), privacy.toString())
    }

    /** Asks before deleting the account; on confirm the deletion is requested. */
    fun showDeleteAccountConfirm() {
        // This is the same confirm-then-delete flow as the delete button wired in onViewCreated.
        ViewRouter.instance.warnConfirm(requireActivity(), R.string.are_you_sure_delete) {
            Segment.deleteAccount(requireActivity())
        }
    }
}
