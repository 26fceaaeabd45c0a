/*
 * Holds several screens' click actions in one listener, chosen by the kind code. The owner passed
 * in must be the type that its kind expects, or the cast throws ClassCastException. Kind 0 opens
 * the owner's link, 1 and 2 call static helpers on address fragments, 3 forwards to the edit
 * fragment, and 4 routes to the basket. Kind 5 opens chat conversations, 6 launches an image
 * picker and 7 navigates to the addresses screen. Any other kind does nothing.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.dravirel.module.presentation.address.create.AddressDetailsDialogFragment
import com.dravirel.module.presentation.address.create.CreateDravirelFragment
import com.dravirel.module.presentation.address.edit.EditDravirelFragment
import com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment
import com.dravirel.module.presentation.home.HomeFragment
import com.dravirel.module.presentation.pick_drop.PickDropDetailsSheet
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R
import com.freshchat.consumer.sdk.Freshchat

class DialogClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {

    public override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = owner as AlertDialogBuilder2
                DifferedLinkClickListener(dialog).onClick(v)
            }
            1 -> AddressDetailsDialogFragment.selectHomeType(owner as AddressDetailsDialogFragment)
            2 -> CreateDravirelFragment.resetSearch(owner as CreateDravirelFragment)
            3 -> {
                val fragment = owner as EditDravirelFragment
                fragment.onActionClick()
            }
            4 -> {
                val fragment = owner as FinalGridFragment
                // activeService must be non-null here, or the !! throws.
                ViewRouter.getInstance().goToBasket(fragment.mainActivity(), fragment.activeService!!, null)
            }
            5 -> {
                val fragment = owner as HomeFragment
                Freshchat.showConversations(fragment.mainActivity())
            }
            6 -> {
                val dialog = owner as PickDropDetailsSheet
                // Launches the sheet's own pickMedia launcher restricted to images, so the result
                // comes back through that launcher's callback.
                dialog.pickMedia.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            }
            7 -> {
                val fragment = owner as ProfileFragment
                fragment.navController.navigate(R.id.action_profileFragment_to_myAddressFragment, null, null)
            }
        }
    }
}
