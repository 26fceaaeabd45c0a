package com.dravirel.module.utils

import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.ui.model.ServicesModel
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.HapticFeedbackConstants
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.i18n.phonenumbers.PhoneNumberUtil
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.json.JSONObject
import java.io.Closeable
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Normalizer
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * App-wide helpers and shared state: backend base URLs, the session tokens, formatting, dialogs,
 * toasts and screen metrics.
 *
 * The backend base URL comes from the system property [BACKEND_URL_PROPERTY] and defaults to the
 * backend stand-in on this machine, [DEFAULT_BACKEND_URL]. All the API stacks share it.
 */
object AppUtils {

    /** The addresses a screen last listed for picking; the home screen empties it on each return. */
    @JvmStatic
    var addressList: ArrayList<AddressObject>? = null

    /**
     * Before the location changes (a pickup store or another address is picked): the stores held
     * are for the old location, so they are to be loaded again and no store stays active.
     */
    /** Whether ETAs are left out of the app (the showEta flag is off). */
    @JvmStatic
    fun isEtaDisabled(): Boolean =
        !(context?.resources?.getBoolean(com.talnelio.R.bool.showEta) ?: false)

    /** Whether the app asks for feedback on delivered orders (the showFeedbackPopup flag). */
    @JvmStatic
    fun isFeedbackEnabled(): Boolean =
        context?.resources?.getBoolean(com.talnelio.R.bool.showFeedbackPopup) ?: false

    @JvmStatic
    fun prepareLocationChange() {
        val model = ServicesModel.instance()
        model.servicesInitialized = false
        model.activeService = null
    }


    /** System property that names the backend base URL (ends with "/"). */
    const val BACKEND_URL_PROPERTY = "dravirel.backend.url"

    /** The backend stand-in on this machine. */
    const val DEFAULT_BACKEND_URL = "http://127.0.0.1:8080/"

    private fun backendUrl(): String {
        val url = localUrl() ?: System.getProperty(BACKEND_URL_PROPERTY)?.trim().takeUnless { it.isNullOrEmpty() }
            ?: DEFAULT_BACKEND_URL
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * The backend URL typed in the debug settings (LOCALURL, while LOCAL is on); only a server on
     * this machine (127.0.0.1 or localhost) is taken.
     */
    private fun localUrl(): String? = runCatching {
        storage.PreferenceStore.getString(com.dravirel.module.utils.preference.PreferencesEnums.LOCALURL.key).trim().takeIf {
            isDebug() && storage.PreferenceStore.getBoolean(com.dravirel.module.utils.preference.PreferencesEnums.LOCAL.key) &&
                android.net.Uri.parse(it).host in listOf("127.0.0.1", "localhost")
        }
    }.getOrNull()

    /** Root of the app backend; "v1/app/", "api/market/app/" and "orders/..." follow it. */
    @JvmStatic
    val baseUrl: String get() = backendUrl()

    /** Base of the Retrofit stacks built by the component (read when each is built, not fixed at class load). */
    @JvmStatic
    val BASE_URL: String get() = backendUrl()

    @JvmStatic
    val BUSINESS_BASE_URL: String get() = backendUrl()

    @JvmStatic
    val AUTH_BASE_URL: String get() = backendUrl()

    @JvmStatic
    val PHONE_OTP_BASE_URL: String get() = backendUrl()

    /** The URL shown in the debug settings field: the backend in use. */
    @JvmStatic
    val debugUrl: String get() = baseUrl

    /** The session token (JWT) of the signed-in user; empty when signed out. */
    @JvmStatic
    var jwtToken: String? = ""

    /** Bearer token for the Retrofit and WebView calls: the session token. */
    @JvmStatic
    val accessToken: String? get() = jwtToken

    /** Bearer token for the component's clients and Volley requests: the session token. */
    @JvmStatic
    val authToken: String? get() = jwtToken

    @JvmStatic
    var shouldEnablePaymentByOperation: Boolean = false

    @JvmStatic
    val enablePaymentByOperation: Boolean get() = shouldEnablePaymentByOperation

    /** The app type: this build is the marketplace app, whose store page shows its header (FinalGridFragment). */
    @JvmStatic
    var appType: String? = "marketplace"

    // ---- map and screen state ----

    @JvmStatic
    var zoomLevel: Float = 0f

    const val defaultZoomLevel: Float = 15f
    const val defaultZoom: Float = 15f
    const val closeZoom: Float = 17f

    @JvmStatic
    var distance: Float = 0f

    @JvmStatic
    var displayMetrics: DisplayMetrics? = null

    @JvmStatic
    var screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    var screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels

    /** Height of the address map when it is expanded: 60% of the screen. */
    @JvmStatic
    val expandedMapHeight: Int get() = (screenHeight * 0.6).toInt()

    /** Location updates for the address screens: high accuracy every 10 s. */
    @JvmStatic
    val locationRequest: LocationRequest
        get() = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L)
            .setMinUpdateIntervalMillis(5_000L)
            .build()

