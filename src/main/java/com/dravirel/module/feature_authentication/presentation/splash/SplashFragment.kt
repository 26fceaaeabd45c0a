/*
 * Runs the splash screen of the authentication flow. When the view is created it inflates the
 * layout, checks the device for root indicators and Play services, then asks the Play update API
 * about a flexible update before it starts collecting the view model's UI state. Each way the
 * update check ends without a running update (no update, query failure, a cancelled or failed
 * flow, an exception) goes to sendOperationAction, which sends RunOperation or Browse to
 * SplashViewModel. The Idle state drives first-run language choice, the notification permission,
 * reset handling, the country and language buttons and promo loading, while Done shows a country
 * picker that sends RunOperation again. The root checks combine path probes, shell commands and a
 * native probe, and return at the first positive result.
 */
package com.dravirel.module.feature_authentication.presentation.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.BaseFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentSplashBinding
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ServicesModel.Companion.instance
import com.dravirel.module.utils.AppUtils.isEmulator
import com.dravirel.module.utils.AppUtils.isTablet
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.scottyab.rootbeer.RootBeerNative
import dagger.hilt.android.AndroidEntryPoint
import flags.DebugFlags
import preferences.PreferenceUtils
import rootcheck.RootBeerChecker
import rootdata.RootConstants
import storage.PreferenceStore.containsGeneralData
import storage.PreferenceStore.getGeneral
import storage.PreferenceStore.putGeneralData
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Scanner
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The FragmentTypes argument is passed straight to BaseFragment; inject hands this fragment to
 * SplashInjector through the generated Hilt component.
 */
@AndroidEntryPoint
class SplashFragment(type: FragmentTypes) : BaseFragment(type) {
    /** @AndroidEntryPoint: injected once when attached, through the fragment component. */
    override fun inject() = (generatedComponent() as SplashInjector).injectSplashFragment(this)

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! below assumes the
     * view is alive.
     */
    private var binding: FragmentSplashBinding? = null
    /**
     * Assigned in onViewCreated before hasRootIndicators reads it; calling the root checks earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var rootBeer: RootBeerChecker
    /**
     * Created in onViewCreated from the application context before checkAppUpdate or any dialog
     * callback can use it.
     */
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * ServicesModel taken once at construction; promo, currentAddress and isServicesInitialized
     * are written through this reference.
     */
    private val servicesModel = instance()
    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes of the
     * view.
     */
    val viewModel: SplashViewModel by viewModels()

    /**
     * Routes permission results by request code only; the granted flag is not read, 111 navigates
     * to login, 222 opens the main screen, and any other code falls into the empty branch.
     */
    override fun onPermissionResult(requestCode: Int, granted: Boolean) {
        when (requestCode) {
            111 -> {
                findNavController().navigate(
                    R.id.action_splashFragment_to_loginFragment,
                    null
                )
            }

            222 -> {
                authActivity.openMainScreen()
            }

            else -> {}
        }
    }

