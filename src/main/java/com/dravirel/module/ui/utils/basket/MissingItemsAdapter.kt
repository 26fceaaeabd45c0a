/*
 * Shows basket lines that cannot be supplied as requested, one row each, and reports accept or
 * delete taps on a line through the two callbacks given at construction. As a ListAdapter, it
 * receives whole lists and uses DIFF_CALLBACK to work out which rows changed. Each bind picks one
 * of three messages: out of stock, restricted by schedule, or short on quantity. Only the last one
 * shows the accept/remove container.
 */
package com.dravirel.module.ui.utils.basket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravirel.module.pojos.basket.view.single.Item
import com.talnelio.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Adapter for the missing item list in the basket screen.
 *
 * Displays each out-of-stock, time-restricted or short item with options
 * to accept the available quantity or delete it from the order.
 *
 * @property onAcceptClick callback triggered when the user taps the accept button.
 * @property onDeleteClick callback triggered when the user taps the delete button.
 */
class MissingItemsAdapter(
    activity: FragmentActivity,
    private val onAcceptClick: (Item) -> Unit,
    internal val onDeleteClick: (Item) -> Unit
) : ListAdapter<Item, MissingItemsAdapter.MissingItemViewHolder>(DIFF_CALLBACK) {

    /**
     * The activity serves as the Context for Glide, which ties the image loads to that activity's
     * lifecycle.
     */
    private val context: Context = activity

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                // Rows are matched by uuid, so a line whose quantity changes keeps its row and is
                // only rebound.
                return oldItem.uuid == newItem.uuid
            }

            override fun areContentsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                // Contents are compared with equals, so any difference that Item's equals detects
                // causes a rebind.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: MissingItemViewHolder, position: Int) {
        val item = getItem(position)

        // Set label
        holder.labelText.text = item.product?.label ?: "Unknown"

        // Load image using Glide
        Glide.with(context)
            .load(item.product?.imageUrl)
            .placeholder(R.drawable.image_placeholder)
            .into(holder.productImage)


        // A null product counts as in stock. Its isAvailableBySchedule is then null rather than
        // false, so it falls through to the quantity message.
        val isOutOfStock: Boolean = item.product?.outOfStock == true
        val acceptTextView = holder.acceptText
        val acceptRemoveContainer = holder.acceptRemoveContainer

        val descriptionTextView = holder.descriptionText
        if (isOutOfStock) {
            descriptionTextView.text = holder.itemView.resources.getString(R.string.out_of_stock)
            // INVISIBLE rather than GONE keeps the container's space in the layout while hiding
            // it.
            acceptRemoveContainer.visibility = View.INVISIBLE
        } else {
            if (item.product?.isAvailableBySchedule == false) {
                descriptionTextView.text =
                    holder.itemView.resources.getString(R.string.item_time_restricted)
                acceptRemoveContainer.visibility = View.INVISIBLE
            } else {
                acceptRemoveContainer.visibility = View.VISIBLE
                // With availableQuantity 2 and quantity 5, for example, the description is
                // formatted with 2 and 5 and the accept text with 2.
                descriptionTextView.text = holder.itemView.resources.getString(
                    R.string.available_quantity_missing_item,
                    item.product?.availableQuantity,
                    item.quantity
                )
                acceptTextView.text = holder.itemView.resources.getString(
                    R.string.aacept_missing_item,
                    item.product?.availableQuantity
                )
            }
        }
        // The listeners are set again on each bind, so a recycled row reports the item it shows
        // now and not the one it held before.
        acceptTextView.setOnClickListener {
            onAcceptClick(item)
        }
        holder.deleteButton.setOnClickListener {
            onDeleteClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissingItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.missing_item_view, parent, false)
        return MissingItemViewHolder(view)
    }

    /**
     * ViewHolder for a single missing-item row.
     */
    inner class MissingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if an id is missing from missing_item_view. A layout that does
         * not match therefore fails when the holder is created rather than at bind time.
         */
        val productImage: SimpleDraweeView = itemView.requireViewById(R.id.image)
        val labelText: TextView = itemView.requireViewById(R.id.label)
        val descriptionText: TextView = itemView.requireViewById(R.id.description)
        val acceptText: TextView = itemView.requireViewById(R.id.textAccept)
        val deleteButton: ImageButton = itemView.requireViewById(R.id.deleteItem)
        val acceptRemoveContainer: ConstraintLayout = itemView.requireViewById(R.id.container_accept_remove)
    }
}
