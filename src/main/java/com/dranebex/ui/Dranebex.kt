/*
 * Wraps DranebexCore in a UI-facing singleton that opens the support screen and forwards chat,
 * knowledge-base, push and login calls to core providers. `init` runs core initialization under a
 * lock and then, in its callback, creates the instance, stores options and wires up locale,
 * notification channel, lifecycle tracking and the chat listener. Instance methods either start
 * KusMainActivity with a Bundle of extras, or launch work on the shared `scope` and deliver the
 * result on `mainDispatcher`. Suspend overloads call the providers directly and leave threading to
 * the caller. Reading `instance` before `init` has set it throws.
 */
package com.dranebex.ui

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.google.firebase.messaging.FirebaseMessaging
import com.dranebex.core.DranebexCore
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusSchedule
import com.dranebex.core.models.KusWidgetType
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.activities.KusMainActivity
import com.dranebex.ui.utils.helpers.KusApplicationLifecycleHelper
import com.dranebex.ui.utils.helpers.KusLocalization
import com.dranebex.ui.utils.helpers.createDranebexNotificationChannel
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.withContext

class Dranebex private constructor() {
    companion object {
        /**
         * A SupervisorJob keeps one failed coroutine from cancelling the scope and every other
         * coroutine launched on it.
         */
        private val job: CompletableJob = kotlinx.coroutines.SupervisorJob()
        /**
         * This is a var so that `overrideDispatcherForTests` can swap it; callbacks are moved to
         * `mainDispatcher` separately.
         */
        internal var scope: CoroutineScope = kotlinx.coroutines.CoroutineScope(Dispatchers.Default.plus(job))

        @Volatile
        private var INSTANCE: Dranebex? = null
        /**
         * Guards both `init` and every read of `instance`, so a reader waits until a running
         * `init` has finished its setup.
         */
        private val lock = ReentrantLock()
        /**
         * One helper object is kept for the whole process so that the unregister call in `init`
         * removes the same object that an earlier call registered.
         */
        private val applicationLifecycleHelper = KusApplicationLifecycleHelper()

        @Volatile
        internal var dranebexOptions: DranebexOptions? = null

        @get:JvmName("requireInstance")
        val instance: Dranebex
            get() {
                lock.withLock {
                    return INSTANCE ?: throw Exception("Dranebex is not initialized")
                }
            }

        /** The same as [instance], for callers that ask for it by method. */
        @JvmStatic
        fun getInstance(): Dranebex = instance

        @Throws(AssertionError::class)
        fun init(
            application: Application,
            apiKey: String,
            options: DranebexOptions? = null,
            onResponse: (KusResult<Boolean>) -> Unit
        ) {
            // The core init, the setup block and the caller's `onResponse` all run synchronously
            // on the calling thread while the lock is held.
            lock.withLock {
                coreInit(
                    application,
                    apiKey,
                    options,
                ) {
                    // The instance is replaced on every call and is set whatever `KusResult` the
                    // core returned, because `coreInit` always invokes this block.
                    INSTANCE = Dranebex()

                    dranebexOptions = options

                    // The locale is only changed when the options carry one; otherwise the earlier
                    // setting stays.
                    options?.userLocale?.let {
                        KusLocalization.setLocaleFromOptions(it)
                    }

                    application.createDranebexNotificationChannel()

                    // Unregister first so that repeated init calls don't register duplicate callbacks
                    application.unregisterActivityLifecycleCallbacks(
                        applicationLifecycleHelper
                    )
                    application.registerActivityLifecycleCallbacks(
                        applicationLifecycleHelper
                    )

                    // Clearing the listeners before adding one stops repeated `init` calls from
                    // stacking UI listeners, but it also drops listeners added earlier through
                    // `addChatListener`.
                    DranebexCore.getInstance().kusChatProvider().apply {
                        removeAllListeners()
                        addChatListener(KusUiServiceLocator.provideChatListener(application))
                    }

                    onResponse(it)
                }
            }
        }

        /**
         * Calls `DranebexCore.init` synchronously and passes its result straight to `onResponse`.
         */
        private fun coreInit(
            application: Application,
            apiKey: String,
            options: DranebexOptions? = null,
            onResponse: (KusResult<Boolean>) -> Unit
        ) {
            onResponse(
                DranebexCore.init(
                    application,
                    apiKey,
                    options?.toDranebexCoreOptions()
                )
            )
        }

        /**
         * This is true whenever KusMainActivity is not visible, even while another activity of the
         * host app is in the foreground.
         */
        val isBackground: Boolean
            get() {
                return !applicationLifecycleHelper.isKusMainActivityVisible()
            }

        // Counter used to build pseudo conversation ids of the form `new_<count>`
        internal var openNewConversationCount = 0

        // Callbacks of new conversations, keyed by their pseudo conversation id
        internal val openNewConversationMap =
            mutableMapOf<String, (KusResult<KusConversation>) -> Unit>()

        /**
         * This is a var so tests can replace the main dispatcher through
         * `overrideDispatcherForTests`.
         */
        @JvmField
        internal var mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    }

