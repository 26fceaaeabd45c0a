// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk), which Maven Central does not serve.
// Support chat through Freshchat is not rebuilt: this Freshchat keeps the configuration, user,
// properties and token it is given (and hands back the user), has no conversations (unread count
// 0), and showConversations only tells the user that this chat is not available here.
package com.freshchat.consumer.sdk

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.google.firebase.messaging.RemoteMessage

class Freshchat private constructor() {

    /** The configuration given to [init]; null before. */
    var config: FreshchatConfig? = null
        private set

    /** The current user; a caller edits it and sets it back. */
    var user: FreshchatUser = FreshchatUser()

    /** Properties set with [setUserProperties]. */
    val userProperties: MutableMap<String, String> = LinkedHashMap()

    private var token: String? = null
    val pushRegistrationToken: String? get() = token

    /** Id of the user in the app, set by [identifyUser]. */
    var externalId: String? = null
        private set

    private var listener: FreshchatWebViewListener? = null
    val webviewListener: FreshchatWebViewListener? get() = listener

    fun init(config: FreshchatConfig) {
        this.config = config
    }

    fun setUserProperties(properties: Map<String, String>) {
        userProperties.putAll(properties)
    }

    fun setPushRegistrationToken(token: String) {
        this.token = token
    }

    /** Ties the user to [externalId]; a non-null [restoreId] becomes the user's restore id. */
    fun identifyUser(externalId: String, restoreId: String?) {
        this.externalId = externalId
        if (!restoreId.isNullOrBlank()) user.restoreId = restoreId
    }

    /** There are no conversations here, so the count is 0. */
    fun getUnreadCountAsync(callback: UnreadCountCallback) {
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, 0)
    }

    fun setWebviewListener(listener: FreshchatWebViewListener) {
        this.listener = listener
    }

    companion object {
        @Volatile
        private var instance: Freshchat? = null

        /** The image loader set with [setImageLoader]. */
        @Volatile
        private var loader: FreshchatImageLoader? = null
        val imageLoader: FreshchatImageLoader? get() = loader

        @JvmStatic
        fun getInstance(context: Context): Freshchat =
            instance ?: synchronized(this) { instance ?: Freshchat().also { instance = it } }

        @JvmStatic
        fun setImageLoader(loader: FreshchatImageLoader) {
            this.loader = loader
        }

        /** The chat screens are not available here; the user is told so. */
        @JvmStatic
        fun showConversations(activity: Activity) {
            Toast.makeText(activity, "Chat support is not available here", Toast.LENGTH_LONG).show()
        }

        /** Whether [message] came from Freshchat: its data has source "freshchat_user". */
        @JvmStatic
        fun isFreshchatNotification(message: RemoteMessage): Boolean =
            message.data["source"] == "freshchat_user"

        /** A Freshchat push would open a chat screen, which does not exist here: nothing is shown. */
        @JvmStatic
        fun handleFcmMessage(context: Context, message: RemoteMessage) {}

        /** Nothing here is localised by Freshchat, so there is nothing to refresh. */
        @JvmStatic
        fun notifyAppLocaleChange(context: Context) {}

        /** Events would go to the Freshchat servers, which are not reachable here: dropped. */
        @JvmStatic
        fun trackEvent(context: Context, eventName: String, properties: Map<String, *>?) {}

        /** Messages would go to a Freshchat conversation, which does not exist here: dropped. */
        @JvmStatic
        fun sendMessage(context: Context, message: FreshchatMessage) {}
    }
}

/** Freshchat user details; setters chain. [restoreId] is "" until one is known. */
class FreshchatUser {
    private var first: String? = null
    private var mail: String? = null
    private var countryCode: String? = null
    private var number: String? = null
    val firstName: String? get() = first
    val email: String? get() = mail
    val phoneCountryCode: String? get() = countryCode
    val phone: String? get() = number
    var restoreId: String = ""
        internal set

    fun setFirstName(firstName: String?): FreshchatUser = apply { first = firstName }
    fun setEmail(email: String?): FreshchatUser = apply { mail = email }
    fun setPhone(countryCode: String?, phone: String?): FreshchatUser = apply {
        this.countryCode = countryCode
        number = phone
    }
}

/** App id and key of a Freshchat account, and its domain. */
class FreshchatConfig(val appId: String, val appKey: String) {
    var domain: String? = null
}

/** A message to send into a conversation with a tag. */
class FreshchatMessage {
    private var tagText: String? = null
    private var text: String? = null
    val tag: String? get() = tagText
    val message: String? get() = text

    fun setTag(tag: String): FreshchatMessage = apply { tagText = tag }
    fun setMessage(message: String): FreshchatMessage = apply { text = message }
}

enum class FreshchatCallbackStatus { STATUS_SUCCESS, STATUS_ERROR }

fun interface UnreadCountCallback {
    fun onResult(status: FreshchatCallbackStatus, unreadCount: Int)
}

/** Told when the Freshchat web view changes the app's locale. */
interface FreshchatWebViewListener {
    fun onLocaleChangedByWebView(contextWeakReference: java.lang.ref.WeakReference<*>)
}

/** Loads images into the chat screens. */
interface FreshchatImageLoader
