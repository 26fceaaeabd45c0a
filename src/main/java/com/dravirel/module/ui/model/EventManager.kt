package com.dravirel.module.ui.model

import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.services.PurchaseOrderObject
import org.greenrobot.eventbus.EventBus

/**
 * The app's EventBus events and the helpers that post them. Screens subscribe to the nested
 * event classes; the helpers post on EventBus.getDefault().
 */
class EventManager private constructor() {

    /** The cart changed: badges and totals are redrawn. */
    class UpdateCartEvent

    /** One product changed (count, favourite, stock): rows showing [id] are redrawn. */
    class UpdateItemEvent(val id: String?)

    /** The favourites changed; [id] is the product or store that changed, or null for all. */
    class UpdateFavoritesEvent(val id: String?)

    /** Show ([show] true) or hide the bottom navigation bar. */
    class NavBarEvent(val show: Boolean)

    /** Highlight tab [index] of the navigation bar. */
    class NavBarColorEvent(val index: Int)

    /** Go back to the main (home) screen. */
    class PopToMainEvent

    /** Ask the user to sign in; [force] comes from a step that cannot go on without an account. */
    class LoginEvent(val force: Boolean = false)

    /** Check the user's credibility after signing in or up ([isSingUp] for a new account). */
    class CheckCredibility(val isSingUp: Boolean?)

    /** Reload the active orders. */
    class RefreshActiveOrders

    /** Put the items of [purchaseOrder] in the cart again and open the basket. */
    class RepeatOrderEvent(val purchaseOrder: PurchaseOrderObject)

    /** An order's feedback was sent with store rating [rate] (null when not rated). */
    class SubmitFeedback(val rate: Double?)

    /** Look for an order that waits for feedback. */
    class GetOrderFeedback

    /** A banner was shown; [banner] is the banner or its id. */
    class DisplayBanner(val banner: Any?)

    /** The user's details changed and should be shown again. */
    class DisplayUserInfoEvent

    /** Reload the services and the home page, with a loader when [showLoader]. */
    class LoadServices(val showLoader: Boolean)

    /** The chosen address changed to [addressObject]. */
    class UpdateAddressEvent(private val addressObject: AddressObject?) {
        fun getAddressObject(): AddressObject? = addressObject
    }

    /** Filter the stores by the selected cuisines ([applyFilter]) and show the filter chips ([showFiltersList]). */
    class FilterStoresEvent(val applyFilter: Boolean?, val showFiltersList: Boolean)

    /** The cuisine selection changed. */
    class CuisineEvent

    /** The support chat's unread count changed. */
    class UpdateChatEvent

    /** A deferred (deep) link was stored in the model and waits to be opened. */
    class ConsumeDifferedLinkEvent

    /**
     * Show an alert bar of [type] with [title] and [message]; [data] travels with it (for
     * "feedback", the order feedback), [dismissible] lets the user close it and [showOnTop]
     * puts it at the top of the screen.
     */
    class DisplayAlertViewEvent(
        val title: String,
        val message: String,
        val type: String,
        val data: Any?,
        val dismissible: Boolean,
        val showOnTop: Boolean
    )

    private fun post(event: Any) = EventBus.getDefault().post(event)

    fun updateCart() = post(UpdateCartEvent())

    fun updateGridItem(id: String?) = post(UpdateItemEvent(id))

    fun updateFavorites(id: String?) = post(UpdateFavoritesEvent(id))

    fun updateNavBar(show: Boolean) = post(NavBarEvent(show))

    fun login(force: Boolean = false) = post(LoginEvent(force))

    fun checkCredibility(isSignUp: Boolean) = post(CheckCredibility(isSignUp))

    fun refreshActiveOrders() = post(RefreshActiveOrders())

    fun repeatOrder(order: PurchaseOrderObject) = post(RepeatOrderEvent(order))

    fun feedbackSubmitted(rate: Double?) = post(SubmitFeedback(rate))

    fun checkFeedback() = post(GetOrderFeedback())

    /** A screen opened from the banner [bannerId] closed: the banner is shown again ("" names none, nothing to show). */
    fun bannerShown(bannerId: String) {
        if (bannerId.isNotEmpty()) post(DisplayBanner(bannerId))
    }

    fun filterStores(applyFilter: Boolean = true, showFiltersList: Boolean = false) =
        EventBus.getDefault().postSticky(FilterStoresEvent(applyFilter, showFiltersList))

    fun updateCuisines() = post(CuisineEvent())

    fun updateChat() = post(UpdateChatEvent())

    fun consumeDifferedLink() = post(ConsumeDifferedLinkEvent())

    fun displayAlertView(
        title: String,
        message: String,
        type: String,
        data: Any?,
        dismissible: Boolean,
        showOnTop: Boolean
    ) = post(DisplayAlertViewEvent(title, message, type, data, dismissible, showOnTop))

    companion object {
        private val manager = EventManager()

        /** The one EventManager (Kotlin callers may also write [getInstance]). */
        @get:JvmName("instanceRef")
        val instance: EventManager
            get() = manager

        @JvmStatic
        fun getInstance(): EventManager = manager
    }
}