    @JvmStatic
    val dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

    @JvmStatic
    val jodaFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")

    /** Per-language caches, cleared when the language changes. */
    @JvmStatic
    val languageCache: MutableMap<String, String> = HashMap()

    @JvmStatic
    val localeCache: MutableMap<String, Locale> = HashMap()

    /** A dialog that BackgroundTask closes. */
    @JvmStatic
    var alertDialog: Closeable? = null

    // ---- current activity and context ----

    private var activityRef: WeakReference<Activity>? = null
    private var progressDialog: ProgressDialog? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Remembers the activity that toasts, dialogs and the progress indicator use. */
    @JvmStatic
    fun attachActivity(activity: Activity?) {
        activityRef = if (activity == null) null else WeakReference(activity)
    }

    @JvmStatic
    val currentActivity: Activity?
        get() = activityRef?.get()?.takeUnless { it.isFinishing }

    /** The current activity, else the application. */
    @JvmStatic
    val context: Context?
        get() = currentActivity ?: application()

    private fun application(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: Exception) {
        null
    }

    /** Forgets the activity and any open dialogs. */
    @JvmStatic
    fun cleanUp() {
        hideProgress()
        activityRef = null
    }

    // ---- debug / build ----

    @JvmStatic
    fun isDebugMode(): Boolean = com.talnelio.BuildConfig.DEBUG

    @JvmStatic
    fun isDebug(): Boolean = com.talnelio.BuildConfig.DEBUG

    @JvmStatic
    fun isDebugBuild(): Boolean = com.talnelio.BuildConfig.DEBUG

    /** A development build: debug and not the production flavor. */
    @JvmStatic
    fun isDevelopment(): Boolean = com.talnelio.BuildConfig.DEBUG

    /** Firebase services (auth, crash reports) are not used in debug builds. */
    @JvmStatic
    fun isFirebaseEnabled(): Boolean = !com.talnelio.BuildConfig.DEBUG

    @JvmStatic
    fun getVersionCode(): Int = com.talnelio.BuildConfig.VERSION_CODE

    @JvmStatic
    fun getAppVersionCode(): Int = com.talnelio.BuildConfig.VERSION_CODE

