/*
 * Click handler for the wallet info row. Action 0 shows a snack with the wallet info text, and any
 * other value opens the contact-us sheet.
 */
package com.dravirel.module.presentation.profile

import android.view.View
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.addSpaceStringBeforeCapitalLetter
import com.talnelio.R

class WalletInfoClickListener(private val action: Int, private val fragment: ProfileFragment): View.OnClickListener {
    override fun onClick(Fragment: View?) {
        fragment.run {
            when (action) {
                // format fills the resource's placeholder with the app name after
                // addSpaceStringBeforeCapitalLetter has spaced it.
                0 -> ViewRouter.getInstance().showSnack(
                    activity,
                    this.getString(R.string.wallet_info_popup).format(
                        addSpaceStringBeforeCapitalLetter(requireActivity(), getString(R.string.app_name))
                    )
                )
                else -> navController.navigate(R.id.contactUsSheet)
            }
        }
    }
}
