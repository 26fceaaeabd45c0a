/*
 * Handles a home-screen click, choosing the effect by the action code fixed at construction; the
 * clicked view is never read.
 */
package com.dravirel.module.presentation.home

import android.view.View
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class HomeClickListener(val fragment: HomeFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (action) {
            0 -> {
                fragment.navController.navigate(R.id.action_homeFragment_to_filtersFragment, null, null)
            }
            else -> {
                // Any non-zero action shows a snackbar whose wallet_info_popup placeholder is
                // filled with AppUtils.getWalletName, called with the activity and the app name.
                val paydaySplashText = AppUtils.getWalletName(
                    fragment.requireActivity(),
                    fragment.getString(R.string.app_name)
                )
                ViewRouter.getInstance().showSnack(
                    fragment.activity, fragment.resources.getString(
                        R.string.wallet_info_popup
                    ).format(paydaySplashText)
                )
            }
        }
    }
}
