/*
 * Click handler for recent orders. Action 0 opens the recent orders screen with the back button
 * shown and not marked as coming from checkout, and any other action asks for confirmation before
 * clearing the history.
 */
package com.dravirel.module.presentation.profile

import android.os.Bundle
import android.view.View
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R

class RecentOrdersClickListener(private val action: Int, private val fragment: ProfileFragment): View.OnClickListener {
    override fun onClick(Fragment: View?) {
        fragment.run {
            when (action) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putBoolean("showBackBtn", true)
                    bundle.putBoolean("isFromCheckout", false)
                    navController.navigate(
                        R.id.action_profileFragment_to_recentOrdersFragment,
                        bundle
                    )
                }
                else -> {
                    // Passes the fragment's clearRecentOrdersHistory as a function reference,
                    // together with the delete warning text, for warnConfirm to run.
                    ViewRouter.getInstance().warnConfirm(
                        hostActivity(),
                        R.string.are_you_sure_delete,
                        ::clearRecentOrdersHistory
                    )
                }
            }
        }
    }
}
