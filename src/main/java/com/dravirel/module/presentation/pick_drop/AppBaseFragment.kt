package com.dravirel.module.presentation.pick_drop

import app.dialog.DialogState
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.ui.model.ServicesModel

/**
 * Base of the pick-and-drop screen (referenced without import from this package by
 * PickDropFragment): a [MainFragment] with the app-wide state as [modelContainer].
 */
abstract class AppBaseFragment(fragmentType: FragmentTypes? = null) : MainFragment(fragmentType) {

    /** The app-wide state (cart, addresses, active service). */
    val modelContainer: ServicesModel get() = ServicesModel.instance()

    /** True when the screen can no longer act: detached, its activity finishing, or its view gone. */
    fun checkIfShouldExit(): Boolean {
        val host = activity ?: return true
        return !isAdded || host.isFinishing || view == null
    }

    /** Leaves the screen: pops this fragment's back stack entry, else the activity's back press. */
    fun goBack() {
        val host = activity ?: return
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
        else host.onBackPressedDispatcher.onBackPressed()
    }

    /** Shows a failure the way the activity does. */
    fun onError(uiComponent: DialogState, type: ErrorType = ErrorType.UNKNOWN) = showError(uiComponent, type)

    /** The kind of service the screen orders (screens name theirs). */
    open fun getServiceType(): String = ""
}
