package com.dravirel.module.ui.model

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.pojos.services.ServiceObject
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.talnelio.R

/**
 * Every screen change of the main activity: navigation on its nav host (R.id.nav_host_fragment)
 * to the destination ids named here, plus the snackbars, alerts and confirmations the screens show.
 */
class ViewRouter private constructor() {

    private val gson = Gson()
    private var addressSheet: BottomSheetDialog? = null

    private fun nav(activity: FragmentActivity): NavController {
        lastActivity = activity
        // The main screen's controller is there from its onCreate (the host's view comes later).
        return (activity as? com.dravirel.module.MainActivity)?.getNavController() ?: Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    private fun navigate(activity: FragmentActivity?, destination: Int, args: Bundle? = null) {
        if (activity == null || activity.isFinishing) return
        nav(activity).navigate(destination, args)
    }

    private fun json(value: Any?): String? = value?.let { gson.toJson(it) }

    // ---- products and stores ----

    /**
     * Opens the product page of [item]. [isEditable] lets the page change the item's options,
     * [allowNexProductSwitching] passes [collectionData] so the page can move to the collection's
     * next products, [reuseExisting] replaces a product page on top instead of stacking another,
     * [addNewCustomizedItem] adds a new customization instead of editing the one in the cart.
     */
    fun viewProduct(
        activity: FragmentActivity?,
        item: MenuItemObject,
        collectionData: CollectionData?,
        isEditable: Boolean,
        allowNexProductSwitching: Boolean = false,
        reuseExisting: Boolean? = false,
        addNewCustomizedItem: Boolean = false
    ) {
        if (activity == null || activity.isFinishing) return
        val args = Bundle().apply {
            putString("productId", item.id)
            putString("third_party", item.thirdPartyUid)
            putBoolean("isEditable", isEditable)
            putBoolean("isFromBasket", collectionData?.type == CollectionData.Type.BASKET)
            putBoolean("bannerClicked", collectionData?.type == CollectionData.Type.BANNER)
            putBoolean("addNewCustomizedItem", addNewCustomizedItem)
            if (allowNexProductSwitching || collectionData?.type == CollectionData.Type.BASKET) {
                putString("collectionData", json(collectionData))
            }
        }
        val controller = nav(activity)
        if (reuseExisting == true && controller.currentDestination?.id == R.id.productFragment) {
            controller.popBackStack()
        }
        controller.navigate(R.id.productFragment, args)
    }

    /** Lists [products] under the title of [collectionData]. */
    fun viewProductCollection(activity: FragmentActivity?, products: List<MenuItemObject>, collectionData: CollectionData?) {
        navigate(activity, R.id.productCollectionFragment, Bundle().apply {
            // Kept in memory by the back stack, so a serializable list is read back as the same list.
            putSerializable("products", ArrayList(products))
            putString("collectionData", json(collectionData))
        })
    }

    /** Opens the collection with id [collectionId] from a link, with no products given. */
    fun openCollection(activity: FragmentActivity?, collectionId: String) {
        viewProductCollection(activity, emptyList(),
            CollectionData(collectionId, collectionId, CollectionData.Type.DEEP_LINK))
    }

    /** Opens the search page's collection list under [title]. */
    fun viewSearchPageCollection(activity: FragmentActivity?, title: String?) {
        navigate(activity, R.id.searchPageCollectionFragment, Bundle().apply { putString("title", title) })
    }

    /**
     * Opens the store [slug] on its final grid (a courier service on its pick-and-drop screen,
     * PickDropFragment, with the same argument). [block] picks the block of sections to show and
     * [fromSearchPage] takes the sections from the search page instead of the home page.
     */
    fun goToServiceProvider(
        activity: FragmentActivity?,
        slug: String?,
        category: String? = null,
        block: String? = null,
        sourceCollection: CollectionData? = null,
        collectionData: CollectionData? = null,
        fromSearchPage: Boolean = false
    ) {
        if (slug == null) return
        if (ServicesModel.instance().findProviderByName(slug)?.isCourier == true) return navigate(activity, R.id.pickDropFragment, Bundle().apply { putString("activeService", slug) })
        navigate(activity, R.id.finalGridFragment, Bundle().apply {
            putString("activeService", slug)
            if (category != null) putString("category", category)
            if (block != null) putString("block", block)
            putBoolean("fromSearchPage", fromSearchPage)
            putString("collectionData", json(collectionData ?: sourceCollection))
        })
    }

    /** Lists the stores named in [services] under [label]. */
    fun goToServiceGroup(activity: FragmentActivity?, label: String?, services: List<String>, collectionData: CollectionData?) {
        navigate(activity, R.id.providersFragment, Bundle().apply {
            putString("label", label)
            putStringArrayList("services", ArrayList(services))
            putString("collectionData", json(collectionData))
        })
    }

    /**
     * Lists the stores tagged with market tag [tagId] under [label]. Stores carry their tags by
     * name (storeTags, as the cuisine filter matches them), so the tag's name is handed on.
     */
    fun goToServiceGroup(activity: FragmentActivity?, label: String?, tagId: String) {
        navigate(activity, R.id.providersFragment, Bundle().apply {
            putString("label", label)
            putString("marketTag", ServicesModel.instance().tagsMap[tagId]?.name ?: tagId)
        })
    }

    /** Opens the content page [pageId]. */
    fun gotToPage(activity: FragmentActivity?, pageId: String) {
        navigate(activity, R.id.pageFragment, Bundle().apply { putString("pageId", pageId) })
    }

    /** Opens [url] in the in-app web view. */
    fun loadWebview(activity: FragmentActivity?, url: String) {
        navigate(activity, R.id.profileWebViewFragment, Bundle().apply { putString("url", url) })
    }

    /** Opens the basket of [service]; [extras] are added to the basket's arguments. */
    fun goToBasket(activity: FragmentActivity?, service: ServiceObject, extras: Bundle?) {
        navigate(activity, R.id.action_basketFragment, Bundle().apply {
            putString("activeService", service.slug)
            if (extras != null) putAll(extras)
        })
    }

    /** Starts checkout in the store [service]. */
    fun startCheckout(activity: FragmentActivity?, service: ServiceObject) {
        // Each checkout gets a new order uid: the checkout's events and its placed order carry it.
        navigate(activity, R.id.checkoutFragment, Bundle().apply {
            putString("activeService", service.slug)
            putString("orderUid", java.util.UUID.randomUUID().toString())
        })
    }

    // ---- orders ----

    /**
     * Opens the details of order [orderUid]: the order is loaded first (getOrderDetails), then
     * shown by [showPurchaseOrder], as the details screen renders the active order.
     */
    fun openOrderDetails(activity: FragmentActivity?, orderUid: String?) {
        if (orderUid.isNullOrEmpty() || activity !is com.dravirel.module.MainActivity) return
        com.dravirel.module.api.Rest.request(activity).uri("getOrderDetails/$orderUid")
            .response(PurchaseOrderObject::class.java, com.dravirel.module.presentation.feedback.BoundCallback(activity, this))
            .post()
    }

    /** Opens the feedback sheet for an order's feedback [feedbackDto] (sent as JSON). */
    fun openFeedback(activity: FragmentActivity?, feedbackDto: Any) {
        navigate(activity, R.id.feedbackSheet, Bundle().apply { putString("feedbackDto", json(feedbackDto)) })
    }

    // ---- back stack ----

    /** Back to the store's final grid (the product pages above it close). */
    fun popToGrid(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return
        nav(activity).popBackStack(R.id.finalGridFragment, false)
    }

    /** Back to the home screen, opening it when it is not on the back stack. */
    fun popToMain(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return
        val controller = nav(activity)
        if (!controller.popBackStack(R.id.homeFragment, false)) controller.navigate(R.id.homeFragment)
    }

    /** Opens the home screen. */
    fun goHome(activity: FragmentActivity?) = popToMain(activity)

    /** The activity's back action. */
    fun back(activity: FragmentActivity?) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** Closes [fragment]'s screen: up in its nav graph, else the activity's back action. */
    fun onBackPressed(fragment: Fragment) {
        val up = try {
            NavHostFragment.findNavController(fragment).navigateUp()
        } catch (e: IllegalStateException) {
            false
        }
        if (!up) fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // ---- user ----

    /** Sends the user to phone verification (the OTP step of AuthActivity) for [phone]. */
    fun verifyPhone(activity: Activity, phone: String? = null) {
        val intent = Intent().setClassName(activity, AUTH_ACTIVITY)
            .putExtra("isFromUserInfoScreen", true)
        if (phone != null) intent.putExtra("phone_number_update", phone)
        activity.startActivity(intent)
    }

    /** Asks the user for the missing account details (the profile's user details sheet). */
    fun displayUserInfo(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return
        navigate(activity, R.id.userDetailsSheet)
    }

    /** Opens the "send us feedback" popup. */
    fun sendFeedback(activity: FragmentActivity?) {
        if (activity != null) showPopupByName(FEEDBACK_POPUP, activity)
    }

    /** Opens the "suggest items" popup. */
    fun suggestItems(activity: FragmentActivity?) {
        if (activity != null) showPopupByName(SUGGEST_ITEMS_POPUP, activity)
    }

    // ---- messages ----

    fun showSnack(context: Context?, message: String) = showSnack(context, message, Snackbar.LENGTH_LONG, null)

    /** A snackbar with text [res]; 0 (the screens' default state, a network failure) asks to check the connection. */
    fun showSnack(context: Context?, res: Int) {
        if (context == null) return
        showSnack(context, context.getString(if (res == 0) R.string.please_check_internet else res))
    }

    fun showSnack(view: View, res: Int) {
        if (res == 0) return
        Snackbar.make(view, res, Snackbar.LENGTH_LONG).show()
    }

    fun showSnack(context: Context?, res: Int, duration: Int, action: (() -> Unit)?) {
        if (res == 0 || context == null) return
        showSnack(context, context.getString(res), duration, action)
    }

    /** A snackbar with [message] for [duration] (a Snackbar length); [action] adds an OK button that runs it. */
    fun showSnack(context: Context?, message: String, duration: Int, action: (() -> Unit)?) {
        val activity = findActivity(context) ?: return
        if (activity.isFinishing) return
        val root = shownDialogContent(activity.supportFragmentManager)
            ?: activity.findViewById<View>(android.R.id.content) ?: return
        val snackbar = Snackbar.make(root, message, duration)
        if (action != null) {
            snackbar.setAction(R.string.confirm) { view -> onSnackbarAction(action, snackbar, view) }
        }
        snackbar.show()
    }

    /** The content of the topmost shown sheet or dialog under [manager], where a message over it is read. */
    private fun shownDialogContent(manager: FragmentManager): View? = manager.fragments.asReversed().firstNotNullOfOrNull {
        shownDialogContent(it.childFragmentManager)
            ?: (it as? DialogFragment)?.dialog?.takeIf { dialog -> dialog.isShowing }?.findViewById(android.R.id.content)
    }

    /** An alert with [title] and [message] (server and validation errors). */
    fun error(title: String, message: String) {
        val activity = currentActivity() ?: return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Asks to confirm [messageRes]; [onConfirm] runs on confirmation. */
    fun warnConfirm(activity: FragmentActivity?, messageRes: Int, onConfirm: () -> Unit) =
        warnConfirm(activity, messageRes, R.string.confirm, onConfirm)

    /** Asks to confirm [messageRes] with a confirm button labelled [positiveRes]. */
    fun warnConfirm(activity: FragmentActivity?, messageRes: Int, positiveRes: Int, onConfirm: () -> Unit) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.warning)
            .setMessage(messageRes)
            .setPositiveButton(positiveRes) { dialog, _ ->
                dialog.dismiss()
                onConfirm()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** A message from a push notification. */
    fun showUserAlert(activity: FragmentActivity?, message: String, title: String) = showAlert(activity, title, message)

    /** A cash-back message from a push notification. */
    fun showCashBackAlert(activity: FragmentActivity?, message: String, title: String) = showAlert(activity, title, message)

    private fun showAlert(activity: FragmentActivity?, title: String, message: String) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Applies a validated promo code: an "invalid" result shows its description as an error and
     * stops; otherwise it becomes the order's promo (ServicesModel.promo, which checkout prices
     * with) and [onApplied] runs.
     */
    fun applyPromo(context: Context?, promo: PromoResultBean, onApplied: () -> Unit) {
        if (promo.message.equals("invalid", ignoreCase = true)) {
            error(context?.getString(R.string.error) ?: "", promo.description ?: "")
            return
        }
        ServicesModel.instance().promo = promo
        onApplied()
    }

    // ---- address popup ----

    /**
     * A sheet titled [titleRes] listing the user's saved addresses (ServicesModel.locations); a tap on one hands it to [onSelect] (and
     * to [deliverTo] when given). [showAddNewAddressBtn] adds a button that opens the new address
     * screen for the store [slug]; [doubleTap] closes the sheet only after the choice is handed on.
     */
    fun showAddressPopup(
        activity: FragmentActivity?,
        titleRes: Int,
        slug: String?,
        isPickup: Boolean,
        showDelivery: Boolean = false,
        showAddNewAddressBtn: Boolean = true,
        doubleTap: Boolean = false,
        deliverTo: ((AddressObject) -> Unit)? = null,
        onSelect: ((AddressObject) -> Unit)? = null
    ) {
        if (activity == null || activity.isFinishing) return
        hideAddressPopup()
        val sheet = BottomSheetDialog(activity)
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        list.addView(TextView(activity).apply { setText(titleRes); textSize = 18f })
        for (address in ServicesModel.instance().locations.toList()) {
            list.addView(TextView(activity).apply {
                text = address.itemLabel
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    if (!doubleTap) sheet.dismiss()
                    onSelect?.invoke(address)
                    deliverTo?.invoke(address)
                    if (doubleTap) sheet.dismiss()
                }
            })
        }
        if (showAddNewAddressBtn) {
            list.addView(TextView(activity).apply {
                setText(R.string.new_address)
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    sheet.dismiss()
                    navigate(activity, R.id.createDravirelFragment, Bundle().apply {
                        putString("activeService", slug)
                        putBoolean("isPickup", isPickup && !showDelivery)
                        // A new address for a store must lie in the store's delivery zone.
                        putBoolean("isHLS", slug != null)
                    })
                }
            })
        }
        sheet.setContentView(list)
        sheet.setOnDismissListener { if (addressSheet === sheet) addressSheet = null }
        addressSheet = sheet
        sheet.show()
    }

