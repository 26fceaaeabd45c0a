/*
 * Turns a list of customization groups into one flat list and shows it in a RecyclerView. In the
 * flat list, each group header is followed by its children: modifiers when the enableModifier
 * config flag is true, items otherwise. The constructor does this flattening once and copies each
 * group's label, type and free flag onto its children. getItemViewType then separates headers (12)
 * from children (1). onCreateItemViewHolder picks the child layout from the same flag, so
 * flattening and layout choice must agree. Binding draws each child as a radio button, checkbox or
 * quantity stepper from its copied group type, and rounds card corners by checking whether
 * neighbouring rows are headers. Binding also writes isSelected and selectAll back into the model
 * objects.
 */
package com.dravirel.module.presentation.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravirel.module.components.CompositeClickListener
import com.dravirel.module.components.ItemClickListener
import com.dravirel.module.databinding.ProductItemBinding
import com.dravirel.module.databinding.ProductItemHeaderBinding
import com.dravirel.module.databinding.ProductModifierItemBinding
import com.dravirel.module.feature_search.presentation.search.CustomizationClickHandler
import com.dravirel.module.feature_search.presentation.search.GroupClickHandler
import com.dravirel.module.feature_search.presentation.search.SearchActionClickListener
import com.dravirel.module.feature_search.presentation.search.SearchClickHandler
import com.dravirel.module.feature_search.presentation.search.SearchItemClickListener
import com.dravirel.module.pojos.services.IProductCustomizationItem
import com.dravirel.module.pojos.services.ProductCustomizationGroup
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.checkout.ViewClickHandler
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import app.banner.ClickHandler
import java.text.NumberFormat

/**
 * serviceObject supplies the currency ISO code and hideDecimals flag used to format every price
 * this adapter shows.
 */