    @JvmStatic
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
            Build.FINGERPRINT == "robolectric" || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") || Build.PRODUCT.contains("sdk") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")

    /** Whether the current screen is a tablet (large screen). */
    @JvmStatic
    fun isTablet(): Boolean = context?.let { isTablet(it) } ?: false

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    // ---- session ----

    @JvmStatic
    fun isLoggedIn(): Boolean = !jwtToken.isNullOrEmpty()

    /** Clears the session and restarts the app on its first screen. */
    @JvmStatic
    fun onSessionExpired(activity: Activity) {
        jwtToken = ""
        restartApp(activity)
    }

    // ---- restart ----

    /** Starts the launcher activity in a new task and ends this one. */
    @JvmStatic
    fun restartApp(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            ?: Intent(activity, activity.javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    /**
     * Restarts the app as a new process would: the application's start runs again (it applies the
     * saved language, the stored session and the build's flags), then the launcher opens.
     */
    @JvmStatic
    fun triggerRebirth(activity: Activity) {
        activity.application.onCreate()
        restartApp(activity)
    }

    /** Restarts from the current activity, if there is one. */
    @JvmStatic
    fun restart() {
        currentActivity?.let { restartApp(it) }
    }

    // ---- progress ----

    /** Shows the modal progress indicator on the current activity. */
    @JvmStatic
    fun showProgress() = runOnMain {
        val activity = currentActivity ?: return@runOnMain
        if (progressDialog?.isShowing == true) return@runOnMain
        @Suppress("DEPRECATION")
        progressDialog = ProgressDialog(activity).apply {
            setCancelable(false)
            isIndeterminate = true
            show()
        }
    }

    @JvmStatic
    fun hideProgress() = runOnMain {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            // the window is gone already
        }
        progressDialog = null
    }

    @JvmStatic fun halt() = showProgress()
    @JvmStatic fun showLoader() = showProgress()
    @JvmStatic fun showLoading() = showProgress()
    @JvmStatic fun hideLoader() = hideProgress()
    @JvmStatic fun hideLoading() = hideProgress()
    @JvmStatic fun dismissLoader() = hideProgress()

    /** Hides the progress indicator and the keyboard. */
    @JvmStatic
    fun resetUi() {
        hideProgress()
        currentActivity?.let { hideKeyboard(it) }
    }

    @JvmStatic
    fun resetDialogs() = hideProgress()

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    // ---- messages ----

    @JvmStatic
    fun showToast(message: String?) = runOnMain {
        val ctx = context ?: return@runOnMain
        if (!message.isNullOrEmpty()) Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(message: String?) = showToast(message)

    @JvmStatic
    fun longToast(title: String?, description: String?) = runOnMain {
        val ctx = context ?: return@runOnMain
        val text = listOfNotNull(title?.takeIf { it.isNotEmpty() }, description?.takeIf { it.isNotEmpty() })
            .joinToString("\n")
        if (text.isNotEmpty()) Toast.makeText(ctx, text, Toast.LENGTH_LONG).show()
    }

    /** An OK dialog with a title and a message on the current activity. */
    @JvmStatic
    fun showAlert(title: String?, message: String?) {
        currentActivity?.let { alertDialogOK(it, title, message, null) }
    }

    @JvmStatic fun showErrorAlert(title: String?, message: String?) = showAlert(title, message)
    @JvmStatic fun showPopup(title: String?, message: String?) = showAlert(title, message)
    @JvmStatic fun errorDialog(title: String?, message: String?) = showAlert(title, message)
    @JvmStatic fun showError(title: String?, message: String?) = showAlert(title, message)

    /** An error message without a title. */
    @JvmStatic
    fun showError(message: String?) = showAlert(null, message)

    /** An OK dialog; [onOk] runs when OK is tapped. */
    @JvmStatic
    fun alertDialogOK(activity: Activity, title: String?, message: String?, onOk: (() -> Unit)?) = runOnMain {
        if (activity.isFinishing) return@runOnMain
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onOk?.invoke()
            }
            .show()
    }

    // ---- keyboard, haptics, permissions, services ----

    /** Hides the soft keyboard of the current activity. */
    @JvmStatic
    fun hideKeyboard() = hideKeyboard(currentActivity)

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun performHaptic() {
        currentActivity?.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    @JvmStatic
    fun isOnline(): Boolean {
        val ctx = context ?: return true
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected ?: false
    }

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Whether Google Play services can be used. When they cannot, [onUnavailable] runs (the caller
     * goes on without them) and false is returned.
     */
    @JvmStatic
    @JvmOverloads
    fun checkPlayServices(activity: Activity, onUnavailable: (() -> Unit)? = null): Boolean {
        val available = com.google.android.gms.common.GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(activity) == com.google.android.gms.common.ConnectionResult.SUCCESS
        if (!available) onUnavailable?.invoke()
        return available
    }

    /** True when the user refused the permission for good (no rationale is shown any more). */
    @JvmStatic
    fun wasPermissionRefused(permission: String): Boolean {
        val activity = currentActivity ?: return false
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED &&
            !activity.shouldShowRequestPermissionRationale(permission)
    }

    /** An image-capture intent, or null when no camera app or no camera permission. */
    @JvmStatic
    fun getCameraIntent(activity: Activity?): Intent? {
        if (activity == null) return null
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        return if (intent.resolveActivity(activity.packageManager) != null) intent else null
    }

    @JvmStatic
    fun createCameraIntent(activity: Activity?): Intent? = getCameraIntent(activity)

    /** Runs [task] off the main thread. */
    @JvmStatic
    fun runBackgroundTask(task: Runnable) {
        backgroundExecutor.execute(task)
    }

    private val backgroundExecutor by lazy { Executors.newSingleThreadExecutor() }

    // ---- sizes and bitmaps ----

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Draws drawable [drawableRes] tinted with color [colorRes], [sizeDp] dp wide and high (its
     * own size when 0). Null when the drawable cannot be loaded.
     */
    @JvmStatic
    fun getColoredBitmap(context: Context?, colorRes: Int, drawableRes: Int, sizeDp: Int): Bitmap? {
        if (context == null) return null
        val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate() ?: return null
        val width = if (sizeDp > 0) dpToPx(sizeDp) else drawable.intrinsicWidth.coerceAtLeast(1)
        val height = if (sizeDp > 0) dpToPx(sizeDp) else drawable.intrinsicHeight.coerceAtLeast(1)
        drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun getMarkerBitmap(context: Context?, colorRes: Int, drawableRes: Int, sizeDp: Int): Bitmap? =
        getColoredBitmap(context, colorRes, drawableRes, sizeDp)

    @JvmStatic
    fun createMarkerBitmap(context: ContextWrapper?, colorRes: Int, drawableRes: Int, sizeDp: Int): Bitmap? =
        getColoredBitmap(context, colorRes, drawableRes, sizeDp)

    // ---- text ----

    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
    @JvmStatic fun isEmptyString(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()
    @JvmStatic fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** A usable id: not empty and not the text "null". */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank() && !text.equals("null", ignoreCase = true)

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** Removes accents and other combining marks ("é" -> "e"). Null gives "". */
    @JvmStatic
    fun removeDiacritics(text: String?): String {
        if (text == null) return ""
        return Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
    }

    /** The search form of a text: no diacritics, trimmed. */
    @JvmStatic
    fun normalize(text: String?): String = removeDiacritics(text).trim()

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun htmlToText(html: String?): CharSequence = fromHtml(html)

    /** Description text: HTML is rendered, plain text is kept as it is. */
    @JvmStatic
    fun formatText(text: String?): CharSequence {
        if (text.isNullOrEmpty()) return ""
        return if (text.contains('<') && text.contains('>')) fromHtml(text).trim() else text
    }

    /** "status" of a response object, "" when missing. */
    @JvmStatic
    fun getStatus(json: JSONObject?): String = json?.optString("status", "") ?: ""

    @JvmStatic
    fun formatNumber(value: Int): String = NumberFormat.getIntegerInstance(Locale.getDefault()).format(value.toLong())

    /** [value] without grouping, with no decimals when it is whole (2.0 gives "2", 2.5 gives "2.5"). */
    @JvmStatic
    fun formatNumber(value: Double): String =
        if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    @JvmStatic
    fun formatCount(value: Int): String = formatNumber(value)

    /** "<minutes> min" for an ETA, "" when unknown. */
    @JvmStatic
    fun formatEtaMinutes(minutes: Int?): String = if (minutes == null) "" else "${formatNumber(minutes)} min"

    @JvmStatic
    fun formatEtaMinutes(minutes: String?): String = if (minutes.isNullOrBlank()) "" else "${minutes.trim()} min"

    /** National-format phone number for display; the text itself when it cannot be parsed. */
    @JvmStatic
    fun formatPhoneNumber(number: String?): String {
        if (number.isNullOrEmpty()) return ""
        val util = PhoneNumberUtil.getInstance()
        return formatPhoneNumber(util, number)
    }

    @JvmStatic
    fun formatPhoneNumber(util: PhoneNumberUtil, number: String?): String {
        if (number.isNullOrEmpty()) return ""
        return try {
            val region = if (number.startsWith("+")) null else Locale.getDefault().country
            val parsed = util.parse(number, region)
            util.format(parsed, if (number.startsWith("+")) PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
            else PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        } catch (e: Exception) {
            number
        }
    }

    /** "<app name> Wallet". */
    @JvmStatic
    fun getWalletName(context: Context?, appName: String?): String = "${appName ?: ""} Wallet".trim()

    /** The wallet text of [appName]. */
    @JvmStatic
    fun formatWithAppName(context: Context?, appName: String?): String = getWalletName(context, appName)

    // ---- money ----

    /**
     * A formatter for amounts in the currency [iso] (ISO 4217 code or a symbol): the symbol before
     * the amount, two decimals unless [hideDecimals]. With [withoutSymbol] only the number.
     */
    @JvmStatic
    @JvmOverloads
    fun getCurrencyFormat(
        context: Context?,
        iso: String?,
        hideDecimals: Boolean? = false,
        withoutSymbol: Boolean = false
    ): DecimalFormat {
        val decimals = if (hideDecimals == true) 0 else 2
        val format = DecimalFormat.getInstance(Locale.ENGLISH) as DecimalFormat
        format.decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
        format.isGroupingUsed = true
        format.minimumFractionDigits = decimals
        format.maximumFractionDigits = decimals
        if (!withoutSymbol && !iso.isNullOrEmpty()) {
            format.positivePrefix = currencySymbol(iso) + " "
            format.negativePrefix = "-" + currencySymbol(iso) + " "
        }
        return format
    }

    @JvmStatic
    @JvmOverloads
    fun currencyFormat(context: Context?, iso: String?, hideDecimals: Boolean? = false, withoutSymbol: Boolean = false): DecimalFormat =
        getCurrencyFormat(context, iso, hideDecimals, withoutSymbol)

    /** The format for a store's [currency]: its ISO code's symbol, decimals unless it hides them. */
    @JvmStatic
    fun currencyFormat(context: Context?, currency: com.dravirel.module.pojos.Currency): DecimalFormat =
        getCurrencyFormat(context, currency.iso, currency.hideDecimals)

    @JvmStatic
    @JvmOverloads
    fun getNumberFormat(context: Context?, iso: String?, hideDecimals: Boolean? = false, withoutSymbol: Boolean = false): DecimalFormat =
        getCurrencyFormat(context, iso, hideDecimals, withoutSymbol)

    @JvmStatic
    @JvmOverloads
    fun numberFormat(context: Context?, iso: String?, hideDecimals: Boolean? = false, withoutSymbol: Boolean = false): DecimalFormat =
        getCurrencyFormat(context, iso, hideDecimals, withoutSymbol)

    @JvmStatic
    @JvmOverloads
    fun formatCurrency(ctx: Context?, tenantCurrencySymbol: String?, isTenantCurrencyHideDecimals: Boolean? = false, withoutSymbol: Boolean = false): DecimalFormat =
        getCurrencyFormat(ctx, tenantCurrencySymbol, isTenantCurrencyHideDecimals, withoutSymbol)

    @JvmStatic
    fun formatCurrency(ctx: Context?, value: Double?, tenantCurrencySymbol: String?, isTenantCurrencyHideDecimals: Boolean?): String =
        formatPrice(ctx, value, tenantCurrencySymbol, isTenantCurrencyHideDecimals)

    /** [value] in the currency [iso], "" for null. */
    @JvmStatic
    fun formatPrice(context: Context?, value: Double?, iso: String?, hideDecimals: Boolean?): String =
        if (value == null) "" else getCurrencyFormat(context, iso, hideDecimals).format(value)

    /** [value] followed by the currency code: "12.50 USD". */
    @JvmStatic
    fun getPriceWithIsoLabel(context: Context?, value: Double?, iso: String?, hideDecimals: Boolean?): String {
        if (value == null) return ""
        val number = getCurrencyFormat(context, null, hideDecimals, true).format(value)
        return if (iso.isNullOrEmpty()) number else "$number $iso"
    }

    private fun currencySymbol(iso: String): String = try {
        if (iso.length == 3 && iso.all { it.isLetter() }) Currency.getInstance(iso.uppercase(Locale.ROOT)).getSymbol(Locale.getDefault()) else iso
    } catch (e: IllegalArgumentException) {
        iso
    }

    // ---- address hand-offs between screens ----

    /** The saved address whose edit screen is being opened (set before navigating to it). */
    @JvmStatic
    var savedFragmentArguments: com.dravirel.module.pojos.AddressObject? = null

    /** The address the edit screen works on: the one handed over in [savedFragmentArguments]. */
    @JvmStatic
    var selectedAddress: com.dravirel.module.pojos.AddressObject?
        get() = savedFragmentArguments
        set(value) {
            savedFragmentArguments = value
        }

    /** An address just saved, while it is being added to the session. */
    @JvmStatic
    var pendingAddressObject: com.dravirel.module.pojos.AddressObject? = null

    /** The address chosen as pickup or delivery point in the pick-and-drop flow. */
    @JvmStatic
    var selectedDravirel: com.dravirel.module.pojos.AddressObject? = null

    /**
     * Opens the create-address screen with its arguments (the keys CreateDravirelFragment reads).
     */
    @JvmStatic
    fun callCreateAddressScreen(
        activity: androidx.fragment.app.FragmentActivity?,
        isHLS: Boolean,
        isPickup: Boolean,
        setAsCurrent: Boolean,
        activeService: String?,
        returnToMainView: Boolean,
    ) {
        if (activity == null || activity.isFinishing) return
        val args = android.os.Bundle().apply {
            putBoolean("isHLS", isHLS)
            putBoolean("isPickup", isPickup)
            putBoolean("setAsCurrent", setAsCurrent)
            putString("activeService", activeService)
            putBoolean("returnToMainView", returnToMainView)
        }
        androidx.navigation.Navigation.findNavController(activity, com.talnelio.R.id.nav_host_fragment)
            .navigate(com.talnelio.R.id.createDravirelFragment, args)
    }

    /** Ends [activity] once the task it waited on completes or is cancelled. */
    @JvmStatic
    fun finishTask(activity: Activity) {
        if (!activity.isFinishing) activity.finish()
    }

    /** Clears what an earlier failed attempt left on screen (the progress indicator) before a new one. */
    @JvmStatic
    fun clearErrors() = resetDialogs()

    /** Tells the screens that the signed-in user's stored details changed, so they show them again. */
    @JvmStatic
    fun syncUser() {
        org.greenrobot.eventbus.EventBus.getDefault().post(com.dravirel.module.ui.model.EventManager.DisplayUserInfoEvent())
    }
    /** The device reported no usable location: the last known one no longer applies. */
    @JvmStatic
    fun onUnknownLocation() {
        ServicesModel.instance().currentLocation = null
    }

    /** The app-wide state holding the app configuration (feature flags such as enableModifier). */
    @JvmStatic
    val appConfig: ServicesModel
        get() = ServicesModel.instance()

    /**
     * The user deactivated the account (confirmed): the stored user data (session, profile, chosen
     * country) and the session are cleared and the app starts over on the splash, signed out.
     */
    @JvmStatic
    fun deactivateAccount(activity: Activity) {
        preferences.PreferenceUtils.clearUserData(activity)
        onSessionExpired(activity)
    }
    /**
     * Whether a screen should load a store from the backend before showing its products; offline
     * the call can only fail, so the products are shown from what the app already holds.
     */
    @JvmStatic
    fun shouldLoadService(): Boolean = isOnline()

    /** A product page opens: progress and keyboard left by the screen that opened it go away. */
    @JvmStatic
    fun onProductScreenOpened() = resetUi()
}
