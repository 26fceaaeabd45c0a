/*
 * Each call turns one user action into an event name and a list of property pairs. [track]
 * flattens the pairs into a string map, dropping nulls, and gives that map to every sink in
 * [sinks]. [objectProps] turns domain objects into "<prefix>_<field>" entries through Gson.
 * [initialize] must run first: it restores the stored user id and installs the two default sinks,
 * and before it runs events reach no sink. [identify] and [deleteAccount] keep the user id stored
 * through [IAnalytics.setUniqueId], which later events read.
 */
package com.dravirel.module.core.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import com.dravirel.module.api.Api
import com.dravirel.module.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.microsoft.appcenter.analytics.Analytics
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * The app's analytics facade: each call names one event and hands it, with its properties, to
 * every registered [IAnalytics] back end (App Center Analytics, started by the application, and
 * the debug log). Domain objects passed in are flattened to their top-level JSON fields.
 */
object Segment {

    /**
     * Iteration runs over a snapshot, so a sink added or removed while an event is being sent
     * causes no ConcurrentModificationException.
     */
    private val sinks = CopyOnWriteArrayList<IAnalytics>()
    private val gson = Gson()
    /**
     * Application context kept by [initialize]; used to store the user id when a caller passes no
     * context.
     */
    private var appContext: Context? = null

    /** App Center Analytics; events are dropped by the SDK until AppCenter.start ran. */
    class AppCenterAnalytics : IAnalytics {
        private var userTraits: Map<String, String> = emptyMap()
        override fun identify(userId: String, traits: Map<String, String>) {
            userTraits = traits
            // The identify becomes an ordinary "Identify" event; the added userId pair replaces
            // any trait already named userId.
            Analytics.trackEvent("Identify", traits + ("userId" to userId))
        }

        /**
         * Because [props] builds a LinkedHashMap, the 20 entries kept are the first non-null
         * properties in the order the caller passed them.
         */
        override fun track(event: String, properties: Map<String, String>) {
            // App Center keeps at most 20 properties per event.
            Analytics.trackEvent(event, properties.entries.take(20).associate { it.key to it.value })
        }

        override fun screen(name: String) = Analytics.trackEvent("Screen Viewed", mapOf("name" to name))
        override fun reset() {
            userTraits = emptyMap()
        }
    }

    /** Writes every event to the log. */
    class LogAnalytics : IAnalytics {
        override fun identify(userId: String, traits: Map<String, String>) =
            Timber.tag("Segment").d("identify %s %s", userId, traits)

        override fun track(event: String, properties: Map<String, String>) =
            Timber.tag("Segment").d("track %s %s", event, properties)

        override fun screen(name: String) = Timber.tag("Segment").d("screen %s", name)
        override fun reset() = Timber.tag("Segment").d("reset")
    }

    @JvmStatic
    fun initialize(context: Context, application: Application?) {
        appContext = context.applicationContext
        IAnalytics.restore(context.applicationContext)
        // The check keeps repeated initialize calls from adding the defaults twice; if [addSink]
        // ran earlier, the defaults are not added at all.
        if (sinks.isEmpty()) {
            sinks.add(AppCenterAnalytics())
            sinks.add(LogAnalytics())
        }
    }

    @JvmStatic
    fun addSink(sink: IAnalytics) {
        // The same instance (by equals) registered twice is kept once.
        sinks.addIfAbsent(sink)
    }

    @JvmStatic
    fun removeSink(sink: IAnalytics) {
        sinks.remove(sink)
    }

    // ---- users ----

    @JvmStatic
    fun identify(
        context: Context?,
        uid: String?,
        name: String?,
        phone: String?,
        email: String?,
        doubleOptIn: Boolean? = null,
        isSignUp: Boolean = false,
    ) {
        // Without an id, nothing is stored and no sign-in event is sent.
        if (uid.isNullOrBlank()) return
        IAnalytics.setUniqueId(context?.applicationContext ?: appContext, uid)
        // Null traits are left out; doubleOptIn true becomes the string "true".
        val traits = props("name" to name, "phone" to phone, "email" to email, "doubleOptIn" to doubleOptIn)
        sinks.forEach { it.identify(uid, traits) }
        // This runs after the sinks' identify, so the sign-in event follows the user being set.
        track(if (isSignUp) "Signed Up" else "Signed In", "userId" to uid)
    }

