/*
 * Hosts the sign-in screens and, once a credibility check succeeds, registers the signed-in user
 * with analytics, crash reporting and one chat SDK before leaving for MainActivity. AuthViewModel
 * drives the flow: its state flow is collected in onCreate, and both EventBus CheckCredibility
 * events and business-info success feed CallCheckCredibility back into it. A CredibilitySuccess
 * state either shows a forced-update dialog or calls proceedWithLogin, which sets up Freshchat or
 * Dranebex and then hands over to handleCredibility, which picks business info or the main screen.
 * Shared state sits in servicesModel flags and the UserInfo fields, which must be filled before
 * proceedWithLogin runs. Email sign-in links are handled from the launch intent in onCreate and
 * from later intents in onNewIntent.
 */
package com.dravirel.module.feature_authentication.presentation.auth_activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.dravirel.module.MainActivity
import com.dravirel.module.core.analytics.IAnalytics
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.utils.network.ConnectionLiveData
import com.dravirel.module.databinding.ActivityAuthBinding
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.pojos.CredibilityResponseBean
import com.dravirel.module.pojos.FreshchatParam
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.presentation.order.details.OrderDetailsAction
import com.dravirel.module.presentation.order.details.OrderDetailsViewModel
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.PaymentService
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.firebase.auth.EmailAuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusEmail
import com.dranebex.core.models.chat.KusPhone
import com.dranebex.ui.Dranebex
import com.dranebex.ui.DranebexOptions
import com.webengage.sdk.android.WebEngage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable
import prefs.PreferenceHelper
import com.dravirel.module.core.domain.ProgressBarState
import setup.ActivitySetup
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import com.onesignal.OneSignal
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class AuthActivity : AuthActivityBase() {

    @Inject
    lateinit var doesNetworkHaveInternet: ConnectionLiveData

    internal val authViewModel by viewModels<AuthViewModel>()
    private val emailViewModel by viewModels<EmailViewModel>()
    internal lateinit var binding: ActivityAuthBinding
    private val orderDetailsViewModel by viewModels<OrderDetailsViewModel>()
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; the empty callback means any result from this launcher is
     * dropped.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Set in onCreate from the "phone_number_update" extra; stays null when the intent carries no
     * extras or no such key.
     */
    internal var phoneNumberUpdate: String? =null
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var controller: NavHostController

    @Inject
    lateinit var logger: Logger



    /**
     * EventBus delivers this on the main thread, and only while the activity is registered between
     * onStart and onStop. A null event passes a null sign-up flag to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkCredibility(credibility: EventManager.CheckCredibility?) {
        authViewModel.handleEvent(AuthEvent.CallCheckCredibility(credibility?.isSingUp))
    }

    /**
     * Only an explicit true in enableBusinessInformation asks the view model for the business step
     * with UserInfo.uid; null or false goes straight to the main screen.
     */
    private fun handleCredibility(responseBean: CredibilityResponseBean) {

        if (responseBean.enableBusinessInformation == true) {
            authViewModel.handleEvent(AuthEvent.CallBusiness(UserInfo.uid))
        } else {
            openMainScreen()
        }
    }

    /**
     * Identifies the user to the enabled SDKs, then ends in handleCredibility on each branch, from
     * inside the Dranebex init callback when that SDK is used. isSignUp may be null and is read as
     * false.
     */
    private fun proceedWithLogin(responseBean: CredibilityResponseBean, isSignUp: Boolean?) {
        // When neither checkout user info nor a valid user is required, all SDK identification is
        // skipped. runOnUiThread runs the block at once when already on the main thread and posts
        // it otherwise.
        if (!servicesModel.showUserInfoOnCheckout && !servicesModel.isValidUser) {
            runOnUiThread {
                openMainScreen()
            }
        } else {
            // isSignUp == true maps a null flag to false, so Segment always gets a plain boolean.
            Segment.identify(
                this,
                UserInfo.uid,
                UserInfo.name,
                UserInfo.phone,
                UserInfo.email,
                UserInfo.doubleOptIn,
                isSignUp == true
            )

            // WebEngage login is gated by a resource flag and gets the same UserInfo fields as
            // Segment.
            if (resources.getBoolean(R.bool.enableWebEngage)) {
                val user = WebEngage.get().user()
                user.login(UserInfo.uid)
                user.setEmail(UserInfo.email)
                user.setFirstName(UserInfo.name)
                user.setPhoneNumber(UserInfo.phone)
            }

            // Limited to non-debug builds where Firebase is enabled.
            if (!AppUtils.isDebugBuild() && AppUtils.isFirebaseEnabled()) {
                // Stores the user id and name in the crash reporter's user metadata
                val crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                crashlytics.setUserId(UserInfo.uid)
                crashlytics.setCustomKey("name", UserInfo.name)
            }
            PaymentService.init(this)

            // Freshchat and Dranebex exclude each other: Dranebex is looked at only when the
            // Freshchat flag is false.
            if (resources.getBoolean(R.bool.freshChatEnabled)) {

                if (AppUtils.isFirebaseEnabled()) {
                    // Values from the response win over the resource strings only when non-null;
                    // an empty string from the response is kept, which then fails the isEmpty
                    // check below and skips Freshchat setup.
                    val freshChatAppId = responseBean.freshChatAppId ?: getString(R.string.FRESH_CHAT_APP_ID)
                    val freshChatKey = responseBean.freshChatKey ?: getString(R.string.FRESH_CHAT_KEY)
                    // freshChatInitialized lives in servicesModel, so a second login in the same
                    // process skips this setup and reaches handleCredibility through the else
                    // branch.
                    if (!servicesModel.freshChatInitialized &&
                        !AppUtils.isEmpty(freshChatKey) &&
                        !AppUtils.isEmpty(freshChatAppId)
                    ) {
                        val freshChatConfig = FreshchatConfig(
                            freshChatAppId,
                            freshChatKey)

                        // A blank resource leaves the config's domain as FreshchatConfig set it.
                        val freshChatUrl = getString(R.string.freshchat_url)
                        if (freshChatUrl.isNotBlank()) {
                            freshChatConfig.domain = freshChatUrl
                        }
                        val freshchatCustomImageLoader =
                            com.freshchat.consumer.sdk.j.af_2.eK()
                        if (freshchatCustomImageLoader != null) {
                            Freshchat.setImageLoader(freshchatCustomImageLoader)
                        }
                        val freshChat = Freshchat.getInstance(applicationContext)
                        freshChat.init(freshChatConfig)
                        Freshchat.notifyAppLocaleChange(applicationContext)
                        servicesModel.freshChatInitialized = true
                        val mobileNumber = UserInfo.phone

                        val phoneUtil = PhoneNumberUtil.getInstance()

                        // PhoneNumberUtil.parse with an empty region only accepts numbers in
                        // international form. For example "+14155550123" yields country code 1, so
                        // code becomes "1"; a number without a leading plus throws and code stays
                        // "".
                        var code = ""
                        try {
                            val phoneNumberProto = phoneUtil.parse(mobileNumber, "")
                            code = phoneNumberProto.countryCode.toString()
                        } catch (e: NumberParseException) {
                        }
                        val freshChatUser =
                            Freshchat.getInstance(applicationContext).user
                        freshChatUser.setFirstName(UserInfo.name).setEmail(UserInfo.email)
                            .setPhone(code, mobileNumber)

                        // LinkedHashMap keeps these three properties in insertion order.
                        val properties = LinkedHashMap<String, String>()
                        properties["device"] = "ANDROID"
                        properties["channel"] = "MARKETPLACE"
                        properties["medium"] = "MOBILE APP"

                        freshChat.setUserProperties(properties)

                        freshChat.user = freshChatUser
                        // The push token is passed only when UserInfo.pushToken is non-empty.
                        if (AppUtils.isNotEmpty(UserInfo.pushToken)) {
                            freshChat.setPushRegistrationToken(
                                UserInfo.pushToken
                            )
                        }

                        // Navigation starts here, before identifyUser; openMainScreen may already
                        // have called finish(), but the remaining Freshchat calls still run in
                        // this same invocation.
                        handleCredibility(responseBean)
                        // The restore id comes from the server data first; a blank value falls
                        // back to the SDK user's restoreId, and a blank result becomes null. A
                        // null freshChatData or restoreId gives null without consulting the SDK
                        // user.
                        freshChat.identifyUser(
                            UserInfo.uid,
                            servicesModel.freshChatData?.restoreId?.ifBlank {
                                freshChatUser.restoreId
                            }?.ifBlank { null }
                        )

                        // When the server has no restore id but the SDK user now has one, it is
                        // sent with UserInfo.uid and a null third argument; the popup case below
                        // sends true instead.
                        if (servicesModel.freshChatData?.restoreId.isNullOrBlank()) {
                            if (Freshchat.getInstance(applicationContext).user.restoreId.isNotBlank()) {
                                orderDetailsViewModel.onEvent(
                                    OrderDetailsAction.CallFreshChatOnboarding(
                                        FreshchatParam(
                                            Freshchat.getInstance(applicationContext).user.restoreId,
                                            UserInfo.uid,
                                            null,
                                        )
                                    )
                                )
                            }
                        }
                        val key = PreferencesEnums.FRESH_CHAT_POPUP.key
                        val preferencesVersion = ServicesModel.instance().appContext.getSharedPreferences(
                            "dravirel_preferences",
                            Context.MODE_PRIVATE
                        )
                        // The popup flag lives in "dravirel_preferences" and defaults to false.
                        // Onboarding is resent only when freshChatData reports isInitialized
                        // exactly false; null data skips it.
                        if (preferencesVersion.getBoolean(key, false)) {
                            if (servicesModel.freshChatData?.isInitialized == false) {
                                // The restore id is chosen as above: the server value if
                                // non-blank, otherwise the SDK user's, otherwise null, and null
                                // when the server value itself is null.
                                orderDetailsViewModel.onEvent(
                                    OrderDetailsAction.CallFreshChatOnboarding(
                                        FreshchatParam(
                                            servicesModel.freshChatData?.restoreId?.ifBlank {
                                                val restoredId = Freshchat.getInstance(this).user.restoreId
                                                restoredId.ifBlank {
                                                    null
                                                }
                                            },
                                            UserInfo.uid,
                                            true,
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        // Reached when Freshchat was already initialized in this process or the
                        // key or app id is empty.
                        handleCredibility(responseBean)
                    }
                } else {
                    // With Firebase disabled, Freshchat is not set up at all and login continues
                    // directly.
                    handleCredibility(responseBean)
                }
            } else {
                // Dranebex is considered only when Freshchat is disabled.
                if (resources.getBoolean(R.bool.isDranebexChatEnabled)) {
                    val key = PreferencesEnums.SAVED_LANGUAGE.key
                    // The language is read from a different file, "dravirel_preferences_version". A
                    // blank value keeps the SDK's default locale.
                    val preferencesVersion = ServicesModel.instance().appContext.getSharedPreferences(
                        "dravirel_preferences_version",
                        Context.MODE_PRIVATE
                    )
                    // A null from getString is turned into "" so the blank check below covers both
                    // cases.
                    val locale = preferencesVersion.getString(key, "") ?: ""
                    val options = DranebexOptions.Builder()
                        .setLogLevel(Log.INFO)
                    if (locale.isNotBlank()) {
                        // The stored string is used as the language code, e.g. "fr" becomes
                        // Locale("fr").
                        options.setUserLocale(Locale(locale))
                    }

                    Dranebex.init(
                        application,
                        applicationContext.getString(R.string.DRANEBEX_TOKEN),
                        options.build()
                    ) { result ->
                        val isInitialized = result.dataOrNull ?: false
                        // A missing result value counts as false, and the same value is stored in
                        // servicesModel.isDranebexChatInitialized.
                        timber.log.Timber.i("Dranebex is initialized: $isInitialized")
                        servicesModel.isDranebexChatInitialized = isInitialized
                        if (isInitialized) {
                            // The customer is described only after a successful init, with one
                            // phone and one email taken from UserInfo.
                            val phoneNumbers = listOf(KusPhone(UserInfo.phone))
                            val emails = listOf(KusEmail(UserInfo.email))
                            val additionalAttributes = mapOf(
                                "name" to UserInfo.name,
                                "device" to "ANDROID",
                                "channel" to "MARKETPLACE",
                                "medium" to "MOBILE APP"
                            )
                            val customerAttributes = KusCustomerDescribeAttributes(
                                emails,
                                phoneNumbers,
                                customAttributes = additionalAttributes
                            )
                            // The device is registered before the customer is described; the
                            // describe result is only logged and does not affect login.
                            Dranebex.getInstance().apply {
                                registerDevice()
                                describeCustomer(
                                    customerAttributes
                                ) { result ->
                                    val isDescribed = result.dataOrNull ?: false
                                    timber.log.Timber.i("Dranebex is described: $isDescribed")
                                }
                            }
                        }

                        // Called inside the callback whether or not init succeeded, so login
                        // continues only after Dranebex answers.
                        handleCredibility(responseBean)
                    }
                } else {
                    // Neither chat SDK is enabled, so login continues directly.
                    handleCredibility(responseBean)
                }
            }
        }
    }

    /**
     * Every state other than Visible hides the bar with GONE, so it takes no layout space.
     */
    fun updateProgressBar(progressBarState: ProgressBarState) {
        if (progressBarState == ProgressBarState.Visible) {
            binding.simpleProgressBar.visibility = View.VISIBLE
        } else {
            binding.simpleProgressBar.visibility = View.GONE
        }
    }
    /**
     * Stores the launch link, optionally configures the rating prompt, marks services as
     * initialized, then replaces this activity with MainActivity.
     */
    fun openMainScreen() {
        val intent = intent
        val data: Uri? = intent?.data
        val builderKey = PreferencesEnums.LINK.key
        // When the intent has no data, the stored value is the string "null", since toString on a
        // null Uri? returns it.
        PreferenceHelper.saveInPref(data.toString(), builderKey)

        try {
            // Any exception while setting up the rating prompt is only logged, and the method
            // still goes on to the main screen.
            if (resources.getBoolean(R.bool.showAppRating)) {
                // Creates the shared rating prompt once
                if (tg.a_2.g == null) {
                    synchronized(tg.a_2::class.java) {
                        if (tg.a_2.g == null) {
                            tg.a_2.g = tg.a_2(this)
                        }
                    }
                }
                val m_ratingManager = tg.a_2.g
                m_ratingManager.c = 0
                m_ratingManager.d = 0
                m_ratingManager.e = 7
                m_ratingManager.b.a = true
                m_ratingManager.f = false
                m_ratingManager.a()
            }
        } catch (e: Exception) {
            logger.log(e.toString())

        }

        // Set before MainActivity starts, so it already sees the initialized flag.
        ServicesModel.setInitialized(true)
        startActivity(Intent(context, MainActivity::class.java))
        // finish() removes the auth screen, so Back from MainActivity does not return here.
        finish()
    }
    /**
     * Always stores the incoming link string under TO_EMAIL_SENDED_LINK. Sign-in is attempted only
     * when the link passes the EmailAuthCredential check and an email was saved under
     * EMAIL_LINK_SIGNUP. On completion AuthTaskListener (kind 0) hands the signed-in user to
     * VerifyUser (activation, then the main screen); a failure is logged.
     */
    private fun handleEmailLinkSignIn() {
        // Reads the activity's current intent, which onNewIntent replaces before calling this
        // again.
        val emailLink: Uri? = intent.data
        val auth = FirebaseAuth.getInstance()

        val email = PreferenceHelper.getFromPref(PreferencesEnums.EMAIL_LINK_SIGNUP.key)
        val toEmail = PreferencesEnums.TO_EMAIL_SENDED_LINK.key
        // Stored even when no sign-in is attempted; a missing link is stored as the string "null".
        PreferenceHelper.saveInPref(emailLink.toString(), toEmail)
        if (EmailAuthCredential.A1(emailLink.toString()) && email.isNotBlank()) {
            @Suppress("UNCHECKED_CAST")
            (auth.signInWithEmailLink(email, emailLink.toString()) as com.google.android.gms.tasks.Task<Any?>)
                .addOnCompleteListener(AuthTaskListener(this, 0))
        }
    }

    override fun screenName(): String {
        return "Base"
    }

    /**
     * Forwards results only to SplashFragment instances inside the first fragment, and only if
     * that fragment is a NavHostFragment; any other result is ignored, and exceptions are only
     * printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            val navFragment = supportFragmentManager.fragments.firstOrNull() as? NavHostFragment
            navFragment?.childFragmentManager?.fragments?.forEach { fragment ->
                if (fragment is SplashFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it uses no injected fields, only FirebaseAuth and
        // PreferenceHelper.
        handleEmailLinkSignIn()
        // With the flag set, the bars are hidden at launch, and a listener hides them again after
        // they are revealed.
        if (resources.getBoolean(R.bool.runHideSystemUI)) {
            // Immersive full screen without navigation and status bars
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                if (visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0) {
                    // The listener is called on the UI thread, which has a looper, so myLooper()
                    // is non-null there.
                    Handler(Looper.myLooper()!!).postDelayed({
                        window?.decorView?.systemUiVisibility = ((View
                            .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY))
                    }, 3000)
                }
            }
        }

        super.onCreate(savedInstanceState)

        // The base_activity layout is inflated into an ActivityAuthBinding.
        binding = DataBindingUtil.setContentView(this, R.layout.base_activity)
        ActivitySetup.configure(this)

        // The cast requires nav_host_fragment to be a NavHostFragment, otherwise onCreate throws.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.auth_graph)

        phoneNumberUpdate =  intent.extras?.getString("phone_number_update")

        // Only an explicit true for isFromUserInfoScreen opens the phone OTP screen; any other
        // case starts at the splash screen.
        if (intent.extras != null && intent.extras?.getBoolean("isFromUserInfoScreen") == true) {
            graph.setStartDestination(R.id.phoneOtpFragment)
        } else graph.setStartDestination(R.id.splashFragment)

        controller = navHostFragment.navController as NavHostController
        // The start destination gets the intent's extras as its arguments (isFromUserInfoScreen
        // for the phone check), as a NavHostFragment gives them.
        controller.setGraph(graph, intent.extras)

        // Resource flags pick which branding views show; the status bar color set here may be
        // replaced by the GIF color below.
        binding.overlayIv.visibility = if (resources.getBoolean(R.bool.showCustomBackground)) View.VISIBLE else View.GONE
        binding.logo.visibility = if (resources.getBoolean(R.bool.showCustomLogo)) View.VISIBLE else View.GONE
        window.statusBarColor = ContextCompat.getColor(this, R.color.loginStatusBarColor)

        // The GIF plays once: stop and hide are posted after gifImg.duration milliseconds on the
        // main looper.
        if (resources.getBoolean(R.bool.showGifOnSplash)) {
            binding.gifImage.visibility = View.VISIBLE
            window.statusBarColor = ContextCompat.getColor(this, R.color.gif_background)
            val gifImg = GifDrawable(resources, R.drawable.splash_gif)
            gifImg.start()
            Handler(Looper.getMainLooper()).postDelayed({
                gifImg.stop()
                binding.gifImage.visibility = View.GONE
            }, gifImg.duration.toLong())
        }

        // Observing with an empty observer keeps the LiveData active while the activity is
        // started, without reacting to its values.
        doesNetworkHaveInternet.observe(this, Observer {
        })

        // Collected in lifecycleScope, so each state is handled on the main thread until the
        // activity is destroyed.
        authViewModel.state.onEach { state ->
            when (state) {
                is AuthState.Initial -> {
                    openMainScreen()
                }

                is AuthState.Idle -> {
                    // Idle opens the business graph as a sign-up.
                    controller.navigate(R.id.business_graph, bundleOf("isSignUp" to true))
                }

                is AuthState.BusinessInfoSuccess -> {
                    // After business info is saved, credibility is checked again as a sign-up,
                    // which ends in another CredibilitySuccess state.
                    authViewModel.handleEvent(AuthEvent.CallCheckCredibility(true))
                }

                is AuthState.Loading -> {
                    updateProgressBar(state.progressBarState)
                }

                is AuthState.CredibilitySuccess -> {
                    // Without a forced update, proceedWithLogin needs a non-null responseBean; the
                    // forced-update path goes on only through the Cancel button.
                    val responseBean = state.responseBean
                    if (responseBean?.forceUpdate == true) {

                        AlertDialogBuilder(
                            this,
                            2,
                        ).apply {
                            title(getString(R.string.update_available))
                            message(responseBean.forceUpdateDesc)
                            positiveButton(getString(R.string.update))
                            // When shouldUpdateApp is true, both buttons are disabled.
                            setPositiveEnabled(!responseBean.shouldUpdateApp)
                            negativeButton(getString(R.string.cancel))
                            setNegativeEnabled(!responseBean.shouldUpdateApp)
                            onNegative {
                                proceedWithLogin(responseBean, state.isSignUp)
                            }
                            onPositive {
                                // The Update button records the store visit in PLAY_STORE and
                                // opens the store, but does not continue login.
                                val key = PreferencesEnums.PLAY_STORE.key
                                PreferenceHelper.saveInPref(true, key)
                                val serviceModel = ServicesModel.instance().appContext
                                // The package name is read back from the package manager; if the
                                // lookup fails, an empty id is used in the store links.
                                val packageName = try {
                                    val packageInfo = serviceModel.packageManager.getPackageInfo(
                                        ServicesModel.instance().appContext.packageName,
                                        0
                                    )
                                    packageInfo.packageName
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    ""
                                }
                                // The market scheme needs a store app; when no activity handles
                                // it, ActivityNotFoundException makes the https store page open
                                // instead.
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=$packageName")
                                        )
                                    )
                                } catch (anfe: ActivityNotFoundException) {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                        )
                                    )
                                }
                            }
                        }.show()
                    }else proceedWithLogin(responseBean!!,state.isSignUp)
                }
                is AuthState.Error -> {
                    // Only SESSION_EXPIRED errors get handling here; other error types are
                    // ignored.
                    if (state.type == ErrorType.SESSION_EXPIRED) {
                        AppUtils.onSessionExpired(this)
                    }

                }
                else -> Unit
            }
        }.launchIn(lifecycleScope)

        // The OneSignal external id is set only when Firebase is disabled, on an IO coroutine not
        // tied to this activity's lifecycle.
        if (!AppUtils.isFirebaseEnabled()) {
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.IO) {
                        // Timber.tag applies only to the next log call, which is why the tag is
                        // set again before each message.
                        timber.log.Timber.tag("AuthActivity")
                        timber.log.Timber.d("initOneSignalExternalId()")
                        try {
                            // When IAnalytics.getUniqueId() returns null, no external id is sent.
                            IAnalytics.getUniqueId()?.let { userId ->
                                OneSignal.setExternalUserId(
                                    userId,
                                    object : OneSignal.OSExternalUserIdUpdateCompletionHandler {
                                        override fun onSuccess(results: JSONObject) {
                                            timber.log.Timber.tag("AuthActivity")
                                            timber.log.Timber.d("external_user_id : Success")
                                            try {
                                                // The push status is logged only when the result has
                                                // a "push" object with a "success" key; a
                                                // JSONException is logged through logger.
                                                if (results.has("push") && results.getJSONObject("push")
                                                        .has("success")
                                                ) {
                                                    val isPushSuccess = results.getJSONObject("push")
                                                        .getBoolean("success")
                                                    OneSignal.onesignalLog(
                                                        OneSignal.LOG_LEVEL.VERBOSE,
                                                        "Set external user id for push status: $isPushSuccess"
                                                    )
                                                }
                                            } catch (e: JSONException) {
                                                logger.log(e.stackTrace.toString())

                                            }
                                        }

                                        // Both a failure callback and an exception thrown while
                                        // sending are logged, and the auth flow is not affected.
                                        override fun onFailure(error: OneSignal.ExternalIdError) {
                                            logger.log("Set external user id done with error: $error")

                                        }
                                    })
                            }
                        } catch (e: Exception) {
                            logger.log("Set external user id done with error: $e")
                        }
                    }
                }

            }
    }


    public override fun onDestroy() {
        super.onDestroy()
        // View models are cleared only on a real destroy; on a configuration change they are kept
        // for the new instance.
        if (!isChangingConfigurations) {
            viewModelStore.clear()
        }
        AppUtils.cleanUp()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the new link visible to handleEmailLinkSignIn, which reads intent.data.
        setIntent(intent)
        handleEmailLinkSignIn()
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart and unregistration in onStop keep checkCredibility from being
        // delivered while the activity is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