    /**
     * Queries Play for update info; a flexible update starts the update flow, and everything else
     * continues the splash through sendOperationAction.
     */
    private fun checkAppUpdate() {
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        // The success listener runs on the main thread, so it can start the update flow and send
        // view model events directly.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { appUpdateInfo ->
            // Checks that the platform will allow the specified type of update.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // The listener is registered before the flow starts so install state changes reach
                // AppUpdateStateListener; 1991 is the request code that comes back in
                // onActivityResult.
                appUpdateManager.registerListener(appUpdatedListener)
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    authActivity,
                    1991
                )
            } else {
                // Either no update is available or flexible updates are not allowed, so the splash
                // proceeds right away.
                sendOperationAction()
            }
        }

        // A failed info query also moves the splash on, so a device that cannot answer the update
        // query is not blocked here.
        appUpdateInfoTask.addOnFailureListener {
            sendOperationAction()
        }
    }

    /**
     * Lazy, so the same AppUpdateStateListener instance, holding this fragment, is created once
     * and reused across registrations.
     */
    internal val appUpdatedListener by lazy { AppUpdateStateListener(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                // Result of the flow started in checkAppUpdate: RESULT_OK does nothing in this
                // method, while a cancel or failure continues the splash.
                1991 -> {
                    // handle update
                    when (resultCode) {
                        Activity.RESULT_OK -> {

                        }

                        else -> {
                            sendOperationAction()
                        }
                    }
                }

                // Handled the same way as 1991: any result other than RESULT_OK continues with
                // sendOperationAction.
                1992 -> {
                    // handle update
                    when (resultCode) {
                        Activity.RESULT_OK -> {

                        }

                        else -> {
                            sendOperationAction()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while handling the result is printed and the splash still proceeds, so
            // this path does not leave the screen waiting.
            e.printStackTrace()
            sendOperationAction()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_splash,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's data-binding expressions this fragment as callback, and
        // executePendingBindings applies them before the checks below run.
        binding!!.setCallback(this)
        binding!!.executePendingBindings()
        findNavController()
        rootBeer = RootBeerChecker(context)
        // INVISIBLE on tablets keeps the content's space in the layout while hiding it; phones
        // show it.
        if (isTablet()) {
            binding!!.content.visibility = View.INVISIBLE
        } else {
            binding!!.content.visibility = View.VISIBLE
        }

        // The showBrowseButton resource overrides the tablet check and removes the content from
        // the layout entirely.
        if (!resources.getBoolean(R.bool.showBrowseButton)) {
            binding!!.content.visibility = View.GONE
        }
        appUpdateManager =
            AppUpdateManagerFactory.create(instance().appContext)

        // The root warning shows when root indicators are found or the build fingerprint contains
        // generic, but not on an emulator; on this branch checkAppUpdate is not called, and only
        // observeViewModel runs after the dialog is shown.
        if ((hasRootIndicators() || Build.FINGERPRINT.contains("generic")) && !isEmulator()) {
            val dialog = AlertDialogBuilder(requireActivity(), 2)
            dialog.setTitle(getString(R.string.warning))
            dialog.setMessage(getString(R.string.rooted_warning))
            dialog.setPositiveButton(getString(R.string.exit))
            dialog.setNegativeButton(getString(R.string.nevermind))
            dialog.setCancelable(false)
            dialog.setNegativeListener { it.dismiss() }
            // Exit finishes the hosting activity; Nevermind only dismisses the dialog, and
            // cancelling by back or outside touch is disabled.
            dialog.setPositiveListener { requireActivity().finish() }
            dialog.show()
        } else {
            // Missing Play services on a phone shows a warning whose Continue button both starts
            // the update check and begins observing the view model.
            if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(instance().appContext) != ConnectionResult.SUCCESS && !isTablet()
            ) {
                val dialog = AlertDialogBuilder(requireActivity())
                dialog.setTitle(getString(R.string.warning))
                dialog.setMessage(getString(R.string.app_might_have_crashes))
                dialog.setPositiveButton(getString(R.string.fui_continue))
                dialog.contentView?.visibility = View.GONE
                dialog.setCancelable(false)
                dialog.setPositiveListener { dialog ->
                    checkAppUpdate()
                    observeViewModel()
                }
                dialog.show()
                // Returning here stops the observeViewModel call at the end, so the state flow is
                // collected only once, after Continue.
                return
            } else {
                checkAppUpdate()
            }
        }
        observeViewModel()
    }

    /**
     * Collects uiStateFlow in the view lifecycle scope, so collection stops when the view is
     * destroyed and each state is handled on the main thread.
     */
    private fun observeViewModel() {
        viewModel.uiStateFlow.onEach { uiState ->
            when (uiState) {
                is SplashState.Idle -> {
                    // First run on a phone (IS_FIRST_OPERATIONS absent): the language list comes
                    // from ServicesModel or, when that is empty, the languages array; for example
                    // a single entry en stores the flag and restarts the activity with its own
                    // intent, while two or more open the picker.
                    if (!containsGeneralData(PreferencesEnums.IS_FIRST_OPERATIONS.key) && !isTablet()) {
                        val context: Context = requireActivity()
                        val languages = if (instance().languages.isEmpty()) {
                            context.resources.getStringArray(R.array.languages)
                        } else {
                            instance().languages.toTypedArray()
                        }
                        if (languages.size > 1) {
                            showLanguageSelection()
                        } else {
                            putGeneralData(PreferencesEnums.IS_FIRST_OPERATIONS.key, true)
                            val intent = authActivity.intent
                            authActivity.finish()
                            authActivity.startActivity(intent)
                        }
                    }
                    if (!isTablet())
                        // Notification permission is requested on phones with request code 1001.
                        permissionHelper.requestPermission(1001, "android.permission.POST_NOTIFICATIONS")
                    // When the isReset key exists it is rewritten to false and the stored user
                    // data is cleared.
                    if (containsGeneralData("isReset")) {
                        putGeneralData("isReset", false)
                        PreferenceUtils.clearUserData(requireContext().applicationContext)
                    }
                    // Reads IS_OPERATIONS straight from the dravirel_preferences file instead of
                    // through PreferenceStore.
                    val sharedPreferences = instance().appContext
                        .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
                    // With IS_OPERATIONS set, the country button is shown and labelled with the
                    // stored OPERATION_FLAG when that value is not blank.
                    if (sharedPreferences.getBoolean(PreferencesEnums.IS_OPERATIONS.key, false)) {
                        binding!!.countryButton.visibility = View.VISIBLE
                        val code = getGeneral(PreferencesEnums.OPERATION_FLAG.key)
                        if (code.isNotBlank()) {
                            binding!!.countryButton.text = code
                        }
                        binding!!.countryButton.setOnClickListener {
                            // Uses the countries held in the current data state; a null list
                            // becomes empty, so the picker can open with no items.
                            val countries = viewModel.dataStateFlow.value.countries.orEmpty()
                            val dialog = SelectionDialog<IListItem>(
                                requireActivity(),
                                R.layout.list_popup_item_no_image
                            )
                            dialog.setItems(ArrayList<IListItem>(countries))
                            dialog.setup()
                            dialog.setCancelable(false)
                            dialog.setTitle(getString(R.string.select_country))
                            dialog.setOnItemSelected {
                                dialog.dismiss()
                                // The chosen country is stored and the operation is run again
                                // through the view model.
                                DebugFlags.setSelectedCountry(it)
                                viewModel.handleEvent(AddressAction.RunOperation)
                            }
                            dialog.show()
                        }
                    }
                    // The promo stored as JSON under PROMO_CODE is deserialised with Gson and
                    // shared through servicesModel.
                    val promo = Gson().fromJson(
                        getGeneral(PreferencesEnums.PROMO_CODE.key),
                        PromoResultBean::class.java
                    )
                    servicesModel.promo = promo
                    // With more than one supported language, the picker may open at start and the
                    // language button may be shown, each gated by its own boolean resource.
                    if (PreferenceUtils.getSupportedLanguages(requireActivity()).size > 1) {
                        if (resources.getBoolean(R.bool.chooseLanguageOnStart) && servicesModel
                                .canSelectLanguage(requireActivity())
                        ) {
                            showLanguageSelection()
                        }
                        if (resources.getBoolean(R.bool.showLanguageButton)) {
                            binding!!.languageButton.visibility = View.VISIBLE
                            // Label is a flag string or a two-letter code chosen from the default
                            // locale's language; any language not listed gets the same value as
                            // en.
                            binding!!.languageButton.text = if (requireContext().resources.getBoolean(R.bool.showFlagsOnStart)) {
                                (when (instance().defaultLocale.language) {
                                    "en" -> "\uD83C\uDDEC\uD83C\uDDE7"
                                    "ja" -> "\uD83C\uDDEF\uD83C\uDDF5"
                                    "de" -> "\uD83C\uDDE9\uD83C\uDDEA"  //flag of Germany
                                    "es" -> "\uD83C\uDDEA\uD83C\uDDF8" //flag of Spain
                                    "tr" -> "\uD83C\uDDF9\uD83C\uDDF7" //flag of Turkey
                                    "fr" -> "\uD83C\uDDEB\uD83C\uDDF7" //flag of France
                                    "pt" -> "\uD83C\uDDF5\uD83C\uDDF9" //flag of Portugal
                                    "ar" -> "\uD83C\uDDF8\uD83C\uDDE6" //flag of SA
                                    else -> "\uD83C\uDDEC\uD83C\uDDE7"
                                })
                            } else {
                                // Text labels: for example pt gives PT, while an unlisted language
                                // such as it falls back to EN.
                                when (instance().defaultLocale.language) {
                                    "en" -> "EN"
                                    "ja" -> "JA"
                                    "de" -> "DE"
                                    "es" -> "ES"
                                    "tr" -> "TR"
                                    "fr" -> "FR"
                                    "pt" -> "PT"
                                    "ar" -> "AR"
                                    else -> "EN"
                                }
                            }
                            binding!!.languageButton.setOnClickListener {
                                showLanguageSelection()
                            }
                        }
                    } else if (Locale.getDefault().toLanguageTag() != PreferenceUtils.getLanguage(
                            requireActivity()
                        )
                    ) {
                        // With a single supported language whose stored value differs from the
                        // device locale tag, user data is cleared and the activity restarted with
                        // the same intent.
                        PreferenceUtils.clearUserData(requireActivity())
                        val intent = authActivity.intent
                        authActivity.finish()
                        authActivity.startActivity(intent)
                        binding!!.languageButton.visibility = View.GONE
                    } else {
                        binding!!.languageButton.visibility = View.GONE
                    }

                    // Tablets keep the content hidden and hand control to checkCredibility with
                    // null; phones show the content unless the splash GIF is enabled and send an
                    // identify call to Segment.
                    if (isTablet()) {
                        binding!!.content.visibility = View.INVISIBLE
                        authActivity.checkCredibility(null)
                    } else {
                        if (!resources.getBoolean(R.bool.showGifOnSplash)) {
                            binding!!.content.visibility = View.VISIBLE
                        }
                        Segment.identify(requireActivity())
                    }
                }
                is SplashState.Done -> {
                    // Done requires countries in the data state to be non-null; the picker then
                    // works like the country button and sends RunOperation again after a
                    // selection.
                    val countries = viewModel.dataStateFlow.value.countries!!
                    val alertDialog = SelectionDialog<IListItem>(
                        requireActivity(),
                        R.layout.list_popup_item_no_image
                    )
                    val countriesList = ArrayList<IListItem>(countries)
                    alertDialog.setItems(countriesList)
                    alertDialog.setup()
                    alertDialog.setCancelable(false)
                    alertDialog.setTitle(getString(R.string.select_country))
                    alertDialog.setOnItemSelected {
                        alertDialog.dismiss()
                        DebugFlags.setSelectedCountry(it)
                        viewModel.handleEvent(AddressAction.RunOperation)
                    }
                    alertDialog.show()
                }
                is SplashState.Loading -> {
                    // Loading states only forward their progress bar state to the base fragment.
                    updateProgressBar(uiState.progressBarState)
                }

                is SplashState.Error -> {
                    // Error states pass their UI component and type to the base fragment's
                    // onError.
                    val error = uiState as SplashState.Error
                    onError(error.uiComponent, error.type)
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The runOperation boolean resource decides which event continues the splash: RunOperation
     * when true, Browse when false.
     */
    internal fun sendOperationAction() {
        if (resources.getBoolean(R.bool.runOperation)) {
            viewModel.handleEvent(AddressAction.RunOperation)
        } else {
            viewModel.handleEvent(AddressAction.Browse)
        }
    }

    /**
     * The callback marks first-run language choice as done; only a language different from the
     * stored one is logged, applied, persisted and followed by an activity restart that also
     * resets the current address and service initialisation.
     */
    internal fun showLanguageSelection() {
        authActivity.selectLanguage {
            putGeneralData(PreferencesEnums.IS_FIRST_OPERATIONS.key, true)
            if (it.language != PreferenceUtils.getLanguage(requireContext())) {
                Segment.languageSelected(it.language)
                authActivity.setLanguage(authActivity, it)
                DebugFlags.setLanguage(authActivity, it.language)
                val intent = authActivity.intent
                authActivity.finish()
                authActivity.startActivity(intent)
                servicesModel.currentAddress = null
                servicesModel.isServicesInitialized = false
            }
        }
    }

    /**
     * Checks run from cheapest to costliest and return at the first hit: su paths, extra su paths
     * and an su command, system properties, writable mounts, test-keys build tags, which su, the
     * native probe and finally a magisk command.
     */
    private fun hasRootIndicators(): Boolean {
        if (rootBeer.checkPaths(RootConstants.SU_PATHS.toMutableList())) {
            return true
        }
        val paths = mutableListOf<String>()
        paths.addAll(RootConstants.EXTRA_SU_PATHS)
        if (rootBeer.checkPaths(paths) || RootBeerChecker.checkCommand("su")) {
            return true
        }
        // Keys and values pair by index, ro.debuggable with 1 and ro.secure with 0, so a getprop
        // line such as [ro.secure]: [0] counts; every line is scanned, so reportRoot can run more
        // than once.
        val strArr3 = arrayOf("ro.debuggable", "ro.secure")
        val strArr4 = arrayOf("1", "0")
        val s2 = readCommandOutput("getprop")
        if (s2 != null) {
            var rooted = false
            for (line in s2!!) {
                for (i in strArr3.indices) {
                    if (line.contains(strArr3[i]) && line.contains("[" + strArr4[i] + "]")) {
                        strArr3[i] + " = " + "[" + strArr4[i] + "]" + " detected!"
                        PreferenceUtils.reportRoot()
                        rooted = true
                    }
                }
            }
            if (rooted) {
                return true
            }
        }

        // A protected mount point listed as read-write is treated as a root sign.
        if (hasWritableRootMount()) {
            return true
        }

        // Builds signed with test-keys are treated as rooted.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true
        }
        if (hasSuBinary()) {
            return true
        }

        // The native probe only runs when RootBeer's native library loaded; otherwise a warning is
        // logged and only the magisk command check decides the result.
        var hasNativeRoot = false
        if (!RootBeerNative().wasNativeLibraryLoaded()) {
            PreferenceUtils.logWarning("We could not load the native library to test for root")
        } else {
            hasNativeRoot = this.checkNativeRoot()
        }
        return hasNativeRoot || RootBeerChecker.checkCommand("magisk")
    }

    /**
     * Runs a command and returns its output as lines; the \A delimiter makes Scanner return the
     * whole stream as one token, and empty output throws NoSuchElementException, which yields
     * null.
     */
    private fun readCommandOutput(command: String): Array<String>? {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(command)
            val inputStream = process.inputStream ?: return null
            val scanner = Scanner(inputStream).useDelimiter("\\A")
            val str = scanner.use { it.next() }

            // Splitting on newline and dropping trailing empty entries means output ending in a
            // newline gives no empty last line.
            return str.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        } finally {
            // The process is destroyed on every path, including after a successful return.
            process?.destroy()
        }
        return null
    }

    /**
     * Parses mount output: above API 23 a line like dev on /system type ext4 (rw,seclabel) has the
     * mount point at index 2 and options at 5, while older lines like dev /system ext4 rw,relatime
     * 0 0 use indexes 1 and 3.
     */
    private fun hasWritableRootMount(): Boolean {
        var hasRootMount = false
        val s2 = readCommandOutput("mount") ?: return false

        val sdkver = Build.VERSION.SDK_INT
        for (line in s2) {
            val fields = line.split(" ").dropLastWhile { it.isEmpty() }

            // Lines with fewer fields than the layout needs are logged and skipped rather than
            // indexed.
            if ((sdkver <= 23 && fields.size < 4) || (sdkver > 23 && fields.size < 6)) {
                PreferenceUtils.logWarning("Error formatting mount line: $line")
                continue
            }
            var mountPoint = ""
            var mountOptions = ""
            if (sdkver > 23) {
                mountPoint = fields[2]
                mountOptions = fields[5]
            } else {
                mountPoint = fields[1]
                mountOptions = fields[3]
            }
            for (pathToCheck in RootConstants.MOUNT_POINTS) {
                //check if the mount point is what we are looking for
                if (mountPoint.equals(pathToCheck, ignoreCase = true)) {
                    // Newer options come wrapped in parentheses, so (rw,seclabel) becomes
                    // rw,seclabel before splitting on commas.
                    if (Build.VERSION.SDK_INT > 23) {
                        mountOptions = mountOptions.replace("(", "")
                        mountOptions = mountOptions.replace(")", "")
                    }
                    for (opt in mountOptions.split(",")) {
                        //test if option is exactly "rw", not only containing "rw"
                        if (opt.equals("rw", ignoreCase = true)) {
                            PreferenceUtils.reportRoot()
                            hasRootMount = true
                            // The break only leaves the option loop; scanning continues over
                            // remaining mount points and lines.
                            break
                        }
                    }
                }
            }
        }
        return hasRootMount
    }

    /**
     * Runs which su; any first output line means an su binary was found on the path, and any
     * Throwable, including a failed exec, counts as not found.
     */
    private fun hasSuBinary(): Boolean {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            val inStream = process!!.inputStream
            val inReader = InputStreamReader(inStream)
            val inBuffReader = BufferedReader(inReader)
            val result = inBuffReader.readLine()
            process.destroy()
            return result != null
        } catch (t: Throwable) {
            process?.destroy()
            return false
        }
    }

    /**
     * Builds one candidate path per prefix by appending su and asks the native library how many
     * exist; a positive count means root, and a missing native symbol gives false.
     */
    private fun checkNativeRoot(): Boolean {
        val prefixes = RootConstants.prefixes
        val paths = arrayOfNulls<String>(prefixes.size)
        for (i in paths.indices) {
            paths[i] = prefixes[i] + "su"
        }
        val rootBeerNative = RootBeerNative()
        try {
            rootBeerNative.setLogDebugMessages(true)
            val result = rootBeerNative.checkForRoot(paths)
            return result > 0
        } catch (e: UnsatisfiedLinkError) {
            return false
        }
    }

}
