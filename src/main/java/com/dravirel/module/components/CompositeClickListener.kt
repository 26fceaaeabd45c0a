/*
 * Dispatches a click to one of six actions chosen by type, casting target and extra to the classes
 * that branch needs. The actions restart a recording, submit feedback, add a unit to a
 * customization item, open a URL, report a home block position, or apply a basket quantity. Any
 * type other than 0 to 4 runs the basket branch.
 */
package com.dravirel.module.components

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.pojos.FeedbackDto
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.feedback.FeedbackSheet
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.ui.utils.HomePageBlockAdapter
import com.dravirel.module.ui.utils.basket.CartBasketAdapter
import kotlin.jvm.internal.Ref

/** Click listener whose action on [target] and [extra] is selected by [type]. */
class CompositeClickListener(
    private val type: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                target as OrderVoiceAndImageDialog
                // The old recording stops and its dialog hides before a new recording dialog
                // opens.
                target.stopRecording()
                (extra as Dialog).hide()
                target.showRecordingDialog(OrderVoiceAndImageDialog.RECORDING_ACTIONS.NEW_RECORDING)
            }
            1 -> {
                FeedbackSheet.submitFeedback(target as FeedbackSheet, extra as FeedbackDto)
            }
            2 -> {
                val adapter = target as ProductCustomizationAdapter
                (adapter.getItem(
                    (extra as ProductCustomizationAdapter.ItemViewHolder).bindingAdapterPosition
                ) as ProductCustomizationItem?)?.apply {
                    // Adds one unit, then lifts the count to minQuantity when hasQuantity is set:
                    // quantity 0 with minQuantity 3 becomes 1, then 3. A null item at that
                    // position skips the whole block.
                    ++quantity
                    val range = quantity
                    if (hasQuantity && range < minQuantity) quantity = minQuantity
                    isSelected = true
                    adapter.onItemClick(this)
                }
            }
            3 -> {
                // element must hold a String URL, which the fragment opens with an ACTION_VIEW
                // intent.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse((target as Ref.ObjectRef<*>).element as String))
                (extra as ProfileFragment).startActivity(intent)
            }
            4 -> {
                target as HomePageBlockAdapter
                val position = (extra as HomePageBlockAdapter.GenericViewHolder).bindingAdapterPosition
                target.itemClickListener.invoke(
                    position,
                )
            }
            else -> {
                target as CartBasketAdapter
                extra as CartBasketAdapter.ViewHolder
                target.quickAddListener?.apply {
                    throttleDuration = 0
                    val position = extra.bindingAdapterPosition
                    // NO_POSITION means the holder is no longer bound, so the block returns before
                    // indexing cartList.
                    if (position == RecyclerView.NO_POSITION) return@apply
                    val basketItem = target.cartList[position]
                    // The counter text must parse as an Int, or toInt throws
                    // NumberFormatException.
                    val quantity = extra.itemCounterText?.text.toString().toInt()
                    onQuantityChanged(extra.bindingAdapterPosition, quantity, basketItem)
                }
            }
        }
    }
}
