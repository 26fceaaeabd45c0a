/*
 * Shows paged menu items in a RecyclerView as grid cells or list cells, choosing the cell layout
 * from the display mode passed in at construction. PagingDataAdapter supplies the items and uses
 * the companion diff callback to decide which rows to redraw. Each bind fills in text, images,
 * stock and discount badges. It then sets the add/remove controls from the item's selection flag
 * and, for customizable items, from the basket count in servicesModel. Taps go to the listener
 * fields, which are read when the tap happens, so they can be set or replaced after binding.
 */
package com.dravirel.module.feature_search.presentation.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talnelio.R
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.components.ProductLayoutMode
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.ThrottledMenuClickHandler
import com.dravirel.module.utils.AppUtils

/**
 * servicesModel is read only for the basket counts of customizable items. displayMode may be null,
 * and then the cell type depends only on the viewType checks in onCreateViewHolder.
 */
class MenuItemPagingAdapter(
    val servicesModel: ServicesModel,
    val displayMode: ProductLayoutMode?,
) : PagingDataAdapter<MenuItemObject, RecyclerView.ViewHolder>(itemDiffCallback) {
    /**
     * Receives taps on the thumbnail in grid cells and on quick add in list cells. While it is
     * null, those taps do nothing.
     */
    var clickListener: ThrottledMenuClickHandler<MenuItemObject>? = null
    /**
     * Receives quick add taps in grid cells and plus or minus taps in both kinds of cell.
     */
    var selectionListener: ThrottledMenuClickHandler<MenuItemObject>? = null
    /**
     * Receives taps on the whole row of a list cell, and only when the bound item is not null.
     */
    var adapterListener: OnItemTapListener? = null

    /** Receives taps on a cell by its position; set by the screen before the cells are tapped. */
    lateinit var mClickListener: OnPositionClickListener

    /**
     * Declared as a fun interface so the screen can pass a lambda.
     */
    fun interface OnPositionClickListener {
        fun onItemClick(position: Int)
    }
    /**
     * Read at the end of every bind, after all other quick add visibility steps. Changing it
     * affects only rows bound after the change.
     */
    var hideQuickAdd: Boolean = false

    /**
     * GridSmall and GridCompact always get a grid cell, whatever the viewType. Otherwise viewType
     * 1 or 11 gets a list cell when the mode is vertical and a grid cell when it is not. Any other
     * viewType gets a list cell. For example, a vertical mode with viewType 11 gives a list cell,
     * and a null mode with viewType 0 also gives a list cell.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            displayMode == ProductLayoutMode.GridSmall.INSTANCE -> {
                // attachToRoot is false because RecyclerView attaches the view itself. The parent
                // only supplies the layout params.
                val itemView = inflater.inflate(R.layout.items_gridview_cell, parent, false)
                GridCellViewHolder(itemView)
            }
            displayMode == ProductLayoutMode.GridCompact.INSTANCE -> {
                val itemView = inflater.inflate(R.layout.items_gridview_cell, parent, false)
                GridCellViewHolder(itemView)
            }
            viewType == 1 || viewType == 11 -> {
                // A null displayMode makes this comparison false, so viewType 1 or 11 with no mode
                // falls through to the grid cell.
                if (displayMode?.isVertical == true) {
                    val itemView =
                        inflater.inflate(R.layout.items_gridview_list_cell, parent, false)
                    ListCellViewHolder(itemView)
                } else {
                    val itemView =
                        inflater.inflate(R.layout.items_gridview_cell, parent, false)
                    GridCellViewHolder(itemView)
                }
            }
            else -> {
                // Every viewType other than 1 and 11 lands here in non-grid modes, including when
                // displayMode is null.
                val itemView = inflater.inflate(R.layout.items_gridview_list_cell, parent, false)
                ListCellViewHolder(itemView)
            }
        }
    }

    /**
     * Both branches run the same steps in the same order. The order matters: selection first sets
     * add/remove visibility, the customization check may then override it, the plus and minus
     * buttons copy the final value, and hideQuickAdd is applied last.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // getItem can return null for a row whose page has not loaded yet, which is why every read
        // below uses safe calls. With a null item the label is cleared, the counter is hidden and
        // quick add is shown.
        val item = getItem(position)
        when (viewHolder) {
            is GridCellViewHolder -> {
                viewHolder.labelText?.text = item?.itemLabel
                // The brand label shows the first collection's name only when the
                // showProductBrandLabel resource is true and the list is non-empty. An empty list
                // or a false flag hides it.
                item?.productCollections?.let { collections ->
                    val brandLabel = viewHolder.brandLabel
                    val shouldShow = brandLabel?.context?.resources?.getBoolean(R.bool.showProductBrandLabel) == true && collections.isNotEmpty()
                    brandLabel?.visibility = if (shouldShow) View.VISIBLE else View.GONE
                    if (shouldShow) brandLabel?.text = collections[0].name
                }
                // The price is filled in only for items that have a service, because getPriceLabel
                // is called on the non-null item.
                if (item?.service != null) {
                    viewHolder.priceText?.let { it.text = item.getPriceLabel(it.context) }
                }
                // The thumbnail URL is preferred, with the full image URL as the fallback. Glide
                // shows the placeholder while loading, and also when both URLs are null.
                viewHolder.productImage?.let { image ->
                    Glide.with(image.context)
                        .load(item?.itemThumbUrl ?: item?.itemImageUrl)
                        .placeholder(R.drawable.items_placeholder)
                        .into(image)
                }
                viewHolder.watermarkImage?.apply {
                    if (item?.watermarkUrl.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        // The watermark is loaded with the application context, so the request
                        // follows the application's lifecycle rather than the cell's.
                        Glide.with(context.applicationContext)
                            .load(item?.watermarkUrl)
                            .into(this)
                        visibility = View.VISIBLE
                    }
                }
                // Quick add is shown only for items that are neither selected nor out of stock.
                // For example, a selected in-stock item hides quick add and shows the counter
                // instead.
                viewHolder.quickAddLayout?.visibility =
                    if (item?.isItemSelected == true || item?.isOutOfStock == true) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                viewHolder.notifyLayout?.visibility = View.GONE
                viewHolder.outOfStockLayer?.visibility =
                    if (item?.isOutOfStock == true) View.VISIBLE else View.GONE
                // The counter text comes from itemsCounter for this id, or from itemsCountSimple
                // when that returns null. Add/remove visibility follows selection here, but only
                // when the counter view exists.
                viewHolder.itemCounterText?.let { itemCounter ->
                    if (item?.isItemSelected == true) {
                        itemCounter.visibility = View.VISIBLE
                        itemCounter.text = item.itemsCounter(item.id) ?: item.itemsCountSimple()
                        viewHolder.addRemoveLayout?.visibility = View.VISIBLE
                    } else {
                        itemCounter.visibility = View.GONE
                        viewHolder.addRemoveLayout?.visibility = View.GONE
                    }
                }
                // The discount label takes priority over the promo tag. For example, an empty
                // discountLabel with a set promoTag shows the promo tag, and when both are empty
                // the badge is hidden.
                viewHolder.discountText?.let { discountText ->
                    when {
                        AppUtils.isEmpty(item?.discountLabel).not() -> {
                            discountText.visibility = View.VISIBLE
                            discountText.text = item?.discountLabel
                        }
                        AppUtils.isEmpty(item?.promoTag).not() -> {
                            discountText.visibility = View.VISIBLE
                            discountText.text = item?.promoTag
                        }
                        else -> discountText.visibility = View.GONE
                    }
                }
                // For customizable items, with showProductRepeatSheet true, a positive basket
                // count shows the add/remove controls and the counter with that count. This
                // overrides the selection-based state above, so a count of 3 shows "3" even when
                // isItemSelected is false. A count of 0 leaves the earlier state unchanged.
                if (item?.hasCustomizations() == true) {
                    val shouldShow = viewHolder.addRemoveLayout?.context?.resources?.getBoolean(R.bool.showProductRepeatSheet) == true
                    if (shouldShow) {
                        val count = servicesModel.getBasketItemCountById(item.id)
                        if (count > 0) {
                            viewHolder.addRemoveLayout?.visibility = View.VISIBLE
                            viewHolder.itemCounterText?.visibility = View.VISIBLE
                            viewHolder.itemCounterText?.text = count.toString()
                        }
                    }
                }

                // Plus and minus copy the final visibility of the add/remove container, so these
                // lines must stay after both the selection step and the customization step.
                viewHolder.plusButton?.let { it.visibility = viewHolder.addRemoveLayout!!.visibility }
                viewHolder.minusButton?.let { it.visibility = viewHolder.addRemoveLayout!!.visibility }

                // Each click lambda captures the item bound at this position, and rebinding
                // replaces the lambda. In grid cells, quick add also passes the tapped view's id.
                viewHolder.quickAddLayout?.setOnClickListener {
                    selectionListener?.onItemClicked(item, it.id)
                }

                viewHolder.productImage?.setOnClickListener {
                    clickListener?.onItemThumbClick(item, it)
                }

                viewHolder.plusButton?.setOnClickListener {
                    selectionListener?.onItemIncrement(item)
                }

                viewHolder.minusButton?.setOnClickListener {
                    // A decrement is sent only from the minus view and only while the captured
                    // item is still selected, so a tap after deselection sends nothing.
                    if (it?.id == R.id.minusHitArea && item?.isItemSelected == true) {
                        selectionListener?.onItemDecrement(item)
                    }
                }

                // When hideQuickAdd is set, the quick add control is hidden.
                if (hideQuickAdd) viewHolder.quickAddLayout?.visibility = View.GONE
            }

            is ListCellViewHolder -> {
                // Follows the same steps as the grid branch, then adds the description and routes
                // taps differently.
                viewHolder.labelText?.text = item?.itemLabel
                item?.productCollections?.let { collections ->
                    val brandLabel = viewHolder.brandLabel
                    val shouldShow = brandLabel?.context?.resources?.getBoolean(R.bool.showProductBrandLabel) == true && collections.isNotEmpty()
                    brandLabel?.visibility = if (shouldShow) View.VISIBLE else View.GONE
                    if (shouldShow) brandLabel?.text = collections[0].name
                }
                if (item?.service != null) {
                    viewHolder.priceText?.let { it.text = item.getPriceLabel(it.context) }
                }
                viewHolder.productImage?.let { image ->
                    Glide.with(image.context)
                        .load(item?.itemThumbUrl ?: item?.itemImageUrl)
                        .placeholder(R.drawable.items_placeholder)
                        .into(image)
                }
                viewHolder.watermarkImage?.apply {
                    if (item?.watermarkUrl.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        Glide.with(context.applicationContext)
                            .load(item?.watermarkUrl)
                            .into(this)
                        visibility = View.VISIBLE
                    }
                }
                viewHolder.quickAddLayout?.visibility =
                    if (item?.isItemSelected == true || item?.isOutOfStock == true) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                viewHolder.notifyLayout?.visibility = View.GONE
                viewHolder.outOfStockLayer?.visibility =
                    if (item?.isOutOfStock == true) View.VISIBLE else View.GONE
                viewHolder.itemCounterText?.let { itemCounter ->
                    if (item?.isItemSelected == true) {
                        itemCounter.visibility = View.VISIBLE
                        itemCounter.text = item.itemsCounter(item.id) ?: item.itemsCountSimple()
                        viewHolder.addRemoveLayout?.visibility = View.VISIBLE
                    } else {
                        itemCounter.visibility = View.GONE
                        viewHolder.addRemoveLayout?.visibility = View.GONE
                    }
                }
                viewHolder.discountText?.let { discountText ->
                    when {
                        AppUtils.isEmpty(item?.discountLabel).not() -> {
                            discountText.visibility = View.VISIBLE
                            discountText.text = item?.discountLabel
                        }
                        AppUtils.isEmpty(item?.promoTag).not() -> {
                            discountText.visibility = View.VISIBLE
                            discountText.text = item?.promoTag
                        }
                        else -> discountText.visibility = View.GONE
                    }
                }

                // The description is hidden when it is null or empty; otherwise it is set and
                // shown.
                if (item?.description.isNullOrEmpty()) {
                    viewHolder.descriptionText?.visibility = View.GONE
                } else {
                    viewHolder.descriptionText?.text = item?.description
                    viewHolder.descriptionText?.visibility = View.VISIBLE
                }
                if (item?.hasCustomizations() == true) {
                    val shouldShow = viewHolder.addRemoveLayout?.context?.resources?.getBoolean(R.bool.showProductRepeatSheet) == true
                    if (shouldShow) {
                        val count = servicesModel.getBasketItemCountById(item.id)
                        if (count > 0) {
                            viewHolder.addRemoveLayout?.visibility = View.VISIBLE
                            viewHolder.itemCounterText?.visibility = View.VISIBLE
                            viewHolder.itemCounterText?.text = count.toString()
                        }
                    }
                }
                viewHolder.plusButton?.let { it.visibility = viewHolder.addRemoveLayout!!.visibility }
                viewHolder.minusButton?.let { it.visibility = viewHolder.addRemoveLayout!!.visibility }

                // In list cells, quick add goes to clickListener.onItemClick instead of the
                // selection listener.
                viewHolder.quickAddLayout?.setOnClickListener {
                    clickListener?.onItemClick(item)
                }
                // Tapping the whole row reports the item to adapterListener, but only when the
                // item is not null.
                viewHolder.rootLayout?.setOnClickListener {
                    item?.let { menuItemObject -> adapterListener?.onClick(menuItemObject) }
                }
                viewHolder.plusButton?.setOnClickListener {
                    selectionListener?.onItemIncrement(item)
                }
                viewHolder.minusButton?.setOnClickListener {
                    if (it?.id == R.id.minusHitArea && item?.isItemSelected == true) {
                        selectionListener?.onItemDecrement(item)
                    }
                }

                // When hideQuickAdd is set, the quick add control is hidden.
                if (hideQuickAdd) viewHolder.quickAddLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Looks up every view once, when the holder is created. The fields are nullable because a
     * layout may lack an id, and the bind code skips missing views through safe calls.
     */
    inner class ListCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: RelativeLayout? = itemView.findViewById(R.id.layout)
        val productImage: ImageView? = itemView.findViewById(R.id.image)
        val watermarkImage: ImageView? = itemView.findViewById(R.id.watermark)
        val quickAddLayout: RelativeLayout? = itemView.findViewById(R.id.quickAddButton)
        val notifyLayout: RelativeLayout? = itemView.findViewById(R.id.notify_btn_layout)
        val labelText: TextView? = itemView.findViewById(R.id.label)
        val brandLabel: TextView? = itemView.findViewById(R.id.brand_label)
        val outOfStockLayer: RelativeLayout? = itemView.findViewById(R.id.oosLayer)
        val discountText: TextView? = itemView.findViewById(R.id.discountText)
        val priceText: TextView? = itemView.findViewById(R.id.priceText)

        init {
            // The unit type view is looked up but not kept
            itemView.findViewById<TextView?>(R.id.unitType)
        }

        /**
         * Only the list holder has a description view. Here addRemove is a LinearLayout, while the
         * grid holder uses a RelativeLayout.
         */
        val descriptionText: TextView? = itemView.findViewById(R.id.description)
        val addRemoveLayout: LinearLayout? = itemView.findViewById(R.id.addRemove)
        val itemCounterText: TextView? = itemView.findViewById(R.id.itemCounterText)
        val minusButton: Button? = itemView.findViewById(R.id.minusHitArea)
        val plusButton: Button? = itemView.findViewById(R.id.plusHitArea)
    }

    /**
     * Finds the same views as the list holder except the row container and the description.
     */
    inner class GridCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productImage: ImageView? = itemView.findViewById(R.id.image)
        val watermarkImage: ImageView? = itemView.findViewById(R.id.watermark)
        val quickAddLayout: RelativeLayout? = itemView.findViewById(R.id.quickAddButton)
        val notifyLayout: RelativeLayout? = itemView.findViewById(R.id.notify_btn_layout)
        val labelText: TextView? = itemView.findViewById(R.id.label)
        val brandLabel: TextView? = itemView.findViewById(R.id.brand_label)
        val outOfStockLayer: RelativeLayout? = itemView.findViewById(R.id.oosLayer)
        val discountText: TextView? = itemView.findViewById(R.id.discountText)
        val priceText: TextView? = itemView.findViewById(R.id.priceText)

        init {
            // The unit type view is looked up but not kept
            itemView.findViewById<TextView?>(R.id.unitType)
        }

        /**
         * The bind code only sets this container's visibility, so the layout class used here is
         * free to differ from the list cell's.
         */
        val addRemoveLayout: RelativeLayout? = itemView.findViewById(R.id.addRemove)
        val itemCounterText: TextView? = itemView.findViewById(R.id.itemCounterText)
        val minusButton: Button? = itemView.findViewById(R.id.minusHitArea)
        val plusButton: Button? = itemView.findViewById(R.id.plusHitArea)
    }

    companion object {
        /**
         * Matches items by id. A matched pair counts as changed only when the label, price or
         * itemsOrdered differs. Other fields, such as stock or selection state, do not cause a
         * rebind through this check.
         */
        val itemDiffCallback =
            object : DiffUtil.ItemCallback<MenuItemObject>() {
                override fun areItemsTheSame(
                    oldItem: MenuItemObject,
                    newItem: MenuItemObject,
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: MenuItemObject,
                    newItem: MenuItemObject,
                ): Boolean {
                    // For example, two items with the same id, label and price, where itemsOrdered
                    // goes from 1 to 2, compare as different, so the row is bound again.
                    return oldItem.label == newItem.label &&
                        oldItem.price == newItem.price &&
                        oldItem.itemsOrdered == newItem.itemsOrdered
                }
            }
    }
}
