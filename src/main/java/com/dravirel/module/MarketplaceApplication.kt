/*
 * Performs process-wide startup in a fixed order: debug-only logging and crash reporting, Firebase
 * messaging, the optional Facebook SDK, the shared ServicesModel, Joda time zone data, locale
 * selection, the stored JWT, the Fresco image pipeline, Places, resource-driven flags, then
 * Segment, OneSignal and Freshchat. Most steps write into the ServicesModel or AppUtils
 * singletons. A failure in Firebase or in the Segment and OneSignal block does not stop startup,
 * while unreadable time zone data aborts it.
 */
package com.dravirel.module

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.UserKeys
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.libraries.places.api.Places
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.onesignal.OneSignal
import java.io.IOException
import java.util.Locale
import org.joda.time.DateTimeZone
import timber.log.Timber

class MarketplaceApplication : BaseHiltApplication() {
    /**
     * Kept as a field, so the application holds a reference to the listener it hands to Freshchat
     * at the end of onCreate.
     */
    val webviewListener: FreshchatLocaleListener = FreshchatLocaleListener()

    override fun onCreate() {
        super.onCreate()
        // Timber logging and App Center analytics and crash reporting start only in debug mode.
        if (AppUtils.isDebugMode()) {
            Timber.plant(Timber.DebugTree())
            AppCenter.start(
                this,
                this.applicationContext.getString(R.string.APP_CENTER_SECRET),
                Analytics::class.java,
                Crashes::class.java
            )
        }
        AppUtils.shouldEnablePaymentByOperation = resources.getBoolean(R.bool.shouldEnablePaymentByOperation)
        // Firebase failures are logged at debug level and then skipped; the token result arrives
        // later, asynchronously, at FcmTokenListener.
        try {
            com.google.firebase.FirebaseApp.initializeApp(this)
            FirebaseMessaging.getInstance().setAutoInitEnabled(true)
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(FcmTokenListener(this))
        } catch (e: Exception) {
            Timber.tag("MarketplaceApplication")
            Timber.d(e)
        }

        // The Facebook SDK starts only when the app id is non-empty and the token is non-blank;
        // the token is only checked, not passed on.
        val facebookApplicationId = getString(R.string.facebook_application_id)
        if (facebookApplicationId.isNotEmpty()) {
            val facebookApplicationToken = getString(R.string.facebook_application_token)
            if (!facebookApplicationToken.isBlank()) {
                com.facebook.FacebookSdk.sdkInitialize(this.applicationContext)
            }
        }

        // Binds the singleton to the application context before the no-argument instance() calls
        // below read appContext.
        val servicesModel = ServicesModel.instance(this.applicationContext)
        servicesModel.appContext = this.applicationContext

        // The UTC-only provider goes in first. On the first run in a process it is replaced by the
        // resource-backed provider, and the time zone change receiver is registered only that
        // once.
        DateTimeZone.setProvider(org.joda.time.tz.UTCProvider())
        // Time zone data is loaded from resources only once
        if (!zoneInfoLoaded) {
            zoneInfoLoaded = true
            try {
                DateTimeZone.setProvider(net.danlew.android.joda.ResourceZoneInfoProvider(this))
            } catch (e: IOException) {
                // Unreadable zone data is rethrown as an unchecked exception, which ends
                // application startup.
                throw RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e)
            }
            this.applicationContext
                .registerReceiver(net.danlew.android.joda.TimeZoneChangedReceiver(), IntentFilter("android.intent.action.TIMEZONE_CHANGED"))
        }

        val context: Context = this.applicationContext
        val hasBoot = context.resources.getBoolean(R.bool.defaultDeviceLanguage)

        // With the flag on and no saved language, the device language is adopted if the configured
        // list contains it, matched case-insensitively as a substring of the whole string. For
        // example, device language de with a list containing de saves de and sets it on
        // ServicesModel.
        if (hasBoot) {
            val preferences: SharedPreferences = ServicesModel.instance().appContext
                .getSharedPreferences(storage.PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE)
            val lan = preferences.getString(PreferencesEnums.SAVED_LANGUAGE.key, "") ?: ""
            if (lan.isEmpty()) {
                val list =
                    context.resources.getString(R.string.defaultDeviceLanguageCountryList)
                val hasLocale = list.contains(Locale.getDefault().language, true)
                if (hasLocale) {
                    // this will be your desired locale;
                    val locale = Locale.getDefault()
                    storage.PreferenceStore.putString(locale.language, PreferencesEnums.SAVED_LANGUAGE.key)
                    val configuration = Configuration(context.resources.configuration)
                    ServicesModel.instance().locale = locale
                    configuration.setLocale(locale)
                    context.createConfigurationContext(configuration)
                }
            }
        }

        // Applies any saved language that is not blank through setLocale; this runs whether or not
        // the flag above is set.
        val savedLanguagePreferences: SharedPreferences = ServicesModel.instance().appContext
            .getSharedPreferences(storage.PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE)
        (savedLanguagePreferences.getString(PreferencesEnums.SAVED_LANGUAGE.key, "") ?: "").takeIf { it.isNotBlank() }?.let { ServicesModel.instance().setLocale(Locale(it)) }
        val hashed = storage.PreferenceStore.getPreferences(ServicesModel.instance().appContext)
            .getString(UserKeys.JWT_TOKEN.key, "") ?: ""

        // Caches the stored JWT on AppUtils, falling back to an empty string when none is saved.
        AppUtils.jwtToken = hashed

        // a2.u.u(this): an obfuscated library call that could not be identified; left out.
        val builder = com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(this.applicationContext)
        // Downsampling lets Fresco decode large images at a reduced size, and the buffer memory
        // chunk type matches the disabled native code.
        builder.setDownsampleEnabled(true)
        // Fresco's native libraries are not part of this build: the pipeline keeps images in Java memory.
        builder.experiment().setNativeCodeDisabled(true)
        builder.setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, builder.build())
        Places.initializeWithNewPlacesApiEnabled(this.applicationContext, getString(R.string.GOOGLE_GEO_API_KEY))

        // These flags come from boolean resources; checkOrdersLimit is taken from
        // showCalendarView.
        servicesModel.singleStore = resources.getBoolean(R.bool.singleStore)
        servicesModel.showNavBar = resources.getBoolean(R.bool.showNavBar)
        servicesModel.checkOrdersLimit = resources.getBoolean(R.bool.showCalendarView)
        // Any exception here is swallowed silently, and one thrown by Segment also skips all
        // OneSignal setup.
        try {
            Segment.initialize(this.applicationContext, this)
            OneSignal.initWithContext(this)
            OneSignal.setAppId(this.applicationContext.getString(R.string.ONESIGNAL_APP_ID))
            OneSignal.setLocationShared(false)
        } catch (_: Exception) {

        }
        Freshchat.getInstance(this).setWebviewListener(webviewListener)
    }

    @Suppress("DEPRECATION")
    override fun onLowMemory() {
        super.onLowMemory()
        Timber.tag("MarketplaceApplication")
        Timber.d("OnLowMemory")
    }

    override fun onTerminate() {
        super.onTerminate()
        Timber.tag("MarketplaceApplication")
        Timber.d("onTerminate")
    }

    companion object {
        const val defaultValue = 0

        /** Set once the time zone data has been loaded (once per process). */
        private var zoneInfoLoaded = false
    }
}
