package com.dranebex.core

import android.app.Application
import android.content.Context
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusSchedule
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.core.providers.KusPushRegistrationProvider
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The primary class of the Dranebex SDK, which provides core access to interact with Dranebex KB and chat.
 *
 * Using [DranebexCore] class, it is possible to access [KusChatProvider] or [KusKbProvider].
 */
class DranebexCore private constructor(
    private val application: Application,
    private val apiKey: String,
) {

    /**
     * This is the application context, not an Activity, so holding it does not tie the instance to
     * a screen's lifetime.
     */
    val context: Context
        get() = application.applicationContext

    companion object {
        /**
         * Volatile so that a value written by init on one thread is visible to callers on other
         * threads.
         */
        @Volatile
        private var instance: DranebexCore? = null

        @Volatile
        internal var orgName: String? = null
            private set

        @Volatile
        internal var orgId: String? = null

        @Volatile
        internal var dranebexOptions: DranebexCoreOptions? = null

        /**
         * A SupervisorJob means a failed child coroutine does not cancel the scope or its other
         * children.
         */
        private val job = SupervisorJob()
        private val scope = CoroutineScope(Dispatchers.Default + job)

        /**
         * Mutable so that result callbacks can be sent to a dispatcher other than Main.
         */
        internal var mainDispatcher: CoroutineDispatcher = Dispatchers.Main

        /**
         * System property naming the chat/KB backend (scheme, host and port). The org's own host
         * (https://<org>.api.<hostDomain>) cannot be had here, so the backend is the stand-in on
         * this machine: this property, else the app's backend (dravirel.backend.url), else
         * [DEFAULT_BACKEND_URL]. Only a loopback address is taken.
         */
        const val BACKEND_URL_PROPERTY = "dranebex.backend.url"
        const val DEFAULT_BACKEND_URL = "http://127.0.0.1:8080"

        internal fun baseUrl(): String {
            val configured = listOf(BACKEND_URL_PROPERTY, "dravirel.backend.url")
                .mapNotNull { System.getProperty(it)?.trim()?.takeIf { url -> url.isNotEmpty() } }
                .firstOrNull { isLoopback(it) }
            return (configured ?: DEFAULT_BACKEND_URL).trimEnd('/')
        }

        private fun isLoopback(url: String): Boolean {
            val host = try {
                java.net.URI(url).host
            } catch (e: Exception) {
                null
            }
            val local = host == "127.0.0.1" || host == "localhost"
            if (!local) KusLog.kusLogError("Ignoring a Dranebex backend that is not on this machine: $url")
            return local
        }

        /** Root of the public help pages that "open in browser" links to: the same local backend. */
        fun kbBaseUrl() = baseUrl()

        internal fun hostDomain() = dranebexOptions?.hostDomain ?: "kustomerapp.com"
        fun logLevel(): Int = dranebexOptions?.logLevel ?: 2

        /**
         * Dranebex SDK initialization.
         *
         * @param application - Android application instance.
         * @param apiKey - Dranebex Organisation API key
         * @param dranebexCoreOptions - Optional customization parameters for the SDK.
         */
        @Throws(AssertionError::class)
        fun init(
            application: Application,
            apiKey: String,
            dranebexCoreOptions: DranebexCoreOptions? = null,
        ): KusResult<Boolean> {
            // Options are stored first so that hostDomain() and logLevel() reflect them during the
            // API key check below.
            dranebexOptions = dranebexCoreOptions
            KusLog.kusLogInfo("Initialising Dranebex SDK")
            val orgInfo = DranebexCoreManager.verifyApiKeyAndGetOrgInfo(apiKey)

            orgId = orgInfo.orgId
            orgName = orgInfo.orgName

            // orgId and orgName are assigned before the instance is published, so anything reached
            // through getInstance() already sees the org values used by baseUrl().
            instance = DranebexCore(application, apiKey)

            // Setup runs on the Default dispatcher without being awaited, so init returns Success
            // before it finishes.
            scope.launch {
                DranebexCoreManager.setup()
            }

            return KusResult.Success(true)
        }

        /**
         * Use this method to retrieve an active Dranebex SDK instance.
         * The SDK must be initialized to get access to this.
         */
        fun getInstance(): DranebexCore {
            // Throws until init has completed the instance assignment.
            instance?.let {
                return it
            } ?: run {
                throw Exception("Dranebex is not initialized")
            }
        }
    }

    /**
     * Checks if user is previously logged in using given parameter.
     *
     * @param userEmail - The email of the user to check.
     * @param userId - The externalId of the user to check.
     *
     * @return [KusResult.Success] containing a boolean value indicating whether or not the user is previously logged in.
     * [KusResult.Error] containing [KusError] in case of an error.
     *
     * Please note that you should provide at least one parameter (email or externalId), otherwise a [KusResult.Error] will be returned.
     */
    fun isLoggedIn(userEmail: String? = null, userId: String? = null): KusResult<Boolean> {
        // At least one identifier is required. When both are given, a match on either one is
        // enough.
        if (userEmail == null && userId == null) {
            return KusResult.Error(KusApplicationException("Provide at least one of email or externalId"))
        }
        // With no saved token, nobody counts as logged in.
        val savedToken = kusTrackingTokenRepository().token ?: return KusResult.Success(false)
        if (!savedToken.verified) {
            return KusResult.Success(false)
        } // Don't match for unverified users
        if (savedToken.verified) {
            val isSameUser = (userId?.let { savedToken.externalId.equals(it, ignoreCase = true) } ?: false) ||
                (userEmail?.let { savedToken.email.equals(it, ignoreCase = true) } ?: false)

            return KusResult.Success(isSameUser)
        }
        return KusResult.Success(false)
    }

    /**
     * Override the default assistant Id for chat sessions as long as SDK instance remains alive or till next override.
     */
    suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant> {
        // The assistant ID is stored before the provider call and stays stored whatever result
        // that call returns.
        updateCoreOptions(assistantId)
        return kusChatProvider().overrideAssistant(assistantId)
    }

    /**
     * Override the brand ID used in new chat sessions as long as the SDK instance remains alive.
     */
    suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting> {
        // Stored before the provider call, as in overrideAssistant.
        updateOptions { it.copyWith(brandId = brandId) }
        return kusChatProvider().overrideBrand(brandId)
    }

    /**
     * Override active business schedule for chat sessions.
     */
    suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule> {
        // Stored before the provider call, as in overrideAssistant.
        updateOptions { it.copyWith(scheduleId = scheduleId) }
        return kusChatProvider().overrideBusinessSchedule(scheduleId)
    }

    /**
     * Updates core options w.r.t assistantId
     */
    internal fun updateCoreOptions(assistantId: String) {
        updateOptions { it.copyWith(assistantId = assistantId) }
    }

    /**
     * Replaces the options with [change] applied to them, under one lock so that overrides made
     * together keep each other's values.
     */
    private fun updateOptions(change: (DranebexCoreOptions) -> DranebexCoreOptions) {
        // With no options set, the defaults come from the current fallbacks: host
        // "kustomerapp.com" and log level 2.
        val defaultOptions = DranebexCoreOptions.Builder(hostDomain = hostDomain(),
            logLevel = logLevel()).build()
        synchronized(DranebexCore) { dranebexOptions = change(dranebexOptions ?: defaultOptions) }
    }


    /**
     * Override the Brand Id used in new chat sessions as long as SDK instance remains alive or till the next override.
     */
    fun overrideBrand(
        brandId: String,
        onResponse: (KusResult<KusChatSetting>) -> Unit,
    ) {
        // Runs on the shared scope. The callback is always invoked on mainDispatcher, which is
        // Dispatchers.Main unless reassigned.
        scope.launch {
            val result = overrideBrand(brandId)
            withContext(mainDispatcher) { onResponse(result) }
        }
    }

    /**
     * Override the default assistant Id for chat sessions as long as SDK instance remains alive or till next override.
     */
    fun overrideAssistant(
        assistantId: String,
        onResponse: (KusResult<KusAssistant>) -> Unit,
    ) {
        scope.launch {
            val result = overrideAssistant(assistantId)
            withContext(mainDispatcher) { onResponse(result) }
        }
    }

    /**
     * Override active business schedule for chat sessions.
     */
    fun overrideBusinessSchedule(
        scheduleId: String,
        onResponse: (KusResult<KusSchedule>) -> Unit,
    ) {
        scope.launch {
            val result = overrideBusinessSchedule(scheduleId)
            withContext(mainDispatcher) { onResponse(result) }
        }
    }


    /**
     * Provides access to [KusChatProvider] to access various APIs related to chat.
     */
    fun kusChatProvider() = KusServiceLocator.getChatProvider(context)

    /**
     * Provides access to [KusKbProvider] to access various APIs related to KB.
     */
    fun kusKbProvider() = KusServiceLocator.getKBProvider(context)

    /**
     * Provides access to [KusPushRegistrationProvider] to use your own push registration implementation.
     */
    fun kusPushRegistrationProvider() = KusServiceLocator.KusPushRegistrationProvider(context)

    internal fun kusTrackingTokenRepository() =
        KusServiceLocator.provideTrackingTokenRepository(context)

    internal fun moshi() = KusServiceLocator.moshi

    /**
     * Log out from the SDK.
     */
    fun logOut() {
        kusChatProvider().logOut()
    }
}
