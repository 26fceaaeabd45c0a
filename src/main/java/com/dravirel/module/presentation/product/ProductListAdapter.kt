/*
 * Binds a list of IListItem to a RecyclerView as section-header rows and regular rows, using the
 * type each item reports through itemViewType. getItemViewType picks the type,
 * onCreateItemViewHolder inflates the matching layout, and onBindViewHolder fills it in. When
 * groupedCorners is on, each regular row's background, margins and divider depend on whether the
 * rows next to it are section headers or list ends. The rows between two headers therefore form
 * one card with rounded outer corners. A header row gets a HeaderClickListener on its action text,
 * and that text shows only when the item carries a tag.
 */
package com.dravirel.module.presentation.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.AdditivePopItemBinding
import com.dravirel.module.databinding.ListSectionHeaderBinding
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import java.util.ArrayList

class ProductListAdapter(context: FragmentActivity, list: ArrayList<IListItem>) :
    BaseListAdapter<IListItem>(context, list, false, false) {

    /**
     * Enables the neighbour-aware background, margin and divider styling in onBindViewHolder; when
     * false, that whole block is skipped.
     */
    var groupedCorners = true


    override fun onCreateHeader(inflater: LayoutInflater?, parent: ViewGroup) {
    }

    override fun onCreateFooter(inflater: LayoutInflater?, parent: ViewGroup) {
    }

    override fun onCreateItemViewHolder(
        viewType: Int,
        inflater: LayoutInflater?,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // 12 is the section header view type
        if (viewType == 12) {
            val binding: ListSectionHeaderBinding = DataBindingUtil.inflate(
                inflater!!, R.layout.list_section_header, parent, false, null
            )
            holder = SectionHeaderViewHolder(binding)
        } else {
            val binding: AdditivePopItemBinding = DataBindingUtil.inflate(
                inflater!!, R.layout.additive_pop_item, parent, false, null
            )
            holder = ItemViewHolder(binding)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // 999: header, 888: footer, 12: section header, 1: regular item
        if (hasHeader && position == 0)
            return 999

        if (hasFooter && isFooterPosition(position))
            return 888

        // Only an item type of 12 is passed through. A null item or any other itemViewType maps to
        // 1.
        val item = getItem(position)
        if (item != null && item.itemViewType == 12)
            return 12

        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val item = getItem(position)
            // Rows whose item is null, or whose label AppUtils.isEmptyString accepts, become
            // INVISIBLE rather than GONE, so they keep their space in the list.
            if (item == null || AppUtils.isEmptyString(item.itemLabel)) {
                holder.itemView.visibility = View.INVISIBLE
                return
            }

            // This must be reset because a recycled view may have been hidden by the early return
            // above.
            holder.itemView.visibility = View.VISIBLE
            val b = holder.binding
            b.title.text = item.itemLabel
            // The icon is hidden by default and shown only when there is an image URL, so a
            // recycled row never keeps an old icon.
            b.icon.visibility = View.GONE
            if (item.itemImageUrl != null) {
                b.icon.visibility = View.VISIBLE
                b.icon.setImageURI(item.itemImageUrl)
            }

            if (groupedCorners) {
                // Example with types [12,1,1,12,1]: position 1 is first because a header precedes
                // it, and position 2 is last because a header follows it. Position 4 is both first
                // and last, so it becomes a single rounded card.
                val isLastInGroup =
                    (holder.position == itemCount - 1) ||
                            (holder.position + 1 < itemCount && getItemViewType(holder.position + 1) == 12)

                val isFirstInGroup =
                    (holder.position == 0) ||
                            (holder.position - 1 >= 0 && getItemViewType(holder.position - 1) == 12)

                val activity = context
                // Rows inside a group get 0dp between them so they join. The divider shows only on
                // rows with another row above them in the same group.
                if (isFirstInGroup && isLastInGroup) {
                    b.layout.background =
                        ContextCompat.getDrawable(activity, R.drawable.rounded_corners_white_10)

                    // setMargins changes the existing params in place. The cast throws
                    // ClassCastException if b.layout's params are not RelativeLayout.LayoutParams.
                    val layoutParams = b.layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(
                        AppUtils.dpToPx(24),
                        AppUtils.dpToPx(1),
                        AppUtils.dpToPx(24),
                        AppUtils.dpToPx(2)
                    )
                    b.line.visibility = View.GONE
                } else if (isFirstInGroup) {
                    b.layout.background =
                        ContextCompat.getDrawable(activity, R.drawable.rounded_corners_white_10_top)

                    val layoutParams = b.layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(
                        AppUtils.dpToPx(24),
                        AppUtils.dpToPx(1),
                        AppUtils.dpToPx(24),
                        0
                    )
                    b.line.visibility = View.GONE
                } else if (isLastInGroup) {
                    b.layout.background =
                        ContextCompat.getDrawable(activity, R.drawable.rounded_corners_white_10_bottom)

                    val layoutParams = b.layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(
                        AppUtils.dpToPx(24),
                        0,
                        AppUtils.dpToPx(24),
                        AppUtils.dpToPx(2)
                    )
                    b.line.visibility = View.VISIBLE
                } else {
                    // Middle rows get a plain white fill with square corners.
                    b.layout.background = ContextCompat.getDrawable(activity, R.color.white)

                    val layoutParams = b.layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(
                        AppUtils.dpToPx(24),
                        0,
                        AppUtils.dpToPx(24),
                        0
                    )
                    b.line.visibility = View.VISIBLE
                }
            }
        } else if (holder is SectionHeaderViewHolder) {
            // If the item is null, the header keeps whatever it showed at its last bind.
            val item = getItem(position) ?: return
            with(holder.binding) {
                // A new listener is attached on every bind. It looks the item up by position at
                // click time instead of capturing the item here.
                actionText.setOnClickListener(HeaderClickListener(this@ProductListAdapter, holder))
                label.text = item.itemLabel

                val tag = item.itemTag
                // The tag is both the switch and the label for the action text. A null or empty
                // tag hides it.
                if (tag != null && tag.isNotEmpty()) {
                    actionText.visibility = View.VISIBLE
                    actionText.text = tag
                } else {
                    actionText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Subclasses the base adapter's inner ItemViewHolder, so the `is ItemViewHolder` check in
     * onBindViewHolder matches this class.
     */
    inner class ItemViewHolder(val binding: AdditivePopItemBinding) :
        BaseListAdapter<IListItem>.ItemViewHolder(binding.root)

    inner class SectionHeaderViewHolder(val binding: ListSectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

}