    /** Re-identifies the user whose id was stored earlier (after a restart). */
    @JvmStatic
    fun identify(context: Context?) {
        // [IAnalytics.restore] only reads the stored id while none is held in memory.
        context?.let { IAnalytics.restore(it.applicationContext) }
        val uid = IAnalytics.getUniqueId() ?: return
        sinks.forEach { it.identify(uid, emptyMap()) }
    }

    /**
     * With no stored id, [props] drops the null, and the event goes out without a userId.
     */
    @JvmStatic
    fun login(context: Context?) = track("Logged In", "userId" to IAnalytics.getUniqueId())

    @JvmStatic
    fun deleteAccount(context: Context?) {
        // This is tracked before the id is cleared, so the event still carries the departing
        // user's id.
        track("Account Deleted", "userId" to IAnalytics.getUniqueId())
        IAnalytics.setUniqueId(context?.applicationContext ?: appContext, null)
        sinks.forEach { it.reset() }
        // The confirmed deletion goes to the backend (deleteUser); then the app starts over signed out.
        val activity = context as? Activity ?: return
        Api.getInstance().deleteAccount { AppUtils.deactivateAccount(activity) }
    }

    @JvmStatic
    fun activationStarted() = track("Activation Started")

    @JvmStatic
    fun activationCompleted() = track("Activation Completed")

    @JvmStatic
    fun accountConfirmationStarted() = track("Account Confirmation Started")

    @JvmStatic
    fun accountConfirmationComplete() = track("Account Confirmation Completed")

    @JvmStatic
    fun languageSelected(language: String?) = track("Language Selected", "language" to language)

    // ---- screens ----

    @JvmStatic
    fun screen(name: String?) {
        // Blank names are skipped, so a screen with no name sends no view.
        if (name.isNullOrBlank()) return
        sinks.forEach { it.screen(name) }
    }

    // ---- coupons ----

    @JvmStatic
    fun couponEntered(orderId: String?, couponId: String?, couponName: String?) =
        track("Coupon Entered", "order_id" to orderId, "coupon_id" to couponId, "coupon_name" to couponName)

    @JvmStatic
    fun couponDenied(orderId: String?, couponId: String?, couponName: String?, reason: String?) =
        track(
            "Coupon Denied", "order_id" to orderId, "coupon_id" to couponId,
            "coupon_name" to couponName, "reason" to reason
        )

    @JvmStatic
    fun couponApplied(orderId: String?, couponId: String?, couponName: String?, discount: Any?, discountType: Any? = null) =
        track(
            "Coupon Applied", "order_id" to orderId, "coupon_id" to couponId,
            "coupon_name" to couponName, "discount" to discount, "discount_type" to discountType
        )

    @JvmStatic
    fun couponRemoved(orderId: String?, couponId: String?, couponName: String?, discount: Any?) =
        track(
            "Coupon Removed", "order_id" to orderId, "coupon_id" to couponId,
            "coupon_name" to couponName, "discount" to discount
        )

    // ---- orders ----

    @JvmStatic
    fun checkoutStarted(orderId: String?, store: Any?) =
        track("Checkout Started", "order_id" to orderId, *storeProps(store))

    /**
     * isPickup is sent as "true" or "false"; paymentMethod is sent as its toString.
     */
    @JvmStatic
    fun orderCompleted(orderId: String?, store: Any?, isPickup: Boolean, paymentMethod: Any? = null) =
        track(
            "Order Completed", "order_id" to orderId, "pickup" to isPickup,
            "payment_method" to paymentMethod, *storeProps(store)
        )

