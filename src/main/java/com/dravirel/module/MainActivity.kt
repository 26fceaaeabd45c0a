/*
 * Hosts the app's main screen: a bottom navigation shell, a sign-in prompt for guests, and the
 * badges, banners and dialogs that app events ask for. onCreate wires the NavController, the
 * navigation bar, the status bar and the guest layout. For signed-in users it also sends profile
 * data to the push and analytics SDKs and watches recent-order state to drive an order badge and a
 * refresh timer. EventBus subscribers live between onStart and onStop, and broadcast receivers
 * between onResume and onPause; both react to deep links, cart and nav bar changes, feedback and
 * pushed actions. Repeating an order runs through repeatOrder, orderAgain and insertProductInCart,
 * which share pendingItemCount to know when every basket call has answered.
 */
package com.dravirel.module

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import attribute.UserAttribute
import com.dravirel.module.api.Api
import com.dravirel.module.api.Market
import com.dravirel.module.components.OrderVoiceAndImageDialog
import com.dravirel.module.core.analytics.IAnalytics
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.utils.network.ConnectionLiveData
import com.dravirel.module.databinding.MainActivityBinding
import com.dravirel.module.domain.model.request.MarketAppConfigParam
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.FreshchatParam
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.services.ManageBasketParam
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.PurchaseOrderItemObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.cart.BasketViewModel
import com.dravirel.module.presentation.order.details.OrderDetailsAction as OrderDetailsEvent
import com.dravirel.module.presentation.order.details.OrderDetailsViewModel
import com.dravirel.module.presentation.order.recent.RecentOrderState
import com.dravirel.module.presentation.order.recent.RecentOrdersEvent
import com.dravirel.module.presentation.wallet.WalletSharedViewModel
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.ActionEnum
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.EnvironmentType
import com.dravirel.module.utils.NotificationsKeys
import com.dravirel.module.utils.UserKeys
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.Gson
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.SdkInstanceManager
import com.onesignal.OneSignal
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import storage.PreferenceStore
import com.dravirel.module.core.domain.ProgressBarState
import rating.AppRating
import tasks2.ViewActionTask
import preferences.PreferenceUtils

/**
 * Most state it reads and writes lives in the shared servicesModel, so changes made here are seen
 * by the rest of the app and the other way round.
 */
class MainActivity : BaseHiltActivity() {

    lateinit var binding: MainActivityBinding
    @JvmField var orderTimer: CountDownTimer? = null
    /**
     * Guards onResume and onPause so the receivers are registered once per resume and unregistered
     * only if they were registered.
     */
    private var receiversRegistered = false
    private val walletViewModel: WalletSharedViewModel by viewModels()
    private val orderDetailsViewModel: OrderDetailsViewModel by viewModels()
    private val basketViewModel: BasketViewModel by viewModels()
    /**
     * Completion counter for a repeat order: it is raised by orderAgain for customized items and
     * by insertProductInCart for each basket response, then reset to 0 once it reaches the order's
     * item count.
     */
    private var pendingItemCount = 0
    internal var retryCount = 0

    private lateinit var navController: NavController
    @Inject
    lateinit var doesNetworkHaveInternet: ConnectionLiveData
    /**
     * Number of recent orders with isActive set, taken from the last Idle state; it decides the
     * badge text and whether orderTimer runs.
     */
    private var activeOrderCount = 0
    /**
     * Runs when a restore-id broadcast arrives. It starts the onboarding call only for a non-blank
     * restore id that differs, ignoring case, from the one in freshChatData. A null stored id also
     * counts as different, so the call still runs.
     */
    private val freshchatReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val restoreId = Freshchat.getInstance(context).user.restoreId
            if (restoreId.isNotBlank() && !restoreId.equals(
                    servicesModel.freshChatData?.restoreId,
                    ignoreCase = true
                )
            ) {
                orderDetailsViewModel.onEvent(
                    OrderDetailsEvent.CallFreshChatOnboarding(
                        FreshchatParam(
                            restoreId,
                            UserInfo.INSTANCE.uid,
                            servicesModel.freshChatData?.isInitialized
                        )
                    )
                )
            }

