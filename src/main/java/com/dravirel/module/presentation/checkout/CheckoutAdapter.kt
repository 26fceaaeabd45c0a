/*
 * Turns a list of IProductItem into checkout rows for a RecyclerView, each drawn as either a
 * category header or a line-item row. getItemViewType picks the type for each position,
 * onCreateItemViewHolder inflates the matching binding, and onBindViewHolder fills it in. Holders
 * are recycled, so row binding first hides every optional view, then shows only what the item
 * needs. It then styles the label from its text and resource flags and picks a price source. Last,
 * it sets background and margins by checking whether the neighbouring rows are category headers,
 * so each section looks like one rounded card. Layout options come from the shared servicesModel
 * and boolean resources.
 */
package com.dravirel.module.presentation.checkout

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravirel.module.databinding.CheckoutRowItemBinding
import com.dravirel.module.databinding.ItemsCheckoutCategoryHeaderBinding
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import java.text.Format

class CheckoutAdapter(context: FragmentActivity, list: ArrayList<IProductItem>) : BaseListAdapter<IProductItem>(context, list, false, false) {

        /**
         * Only type 12 gets the header layout; every other type, including the header and footer
         * types returned by getItemViewType, gets a CheckoutRowHolder.
         */
        override fun onCreateItemViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

