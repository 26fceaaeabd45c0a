/*
 * Routes a view click to one of six actions: the integer type picks a branch, and that branch
 * casts target to the class it expects before calling into it. A target that does not match its
 * type throws ClassCastException. A type outside 0 to 5 makes the click do nothing, since the when
 * has no else branch.
 */
package com.dravirel.module.components

import android.view.View
import com.dravirel.module.presentation.address.create.CreateDravirelFragment
import com.dravirel.module.presentation.banner.BannerFragment
import com.dravirel.module.presentation.checkout.CheckoutFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.dialogs.LanguageDialogHelper
import com.dravirel.module.utils.dialogs.LanguageDialogType
import com.talnelio.CybersourcePaymentGatewayActivity

/** Click listener whose action on [target] is selected by [type]. */
class ActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as OrderVoiceAndImageDialog).playAudio()
            1 -> (target as CreateDravirelFragment).closeScreen()
            2 -> {
                val fragment = target as BannerFragment
                // Opens the service provider screen for the selected service's slug with a banner
                // products collection. selectedService must be non-null, or the !! throws.
                fragment.viewRouter.goToServiceProvider(
                    fragment.mainActivity,
                    fragment.selectedService!!.slug, null, null, null,
                    CollectionData("banner_products", "Banner Products", CollectionData.Type.BANNER)
                )
            }

            3 -> (target as CheckoutFragment).onChangeClick()
            4 -> {
                val fragment = target as ProfileFragment
                LanguageDialogHelper.showLanguageDialog(
                    fragment.requireActivity(),
                    LanguageDialogType.TriggerRebirth.key,
                    fragment
                )
            }

            5 -> (target as CybersourcePaymentGatewayActivity).onBackPressed()
        }
    }
}
