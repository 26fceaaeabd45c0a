package com.dravirel.module.core.base.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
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
    GeneratedComponentManager<Any> {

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
    fun appState(): ServicesModel = ServicesModel.instance()

    /** The host activity; throws when the fragment is not attached. */
    fun hostActivity(): FragmentActivity = requireActivity()

    /** True once the fragment has no view (not created yet or destroyed) or is not added. */
    fun isViewDestroyed(): Boolean = view == null || !isAdded

    fun isViewInvalid(): Boolean = isViewDestroyed()

    /** A short message to the user. */
    fun showMessage(message: String?) = com.dravirel.module.utils.AppUtils.showMessage(message)

    private val permissionRequester: com.dravirel.module.utils.permission.PermissionHelper =
        com.dravirel.module.utils.permission.PermissionHelper(
            object : com.dravirel.module.utils.permission.PermissionCallback {
                override fun onPermissionResult(permission: Int, isGranted: Boolean) =
                    this@MainFragment.onPermissionResult(permission, isGranted)
            }, this
        )

    /** Asks for runtime permissions; the answer comes to [onPermissionResult]. */
    fun permissionManager(): com.dravirel.module.utils.permission.PermissionHelper = permissionRequester

    /** The same as [permissionManager]. */
    fun permissionHelper(): com.dravirel.module.utils.permission.PermissionHelper = permissionRequester

    /** Result of a [permissionManager] request; screens that ask override it. */
    open fun onPermissionResult(requestCode: Int, granted: Boolean) {}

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

    fun setShowBackButton(show: Boolean) {
        showBackButton = show
    }

    /** The main chrome's display mode for this screen (the same setting as [setFeatureValue]). */
    fun setDisplayMode(mode: Int) = setFeatureValue(mode)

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
    open fun onRefresh() {}

    /** The same hook under the name some screens override. */
    open fun refresh() {}
}