    @JvmStatic
    fun firstPurchase(orderId: String?, store: Any?, isPickup: Boolean) =
        track("First Purchase", "order_id" to orderId, "pickup" to isPickup, *storeProps(store))

    @JvmStatic
    fun orderFailed(reason: String?, order: Any?, store: Any?) =
        track("Order Failed", "reason" to reason, *objectProps("order", order), *storeProps(store))

    @JvmStatic
    fun orderCanceled(orderId: String?, store: Any?) =
        track("Order Cancelled", "order_id" to orderId, *storeProps(store))

    @JvmStatic
    fun creditCardAdded() = track("Payment Info Entered")

    @JvmStatic
    fun addressCreated(address: Any?) = track("Address Created", *objectProps("address", address))

    // ---- support ----

    @JvmStatic
    fun helpAndSupport(context: Context?, viewName: String?, channel: String?, phoneNumber: String? = null) =
        track("Help And Support", "view" to viewName, "channel" to channel, "phone" to phoneNumber)

    /**
     * The provider's fields go out under the same "store_" prefix as the store events.
     */
    @JvmStatic
    fun driverContacted(orderId: String?, provider: Any?) =
        track("Driver Contacted", "order_id" to orderId, *storeProps(provider))

    @JvmStatic
    fun supportContacted(orderId: String?, store: Any?) =
        track("Support Contacted", "order_id" to orderId, *storeProps(store))

    // ---- products and banners ----

    @JvmStatic
    fun productNotifyMe(product: Any?, collection: Any?) =
        track("Product Notify Me", *objectProps("product", product), *objectProps("collection", collection))

    @JvmStatic
    fun productAddedToWishList(product: Any?, collection: Any?) =
        track("Product Added to Wishlist", *objectProps("product", product), *objectProps("collection", collection))

    @JvmStatic
    fun productRemovedFromWishList(product: Any?, collection: Any?) =
        track("Product Removed from Wishlist", *objectProps("product", product), *objectProps("collection", collection))

    @JvmStatic
    fun bannerViewed(banner: Any?) = track("Banner Viewed", *objectProps("banner", banner))

    // ---- plumbing ----

    @JvmStatic
    fun track(event: String, vararg properties: Pair<String, Any?>) {
        // The map is built once and shared by every sink.
        val map = props(*properties)
        sinks.forEach {
            // Each sink is guarded separately, so one throwing sink still lets the later ones get
            // the event.
            try {
                it.track(event, map)
            } catch (e: Exception) {
                Timber.tag("Segment").w(e, "sink failed for %s", event)
            }
        }
    }

    /**
     * Null values are skipped; others become toString. A repeated key keeps its first position but
     * takes the last value.
     */
    private fun props(vararg properties: Pair<String, Any?>): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for ((key, value) in properties) {
            if (value != null) map[key] = value.toString()
        }
        return map
    }

    private fun storeProps(store: Any?): Array<Pair<String, Any?>> = objectProps("store", store)

    /** The top-level primitive JSON fields of [value], each named "<prefix>_<field>". */
    private fun objectProps(prefix: String, value: Any?): Array<Pair<String, Any?>> {
        if (value == null) return emptyArray()
        // Scalars are kept whole under the bare prefix, for example "store" to "abc".
        if (value is String || value is Number || value is Boolean) return arrayOf(prefix to value)
        val tree: JsonElement = try {
            // If Gson cannot serialize the value, only its class's simple name is sent.
            gson.toJsonTree(value)
        } catch (e: Exception) {
            return arrayOf(prefix to value.javaClass.simpleName)
        }
        // A value that serializes to an array, for example a list, is sent as its JSON text under
        // the bare prefix.
        if (!tree.isJsonObject) return arrayOf(prefix to tree.toString())
        // Only primitive fields are kept: {id:5, name:"X", address:{…}} under "store" gives
        // store_id "5" and store_name "X", and the nested address is dropped.
        return tree.asJsonObject.entrySet()
            .filter { it.value.isJsonPrimitive }
            .map { "${prefix}_${it.key}" to it.value.asString }
            .toTypedArray()
    }
}