    /** Closes the address popup if it is open. */
    fun hideAddressPopup() {
        addressSheet?.dismiss()
        addressSheet = null
    }

    // ---- helpers ----

    private fun currentActivity(): FragmentActivity? = lastActivity?.takeIf { !it.isFinishing }

    private fun showPopupByName(className: String, activity: FragmentActivity) {
        // The popup classes join the build after this one; they take the activity and have show().
        val popup = Class.forName(className).getConstructor(FragmentActivity::class.java).newInstance(activity)
        popup.javaClass.getMethod("show").invoke(popup)
    }

    private fun showDialogByName(className: String, activity: FragmentActivity) {
        val sheet = Class.forName(className).getDeclaredConstructor().newInstance() as androidx.fragment.app.DialogFragment
        sheet.show(activity.supportFragmentManager, className)
    }

    /**
     * Asks the user to register a phone number ([titleRes]/[subtitleRes] say why): the phone
     * verification step of AuthActivity.
     */
    fun showPhonePopup(activity: FragmentActivity?, titleRes: Int, subtitleRes: Int, cancelable: Boolean) {
        if (activity == null || activity.isFinishing) return
        verifyPhone(activity)
    }

    companion object {
        private const val AUTH_ACTIVITY = "com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity"
        private const val FEEDBACK_POPUP = "com.dravirel.module.libs.alertdialog.FeedbackPopup"
        private const val SUGGEST_ITEMS_POPUP = "com.dravirel.module.libs.alertdialog.SuggestItemsPopup"

        private val router = ViewRouter()

        /** The activity that last used the router, for alerts raised away from a screen. */
        private var lastActivityRef: java.lang.ref.WeakReference<FragmentActivity>? = null
        private var lastActivity: FragmentActivity?
            get() = lastActivityRef?.get()
            set(value) { lastActivityRef = value?.let { java.lang.ref.WeakReference(it) } }

        @get:JvmName("instanceRef")
        val instance: ViewRouter
            get() = router

        @JvmStatic
        fun getInstance(): ViewRouter = router

        /** The activity (or null) behind [context]. */
        private fun findActivity(context: Context?): FragmentActivity? {
            var current = context
            while (current is ContextWrapper) {
                if (current is FragmentActivity) return current.also { lastActivity = it }
                current = current.baseContext
            }
            return null
        }

        /** A snackbar's action button: runs [action] and closes [snackbar]. */
        @JvmStatic
        fun onSnackbarAction(action: () -> Unit, snackbar: Snackbar, view: View) {
            action()
            snackbar.dismiss()
        }

        /** A loaded order: shown on the UI thread of [activity]. */
        @JvmStatic
        fun onPurchaseOrderLoaded(activity: FragmentActivity, router: ViewRouter, order: PurchaseOrderObject) {
            activity.runOnUiThread { showPurchaseOrder(activity, router, order) }
        }

        /** Opens the details of the loaded [order]: it becomes the active order the screen shows. */
        @JvmStatic
        fun showPurchaseOrder(activity: FragmentActivity, router: ViewRouter, order: PurchaseOrderObject) {
            ServicesModel.instance().activeOrder = order
            router.navigate(activity, R.id.orderDetailsFragment, Bundle().apply { putString("orderUid", order.uid) })
        }
    }

    /** Opens the account details sheet (name, email, phone, gender, birthdate). */
    fun displayAccountInfo(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return
        navigate(activity, R.id.accountInfoFragment)
    }

    /** Asks the user what went wrong (the feedback popup), over the activity that last used the router. */
    fun openSelectIssue() {
        currentActivity()?.let { sendFeedback(it) }
    }

    /** Opens the product search (SearchFragment) over the current screen, limited to [service]'s products when one is given. */
    fun goToSearch(activity: FragmentActivity?, service: ServiceObject?) {
        navigate(activity, R.id.searchFragment, Bundle().apply { putString("storeId", service?.id) })
    }
}
