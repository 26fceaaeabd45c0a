/*
 * Dispatches a click to one of five actions chosen by type, casting target and extra as that
 * branch requires. The actions upload audio with a dialog, add a unit to a product customization
 * item, open a URL held in a Ref.ObjectRef, report a home block position, or save a basket item's
 * texts. Any type other than 0 to 3 runs the last branch.
 */
package com.dravirel.module.components

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.ui.utils.HomePageBlockAdapter
import com.dravirel.module.ui.utils.basket.BasketAdapter
import com.dravirel.module.utils.preference.PreferencesEnums
import storage.PreferenceStore
import kotlin.jvm.internal.Ref

/** Click listener whose action on [target] and [extra] is selected by [type]. */
class ItemClickListener(
    private val type: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> (target as OrderVoiceAndImageDialog).uploadAudio(extra as Dialog)
            1 -> {
                val adapter = target as ProductCustomizationAdapter
                (adapter.getItem((extra as ProductCustomizationAdapter.ItemViewHolder).bindingAdapterPosition)
                        as ProductCustomizationItem?)?.apply {
                    // Adds one unit, then lifts the count to minQuantity when hasQuantity is set:
                    // quantity 1 with minQuantity 4 goes to 2, then 4. A null item at that
                    // position skips the block.
                    ++quantity
                    val range = quantity
                    if (hasQuantity && range < minQuantity) quantity = minQuantity
                    isSelected = true
                    adapter.onItemClick(this)
                }
            }
            2 -> {
                // element must hold a String URL, opened through the fragment with an ACTION_VIEW
                // intent.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse((target as Ref.ObjectRef<*>).element as String))
                (extra as ProfileFragment).startActivity(intent)
            }
            3 -> {
                target as HomePageBlockAdapter
                val position = (extra as HomePageBlockAdapter.GenericViewHolder).bindingAdapterPosition
                target.itemClickListener.invoke(
                    position,
                )
            }
            else -> {
                target as BasketAdapter.BasketItemViewHolder
                // Stores the label text under the CUSTOMIZATION_ITEM_LABEL key and the description
                // text under the CUSTOMIZATION_ITEM_NAME key.
                PreferenceStore.saveString(
                    target.labelText?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key
                )
                PreferenceStore.saveString(
                    target.descriptionText?.text.toString(),
                    PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key
                )
            }
        }
    }
}