    /**
     * The core is fetched again on every call instead of being cached in a field.
     */
    private fun chatProvider(): KusChatProvider = core().kusChatProvider()

    private fun core(): DranebexCore = DranebexCore.getInstance()

    fun registerDevice() {
        KusLog.kusLogDebug("Registering device with Dranebex FCM")
        // Without a Firebase app (it did not initialize) there is no push token to register.
        val messaging = runCatching { FirebaseMessaging.getInstance() }.getOrElse { return KusLog.kusLogError("No push: $it") }
        // The token arrives asynchronously; a failed task is only logged and nothing is
        // registered.
        messaging.token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    KusLog.kusLogError("getInstanceId failed ${task.exception}")
                    return@addOnCompleteListener
                }

                // The callback cannot suspend, so registration is launched on `scope`, and its
                // `KusResult` is discarded.
                scope.launch {
                    val result: String? = task.result
                    registerDeviceToken(result)
                }
            }
    }

    suspend fun registerDeviceToken(token: String?): KusResult<Boolean> {
        return core().kusPushRegistrationProvider().registerDeviceToken(
            token
        )
    }

    suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean> {
        return core().kusPushRegistrationProvider().deregisterDeviceForPushNotifications()
    }

    fun open(preferredView: KusWidgetType = KusWidgetType.DEFAULT) {
        showSupport(preferredView)
    }

    /**
     * The article screen starts immediately, while the article is fetched separately with the
     * device default locale and only reported through `onResponse`.
     */
    fun openKbArticle(id: String, onResponse: (KusResult<KusKbArticle>) -> Unit) {
        showSupport(KusWidgetType.KB_ARTICLE_ONLY, articleId = id)
        scope.launch {
            val response = core().kusKbProvider().getArticleById(id, Locale.getDefault())
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun openConversationWithId(
        conversationId: String,
        onResponse: (KusResult<KusConversation>) -> Unit
    ) {
        // The screen opens only on Success, and the callback runs either way. For example, if
        // conversation "a" has `mergedTo` "b", the screen opens "b" while `onResponse` still
        // receives the result for "a".
        scope.launch {
            val response = chatProvider().getConversation(conversationId)
            if (response is KusResult.Success) {
                val conversation = response.dataOrNull
                if (conversation != null) {
                    val newConvId = conversation.mergedTo

                    if (newConvId != null) {
                        // Called from the `scope` coroutine on a background dispatcher, not the
                        // main thread.
                        showSupport(conversationId = newConvId)
                    } else {
                        showSupport(conversationId = conversationId)
                    }
                } else {
                    showSupport(conversationId = conversationId)
                }
            }
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    /**
     * Opens the screen under a pseudo id and stores the callback under that same id. For example,
     * with the count at 0, the screen gets "new_0", the map gets a "new_0" entry, and the count
     * becomes 1.
     */
    fun openNewConversation(
        defaultMessage: String? = null,
        onResponse: (KusResult<KusConversation>) -> Unit = {}
    ) {
        showSupport(
            conversationId = "new_$openNewConversationCount",
            defaultMessage = defaultMessage
        )
        openNewConversationMap["new_$openNewConversationCount"] = onResponse
        openNewConversationCount++
    }

    /**
     * Packs the request into extras: the widget type name is always set, null or blank ids are
     * left out, and the default message is put even when it is null.
     */
    private fun showSupport(
        type: KusWidgetType = KusWidgetType.DEFAULT,
        conversationId: String? = null,
        defaultMessage: String? = null,
        articleId: String? = null
    ) {
        val bundle =
            Bundle().apply {
                putString("widget_type", type.name)

                if (!conversationId.isNullOrBlank()) {
                    putString(
                        "openConversationWithId",
                        conversationId
                    )
                }

                if (!articleId.isNullOrBlank()) {
                    putString(
                        "openArticleWithId",
                        articleId
                    )
                }

                putString(
                    "openNewConversationWithDefaultMessage",
                    defaultMessage
                )
            }

        val context = core().context
        val intent = Intent(context, KusMainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is required by Android when starting an activity from a
        // non-activity context such as the core's context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun logIn(
        jwtToken: String,
        onResponse: (KusResult<KusIdentifiedCustomer>) -> Unit
    ) {
        scope.launch {
            val response = chatProvider().logIn(jwtToken)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    /**
     * Logs out in the core first, then clears the UI-side message, conversation and knowledge-base
     * repositories.
     */
    fun logOut() {
        core().logOut()

        KusUiServiceLocator.provideChatMessageRepository().clear()
        KusUiServiceLocator.provideConversationRepository().clear()
        KusUiServiceLocator.provideKbRepository().clear()
    }

    fun isLoggedIn(userEmail: String? = null, userId: String? = null): KusResult<Boolean> {
        return core().isLoggedIn(userEmail = userEmail, userId = userId)
    }

    fun addChatListener(listener: KusChatListener) {
        chatProvider().addChatListener(listener)
    }

    fun removeChatListener(listener: KusChatListener) {
        chatProvider().removeChatListener(listener)
    }

    /**
     * The same coroutine pattern recurs in the callback methods below: provider call on `scope`,
     * then `onResponse` on `mainDispatcher`.
     */
    fun isChatAvailable(onResponse: (KusResult<KusChatAvailability>) -> Unit) {
        scope.launch {
            val response = chatProvider().isChatAvailable()
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun describeCustomer(
        attributes: KusCustomerDescribeAttributes,
        onResponse: (KusResult<Boolean>) -> Unit
    ) {
        scope.launch {
            val response = chatProvider().describeCustomer(attributes)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun describeConversation(
        conversationId: String,
        attributes: Map<String, Any?>,
        onResponse: (KusResult<Boolean>) -> Unit
    ) {
        scope.launch {
            val response = chatProvider().describeConversation(
                conversationId,
                attributes
            )
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun overrideBrand(
        brandId: String,
        onResponse: (KusResult<KusChatSetting>) -> Unit
    ) {
        scope.launch {
            // Delegates to the suspend overload, so the stored options are updated the same way.
            val response = overrideBrand(brandId)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun overrideAssistant(
        assistantId: String,
        onResponse: (KusResult<KusAssistant>) -> Unit
    ) {
        scope.launch {
            // Delegates to the suspend overload, which also records the assistant id in the stored
            // options.
            val response = overrideAssistant(assistantId)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun overrideBusinessSchedule(
        scheduleId: String,
        onResponse: (KusResult<KusSchedule>) -> Unit
    ) {
        scope.launch {
            // Delegates to the suspend overload, which also records the schedule id in the stored
            // options.
            val response = overrideBusinessSchedule(scheduleId)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    /**
     * [LiveData] that emits the unread count
     */
    fun observeUnreadCount(): LiveData<Int> =
        chatProvider().observeUnreadCount()

    /**
     * [LiveData] that emits the set of active conversation ids
     */
    fun observeActiveConversationIds(): LiveData<Set<String>> =
        chatProvider().observeActiveConversationIds()

    // region Suspend functions
    suspend fun isChatAvailable(): KusResult<KusChatAvailability> {
        return chatProvider().isChatAvailable()
    }

    suspend fun describeCustomer(attributes: KusCustomerDescribeAttributes): KusResult<Boolean> {
        return chatProvider().describeCustomer(attributes)
    }

    suspend fun describeConversation(conversationId: String, attributes: Map<String, Any?>): KusResult<Boolean> {
        return chatProvider().describeConversation(conversationId, attributes)
    }

    suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting> {
        // The stored options are changed before the network call, so they hold the new brand id
        // even if the call fails; nothing changes when `init` received no options.
        dranebexOptions?.brandId = brandId
        return core().overrideBrand(brandId)
    }

    suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant> {
        // The assistant id is stored before the request runs, whatever its result.
        dranebexOptions?.chatAssistantId = assistantId
        return core().overrideAssistant(assistantId)
    }

    suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule> {
        // The schedule id is stored before the request runs, whatever its result.
        dranebexOptions?.businessScheduleId = scheduleId
        return core().overrideBusinessSchedule(scheduleId)
    }

    suspend fun logIn(jwtToken: String): KusResult<KusIdentifiedCustomer> {
        return chatProvider().logIn(jwtToken)
    }

    // endregion

    /** For testing purposes, helps to mock both [scope] and [mainDispatcher] */
    internal fun overrideDispatcherForTests(mockDispatcher: CoroutineDispatcher, mockScope: CoroutineScope) {
        // Both fields live in the companion object, so the change affects every later call of
        // every instance.
        mainDispatcher = mockDispatcher
        scope = mockScope
    }
}