            // The unread count is requested on every broadcast, even when the restore id has not
            // changed.
            Freshchat.getInstance(applicationContext).getUnreadCountAsync(UnreadChatCountCallback(this@MainActivity, 0))
        }
    }
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every branch below is chosen by the "actionType" extra; an unknown or missing value
            // does nothing.
            val actionType = intent.getStringExtra("actionType")
            if (ActionEnum.ACTION_PRODUCT_IN_STOCK.key == actionType) {
                val productUid = intent.getStringExtra("productUid")
                // The product is looked up by id first and then by sku, so an in-stock push can
                // name the product either way; if neither matches, nothing changes.
                var product: MenuItemObject? = null
                if (productUid != null) {
                    product = servicesModel.findMenuItemById(productUid)
                    if (product == null) {
                        for (menuItemObject in servicesModel.productsMap.values) {
                            if (productUid == menuItemObject.sku) {
                                product = menuItemObject
                                break
                            }
                        }
                    }
                }
                if (product != null) {
                    // Clearing the flag in the shared model and then refreshing that grid item
                    // shows the product as available again without reloading the list.
                    product.outOfStock = false
                    EventManager.getInstance().updateGridItem(product.id)
                }
            } else if (ActionEnum.ACTION_UPDATE_ORDER.key == actionType) {
                // Reloading recent orders moves uiState back through Loading to Idle, which
                // recounts the active orders and updates the badge and timer.
                refreshActiveOrders(null)
            } else if (ActionEnum.ACTION_VIEW_ORDER.key == actionType) {
                val orderUid = intent.getStringExtra("orderUid")
                if (orderUid != null) {
                    viewRouter.openOrderDetails(this@MainActivity, orderUid)
                }
            } else if (ActionEnum.ACTION_SHOW_VERIFIED_USER_DIALOG.key == actionType || ActionEnum.ACTION_SHOW_UNVERIFIED_USER_DIALOG.key == actionType) {
                // Verified and unverified pushes show the same alert. The !! on the message and
                // title extras means a push missing either one throws here.
                ViewRouter.getInstance().showUserAlert(this@MainActivity, intent.getStringExtra(
                    NotificationsKeys.MESSAGE.key)!!,intent.getStringExtra(
                    NotificationsKeys.TITLE.key)!!)
            }else if (ActionEnum.ACTION_UPDATE_WALLET.key == actionType) {
                val amount = intent.getDoubleExtra(NotificationsKeys.AMOUNT.key, 0.0)
                // An amount of 0.0 leaves the balance as it is; otherwise the amount is added, so
                // a balance of 10.0 with an amount of 2.5 becomes 12.5.
                servicesModel.amountInWallet = if (amount == 0.0) servicesModel.amountInWallet else servicesModel.amountInWallet + amount
                // Pushing the new total into walletViewModel lets screens that observe
                // walletBalance update without another request.
                walletViewModel.walletBalance.value = servicesModel.amountInWallet
                ViewRouter.getInstance().showCashBackAlert(this@MainActivity, intent.getStringExtra(
                    NotificationsKeys.MESSAGE.key)!!,intent.getStringExtra(
                    NotificationsKeys.TITLE.key)!!)
            }
        }
    }


    override fun screenName(): String {
        return "Main"
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any of the view setup below, since every later step
        // reaches views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity)


        val servicesModel = servicesModel

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // navController is lateinit, so getNavController and the navigation bar setup are only
        // usable after this assignment.
        navController = navHostFragment.navController
        val navView: NavigationBarView = binding.bottomBar
        NavigationUI.setupWithNavController(navView, navController)

        // This replaces the selection listener that setupWithNavController installed; a selected
        // item is still routed through onNavDestinationSelected.
        binding.bottomBar.setOnItemSelectedListener { destination: MenuItem ->
            NavigationUI.onNavDestinationSelected(destination, getNavController())
        }


        getNavController().addOnDestinationChangedListener(HomeDestinationListener())
        // A link the app was opened with: read once the stores are known (now, or when they load).
        if (servicesModel.servicesLoaded()) openLink(null)

        // A launch intent from an in-stock push opens that product at once; passing false also
        // clears its outOfStock flag.
        val actionType = intent.getStringExtra("actionType")
        if (actionType != null && actionType == ActionEnum.ACTION_PRODUCT_IN_STOCK.key) {
            val productUid = intent.getStringExtra("productUid")
            if (productUid != null) {
                viewProductFromDeepLink(productUid,false)
            }
        }

        // Onboarding is offered only to signed-in users who have not yet seen it, only when a
        // market uid is known and the model asks for it, and only if the request returns a
        // non-empty list.
        if (AppUtils.isLoggedIn() && !PreferenceStore.getBoolean(PreferencesEnums.ONBOARDING.key)) {
            if (servicesModel.operationUid.isNotEmpty() && servicesModel.showOnBoardingScreen) {
                Api.getInstance().getAppOnBoarding(this, MarketAppConfigParam(marketUid = servicesModel.operationUid)) {
                        list ->
                    if (list.isNotEmpty()) {
                        val appOnBoardingActivityRunnable =
                            OpenOnBoardingTask(this)
                        val handler = Handler()
                        // OpenOnBoardingTask runs after a 5000 ms delay rather than over the
                        // screen while it is still being built.
                        handler.postDelayed(appOnBoardingActivityRunnable, 5000L)
                    }
                }
            }
        }

        // With a light status bar, the flag is ORed into the current systemUiVisibility so other
        // flags are kept, and the status bar and window background both take the background color.
        if (context.resources.getBoolean(R.bool.homePageStatusBarLight)) {

            val window = window
            val background = ContextCompat.getDrawable(this, R.color.background)

            run {
                var flags = window.decorView.systemUiVisibility
                val SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                flags = flags or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.decorView.systemUiVisibility = flags
            }

            window.statusBarColor = ContextCompat.getColor(this, R.color.background)
            window.setBackgroundDrawable(background)
        }


        AppUtils.attachActivity(this)


        val navBarLayout = binding.navigationBar
        navBarLayout.activity = this
        navBarLayout.navController = getNavController()
        navBarLayout.run {

            // The icons are kept in tab order (home, search, favorites, profile); the !! expects
            // each of them to exist in the navigation bar layout.
            iconViews =
                listOf(
                    homeIcon!!,
                    searchIcon!!,
                    favoritesIcon!!,
                    profileIcon!!
                )

            if (resources.getBoolean(R.bool.showNavBarTitle)) {
                showIndicator(homeLine!!, true)
            }

            // In line mode the home line stays visible and the other three are hidden, which
            // matches the home icon being tinted as selected below.
            if (resources.getBoolean(R.bool.showNavBarLine)) {
                indicatorViews =
                    listOf(
                        homeLine!!,
                        searchLine!!,
                        favoritesLine!!,
                        profileLine!!
                    )
                showIndicator(profileLine!!, false)
                showIndicator(searchLine!!, false)
                showIndicator(favoritesLine!!, false)
            }

            // The cart badge is drawn once here; updateCart redraws it on later cart events and on
            // every resume.
            updateCartBadge(true)

            tintIcon(homeIcon!!, true)
            tintIcon(profileIcon!!, false)
            tintIcon(favoritesIcon!!, false)
            tintIcon(searchIcon!!, false)
        }
        // The observer is bound to this activity's lifecycle, so it only gets network changes
        // while the activity is started.
        doesNetworkHaveInternet.observe(this, NetworkStateObserver(this))

        // Guests get the login layout in place of the navigation bar; updateNavBar keeps the bar
        // hidden for them as well.
        if (!AppUtils.isLoggedIn()) {
            binding.navigationBar.visibility = View.GONE
            binding.loginLayout.visibility = View.VISIBLE
        } else {
            binding.navigationBar.visibility = View.VISIBLE
            binding.loginLayout.visibility = View.GONE
        }



        if (AppUtils.isLoggedIn()) {
            // OneSignal receives the stored email, phone, language and unique id, plus profile
            // tags, only for signed-in users; the null handlers mean no result callbacks are used.
            OneSignal.setEmail(PreferenceUtils.getString(UserKeys.EMAIL.key), null as OneSignal.EmailUpdateHandler?)
            OneSignal.setSMSNumber(
                PreferenceUtils.getString(UserKeys.PHONE.key),
                null as OneSignal.OSSMSUpdateHandler?
            )
            OneSignal.setLanguage(servicesModel.defaultLocale.language)

            // The external user id is sent only when a unique id is available.
            IAnalytics.Companion.getUniqueId()?.let {
                OneSignal.setExternalUserId(
                    it,
                    null as OneSignal.OSExternalUserIdUpdateCompletionHandler?
                )
            }
            val instance = PreferenceUtils
            // The stored email is sent under both the user_name and email tags.
            val data = JSONObject().apply {
                put("real_name", instance.getString(UserKeys.NAME.key))
                put("user_name", instance.getString(UserKeys.EMAIL.key))
                put("email", instance.getString(UserKeys.EMAIL.key))
                put("phone", instance.getString(UserKeys.PHONE.key))
            }
            OneSignal.sendTags(data)

            // count the active recent orders and show them as a badge on the navigation bar
            sharedDataViewModel.uiState.onEach {state ->
                if(state is RecentOrderState.Idle){
                    // On Idle, the orders come from recentOrdersState rather than from the state
                    // object; a null list counts as 0 active orders.
                    val orders = sharedDataViewModel.recentOrdersState.value.recentOrdersDto
                    activeOrderCount = orders?.filter {it.isActive}?.size ?: 0
                    if (activeOrderCount > 0) {
                        // Only the first active order creates the timer and posts ViewActionTask
                        // after 60000 ms; later Idle states with active orders leave both as they
                        // are.
                        if(orderTimer == null)
                        {
                            orderTimer = RefreshOrdersTimer(this)
                            Handler().postDelayed(
                                ViewActionTask(
                                    this, 2
                                ), 60000L
                            )
                        }
                    } else {
                        // With no active orders the timer is cancelled and cleared, so the next
                        // active order schedules a new one.
                        if (orderTimer != null) {
                            orderTimer!!.cancel()
                            orderTimer = null
                        }
                    }
                    // The count goes on the orders badge when the recent orders tab is shown and
                    // on the notifications badge otherwise; the other badge is hidden. For
                    // example, 3 active orders show formatNumber(3), and 0 hides the badge.
                    if (resources.getBoolean(R.bool.showNotifications)) {
                        val showRecentOrdersTab = resources.getBoolean(R.bool.showRecentOrdersTab)
                        val notificationIcon = if (showRecentOrdersTab) R.id.ordersNotifications else R.id.notifications
                        val hiddenIcon = if (showRecentOrdersTab) R.id.notifications else R.id.ordersNotifications
                        val tvCount = binding.navigationBar.findViewCached(notificationIcon) as TextView?
                        tvCount?.visibility = if (activeOrderCount > 0) View.VISIBLE else View.GONE
                        (binding.navigationBar.findViewCached(notificationIcon) as TextView?)?.text = AppUtils.formatNumber(activeOrderCount)
                        (binding.navigationBar.findViewCached(hiddenIcon) as TextView?)?.visibility = View.GONE
                    }
                }else if(state is RecentOrderState.Loading){
                    // Loading and Error states drive the shared progress bar and error display;
                    // other states are ignored here.
                    showProgressBar(state.progressBarState)
                }else if (state is RecentOrderState.Error){
                    showError(state.uiComponent, state.type)
                }
            }.launchIn(lifecycleScope)

            // The stored UID is both the value of the unique-id attribute and the input to its
            // third UserAttribute argument; name, phone and email follow under their own attribute
            // keys.
            val userUid = PreferenceUtils.getString(UserKeys.UID.key)
            SdkInstanceManager.c?.let {
                com.moengage.core.internal.b_2.e(it).e(
                    this,
                    UserAttribute(
                        "USER_ATTRIBUTE_UNIQUE_ID",
                        userUid,
                        com.moengage.core.internal.data.b_2.a(userUid)
                    )
                )
            }

            MoEAnalyticsHelper.b(this, PreferenceUtils.getString(UserKeys.NAME.key), "USER_ATTRIBUTE_USER_NAME")
            val mobile = PreferenceUtils.getString(UserKeys.PHONE.key)
            // The phone attribute is skipped when the stored phone is blank, while name and email
            // are always sent.
            if (mobile.isNotBlank()) MoEAnalyticsHelper.b(this, mobile, "USER_ATTRIBUTE_USER_MOBILE")
            MoEAnalyticsHelper.b(this, PreferenceUtils.getString(UserKeys.EMAIL.key), "USER_ATTRIBUTE_USER_EMAIL")
        }

        // Non-production builds show a version label: environment 1 prefixes "STAGING", 2 prefixes
        // "DEV " with its trailing space, and any other value has no prefix before the formatted
        // versionName.
        if (servicesModel.enviroment != EnvironmentType.PROD.value) {
            binding.version.visibility = View.VISIBLE
            val packageInfo = packageManager.getPackageInfo(packageName, 1)

            var type = ""
            if (servicesModel.enviroment == 1)
                type = "STAGING"
            else if (servicesModel.enviroment == 2)
                type = "DEV "

            val version = type + String.format(getString(R.string.version), packageInfo.versionName)
            binding.version.text = version
            // Tapping the version label shows the push sender id in a toast.
            binding.version.setOnClickListener {
                AppUtils.showToast(servicesModel.pushSenderId)
            }
        }

        basketViewModel.itemCount.observe(this) {
        }
    }

    /** Opens the screen of the link the app was opened with (AuthActivity keeps it), once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openLink(event: EventManager.LoadServices?) {
        // The link is cleared right after reading, so it is handled once: a later LoadServices
        // event or a second call finds an empty string and does nothing.
        val link = PreferenceStore.getString(PreferencesEnums.LINK.key)
        PreferenceStore.saveString("", PreferencesEnums.LINK.key)
        // Each branch is chosen by the first key the link contains, tried in the order storeId,
        // orderId, referalCode, bannerId, productId.
        if (link.isNotEmpty()) {
            if (link.contains("storeId")) {
                // The value is everything after the first "=", trimmed, so a link ending in
                // storeId=abc gives abc.
                val storeId = link.substringAfter("=").trim()
                // The store named by this value (its slug), else the store with this id, as
                // repeatOrder looks it up.
                (servicesModel.findProviderByName(storeId) ?: servicesModel.findProviderById(storeId))?.let {
                    // With no matching store nothing opens. The label!! assumes a found store
                    // always has a label.
                    viewRouter.goToServiceProvider(
                        this,
                        it.slug,
                        null,
                        null,
                        null,
                        CollectionData("deep_link", it.label!!,
                            CollectionData.Type.DEEP_LINK
                        )
                    )
                }
            } else if (link.contains("orderId")) {
                // The order uid is what remains after removing the fixed link prefix built from
                // the appName string; if that prefix does not match exactly, the whole link is
                // used as the uid.
                val orderUid =
                    link.replace("https://links.example" +
                            getString(R.string.appName) + "?orderId=", "").trim()
                viewRouter.openOrderDetails(this, orderUid)
            } else if (link.contains("referalCode")) {
                val referrerCode =
                    link.replace("https://links.example" +
                            getString(R.string.appName) + "?referalCode=", "").trim()
                // The referrer code is always stored, but it is applied only when no promo code is
                // currently set.
                PreferenceStore.saveString(referrerCode, PreferencesEnums.REFERRER_CODE.key)
                if (servicesModel.promo?.promoCode.isNullOrEmpty()) {
                    applyPromo(
                        PreferenceStore.getString(
                            PreferencesEnums.REFERRER_CODE.key
                        )
                    )
                }
            } else if (link.contains("bannerId")) {
                // Only the id is passed, so the banner screen gets bannerId rather than
                // bannerData.
                val bannerId = link.substringAfter("=").trim()
                showBanner(null, bannerId)
            } else if (link.contains("productId")) {
                // true keeps the product's outOfStock flag as it is, unlike the in-stock push
                // path, which clears it.
                viewProductFromDeepLink(link.substringAfter("=").trim(), true)
            } else {
                // Any other link falls back to applying a referrer code saved earlier, if one
                // exists.
                if (PreferenceStore.getString(
                        PreferencesEnums.REFERRER_CODE.key
                    ).isNotEmpty()
                ) {
                    applyPromo(
                        PreferenceStore.getString(
                            PreferencesEnums.REFERRER_CODE.key
                        )
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any progress dialog still shown through AppUtils so it does not outlive this
        // screen.
        AppUtils.hideProgress()
    }


    override fun onPause() {
        super.onPause()
        try {
            // Unregistering runs only for signed-in users whose receivers were registered,
            // mirroring onResume; any exception is printed and ignored so onPause still completes.
            if (AppUtils.isLoggedIn() && receiversRegistered) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(freshchatReceiver)
                LocalBroadcastManager.getInstance(context).unregisterReceiver(actionReceiver)
                unregisterReceiver(actionReceiver)
                // Resetting the flag lets the next onResume register the receivers again.
                receiversRegistered = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 3 is the camera permission asked for below; when it is granted, the camera
        // intent starts with request code 0.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.getCameraIntent(this)?.let { startActivityForResult(it, 0) }
            }
        } else if (requestCode == 7 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // open the camera, asking for its permission first when needed
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                // Asking with code 3 sends the answer back to the first branch, which opens the
                // camera.
                ActivityCompat.requestPermissions(this, arrayOf("android.permission.CAMERA"), 3)
            } else {
                AppUtils.getCameraIntent(this)?.let { startActivityForResult(it, 0) }
            }
        } else if (requestCode == OrderVoiceAndImageDialog.RECORD_AUDIO_REQUEST_CODE) {
            // The voice-note sheet asked on this activity: its own handler opens the recorder.
            supportFragmentManager.fragments.filterIsInstance<OrderVoiceAndImageDialog>().lastOrNull()
                ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribers get EventBus events only between onStart and onStop, so events posted while
        // the activity is stopped do not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OrderVoiceAndImageDialog.requestCode) {
            val fragments = supportFragmentManager.fragments
            val fragment = fragments[fragments.size - 1]
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun feedbackSubmitted(event: EventManager.SubmitFeedback) {
        // A missing rate, a finishing activity or a rate below 4 ends here; a rate of 4 or 5 shows
        // the app-rating prompt when showAppRating is set, and any error from that is ignored.
        val rating = event.rate ?: return
        if (isFinishing || rating < 4) return
        try {
            if (resources.getBoolean(R.bool.showAppRating)) {
                AppRating.show(this)
            }
        } catch (e: Exception) {
            //nothing to do
        }
    }

    fun applyPromo(promoCode: String?) {
        // The promo code is validated against the active service's provider uid, or with null when
        // no service is active.
        val params = if (servicesModel.activeService != null)
            servicesModel.activeService!!.serviceProviderUid
        else
            null
        Api.getInstance().validatePromoCode(this, false, promoCode, params, false) { pr ->
            if (isFinishing) return@validatePromoCode
            // A missing uid falls back to the promo code, so the analytics call gets a value;
            // promoCode itself is assumed non-null.
            if (pr.uid == null) pr.uid = pr.promoCode
            Segment.couponEntered(pr.uid!!, pr.uid!!, pr.promoCode!!)
            // After success the redeemed flag is set and a snackbar shown; the cart refresh is
            // posted to the UI thread once ViewRouter has applied the promo.
            servicesModel.hasPromoCodeRedeemed = true
            ViewRouter.getInstance().showSnack(this, getString(R.string.promo_code_redeemed), 0, null)
            ViewRouter.getInstance().applyPromo(this, pr) {
                runOnUiThread {
                    EventManager.getInstance().updateCart()
                }
            }
        }
    }


    fun showProgressBar(progressBarState: ProgressBarState) {
        // Only ProgressBarState.Loading shows the bar; every other state hides it.
        binding.progressBar.root.visibility =
            if (progressBarState == ProgressBarState.Loading) View.VISIBLE else View.GONE
    }



    fun showBanner(bannerParam: EventManager.DisplayBanner?, bannerId: String?) {
        // The banner screen gets exactly one of two keys: bannerData holds the event's banner as
        // Gson JSON, while bannerId comes from a link.
        val bundle = Bundle()
        if (bannerParam != null) {
            val gson = Gson()
            bundle.putString("bannerData", gson.toJson(bannerParam.banner))
        } else {
            bundle.putString("bannerId", bannerId)
        }
        getNavController().navigate(R.id.action_bannerFragment, bundle, null)
    }
    private fun viewProductFromDeepLink(productId: String,isOutOfStock:Boolean) {
        // Same lookup as the in-stock receiver: by id first, then the first product whose sku
        // equals the given id.
        var product: MenuItemObject? = servicesModel.findMenuItemById(productId)
        if (product == null) {
            for (menuItemObject in servicesModel.productsMap.values) {
                if (productId == menuItemObject.sku) {
                    product = menuItemObject
                    break
                }
            }
        }
        if (product != null) {
            // false clears the product's outOfStock flag; true leaves it as stored.
            if(!isOutOfStock)
                product.outOfStock = false
            viewRouter.viewProduct(
                this, product,
                CollectionData(
                    "deep_link", productId,
                    CollectionData.Type.DEEP_LINK),
                true,
                true,
                null
            )
            // differedLink is cleared only when a product was found and opened.
            servicesModel.differedLink = null
        }
    }


    fun login(view: View) {
        // The main screen is finished before AuthActivity starts, so it is not left on the back
        // stack.
        finish()
        val intent = Intent(context, AuthActivity::class.java)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: EventManager.LoginEvent?) {
        // Signed-in users never see this prompt; choosing sign-in finishes this screen and opens
        // AuthActivity, and the other button only closes the dialog.
        if (AppUtils.isLoggedIn()) return
        val builder = com.dravirel.module.libs.alertdialog.AlertDialogBuilder(this, 2)
        builder.setTitle(R.string.title_sign_in)
        builder.setMessage(context.getString(R.string.login_description))
        builder.setPositiveText(context.getString(R.string.login))
        builder.setNegativeText(context.getString(R.string.sign_in_later))
        builder.setPositiveListener {
            finish()
            val intent = Intent(context, AuthActivity::class.java)
            startActivity(intent)
        }
        builder.show()
    }


    override fun onResume() {
        super.onResume()
        // refresh active orders
        if (AppUtils.isLoggedIn()) {
            // Each resume of a signed-in user reloads recent orders and redraws the cart badge
            // before registering the receivers, if they are not yet registered.
            refreshActiveOrders(null)
            updateCart(null)
            if(!receiversRegistered){
                // The same actionReceiver listens both on LocalBroadcastManager and as a context
                // receiver; from API 33 the context registration uses RECEIVER_NOT_EXPORTED, so
                // only this app's broadcasts reach it.
                if (Build.VERSION.SDK_INT >= 33) {
                    LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver, IntentFilter(ActionEnum.ACTION_UPDATE.key))
                    // A notification's track action is a PendingIntent broadcast: it reaches context receivers only.
                    registerReceiver(actionReceiver, IntentFilter(ActionEnum.ACTION_UPDATE.key), RECEIVER_NOT_EXPORTED)
                } else {
                    LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver, IntentFilter(ActionEnum.ACTION_UPDATE.key))
                    registerReceiver(actionReceiver, IntentFilter(ActionEnum.ACTION_UPDATE.key))
                }
                // The restore-id receiver is registered only on LocalBroadcastManager, matching
                // its unregistering in onPause.
                LocalBroadcastManager.getInstance(context).registerReceiver(freshchatReceiver, IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated"))
                receiversRegistered = true
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshActiveOrders(orders: EventManager.RefreshActiveOrders?) {
        if (AppUtils.isLoggedIn()) {
            // With the recent orders tab, 50 orders are requested; without it, 10 are enough for
            // the badge count.
            if (resources.getBoolean(R.bool.showRecentOrdersTab)) {
                sharedDataViewModel.loadRecentOrders(RecentOrdersEvent.GetRecentOrders(50))
            } else {
                sharedDataViewModel.loadRecentOrders(RecentOrdersEvent.GetRecentOrders(10))
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun repeatOrder(event: EventManager.RepeatOrderEvent) {
        val servicesModel = servicesModel
        // The cart is cleared before the store is even resolved, so it is empty even when the
        // store is not found.
        servicesModel.clearCart(true)

        val serviceObject: ServiceObject? =
            if (ServicesModel.instance().singleStore) {
                var singleService = servicesModel.singleStoreService
                if (singleService == null) {
                    if (servicesModel.singleStoreServices != null) {
                        for (service in servicesModel.singleStoreServices!!) {
                            if (service.id == event.purchaseOrder.storeId) {
                                singleService = service
                                break
                            }
                        }
                    }
                }
                singleService
            } else {
                //check service by slug
                var serviceObject: ServiceObject? =
                    servicesModel.findProviderByName(event.purchaseOrder.serviceSlug)
                //  if slug is null check service by id
                if (serviceObject == null) {
                    // The fallbacks try serviceSlug as an id, then providerUid as a name; only if
                    // all three lookups fail is the store-not-found alert shown.
                    serviceObject = servicesModel.findProviderById(event.purchaseOrder.serviceSlug)
                    if (serviceObject == null) {
                        serviceObject =
                            servicesModel.findProviderByName(event.purchaseOrder.providerUid)
                    }
                }
                serviceObject
            }
        // On failure the progress is hidden and the alert names the order's provider; no basket
        // calls are made.
        if (serviceObject == null) {
            AppUtils.hideProgress()
            AppUtils.showAlert(
                getString(R.string.service_not_found),
                java.lang.String.format(
                    resources.getString(R.string.store_not_available),
                    event.purchaseOrder.providerName
                )
            )
            return
        } else {
            val items = event.purchaseOrder.items
            AppUtils.showProgress()
            val itemsToRemove = ArrayList<PurchaseOrderItemObject>()
            // The callback lists marketProductItemIds that can no longer be ordered. With items A,
            // B and C and a list holding B's id, B is removed from the order and shown in the
            // dialog, and the repeat goes on with A and C through the dialog's listener.
            Api.getInstance().validateProductCustomizationForOrderAgain(context, items) { list ->
                if (list.isNotEmpty()) {
                    for (itemObject in items) {
                        for (itemsToBeRemove in list) {
                            if (itemObject.marketProductItemId == itemsToBeRemove) {
                                itemsToRemove.add(itemObject)
                            }
                        }
                    }
                    event.purchaseOrder.items.removeAll(itemsToRemove)
                    val alert = SelectionDialog<PurchaseOrderItemObject>(this)
                    alert.setCancelable(true)
                    alert.setItems(itemsToRemove)
                    alert.setButtonText(resources.getString(R.string.close_new))
                    alert.setTitle(resources.getString(R.string.items_not_available_in_store))
                    alert.listener = RepeatOrderClickListener(this, event, serviceObject)
                    alert.show()
                } else {
                    // With nothing unavailable, the order is repeated at once with all its items.
                    orderAgain(
                        event = event,
                        serviceObject = serviceObject
                    )
                }
            }

        }
    }

    /**
     * Valid only after onCreate has set navController; an earlier call throws because the property
     * is lateinit.
     */
    fun getNavController() : NavController{
        return navController
    }

    fun orderAgain(event: EventManager.RepeatOrderEvent, serviceObject: ServiceObject) {
        // Courier services go straight to the basket and send no items to the basket API.
        if (serviceObject.isCourier()) {
            ViewRouter.getInstance().goToBasket(this, serviceObject, null)
        } else {
            // Each item without customizations is sent to the basket API, and each response calls
            // insertProductInCart. Items with customizations raise pendingItemCount here instead,
            // so with 3 items of which 1 is customized the counter starts at 1 and two responses
            // bring it to 3.
            val totalCount = event.purchaseOrder.items.size
            for (i in event.purchaseOrder.items.indices) {
                AppUtils.showProgress()
                val params = ManageBasketParam()
                if (event.purchaseOrder.items[i].customizationItems != null && event.purchaseOrder.items[i].customizationItems!!.isNotEmpty())
                    pendingItemCount++

                if (event.purchaseOrder.items[i].customizationItems == null) {
                    // set product into cart
                    params.setStoreId(event.purchaseOrder.storeId ?: servicesModel.activeService?.id)
                    params.setProductId(event.purchaseOrder.items[i].uidProduct)
                    // The quantity goes through AppUtils.formatNumber and is parsed as an Int;
                    // parseInt throws if the formatted text is not a plain integer.
                    params.setQuantity(
                        Integer.parseInt(
                            AppUtils.formatNumber(
                                event.purchaseOrder.items[i].quantity.toDouble()
                            )
                        )
                    )
                    val servicesModel = servicesModel
                    // Both branches replace the stored basket with the returned one (clear, then
                    // add) and add the converted product to the cart when toProduct returns one.
                    if (servicesModel.enableMultiStoreOrders == true) {
                        Api.getInstance().manageBasketMultiStore(
                            servicesModel.currentActivity, params
                        ) { updatedBasket ->
                            AppUtils.showProgress()
                            val product = event.purchaseOrder.items[i].toProduct(
                                servicesModel,
                                false
                            )
                            if (product != null) {
                                if (updatedBasket != null && updatedBasket.data != null) {
                                    if (servicesModel.basketCartMultiStore.isNotEmpty()) servicesModel.basketCartMultiStore.clear()
                                    servicesModel.basketCartMultiStore.add(updatedBasket.data!!)
                                }
                                servicesModel.cart.add(product)
                            }
                            // insertProductInCart runs even when the item could not be converted,
                            // so the counter still moves toward the total.
                            insertProductInCart(event, serviceObject, totalCount)
                        }
                    } else {
                        Api.getInstance().manageBasket(servicesModel.currentActivity, params
                        ) { updatedBasket ->
                            val product = event.purchaseOrder.items[i].toProduct(
                                servicesModel,
                                false
                            )
                            if (product != null) {
                                if (updatedBasket?.data != null) {
                                    if (servicesModel.basketCart.isNotEmpty()) servicesModel.basketCart.clear()
                                    servicesModel.basketCart.add(updatedBasket.data!!)
                                }
                                servicesModel.cart.add(product)
                            }
                            insertProductInCart(event, serviceObject, totalCount)
                        }
                    }
                }
            }
        }
    }

    private fun insertProductInCart(
        event: EventManager.RepeatOrderEvent,
        serviceObject: ServiceObject,
        totalCount: Int
    ) {
        // The pre-increment counts this response; only the call that makes the count equal
        // totalCount resets the counter and finishes the repeat.
        if (++pendingItemCount == totalCount) {
            pendingItemCount = 0
            val serviceId = servicesModel.findProviderById(event.purchaseOrder.storeId)
            // The active service is looked up by the order's storeId and then takes the resolved
            // store's slug.
            servicesModel.setActiveService(serviceId)
            servicesModel.activeService?.let {
                it.slug = serviceObject.slug
            }
            AppUtils.hideProgress()

            // An empty cart after every response gives a toast instead of opening the basket;
            // either way a cart update event is posted.
            if (servicesModel.isCartEmpty) {
                AppUtils.showToast(resources.getString(R.string.order_items_not_found))
            } else {
                ViewRouter.getInstance().goToBasket(this, serviceObject, null)
                ServicesModel.instance(this)
            }
            EventManager.getInstance().updateCart()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: EventManager.UpdateCartEvent?) {
        // Only the cart badge is redrawn; the cart data itself is left as it is.
        binding.navigationBar.run {
            updateCartBadge(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNavBar(event: EventManager.NavBarEvent) {
        // Guests always get a hidden navigation bar and skip the verification label and
        // animations.
        if (!AppUtils.isLoggedIn()) {
            binding.navigationBar.visibility = View.GONE
            return
        }
        // The verification label is VISIBLE when verified is false and INVISIBLE (still taking
        // space) otherwise, with the label text set in both cases; a null verifiedUser leaves it
        // untouched.
        if (servicesModel.verifiedUser != null) {
            if (servicesModel.verifiedUser?.verified == false) {
                (binding.navigationBar.findViewCached(R.id.youAreNotVerifiedUserText) as TextView).visibility =
                    View.VISIBLE
                (binding.navigationBar.findViewCached(R.id.youAreNotVerifiedUserText) as TextView).text =
                    servicesModel.verifiedUser!!.label
            } else {
                (binding.navigationBar.findViewCached(R.id.youAreNotVerifiedUserText) as TextView).visibility =
                    View.INVISIBLE
                (binding.navigationBar.findViewCached(R.id.youAreNotVerifiedUserText) as TextView).text =
                    servicesModel.verifiedUser!!.label
            }
        }
        // A show request still hides the bars when the current destination is
        // createDravirelFragment, in the same way a hide request does.
        if (event.show) {
            val backStack = getNavController().currentBackStackEntry
            var isFragment = false
            if (backStack != null) {
                val fragment = backStack.destination
                //for the case of create fragment
                if (fragment.id == R.id.createDravirelFragment) isFragment = true
            }
            if (!isFragment) {
                binding.bottomBar.apply {
                    visibility = View.VISIBLE
                    // translationY(0) is absolute, so showing always brings the bars back to
                    // place, however many hides came before.
                    animate().translationY(0.0F).setDuration(200).setInterpolator(AccelerateInterpolator())
                }
                binding.navigationBar.apply {
                    visibility = View.VISIBLE
                    animate().translationY(0.0F).setDuration(200).setInterpolator(AccelerateInterpolator())
                }
            } else {
                // translationYBy adds 220 px to the current offset over 200 ms and sets GONE at
                // the end, so two hides in a row move the bar 440 px down.
                binding.bottomBar.animate().translationYBy(220.0F).setDuration(200).setInterpolator(AccelerateInterpolator()).withEndAction {
                        binding.bottomBar.visibility = View.GONE
                    }
                binding.navigationBar.animate().translationYBy(220.0F).setDuration(200).setInterpolator(AccelerateInterpolator()).withEndAction {
                        binding.navigationBar.visibility = View.GONE
                    }
            }
        } else {
            binding.bottomBar.animate().translationYBy(220.0F).setDuration(200).setInterpolator(AccelerateInterpolator()).withEndAction {
                    binding.bottomBar.visibility = View.GONE
                }
            binding.navigationBar.animate().translationYBy(220.0F).setDuration(200).setInterpolator(AccelerateInterpolator()).withEndAction {
                    binding.navigationBar.visibility = View.GONE
                }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNavBarColor(event: EventManager.NavBarColorEvent) {
        // The navigation bar highlights the tab at the event's index.
        binding.navigationBar.highlightTab(event.index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun viewEvent(event: EventManager.DisplayBanner) {
        // The banner view is tracked before the banner screen opens.
        Segment.bannerViewed(event.banner)
        showBanner(event, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNavBarColor(event: EventManager.PopToMainEvent) {
        // EventBus dispatches by parameter type, so this second updateNavBarColor gets only
        // PopToMainEvent, which returns to the main screen.
        ViewRouter.getInstance().popToMain(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun viewEvent(event: EventManager.GetOrderFeedback) {
        if (AppUtils.isLoggedIn() && resources.getBoolean(R.bool.showFeedbackPopup)) {
            // The feedback prompt needs a signed-in user and the showFeedbackPopup flag; the
            // callback then checks the rest before showing anything.
            Market.getApi().checkOrderFeedback().process { code, dto, e ->
                if (isFinishing) return@process
                if (dto == null) return@process
                if (!resources.getBoolean(R.bool.singleStore)) return@process
                // Nothing is shown when rating is not enabled, no questionnaire is to be shown,
                // and there are no items. For example, ratingEnabled false, showQuestionnaire
                // false and an empty items list return here.
                if (dto.ratingEnabled != true && (!dto.showQuestionnaire || dto.questionnaire == null || dto.questionnaire!!.isEmpty()) && (dto.items == null || dto.items!!.isEmpty())) return@process
                // The alert is posted to the UI thread because the callback's thread is not
                // assumed here.
                runOnUiThread {
                    EventManager.getInstance().displayAlertView(
                        "",
                        getString(R.string.tap_to_give_feedback),
                        "feedback",
                        dto, false,resources.getBoolean(R.bool.showToolTipOnTop)
                    )
                }
            }
        }
    }

    companion object {
        private const val initialIndex = 0

        /** Repeats [event]'s order at [serviceObject] once the unavailable items were shown. */
        @JvmStatic
        fun repeatOrderItems(activity: MainActivity, event: EventManager.RepeatOrderEvent, serviceObject: ServiceObject) {
            // @JvmStatic lets Java callers use this as a static method that continues the repeat
            // with the items left.
            activity.orderAgain(event, serviceObject)
        }
    }

    /** True when the user is signed in and may go on; otherwise shows the sign-in prompt. */
    fun needsLogin(navController: NavController): Boolean {
        // Returns true as soon as the user is signed in; for a guest the sign-in prompt is shown
        // and false is returned.
        if (AppUtils.isLoggedIn()) return true
        loginEvent(EventManager.LoginEvent())
        return false
    }

    /** Shows the progress bar while [state] is Loading. */
    fun setLoadingState(state: loading.LoadingState) {
        showProgressBar(if (state is loading.LoadingState.Loading) ProgressBarState.Loading else ProgressBarState.Idle)
    }

    /** Opens the main screen's [tab]. */
    fun navigate(tab: com.dravirel.module.core.base.fragment.Tabs) {
        // Only the BASKET tab has a navigation action here.
        when (tab) {
            com.dravirel.module.core.base.fragment.Tabs.BASKET -> getNavController().navigate(R.id.action_basketFragment)
        }
    }
}
