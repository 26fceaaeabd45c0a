package com.dravirel.module.presentation.order.recent

import androidx.fragment.app.activityViewModels
import app.dialog.DialogState
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.presentation.order.SharedDataViewModel
import com.dravirel.module.ui.model.ServicesModel

/**
 * Base of the order list screens: the activity's recent-orders data, the session state and the
 * screen settings (sign-in needed, options menu).
 */
abstract class BaseOrderFragment(fragmentType: FragmentTypes) : MainFragment(fragmentType) {

    /** The recent orders, shared with the host activity and its other screens. */
    val recentOrdersViewModel: SharedDataViewModel by activityViewModels()

    /** The app-wide state (cart, address, market settings). */
    val session: ServicesModel get() = ServicesModel.instance()

    /** Whether the screen needs a signed-in user. */
    var authRequired: Boolean = true
        private set

    /** The options menu resource of the screen; -1 for none. */
    var optionsMenuRes: Int = -1
        private set

    fun setAuthRequired(required: Boolean) {
        authRequired = required
    }

    fun setOptionsMenu(menuRes: Int) {
        optionsMenuRes = menuRes
    }

    /** Shows a failure as the host activity does. */
    fun handleErrors(uiComponent: DialogState, errorType: ErrorType = ErrorType.UNKNOWN) = showError(uiComponent, errorType)

    fun showProgressBar(progressBarState: ProgressBarState) = handleProgressBar(progressBarState)
}