class ProductCustomizationAdapter(
    context: FragmentActivity,
    objects: ArrayList<IProductCustomizationItem>,
    @JvmField
    val serviceObject: ServiceObject,
    @JvmField
    val onItemClick: ((ProductCustomizationItem) -> Unit)
) :
    BaseListAdapter<IProductCustomizationItem>(context, objects, false, false) {

    /**
     * Holder for a child row when modifiers are disabled. Each control gets its own listener built
     * from an integer code, this adapter and this holder. Listeners are attached once, at
     * creation, and receive the holder rather than an item, since a recycled holder shows
     * different rows over time.
     */
    inner class ItemViewHolder(
        @JvmField
        val binding: ProductItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.quickAddText.setOnClickListener(
                CompositeClickListener(2, this@ProductCustomizationAdapter, this)
            )
            //plus handled here
            binding.plusImage.setOnClickListener(
                ItemClickListener(1, this@ProductCustomizationAdapter, this)
            )

            binding.minusImage.setOnClickListener(
                ViewClickHandler(3, this@ProductCustomizationAdapter, this)
            )

            binding.radioButton.setOnClickListener(
                ClickHandler(
                    2,
                    this@ProductCustomizationAdapter,
                    this
                )
            )

            binding.checkbox.setOnClickListener(
                ClickHandler(2, this@ProductCustomizationAdapter, this)
            )
        }
    }

    /**
     * Holder for a group header row. Its checkbox is the select-all control and is shown only for
     * groups that allow it.
     */
    inner class HeaderViewHolder(
        @JvmField
        val binding: ProductItemHeaderBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        // Bottom padding of the label as inflated, restored for groups with a description.
        val labelPaddingBottom = binding.label.paddingBottom

        init {
            binding.checkbox.setOnClickListener(
                GroupClickHandler(2, this@ProductCustomizationAdapter, this)
            )
        }
    }

    /**
     * Holder for a child row when enableModifier is true. It has the same controls as
     * ItemViewHolder plus an image and a description, and each control is wired to a listener
     * built from an integer code, this adapter and this holder.
     */
    inner class ModifierViewHolder(
        @JvmField
        val binding: ProductModifierItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.quickAddText.setOnClickListener(
                SearchItemClickListener(3, this@ProductCustomizationAdapter, this)
            )
            //plus handled here
            binding.plusImage.setOnClickListener(
                SearchItemClickListener(3, this@ProductCustomizationAdapter, this)
            )

            binding.minusImage.setOnClickListener(
                SearchActionClickListener(4, this@ProductCustomizationAdapter, this)
            )

            binding.radioButton.setOnClickListener(
                SearchClickHandler(3, this@ProductCustomizationAdapter, this)
            )

            binding.checkbox.setOnClickListener(
                CustomizationClickHandler(3, this@ProductCustomizationAdapter, this)
            )
        }
    }

    init {


        // Example: group G1 with children a and b, then group G2 with child c, become [G1, a, b,
        // G2, c]. A group whose child list is null adds only its header.
        val finalFlatList: ArrayList<IProductCustomizationItem> = ArrayList()


        for (item in objects) {
            // Every input element must be a ProductCustomizationGroup; any other
            // IProductCustomizationItem throws ClassCastException here.
            val group = item as ProductCustomizationGroup
            // A null flag counts as false. The same flag later chooses the child layout in
            // onCreateItemViewHolder, so children here and holders there stay matched.
            if (AppUtils.appConfig.enableModifier == true) {
                finalFlatList.add(group)
                ArrayList<ProductCustomizationGroup>().add(group)
                group.modifiers?.let {
                    // Children are changed in place. They take the group's label and type, which
                    // onBindViewHolder uses to choose the control. A free group sets their price
                    // to 0.0, which later hides the price label.
                    it.forEach { modifier ->
                        modifier.groupName = group.label
                        modifier.groupType = group.groupType
                        modifier.price = if (group.isFree) 0.0 else modifier.price
                        finalFlatList.add(modifier)
                    }
                }
            } else {
                finalFlatList.add(group)
                // The same copying as the modifier path, applied to the group's items instead of
                // its modifiers.
                group.items?.let {
                    it.forEach { product ->
                        product.groupName = group.label
                        product.groupType = group.groupType
                        product.price = if (group.isFree) 0.0 else product.price
                        finalFlatList.add(product)
                    }
                }
            }
        }

        // The flattened list becomes both data and displayList, so positions used by getItem and
        // itemCount follow the header-then-children order.
        data = finalFlatList
        notifyDataSetChanged()
        displayList = finalFlatList
    }

    override fun onCreateItemViewHolder(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // View type 12 always gets the header layout. Any other type gets the modifier or plain
        // item layout, chosen by enableModifier at the moment the holder is created.
        var viewHolder: RecyclerView.ViewHolder?

        if (viewType == 12) {
            // Inflate xml from binding layout
            val binding = DataBindingUtil.inflate<ProductItemHeaderBinding>(
                inflater, R.layout.product_item_header, parent, false, null
            )

            viewHolder = HeaderViewHolder(binding)

            return viewHolder
        } else {
            if (AppUtils.appConfig.enableModifier == true) {
                // Inflate xml from binding layout
                val binding = DataBindingUtil.inflate<ProductModifierItemBinding>(
                    inflater, R.layout.product_modifier_item, parent, false, null
                )

                viewHolder = ModifierViewHolder(binding)
            } else {
                // Inflate xml from binding layout
                val binding = DataBindingUtil.inflate<ProductItemBinding>(
                    inflater, R.layout.product_item, parent, false, null
                )

                viewHolder = ItemViewHolder(binding)
            }

            return viewHolder
        }

    }

    // Customization items use view type 1, group headers view type 12
    override fun getItemViewType(position: Int): Int {
        // onBindViewHolder's first/last checks rely on this mapping to find header neighbours;
        // every group header falls to the else branch.
        return when (getItem(position)) {
            is ProductCustomizationItem -> 1
            else -> 12
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val context = context
        val item = getItem(index)
        var last = false
        var first = false
        // The holder type, not the item, picks the branch, so the item at this index is cast to
        // match the holder.
        if (holder is ModifierViewHolder) {
            val modifier = item as ProductCustomizationItem

            //check if product is having extra price.
            if (modifier.price != null && modifier.price!! > 0.0) {
                holder.binding.price.text = modifier.getPrice(
                    context, serviceObject.currency.iso, serviceObject.currency.hideDecimals
                )
                holder.binding.price.visibility = View.VISIBLE
            } else {
                holder.binding.price.visibility = View.GONE
            }

            // Falls back to name only when label is null; an empty label is still used as is.
            val label = if (modifier.label == null) modifier.name else modifier.label!!

            // groupType is matched ignoring case, so RADIO, radio and Radio all give a radio row.
            // Each of the three branches shows exactly one of the radio, checkbox or quantity
            // controls.
            if (modifier.groupType.equals("RADIO", true)) {
                holder.binding.radioButton.visibility = View.VISIBLE
                holder.binding.checkbox.visibility = View.GONE
                holder.binding.quantityLayout.visibility = View.GONE
                holder.binding.quantityTxt.visibility = View.GONE
                holder.binding.radioButton.text = label
                holder.binding.radioButton.isChecked = modifier.isSelected
            } else if (modifier.groupType.equals(
                    "checkbox", true
                )
            ) {
                holder.binding.radioButton.visibility = View.GONE
                holder.binding.checkbox.visibility = View.VISIBLE
                holder.binding.quantityLayout.visibility = View.GONE
                holder.binding.quantityTxt.visibility = View.GONE
                holder.binding.checkbox.text = label
                holder.binding.checkbox.isChecked = modifier.isSelected
            } else if (modifier.groupType.equals(
                    "quantity", true
                )
            ) {
                holder.binding.radioButton.visibility = View.GONE
                holder.binding.checkbox.visibility = View.GONE
                holder.binding.quantityLayout.visibility = View.VISIBLE
                holder.binding.quantityTxt.visibility = View.VISIBLE
                holder.binding.quantityTxt.text = label
                // Binding writes back to the model here. A quantity above zero marks the modifier
                // selected and shows the counter; zero or less clears the selection and shows
                // quick add instead. Example: quantity 3 shows "3", formatted with ServicesModel's
                // default locale.
                if (modifier.quantity > 0) {
                    modifier.isSelected = true
                    holder.binding.quickAddText.visibility = View.GONE
                    holder.binding.addRemove.visibility = View.VISIBLE
                    val nf = NumberFormat.getInstance(
                        ServicesModel.instance().defaultLocale
                    )
                    holder.binding.itemCounterText.text = nf.format(modifier.quantity.toLong())
                } else {
                    modifier.isSelected = false
                    holder.binding.quickAddText.visibility = View.VISIBLE
                    holder.binding.addRemove.visibility = View.GONE
                }
            }

            // Glide shows the placeholder image while the URL loads.
            Glide.with(context).load(modifier.imageUrl)
                .placeholder(R.drawable.ic_placeholder_img_main)
                .into(holder.binding.image)

            // Set description if have
            holder.binding.description.visibility =
                if ((modifier.description == null || modifier.description!!.isEmpty())) View.GONE else View.VISIBLE
            // The visibility above hides only null or empty descriptions; a description made of
            // spaces still shows. The text is set even when the view is hidden.
            holder.binding.description.text = modifier.description

            //face to handle edge cases
            if (index != itemCount - 1) {
                // last is true for the final row, or a row followed by a header. first, below, is
                // true for row 0, or a row preceded by a header. Example: [H, A, B, H, C] makes A
                // first, B last, and C both first and last.
                last = index + 1 < itemCount && getItemViewType(index + 1) == 12
            } else {
                last = true
            }

            if (index != 0) {
                if (index - 1 >= 0) {
                    first = getItemViewType(index - 1) == 12
                } else {
                    first = false
                }
            } else {
                first = true
            }

            // The divider is hidden only for a row that is alone in its group; every other case
            // shows it.
            if (first && last) {
                holder.binding.line.visibility = View.GONE
            } else if (first) {
                holder.binding.line.visibility = View.VISIBLE
            } else if (last) {
                holder.binding.line.visibility = View.VISIBLE
            } else {
                holder.binding.line.visibility = View.VISIBLE
            }

            // Card styling applies only when the showCustomizationBackground boolean resource is
            // true. Otherwise, background and margins are not touched here.
            if (context.resources.getBoolean(R.bool.showCustomizationBackground)) {
                //face to handle edge cases
                if (first && last) {
                    // A lone row is rounded on all corners, with 1dp above and 2dp below, so its
                    // group's card is set apart from the rows around it.
                    holder.binding.layout.background = androidx.core.content.ContextCompat.getDrawable(
                        context, R.drawable.rounded_corners_white_10
                    )

                    val margins =
                        holder.binding.layout.layoutParams as RecyclerView.LayoutParams
                    // Margins are set in all four cases, so a recycled holder always gets the
                    // spacing of its current position.
                    margins.setMargins(
                        AppUtils.dpToPx(0), AppUtils.dpToPx(1), AppUtils.dpToPx(0), AppUtils.dpToPx(2)
                    )
                } else if (first) {
                    // The first row of a group rounds only its top corners and keeps the 1dp top
                    // margin, with no bottom margin, so it joins the row below.
                    holder.binding.layout.background = androidx.core.content.ContextCompat.getDrawable(
                        context, R.drawable.rounded_corners_white_10_top
                    )
                    val margins =
                        holder.binding.layout.layoutParams as RecyclerView.LayoutParams
                    margins.setMargins(
                        AppUtils.dpToPx(0), AppUtils.dpToPx(1), AppUtils.dpToPx(0), 0
                    )
                } else if (last) {
                    // The last row of a group rounds only its bottom corners and adds the 2dp
                    // bottom margin to end the card.
                    holder.binding.layout.background = androidx.core.content.ContextCompat.getDrawable(
                        context, R.drawable.rounded_corners_white_10_bottom
                    )
                    val margins =
                        holder.binding.layout.layoutParams as RecyclerView.LayoutParams
                    margins.setMargins(
                        AppUtils.dpToPx(0), 0, AppUtils.dpToPx(0), AppUtils.dpToPx(2)
                    )
                } else {
                    // Middle rows use plain white with zero margins, so consecutive rows merge
                    // into one continuous card.
                    holder.binding.layout.background = androidx.core.content.ContextCompat.getDrawable(
                        context, R.color.white
                    )
                    val margins =
                        holder.binding.layout.layoutParams as RecyclerView.LayoutParams
                    margins.setMargins(
                        AppUtils.dpToPx(0), 0, AppUtils.dpToPx(0), 0
                    )

                }
            }
        } else if (holder is ItemViewHolder) {
            // Same logic as the modifier branch, except the label is used with no name fallback,
            // and there is no image or description.
            val product = item as ProductCustomizationItem

            //check is product is having extra price.
            if (product.price != null && product.price!! > 0.0) {
                holder.binding.price.text = product.getPrice(
                    context, serviceObject.currency.iso, serviceObject.currency.hideDecimals
                )
                holder.binding.price.visibility = View.VISIBLE
            } else {
                holder.binding.price.visibility = View.GONE
            }

            if (product.groupType.equals("RADIO", true)) {
                holder.binding.radioButton.visibility = View.VISIBLE
                holder.binding.checkbox.visibility = View.GONE
                holder.binding.quantityLayout.visibility = View.GONE
                holder.binding.quantityTxt.visibility = View.GONE

                holder.binding.radioButton.text = product.label
                holder.binding.radioButton.isChecked = product.isSelected
            } else if (product.groupType.equals(
                    "checkbox", true
                )
            ) {
                holder.binding.radioButton.visibility = View.GONE
                holder.binding.checkbox.visibility = View.VISIBLE
                holder.binding.quantityLayout.visibility = View.GONE
                holder.binding.quantityTxt.visibility = View.GONE

                holder.binding.checkbox.text = product.label
                holder.binding.checkbox.isChecked = product.isSelected
            } else if (product.groupType.equals(
                    "quantity", true
                )
            ) {
                holder.binding.radioButton.visibility = View.GONE
                holder.binding.checkbox.visibility = View.GONE
                holder.binding.quantityLayout.visibility = View.VISIBLE
                holder.binding.quantityTxt.visibility = View.VISIBLE
                holder.binding.quantityTxt.text = product.label

                // The same write-back as the modifier branch: quantity above zero selects the item
                // and shows the formatted counter; otherwise the selection is cleared and quick
                // add is shown.
                if (product.quantity > 0) {
                    product.isSelected = true
                    holder.binding.quickAddText.visibility = View.GONE
                    holder.binding.addRemove.visibility = View.VISIBLE
                    val nf = NumberFormat.getInstance(
                        ServicesModel.instance().defaultLocale
                    )
                    holder.binding.itemCounterText.text = nf.format(product.quantity.toLong())
                } else {
                    product.isSelected = false
                    holder.binding.quickAddText.visibility = View.VISIBLE
                    holder.binding.addRemove.visibility = View.GONE
                }
            }

            //face to handle edge cases
            if (index != itemCount - 1) {
                // Same neighbour rules as the modifier branch: a header or a list edge on either
                // side marks the row as first or last.
                last = index + 1 < itemCount && getItemViewType(index + 1) == 12
            } else {
                last = true
            }

            if (index != 0) {
                if (index - 1 >= 0) {
                    first = getItemViewType(index - 1) == 12
                } else {
                    first = false
                }
            } else {
                first = true
            }

            if (first && last) {
                holder.binding.line.visibility = View.GONE
            } else if (first) {
                holder.binding.line.visibility = View.VISIBLE
            } else if (last) {
                holder.binding.line.visibility = View.VISIBLE
            } else {
                holder.binding.line.visibility = View.VISIBLE
            }

            // Same four-way rounding and margin choice as the modifier branch, gated by the same
            // resource.
            if (context.resources.getBoolean(R.bool.showCustomizationBackground)) {
                //face to handle edge cases
                if (first && last) {
                    holder.binding.layout.background = androidx.core.content.ContextCompat.getDrawable(
                        context, R.drawable.rounded_corners_white_10
                    )

                    val margins =
                        holder.binding.layout.layoutParams as RecyclerView.LayoutParams
                    margins.setMargins(
                        AppUtils.dpToPx(0), AppUtils.dpToPx(1), AppUtils.dpToPx(0), AppUtils.dpToPx(2)
                    )
                } else if (first) {
                    holder.binding.layout.background = androidx.core.content.ContextCompat.getDrawable(
                        context, R.drawable.rounded_corners_white_10_top
                    )
                    val margins =
                        holder.binding.layout.layoutParams as RecyclerView.LayoutParams
                    margins.setMargins(
                        AppUtils.dpToPx(0), AppUtils.dpToPx(1), AppUtils.dpToPx(0), 0
                    )
                } else if (last) {
                    holder.binding.layout.background = androidx.core.content.ContextCompat.getDrawable(
                        context, R.drawable.rounded_corners_white_10_bottom
                    )
                    val margins =
                        holder.binding.layout.layoutParams as RecyclerView.LayoutParams
                    margins.setMargins(
                        AppUtils.dpToPx(0), 0, AppUtils.dpToPx(0), AppUtils.dpToPx(2)
                    )
                } else {
                    holder.binding.layout.background = androidx.core.content.ContextCompat.getDrawable(
                        context, R.color.white
                    )
                    val margins =
                        holder.binding.layout.layoutParams as RecyclerView.LayoutParams
                    margins.setMargins(
                        AppUtils.dpToPx(0), 0, AppUtils.dpToPx(0), 0
                    )
                }
            }
        } else if (holder is HeaderViewHolder) {
            // Header rows always hold a ProductCustomizationGroup, because getItemViewType returns
            // 12 only for non-items.
            val header = item as ProductCustomizationGroup

            val headerBinding = holder.binding

            val noDescription =
                (header.description.isNullOrBlank())

            headerBinding.label.apply {
                text = header.label
            }

            if (noDescription) {
                headerBinding.description.isGone = true
                // setPadding takes pixels, so 12 is raw pixels, not dp. The else branch restores
                // the inflated padding, because this recycled holder may still carry the 12 from
                // an earlier header.
                headerBinding.label.setPadding(0, 0, 0, 12)
            } else {
                headerBinding.description.isGone = false
                headerBinding.label.setPadding(0, 0, 0, holder.labelPaddingBottom)
                headerBinding.description.text = header.description
            }

            // selectAll is only cleared here, when some item is unselected; binding never sets it
            // to true. A null items list leaves selectAll unchanged.
            if (header.items?.any { !it.isSelected } == true) {
                header.selectAll = false
            }

            // The checkbox appears only for groups with canSelectAllItems and mirrors selectAll
            // after the check above.
            if (header.canSelectAllItems) {
                headerBinding.checkbox.isChecked = header.selectAll
                headerBinding.checkbox.isVisible = true
            } else {
                headerBinding.checkbox.isVisible = false
            }
        }
    }
}