            val holder: RecyclerView.ViewHolder
            // 12 is the category header row type
            if (viewType == 12) {
                val binding: ItemsCheckoutCategoryHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.items_checkout_category_header, parent, false)
                holder = CategoryHeaderHolder(binding)
            } else {
                val binding: CheckoutRowItemBinding = DataBindingUtil.inflate(inflater, R.layout.checkout_row_item, parent, false)
                holder = CheckoutRowHolder(binding)
            }

            return holder
        }

        /**
         * When the header flag is set, position 0 is reported first; when the footer flag is set,
         * footer positions come next. After that, an item reporting 12 keeps type 12 and every
         * other item is reduced to 1. Promo items (54) therefore share the regular row layout and
         * are told apart only while binding.
         */
        override fun getItemViewType(position: Int): Int {
            if (hasHeader && position == 0) {
                return 999 // header row
            } else if (hasFooter && isFooterPosition(position)) {
                return 888 // footer row
            } else {
                // The !! throws if the base adapter has no item at this position.
                val item = getItem(position)!!

                var viewType = 1

                if(item.getItemViewType() == 12) {
                    viewType = 12
                }

                return viewType
            }
        }

        override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
            val model: ServicesModel = servicesModel
            val context = context
            if (baseHolder is CheckoutRowHolder) {
                val item = getItem(position)!!

                // Stays null unless the item is a MenuItemObject with neither customization items
                // nor modifier groups; it later decides which price text is shown.
                var totalItemPriceWithCustomizations: Double? = null
                // Shown again below only for the items they belong to (the row may be recycled).
                baseHolder.binding.customizationsLabels.visibility = View.GONE
                baseHolder.binding.icon.visibility = View.GONE
                baseHolder.binding.discountText.visibility = View.GONE
                baseHolder.binding.originalPriceText.visibility = View.GONE
                baseHolder.binding.specialNote.visibility = View.GONE
                baseHolder.binding.itemCounterText.visibility = View.GONE
                if (item is MenuItemObject) {
                    val menuItem: MenuItemObject = item
                    // && binds tighter than ||, so this reads as non-empty customizations or
                    // non-empty modifier groups. Such items get only the customization label and
                    // skip the image, discount, special-note and customized-total steps below.
                    if (menuItem.customizationItems != null && menuItem.customizationItems!!.isNotEmpty() || menuItem.modifierGroups != null && menuItem.modifierGroups!!.isNotEmpty()) {
                        val customLabels = menuItem.selectedCustomizations(position)

                        // An empty label string leaves the view hidden.
                        if (customLabels.isNotEmpty()) {
                            baseHolder.binding.customizationsLabels.text = customLabels
                            baseHolder.binding.customizationsLabels.visibility = View.VISIBLE
                        }
                    } else {
                        // A thumbnail is preferred when present, but nothing loads unless the full
                        // image URL is set. If there is no image URL and unit is set, the icon is
                        // made visible without a new load.
                        if (menuItem.itemImageUrl != null) {
                            Glide.with(context.applicationContext)
                                    .load(if (menuItem.itemThumbUrl != null) menuItem.itemThumbUrl else menuItem.itemImageUrl)
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(baseHolder.binding.icon)
                            baseHolder.binding.icon.visibility = View.VISIBLE
                            // isDiscounted == true treats a null flag as not discounted, and the
                            // struck-through original price is shown only in the order summary
                            // layout.
                            if (model.orderSummaryLayout && menuItem.isDiscounted == true) {
                                if (menuItem.discountLabel != null) {
                                    baseHolder.binding.discountText.visibility = View.VISIBLE
                                    baseHolder.binding.discountText.text = menuItem.discountLabel
                                }
                                baseHolder.binding.originalPriceText.visibility = View.VISIBLE
                                // Null when there is no active service or it has no currency.
                                val numberFormat: Format? = if (model.activeService != null && model.activeService!!.currency != null) {
                                    AppUtils.currencyFormat(context, model.activeService!!.currency!!)
                                } else {
                                    null
                                }
                                // The price is wrapped in an s tag so it shows struck through; the
                                // converted text is trimmed of surrounding whitespace.
                                baseHolder.binding.originalPriceText.text = AppUtils.htmlToText(
                                    "<html><p><s>${numberFormat?.format(menuItem.totalItemActualPriceWithCustomizations)}</s></p></html>"
                                ).trim()
                            } else {
                                baseHolder.binding.originalPriceText.visibility = View.GONE
                            }
                        } else if (menuItem.unit != null) {
                            baseHolder.binding.icon.visibility = View.VISIBLE
                        }

                        if (baseHolder.binding.specialNote != null && menuItem.hasSpecialInstructions &&
                            menuItem.specialInstructions != null && menuItem.specialInstructions!!.isNotEmpty()
                        ) {
                            baseHolder.binding.specialNote.visibility = View.VISIBLE
                            baseHolder.binding.specialNote.text = menuItem.specialInstructions
                        }

                        totalItemPriceWithCustomizations = menuItem.totalItemPriceWithCustomizations
                    }

                    // Quantity is shown for any menu item with a non-null itemQty, whether or not
                    // it has customizations.
                    if (menuItem.itemQty != null) {
                        baseHolder.binding.itemCounterText.visibility = View.VISIBLE
                        baseHolder.binding.itemCounterText.text = menuItem.itemQty
                    }

                }

                baseHolder.binding.label.text = item.itemLabel

                // The empty branch means the label is set to all caps only for non-menu items, and
                // only when showCapitalOrderSummaryNotProduct is true.
                if(item is MenuItemObject || !context.resources.getBoolean(R.bool.showCapitalOrderSummaryNotProduct)) {

                } else {
                    baseHolder.binding.label.isAllCaps = true
                }

                // 54 is the promo row type
                if (item.getItemViewType() == 54) {
                    // Promo rows use the primary colour in the order summary layout and the
                    // discount colour otherwise. Every other row is set back to the default text
                    // colour, which clears a colour left from a recycled promo row.
                    if (model.orderSummaryLayout) {
                        baseHolder.binding.label.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                    } else {
                        baseHolder.binding.label.setTextColor(ContextCompat.getColor(context, R.color.discountedPriceColor))
                    }
                } else {
                    baseHolder.binding.label.setTextColor(ContextCompat.getColor(context, R.color.colorTextColorPrimary))
                }
                // The match ignores case and works on substrings, so a label such as Subtotal also
                // matches and gets the total colour. Text size changes only outside the order
                // summary layout.
                if (item.itemLabel.contains("TOTAL", true)) {
                    if (!model.orderSummaryLayout) {
                        baseHolder.binding.label.textSize = 18f
                        baseHolder.binding.priceText.textSize = 18f
                    }
                   baseHolder.binding.label.setTextColor(ContextCompat.getColor(context, R.color.total_color))
                } else if (context.resources.getBoolean(R.bool.showBoldAmountDueOnCheckOut) && item.itemLabel.contains(context.resources.getString(R.string.amount_due), true)) {
                    // Reached only when no TOTAL match occurred, showBoldAmountDueOnCheckOut is
                    // true and the label contains the amount_due string, ignoring case.
                    if (!model.orderSummaryLayout) {
                        baseHolder.binding.label.textSize = 18f
                    }
                    baseHolder.binding.label.setTypeface(baseHolder.binding.label.typeface, Typeface.BOLD)
                    baseHolder.binding.label.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                    // The price is made bold using the label's typeface, not its own.
                    baseHolder.binding.priceText.setTypeface(baseHolder.binding.label.typeface, Typeface.BOLD)
                    if (!model.orderSummaryLayout) {
                        baseHolder.binding.priceText.textSize = 18f
                    }
                } else {
                    // Other rows are set back to 14sp outside the order summary layout, undoing
                    // the 18sp a recycled total row may have left.
                    if (!model.orderSummaryLayout) {
                        baseHolder.binding.label.textSize = 14f
                        baseHolder.binding.priceText.textSize = 14f
                    }
                }
                // The customized total is used only for menu items without customizations, and
                // only when the flag is on. Other rows use getItemPrice. If that is null too, the
                // price view is hidden.
                if (context.resources.getBoolean(R.bool.showTotalItemPriceWithCustomizations) &&
                    totalItemPriceWithCustomizations != null
                ) {
                    // Currency ISO code and hideDecimals are each passed as null when there is no
                    // active service or no currency.
                    val numberFormat = AppUtils.numberFormat(
                        context,
                        if (model.activeService != null && model.activeService!!.currency != null) model.activeService!!.currency!!.iso else null,
                        if (model.activeService != null && model.activeService!!.currency != null) model.activeService!!.currency!!.hideDecimals else null,
                        false
                    )

                    baseHolder.binding.priceText.text = numberFormat.format(totalItemPriceWithCustomizations)
                    baseHolder.binding.priceText.visibility = View.VISIBLE
                } else if (item.getItemPrice(context) != null) {
                    baseHolder.binding.priceText.text = item.getItemPrice(context)
                    baseHolder.binding.priceText.visibility = View.VISIBLE
                } else {
                    baseHolder.binding.priceText.visibility = View.GONE
                }
                // Adds a 3-pixel left padding to wallet rows, only in the order summary layout.
                if(item.itemLabel.contains("WALLET", true) && model.orderSummaryLayout) {
                    baseHolder.binding.label.setPadding(3, 0, 0, 0)
                }

                // A row is last in its section when it is the final position or the next row is
                // type 12, and first when it is at position 0 or the previous row is type 12.
                // Example: with types [12, 1, 1, 12, 1], position 1 is first, position 2 is last,
                // and position 4 is both.
                var lastItemInSection = true
                if (position != itemCount - 1) {
                    lastItemInSection =
                        position + 1 < itemCount && getItemViewType(position + 1) == 12
                }
                var firstItemInSection = true
                if (position != 0) {
                    firstItemInSection =
                        position - 1 >= 0 && getItemViewType(position - 1) == 12
                }

                // A lone row in its section is fully rounded, has 2dp above and below, and shows
                // no divider.
                if (firstItemInSection && lastItemInSection) {
                    baseHolder.binding.layout.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.rounded_corners_white_10
                    )
                    val layoutParams =
                        baseHolder.binding.layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(
                        AppUtils.dpToPx(0), AppUtils.dpToPx(2),
                        AppUtils.dpToPx(0), AppUtils.dpToPx(2)
                    )
                    baseHolder.binding.line.visibility = View.GONE
                } else if (firstItemInSection) {
                    // The first row gets the top rounded corners and a 2dp top margin, with no
                    // divider above the rows that follow.
                    baseHolder.binding.layout.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.rounded_corners_white_10_top
                    )
                    val layoutParams =
                        baseHolder.binding.layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(
                        AppUtils.dpToPx(0),
                        AppUtils.dpToPx(2),
                        AppUtils.dpToPx(0),
                        0
                    )
                    baseHolder.binding.line.visibility = View.GONE
                } else if (lastItemInSection) {
                    // The last row gets the bottom rounded corners and a 2dp bottom margin and
                    // shows its divider.
                    baseHolder.binding.layout.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.rounded_corners_white_10_bottom
                    )
                    val layoutParams =
                        baseHolder.binding.layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(
                        AppUtils.dpToPx(0),
                        0,
                        AppUtils.dpToPx(0),
                        AppUtils.dpToPx(2)
                    )
                    baseHolder.binding.line.visibility = View.VISIBLE
                } else {
                    // Middle rows use the plain background colour with no vertical margins, so
                    // they join their neighbours into one card. Each branch casts to
                    // RelativeLayout.LayoutParams, which throws if the row layout's parent is not
                    // a RelativeLayout.
                    baseHolder.binding.layout.background = ContextCompat.getDrawable(
                        context,
                        R.color.backgroundColor
                    )
                    val layoutParams =
                        baseHolder.binding.layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(
                        AppUtils.dpToPx(0),
                        0,
                        AppUtils.dpToPx(0),
                        0
                    )
                    baseHolder.binding.line.visibility = View.VISIBLE
                }
            } else if (baseHolder is CategoryHeaderHolder) {
                // Only a MenuItemObject sets the category text; any other item leaves the header
                // text as it was.
                val item = getItem(position)
                if(item is MenuItemObject) {
                    baseHolder.binding.label.text = item.category
                }
            }
        }

    /**
     * Row holder that exposes its binding on top of the base adapter's ItemViewHolder.
     */
    inner class CheckoutRowHolder(val binding: CheckoutRowItemBinding): BaseListAdapter<IProductItem>.ItemViewHolder(binding.root) {

    }

    /**
     * Header holder that extends RecyclerView.ViewHolder directly, not the base adapter's
     * ItemViewHolder.
     */
    inner class CategoryHeaderHolder(val binding: ItemsCheckoutCategoryHeaderBinding): RecyclerView.ViewHolder(binding.root) {

    }
}
