package tasks2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataListReader
import androidx.emoji2.text.MetadataRepo
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.facebook.GraphRequest
import com.moengage.core.internal.lifecycle.LifecycleManager
import app.dispatch.PendingTask
import app.identity.SessionIds
import attribution.AttributionIds
import guard.ErrorGuard
import device.DeviceChecks
import sdkcore.SdkCore
import tracing.Tracing
import typeface.TypefaceCreator
import typeface.TypefaceFiles
import org.json.JSONArray
import java.util.Locale

/**
 * Same dispatch scheme as ViewActionTask: type picks the branch and the class the target is cast
 * to.
 */
class StartupTask(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as ContentLoadingProgressBar
                // Runs as the delayed show. If a dismiss came first nothing is shown; the start
                // time set here is what the hide path measures its 500 ms minimum against.
                target.mPostedShow = false
                if (!target.mDismissed) {
                    target.mStartTime = System.currentTimeMillis()
                    target.setVisibility(View.VISIBLE)
                }
            }
            1 -> {
                val loader = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                // No font fetch happens when no callback is registered; the lock is held only for
                // this check, not for the fetch.
                synchronized(loader.mLock) {
                    if (loader.mCallback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.mLock) {}
                    }
                    // Any nonzero result ends in onFailed through the catch below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each begin is paired with an end in finally, so trace sections stay balanced
                    // even when opening the file throws.
                    val metadataRepo = try {
                        Tracing.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceCreator.impl.createFromFontInfo(loader.mContext, arrayOf(fontInfo), 0)
                        val buffer = TypefaceFiles.mmap(loader.mContext, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Tracing.Section.begin("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, MetadataListReader.read(buffer))
                        } finally {
                            Tracing.Section.end()
                        }
                    } finally {
                        Tracing.Section.end()
                    }
                    // The callback is read under the lock and may have been cleared meanwhile;
                    // then nothing is delivered, but cleanUp still runs.
                    synchronized(loader.mLock) {
                        loader.mCallback?.onLoaded(metadataRepo)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.mLock) {
                        loader.mCallback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }
            2 -> {
                target as PendingTask
                emptyList<Any>()
                throw NullPointerException()
            }
            3 -> {
                (target as AuthActivity).run {
                    window?.decorView?.systemUiVisibility = 3846
                }
            }
            4 -> {
                val appId = target as String
                val clazz = SessionIds::class.java
                // Skipped entirely while this class is disabled; anything thrown inside goes to
                // ErrorGuard.handle instead of propagating.
                if (!ErrorGuard.isDisabled(clazz)) {
                    try {
                        val param = Bundle()
                        val context = SdkCore.getApplicationContext()
                        val attributionIdentifiers = AttributionIds.Companion.fromContext(context)
                        // The array holds, in order: model, attribution id, "0", emulator flag,
                        // locale. Missing values become empty strings so positions stay fixed.
                        val extInfoArray = JSONArray()
                        extInfoArray.put(Build.MODEL ?: "")
                        if (attributionIdentifiers?.getAttributionId() != null) {
                            extInfoArray.put(attributionIdentifiers.getAttributionId())
                        } else {
                            extInfoArray.put("")
                        }
                        extInfoArray.put("0")
                        extInfoArray.put(if (DeviceChecks.isEmulator()) {
                            "1"
                        } else {
                            "0"
                        })
                        // If reading the configuration locale throws, the default locale is used.
                        // Example: language "en" and country "US" give "en_US".
                        var locale: Locale? = null
                        try {
                            locale = SdkCore.getApplicationContext().resources.configuration.locale
                        } catch (e: Exception) {
                        }
                        val deviceLocale = locale ?: Locale.getDefault()
                        extInfoArray.put(deviceLocale.language + "_" + deviceLocale.country)
                        param.putString("device_session_id", SessionIds.getAnonymousId())
                        param.putString("extinfo", extInfoArray.toString())
                        // Locale.US keeps the path formatting independent of the device locale.
                        val response = GraphRequest.c.i(
                            String.format(
                                Locale.US,
                                "%s/app_indexing_session",
                                appId
                            ), param, null
                        ).c().b

                        // A null response or a missing key stores false.
                        SessionIds.disabled.set(
                                response != null && response.optBoolean("is_app_indexing_enabled", false)
                            )

                        if (SessionIds.disabled.get().not()) {
                            SessionIds.anonymousId = null
                        } else {
                            SessionIds.indexer?.start()
                        }

                        SessionIds.initialized = false
                    } catch (e: Throwable) {
                        ErrorGuard.handle(e, clazz)
                    }
                }
            }

            else -> {
                LifecycleManager.a(target as Context)
            }
        }
    }
}
