/*
 * Binds order line items into a RecyclerView that shows three kinds of row: section headers,
 * category rows and product rows. getItemViewType maps each item's own view type to 12, 55 or the
 * product type 1, using 999 and 888 for the header and footer positions the base adapter flags.
 * onCreateItemViewHolder inflates the layout for that type, and onBindViewHolder fills in the
 * holder. Product rows read pricing, customization, discount and weight-adjustment data when the
 * item is a PurchaseOrderItemObject, and otherwise use the plain IProductItem accessors. Clicks on
 * a header's action text go through SectionHeaderClickListener, which looks up the row's item when
 * the click happens.
 */
package com.dravirel.module.presentation.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravirel.module.pojos.SectionHeaderItem
import com.dravirel.module.pojos.services.PurchaseOrderItemObject
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.facebook.drawee.view.SimpleDraweeView
import java.util.ArrayList
import compat.ThemeResources

/**
 * The products list and two false flags are passed to BaseListAdapter, and getItem reads rows back
 * from it. hideImages is checked only in the last image step of product binding, where it decides
 * whether the item's image URI is set on the icon.
 */
class OrderProductAdapter(
    context: FragmentActivity,
    products: ArrayList<IProductItem?>,
    val hideImages: Boolean,
) : BaseListAdapter<IProductItem?>(context, products, false, false) {

    /**
     * Looks up every view a product row touches once, when the holder is created. The fields
     * declared non-null take platform-typed results, so a basket_row_item layout missing one of
     * these ids fails at creation time rather than during binding.
     */
    inner class ProductViewHolder(view: View) : ItemViewHolder(view) {
        val icon: SimpleDraweeView = view.findViewById(R.id.icon)
        val label: TextView = view.findViewById(R.id.label)
        /**
         * Nullable because not every row layout has to contain this view, and binding skips
         * customizations when it is null.
         */
        val customizationsLabels: TextView? = view.findViewById(R.id.customizations_labels)
        val priceText: TextView = view.findViewById(R.id.priceText)
        val itemCounterText: TextView = view.findViewById(R.id.itemCounterText)
        val layout: ConstraintLayout = view.findViewById(R.id.layout)
        val line: View = view.findViewById(R.id.line)
        val discountText: TextView = view.findViewById(R.id.discountText)
        val originalPriceText: TextView = view.findViewById(R.id.originalPriceText)

        /**
         * priceLayout and editPriceLayout swap visibility during binding depending on whether the
         * item has a compensated quantity above zero.
         */
        val priceLayout: ConstraintLayout = view.findViewById(R.id.priceLayout)
        val editPriceLayout: ConstraintLayout = view.findViewById(R.id.editPriceLayout)

        /**
         * Shows the ordered and fulfilled weight figures together with the price before and after
         * weight adjustment.
         */
        val editFulfillLayout: LinearLayout = view.findViewById(R.id.editFulfillLayout)
        val totalItemPriceBeforeWeightAdjustmentText: TextView =
            view.findViewById(R.id.totalItemPriceBeforeWeightAdjustmentText)
        val newTotalPriceText: TextView = view.findViewById(R.id.newTotalPriceText)
        val fulfilledWeightLabelText: TextView = view.findViewById(R.id.fulfilledWeightLabelText)
        val orderedWeightLabelText: TextView = view.findViewById(R.id.orderedWeightLabelText)
        val weightAdjustedPriceLabelText: TextView = view.findViewById(R.id.weightAdjustedPriceLabelText)
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelView: TextView = view.findViewById(R.id.label)
        val actionView: TextView = view.findViewById(R.id.actionText)

        /**
         * The listener is attached once for each holder, not on every bind, because it finds the
         * current item by position when the click arrives.
         */
        init {
            actionView.setOnClickListener(
                SectionHeaderClickListener(this@OrderProductAdapter, this)
            )
        }
    }

    // Forwards clicks on a header's action text to the section header item's own listener
    class SectionHeaderClickListener(
        private val adapter: OrderProductAdapter,
        private val holder: HeaderViewHolder
    ) : DebouncedClickListener() {

        @Override
        override fun onDebouncedClick(v: View) {
            // Reading the position at click time means a recycled holder forwards clicks for
            // whatever item it now shows, not the item it was first created for.
            val position: Int = holder.bindingAdapterPosition
            // Clicks are passed on only when the item is a SectionHeaderItem with a non-null
            // clickListener. Any other item makes the click a no-op.
            val listItem = adapter.getItem(position) as IListItem?
            if (listItem is SectionHeaderItem) {
                if (listItem.clickListener != null) {
                    listItem.clickListener!!.onDebouncedClick(v)
                }
            }
        }
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelView: TextView = view.findViewById(R.id.label)
    }

    /**
     * viewType 12 inflates a section header, 55 a category row, and every other value, including
     * the product type 1, inflates basket_row_item.
     */
    override fun onCreateItemViewHolder(
        viewType: Int,
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
    ): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        when (viewType) {
            // section header row
            12 -> {
                val headerView = layoutInflater.inflate(R.layout.list_section_header, viewGroup, false)
                holder = HeaderViewHolder(headerView)
            }

            // category row
            55 -> {
                val categoryView = layoutInflater.inflate(R.layout.list_section_category, viewGroup, false)
                holder = CategoryViewHolder(categoryView)
            }

            else -> {
                val layout = layoutInflater.inflate(R.layout.basket_row_item, viewGroup, false)
                holder = ProductViewHolder(layout)

            }
        }
        return holder
    }

    /**
     * The header and footer checks come first, so those positions never reach the item lookup.
     */
    override fun getItemViewType(position: Int): Int {
        if (hasHeader && position == 0) {
            return 999
        }
        if (hasFooter && isFooterPosition(position)) {
            return 888
        }

        // Item types other than 55 and 12 collapse to 1. For example, an item reporting 54, or a
        // null item, binds as an ordinary product row, and 54 is told apart again inside
        // onBindViewHolder.
        val listItem = getItem(position) as IListItem?
        return when (listItem?.getItemViewType()) {
            55 -> 55
            12 -> 12
            else -> 1
        }
    }

    /**
     * The holder's class, not the view type, chooses the branch. The `!!` lookups throw if the
     * item at that position is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            val listItem = getItem(position)!!
            val productHolder = holder as ProductViewHolder
            val label = listItem.getItemLabel()
            productHolder.label.setText(label)
            // The text color is reset on every bind so that a recycled holder does not keep the
            // highlight color of a type-54 item it showed before.
            productHolder.label.setTextColor(
                ThemeResources.ColorCompat.getColor(
                    context,
                    R.color.textColor
                )
            )

            // Type-54 items get primaryColor in the order-summary layout and discountedPriceColor
            // otherwise.
            if (listItem.getItemViewType() == 54) {
                if (servicesModel.getOrderSummaryLayout()) {
                    productHolder.label.setTextColor(
                        ThemeResources.ColorCompat.getColor(
                            context,
                            R.color.primaryColor
                        )
                    )
                } else {
                    productHolder.label.setTextColor(
                        ThemeResources.ColorCompat.getColor(
                            context,
                            R.color.discountedPriceColor
                        )
                    )
                }
            }

            // Stays null for items that are not PurchaseOrderItemObject, and the price step below
            // then falls back to getItemPrice.
            var totalItemPriceWithCustomizations: Double? = null
            if (listItem is PurchaseOrderItemObject) {
                if (productHolder.customizationsLabels != null) {
                    val customLabels: String = (listItem as PurchaseOrderItemObject?)!!.getSelectedCustomizations()
                    // An empty customization string hides the view, so a recycled row does not
                    // keep another item's customizations.
                    if (customLabels.length > 0) {
                        productHolder.customizationsLabels.setText(customLabels)
                        productHolder.customizationsLabels.setVisibility(View.VISIBLE)
                    } else {
                        productHolder.customizationsLabels.setVisibility(View.GONE)
                    }
                }

                if ((listItem as PurchaseOrderItemObject?)!!.getItemImageUrl() != null) {
                    // Loads the thumbnail when it exists and the full image otherwise, with a
                    // placeholder shown while loading. The request uses the application context
                    // rather than the activity.
                    Glide.with(context.getApplicationContext())
                        .load(
                            if ((listItem as PurchaseOrderItemObject?)!!.getItemThumbUrl() != null) (listItem as PurchaseOrderItemObject?)!!.getItemThumbUrl() else (listItem as PurchaseOrderItemObject?)!!.getItemImageUrl()
                        )
                        .placeholder(R.drawable.placeholder_image)
                        .into(productHolder.icon)
                    productHolder.icon.setVisibility(View.VISIBLE)

                    // isDiscounted() is compared with true, so a null result counts as not
                    // discounted and the original price stays hidden.
                    if (servicesModel.getOrderSummaryLayout() && (listItem as PurchaseOrderItemObject?)!!.isDiscounted() == true) {
                        if ((listItem as PurchaseOrderItemObject?)!!.getDiscountLabel() != null) {
                            productHolder.discountText.setVisibility(View.VISIBLE)
                            productHolder.discountText.setText((listItem as PurchaseOrderItemObject?)!!.getDiscountLabel())
                        }
                        productHolder.originalPriceText.setVisibility(View.VISIBLE)
                        // The currency formatter is built only when the active service has a
                        // currency.
                        val currency = servicesModel.getActiveService()?.currency
                        val localizedFormat = if (currency != null) AppUtils.currencyFormat(
                            context,
                            currency
                        ) else null
                        val formatter = AppUtils.jodaFormatter
                        val originalPriceText = localizedFormat?.format(
                            (listItem as PurchaseOrderItemObject?)!!.getTotalItemActualPriceWithCustomizations()
                        )
                        // The HTML s tag renders the original price with a strike-through.
                        // Trimming removes the whitespace that the p element adds when the HTML is
                        // converted.
                        productHolder.originalPriceText.setText(
                            AppUtils.fromHtml(
                                    "<html><p><s>$originalPriceText</s></p></html>"
                                ).trim()
                        )
                    } else {
                        productHolder.originalPriceText.setVisibility(View.GONE)
                    }
                } else if ((listItem as PurchaseOrderItemObject?)!!.getUnit() != null) {
                    productHolder.icon.setVisibility(View.VISIBLE)
                }

                val compensatedQuantity: Int = (listItem as PurchaseOrderItemObject?)!!.getCompensatedQuantity()
                // A compensated quantity above zero swaps the plain price for the weight-adjusted
                // block. INVISIBLE rather than GONE keeps priceLayout's space, so views
                // constrained to it do not move.
                if (compensatedQuantity > 0) {
                    // One formatter, built from the item's currency and hide-decimals setting, is
                    // used for both the pre-adjustment total and the new total, so the two figures
                    // match in format.
                    val numberFormat = AppUtils.getNumberFormat(
                        context, (listItem as PurchaseOrderItemObject?)!!.getCurrency(), (listItem as PurchaseOrderItemObject?)!!.getHideDecimals(), false
                    )
                    productHolder.priceLayout.setVisibility(View.INVISIBLE)
                    productHolder.editPriceLayout.setVisibility(View.VISIBLE)
                    productHolder.editFulfillLayout.setVisibility(View.VISIBLE)
                    productHolder.totalItemPriceBeforeWeightAdjustmentText.setText(
                        numberFormat.format(
                            (listItem as PurchaseOrderItemObject?)!!.getTotalItemPriceBeforeWeightAdjustment()
                        )
                    )
                    productHolder.newTotalPriceText.setText(
                        numberFormat.format(
                            (listItem as PurchaseOrderItemObject?)!!.getTotalPrice()
                        )
                    )
                    productHolder.fulfilledWeightLabelText.setText(
                        (listItem as PurchaseOrderItemObject?)!!.getFulfilledWeightLabel().toString()
                    )
                    productHolder.orderedWeightLabelText.setText(
                        (listItem as PurchaseOrderItemObject?)!!.getOrderedWeightLabel().toString()
                    )
                    productHolder.weightAdjustedPriceLabelText.setText(
                        (listItem as PurchaseOrderItemObject?)!!.getWeightAdjustedPriceLabel().toString()
                    )
                } else {
                    productHolder.priceLayout.setVisibility(View.VISIBLE)
                    productHolder.editPriceLayout.setVisibility(View.INVISIBLE)
                }

                // Saved here so the price step can use it after the type-specific block.
                totalItemPriceWithCustomizations = (listItem as PurchaseOrderItemObject?)!!.getTotalItemPriceWithCustomizations()
            }

            val formattedPrice = listItem.getItemPrice(context)
            if (formattedPrice != null) {
                if (listItem is PurchaseOrderItemObject) {
                    // The plain item price is used when the showTotalItemPriceWithCustomizations
                    // resource is false or the total is null. Otherwise the total is formatted,
                    // for example a total of 12.5 in the item's currency, with or without decimals
                    // as getHideDecimals says.
                    if (!context.getResources().getBoolean(R.bool.showTotalItemPriceWithCustomizations)
                        || totalItemPriceWithCustomizations == null) {
                        if ((listItem as PurchaseOrderItemObject?)!!.getItemPrice(context) != null) {
                            productHolder.priceText.setText((listItem as PurchaseOrderItemObject?)!!.getItemPrice(context))
                            productHolder.priceText.setVisibility(View.VISIBLE)
                        }
                    } else {
                        productHolder.priceText.setText(
                            AppUtils.getNumberFormat(
                                context, (listItem as PurchaseOrderItemObject?)!!.getCurrency(),
                                (listItem as PurchaseOrderItemObject?)!!.getHideDecimals(), false
                            ).format(totalItemPriceWithCustomizations)
                        )
                        productHolder.priceText.setVisibility(View.VISIBLE)

                    }
                } else {
                    productHolder.priceText.setText(listItem.getItemPrice(context))
                }
                // Any non-null formatted price leaves priceText visible, whichever branch above
                // set its text.
                productHolder.priceText.setVisibility(View.VISIBLE)
            } else {
                // A null price hides the price view entirely.
                productHolder.priceText.setVisibility(View.GONE)
            }

            // Only PurchaseOrderItemObject items have a quantity, so the counter is hidden for
            // every other item.
            val quantity = (listItem as? PurchaseOrderItemObject)?.getItemQty()
            if (quantity != null) {
                productHolder.itemCounterText.setVisibility(View.VISIBLE)
                productHolder.itemCounterText.setText(quantity)
            } else {
                productHolder.itemCounterText.setVisibility(View.GONE)
            }

            // This block runs after the Glide load, so it decides the icon's final visibility.
            // With hideImages set, or with no image URL, the icon stays visible only when a
            // quantity is shown.
            if (!hideImages && listItem.getItemImageUrl() != null) {
                productHolder.icon.setImageURI(listItem.getItemImageUrl())
                productHolder.icon.setVisibility(View.VISIBLE)
            } else if (quantity != null) {
                productHolder.icon.setVisibility(View.VISIBLE)
            } else {
                productHolder.icon.setVisibility(View.GONE)
            }

            // No divider on the first row or on a row directly below a section header
            val prevItemType: Int =
                if (position > 0) getItemViewType(position - 1) else -1
            // For example, position 0 gives a previous type of -1 and hides the line. A product at
            // position 3 below a header at position 2 gets type 12 and also hides it. Any other
            // previous type shows the line.
            val isLast = position == 0 || prevItemType == 12
            productHolder.line.setVisibility(if (isLast) View.GONE else View.VISIBLE)
        } else if (holder is HeaderViewHolder) {
            // The header's label is the item label, and the item tag becomes the action text.
            val listItem = getItem(position) as IListItem
            val label = listItem.getItemLabel()
            (holder as HeaderViewHolder).labelView.setText(label)
            val tag: String? = listItem.getItemTag()
            // A null or empty tag hides the action text, so a recycled header never shows a stale
            // action.
            if (tag != null && tag.length > 0) {
                (holder as HeaderViewHolder).actionView.setVisibility(View.VISIBLE)
                (holder as HeaderViewHolder).actionView.setText(listItem.getItemTag())
            } else {
                (holder as HeaderViewHolder).actionView.setVisibility(View.GONE)
            }
        } else if (holder is CategoryViewHolder) {
            // Category rows only set a label, and they have no click handling.
            val listItem = getItem(position)!!
            val label = listItem.getItemLabel()
            (holder as CategoryViewHolder).labelView.setText(label)
        }
    }
}
