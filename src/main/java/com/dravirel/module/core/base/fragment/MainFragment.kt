package com.dravirel.module.core.base.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.permission.PermissionCallback
import com.dravirel.module.utils.permission.PermissionHelper
import org.greenrobot.eventbus.EventBus
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.DialogState
import com.dravirel.module.MainActivity
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the screens hosted by MainActivity. [fragmentType] names the screen for analytics.
 * The Hilt-style Java bases (…FragmentBase, Hilt…Fragment, BaseHiltFragment) override one of
 * [inject], [injectIfNeeded] or [injectMembers] and cast [generatedComponent] to their injector;
 * view models come from Hilt's fragment factory.
 *
 * A screen states how the main activity's chrome looks while it shows ([setShowToolbar],
 * [setStatusBarColor], [setNavBarVisible]/[setBottomBarVisible]); the settings are applied each
 * time the screen resumes.
 */
abstract class MainFragment(val fragmentType: FragmentTypes? = null) : Fragment(),
    GeneratedComponentManager<Any>, com.dravirel.module.utils.permission.PermissionCallback {

    private val componentLock = Any()

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var showToolbar: Boolean? = null
    private var statusBarColor: Int? = null
    private var navBarVisible: Boolean? = null

    /** The fragment component, built once from the host activity's component. */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    /** View models of the screen come from Hilt's factory around the default one. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Member injection; the generated bases override the form they use. */
    open fun inject() {}

    open fun injectIfNeeded() {}

    open fun injectMembers() {}

    /** Title shown for the screen; empty unless a screen names one. */
    open fun getTitle(): String = ""

    /** Name sent with the screen view; defaults to the [fragmentType] name. */
    open fun getScreenName(): String? = fragmentType?.name

    /** The screen's name for analytics (screens that name themselves override it). */
    open fun screenName(): String? = getScreenName()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenName()?.let { Segment.screen(it) }
    }

    override fun onResume() {
        super.onResume()
        applyChrome()
        onFragmentResumed()
    }

    private fun applyChrome() {
        val host = activity ?: return
        showToolbar?.let { show ->
            (host as? AppCompatActivity)?.supportActionBar?.let { if (show) it.show() else it.hide() }
        }
        statusBarColor?.let { host.window?.statusBarColor = it }
        navBarVisible?.let { EventManager.getInstance().updateNavBar(it) }
        toolbarColor?.let { (host as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(it)) }
        titleRes?.let { if (it > 0) host.title = getString(it) }
        backgroundColor?.let { view?.setBackgroundColor(it) }
        navigationItem?.let { EventBus.getDefault().post(EventManager.NavBarColorEvent(it)) }
    }

    /** Shows or hides the activity's action bar while this screen shows. */
    fun setShowToolbar(show: Boolean) {
        showToolbar = show
        if (isResumed) applyChrome()
    }

    /** The status bar colour (a colour value, e.g. -1 for white) while this screen shows. */
    fun setStatusBarColor(color: Int) {
        statusBarColor = color
        if (isResumed) applyChrome()
    }

    /** Shows or hides the main navigation bar while this screen shows. */
    fun setNavBarVisible(visible: Boolean) {
        navBarVisible = visible
        if (isResumed) applyChrome()
    }

    /** The same as [setNavBarVisible]. */
    fun setBottomBarVisible(visible: Boolean) = setNavBarVisible(visible)

    /** Shows a failure the way the activity does (alert, toast or snack by [uiComponent]'s kind). */
    @JvmOverloads
    fun showError(uiComponent: DialogState, type: ErrorType = ErrorType.UNKNOWN) {
        (activity as? MyAppCompatActivity)?.onError(uiComponent, type)
    }

    /** The hosting MainActivity; throws when the fragment is not attached to one. */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    fun mainActivity(): MainActivity = requireActivity() as MainActivity

    /** The host activity; throws when the fragment is not attached. */
    fun activity(): FragmentActivity = requireActivity()

    fun viewRouter(): ViewRouter = ViewRouter.getInstance()

    /** The app-wide state. */
    fun servicesModel(): ServicesModel = ServicesModel.instance()

    fun model(): ServicesModel = ServicesModel.instance()

    /** The app-wide state, for screens that read it as a property. */
    val model: ServicesModel get() = ServicesModel.instance()

    /** The router, for screens that read it as a property. */
    val viewRouter: ViewRouter get() = ViewRouter.getInstance()

    /** Drops what a screen caches for its view; screens with a cache override it. */
    open fun clearCache() {}

    /** The same hook under the name some screens override. */
    open fun clearViewCache() {}

    /** Shows or hides the host's progress bar. */
    fun handleProgressBar(progressBarState: ProgressBarState) = mainActivity.showProgressBar(progressBarState)

    fun appModel(): ServicesModel = ServicesModel.instance()

    /** The app-wide state, holding the market settings. */
    fun settings(): ServicesModel = ServicesModel.instance()

    /** The app-wide state, holding the app configuration (locale, flags). */
    fun appConfig(): ServicesModel = ServicesModel.instance()

    // ---- members the order screens use ----

    /** The same as [setNavBarVisible], under the name the order screens use. */
    fun setShowNavBar(show: Boolean) = setNavBarVisible(show)

    fun router(): ViewRouter = ViewRouter.getInstance()

    /** The router, for screens that read it as a property. */
    val router: ViewRouter get() = ViewRouter.getInstance()

    /** The same as [handleProgressBar]. */
    fun showProgress(progressBarState: ProgressBarState) = handleProgressBar(progressBarState)

    fun logE(message: String) = timber.log.Timber.e(message)

    fun logE(tag: String, message: String) = timber.log.Timber.tag(tag).e(message)

    /** Whether the screen is no longer attached to an activity (its callbacks must do nothing). */
    fun isFragmentDetached(): Boolean = !isAdded || activity == null

    /** Whether the screen is gone: detached, removing, or its activity finishing. */
    val isDestroyedOrDetached: Boolean
        get() = isFragmentDetached() || isRemoving || requireActivity().isFinishing

    /** Goes back one screen in the navigation graph. */
    open fun navigateBack() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
    }

    /** Runtime permissions of the screen; results arrive in [onPermissionResult]. */
    val permissionHelper: com.dravirel.module.utils.permission.PermissionHelper =
        com.dravirel.module.utils.permission.PermissionHelper(this, this)

    fun permissionHelper(): com.dravirel.module.utils.permission.PermissionHelper = permissionHelper

    /** Empty by default; screens that ask for permissions override it. */
    override fun onPermissionResult(permission: Int, isGranted: Boolean) {}

    /** Opens a WhatsApp chat with [phoneNumber] (digits only are kept). */
    fun doWhatsApp(phoneNumber: String) {
        val digits = phoneNumber.filter { it.isDigit() }
        val intent = android.content.Intent(
            android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("whatsapp://send?phone=$digits")
        )
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            logE("WhatsApp is not installed")
        }
    }

    /** Opens an e-mail to [emailAddress]; nothing happens without an address. */
    fun doEmail(emailAddress: String?) {
        if (emailAddress.isNullOrBlank()) return
        com.dravirel.module.utils.ShareIntentHelper.sendEmail(requireActivity(), arrayOf(emailAddress))
    }

    /** Calls the support phone number of the market. */
    fun callSupport(activity: android.app.Activity) {
        com.dravirel.module.utils.ShareIntentHelper.call(activity, model().supportPhoneNumber)
    }

    /**
     * Shows a failure. With [onPositiveClick]/[onNegativeClick] a text dialog offers those two
     * actions (OK and cancel); otherwise it is shown as [showError] does.
     */
    fun handleMainFragmentUiState(
        mainUiComponent: DialogState,
        errorType: ErrorType,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
    ) {
        val message = when (mainUiComponent) {
            is DialogState.TextDialog -> mainUiComponent.message
            is DialogState.IntTitleDialog -> mainUiComponent.message
            is DialogState.IntDialog -> getString(mainUiComponent.messageRes)
            else -> null
        }
        if (message == null || (onPositiveClick == null && onNegativeClick == null)) {
            showError(mainUiComponent, errorType)
            return
        }
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onPositiveClick?.invoke()
            }
        if (onNegativeClick != null) {
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                onNegativeClick()
            }
        }
        builder.show()
    }

    /** The app-wide state, for screens that read it as a property. */
    val servicesModel: ServicesModel get() = ServicesModel.instance()

    private var viewCreatedBefore = false

    /**
     * False the first time a screen asks (its first view), true on later views of the same
     * fragment instance (back from the back stack), so one-time setup is not repeated.
     */
    fun isViewAlreadyCreated(): Boolean {
        val created = viewCreatedBefore
        viewCreatedBefore = true
        return created
    }

    /** The action bar colour (a colour value) while this screen shows; null keeps the theme's. */
    var toolbarColor: Int? = null
        set(value) {
            field = value
            if (isResumed) applyChrome()
        }

    /**
     * Opens the support chat from [fragment]: Freshchat's conversations and the Dranebex chat,
     * each when its SDK is initialized (nothing opens when neither is).
     */
    fun openChat(fragment: Fragment) {
        if (model().freshChatInitialized) {
            com.freshchat.consumer.sdk.Freshchat.showConversations(fragment.requireActivity())
        }
        if (model().isDranebexChatInitialized) {
            com.dranebex.ui.Dranebex.getInstance().open()
        }
    }

    /** The app-wide state, under the names the checkout screen and its callbacks use. */
    fun viewModel(): ServicesModel = ServicesModel.instance()

    fun appState(): ServicesModel = ServicesModel.instance()

    fun currentUser(): ServicesModel = ServicesModel.instance()

    // Members that the profile, settings, address, time-picker and wallet screens call. The
    // screen-look settings made from a screen's init are applied with the rest of its chrome
    // (applyChrome) each time it resumes.

    private var titleRes: Int? = null
    private var backgroundColor: Int? = null
    private var navigationItem: Int? = null

    /** Whether a back press may leave the screen (see [setCancelable]). */
    var isScreenCancelable: Boolean = true
        private set

    /** Whether the screen handles back presses itself, and the event id it posts for them. */
    var backPressedListener: Boolean = true
    var backPressedEventId: Int = -1

    /** Leaves the screen: up in the navigation graph, else pops the fragment back stack. */
    open fun onBackPressed() {
        if (!isAdded) return
        val navigatedUp = try {
            NavHostFragment.findNavController(this).navigateUp()
        } catch (e: IllegalStateException) {
            false
        }
        if (!navigatedUp && parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
    }

    /** Pull-to-refresh or a forced reload of the screen; screens with data override it. */
    open fun onRefresh() {}

    /** A dialog this screen started ended: its id and whether the positive button was chosen. */
    open fun onDialogResult(id: Int, result: Boolean) {}

    /** The title the host's toolbar shows for the screen. */
    open fun getToolbarTitle(): String = getTitle()

    /** True when nobody is signed in. */
    fun isGuest(): Boolean = !AppUtils.isLoggedIn()

    /** True when the screen is gone or going: not added, removing, or its view destroyed. */
    fun isFragmentInactive(): Boolean = !isAdded || isRemoving || isDetached || view == null ||
        activity?.isFinishing != false

    /** True once the screen's lifecycle has ended or it is no longer added. */
    fun isDestroyed(): Boolean = !isAdded || lifecycle.currentState == Lifecycle.State.DESTROYED

    /** The host toolbar's title as a string resource while the screen shows (0 or less: unchanged). */
    fun setTitleRes(resId: Int) {
        titleRes = resId
        if (isResumed) applyChrome()
    }

    fun setTitleResId(resId: Int) = setTitleRes(resId)

    /** The host toolbar's colour (a colour value) while the screen shows. */
    fun setToolbarColor(color: Int) {
        toolbarColor = color
    }

    /** The screen's background colour (a colour value). */
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        if (isResumed) applyChrome()
    }

    /** Hides the toolbar and the navigation bar while the screen shows (or shows them again). */
    fun setFullScreen(fullScreen: Boolean) {
        setShowToolbar(!fullScreen)
        setNavBarVisible(!fullScreen)
    }

    fun showNavigationBar(show: Boolean) = setNavBarVisible(show)

    /** Highlights the navigation bar's tab [index] while the screen shows. */
    fun selectNavigationItem(index: Int) {
        navigationItem = index
        if (isResumed) applyChrome()
    }

    /** Whether a back press may leave the screen. */
    fun setCancelable(cancelable: Boolean) {
        isScreenCancelable = cancelable
    }

    /** Shows or hides the host's progress bar; [message] is not shown by the host. */
    @Suppress("UNUSED_PARAMETER")
    fun showProgressBar(progressBarState: ProgressBarState, message: String? = null) =
        mainActivity.showProgressBar(progressBarState)

    /** How the screen lays out its product lists (a ProductLayoutMode ordinal); set from init. */
    private var screenDisplayMode: Int = 0

    fun setDisplayMode(mode: Int) {
        screenDisplayMode = mode
    }

    fun getDisplayMode(): Int = screenDisplayMode

    fun showLoading(progressBarState: ProgressBarState) = mainActivity.showProgressBar(progressBarState)

    /** Shows a failure the way the activity does; [message] is not shown separately. */
    @Suppress("UNUSED_PARAMETER")
    fun showErrorDialog(uiComponent: DialogState, type: ErrorType, message: String? = null) =
        showError(uiComponent, type)

    /** The app-wide state holding the market settings (the same as [appConfig]). */
    fun config(): ServicesModel = ServicesModel.instance()

    /** The app-wide state, for screens that read the configuration as a property. */
    val appConfig: ServicesModel get() = ServicesModel.instance()

    /** A short note for the user (a toast). */
    fun showMessage(message: String?) = AppUtils.showMessage(message)

    /** Shows an alert for a failure (the activity's error display). */
    fun buildAlertEvent(uiComponent: DialogState, type: ErrorType) = showError(uiComponent, type)
    /** Whether the screen drives the main header/footer itself (set in the screens' init). */
    var manageHeaderFooter: Boolean = false

    /** How the main mini-cart bar shows on this screen (-1: hidden; other values per screen). */
    var miniCartStatus: Int = 0

    /** Title resource for the toolbar while this screen shows (0: none). */
    var toolbarTitleRes: Int = 0

    fun setFeatureEnabled(enabled: Boolean) {
        manageHeaderFooter = enabled
    }

    fun setFeatureValue(value: Int) {
        miniCartStatus = value
    }

    /** Shows the bottom navigation with this screen (the screen manages header and footer). */
    fun setShowBottomNav(show: Boolean) = setFeatureEnabled(show)

    fun setToolbarTitle(titleRes: Int) {
        toolbarTitleRes = titleRes
    }

    /** The app-wide state, as the home screen's helpers name it. */
    /** The host activity; throws when the fragment is not attached. */
    fun hostActivity(): FragmentActivity = requireActivity()

    /** True once the fragment has no view (not created yet or destroyed) or is not added. */
    fun isViewDestroyed(): Boolean = view == null || !isAdded

    fun isViewInvalid(): Boolean = isViewDestroyed()

    /** A short message to the user. */
    /** Asks for runtime permissions; the answer comes to [onPermissionResult]. */
    fun permissionManager(): com.dravirel.module.utils.permission.PermissionHelper = permissionHelper

    /** The same as [isViewDestroyed]. */
    fun isInactive(): Boolean = isViewDestroyed()

    /** Called at the end of each [onResume]; screens that refresh shared state on return override it. */
    open fun onFragmentResumed() {}

    /** Hook for screens that redraw when the cart was emptied. */
    open fun onCartCleared() {}

    /** The screen's label for analytics and titles; the screen name unless a screen names itself. */
    open fun getLabel(): String = getScreenName() ?: ""

    /** Whether the main toolbar shows a back button with this screen. */
    var showBackButton: Boolean = false
        private set

    fun setShowBackButton(show: Boolean) {
        showBackButton = show
    }

    /** The page name sent with page events; the screen name unless a screen names itself. */
    open fun getPageName(): String = getScreenName() ?: ""

    /** The same setting as [setFeatureEnabled], under the name the banner screen uses. */
    fun setSingleStoreMode(enabled: Boolean) = setFeatureEnabled(enabled)

    /** The same setting as [setFeatureValue], under the name the banner screen uses. */
    fun setNavigationIndex(index: Int) = setFeatureValue(index)

    /** The same setting as [setFeatureEnabled], under the name the collection screens use. */
    fun setOptionEnabled(enabled: Boolean) = setFeatureEnabled(enabled)

    /** The same setting as [setFeatureValue], under the name the collection screens use. */
    fun setIndex(index: Int) = setFeatureValue(index)

    /** The same as [setShowToolbar]. */
    fun setToolbarVisible(visible: Boolean) = setShowToolbar(visible)

    /** Hook for screens that redraw what they show when asked to refresh. */

    /** The same hook under the name some screens override. */
    open fun refresh() {}
}
