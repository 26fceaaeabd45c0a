/*
 * Feeds a RecyclerView with list items of type T. It picks a cell layout and view holder from the
 * adapter's ProductLayoutMode and from each row's itemViewType code, then fills product,
 * subheader, store, suggestion and "show more" cells in onBindViewHolder. getItemViewType turns
 * header and footer positions and item types into the codes that onCreateItemViewHolder switches
 * on, and getItemAt unwraps MarketStoreProduct entries so binding and clicks see the inner
 * product. Holders attach most click listeners once in their init blocks and later look up the
 * item through bindingAdapterPosition, so the layout mode and itemClickListener must be set before
 * the RecyclerView creates holders. Binding also reads servicesModel, ServicesModel.instance(),
 * resource booleans and the hideImages, hideDetails and thumbSize fields.
 */
package com.dravirel.module.ui.utils

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.feature_search.presentation.search.SearchItemClickListener
import com.dravirel.module.feature_search.presentation.search.SearchActionClickListener
import com.dravirel.module.feature_search.presentation.search.SearchClickHandler
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.pojos.MarketStoreProduct
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.components.ProductLayoutMode
import com.dravirel.module.ui.components.ProductListView
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.willy.ratingbar.ScaleRatingBar
import storage.PreferenceStore
import images.ImageSize
import logging.AppLogger
import app.banner.ClickHandler
import app.banner.ViewClickHandler

/**
 * displayList, context, hasHeader, hasFooter and servicesModel are not declared in this class; the
 * overrides below read them as inherited state, and setItems and getDisplayList share the same
 * displayList object.
 */
class ItemsGridViewAdapter<T>  :
    BaseListAdapter<T> where T : IListItem {

    /**
     * When set, every product image load is resized by Glide to this width and height; when null,
     * images load without an override size.
     */
    var thumbSize: ImageSize? = null

    var selectionListener: ThrottledMenuClickHandler<MenuItemObject>? = null
    var quantityListener: ThrottledMenuClickHandler<MenuItemObject>? = null
    /**
     * Read inside ItemViewHolder's init, not at bind time: holders created while this is null get
     * no image or row tap handler and no delete button wiring, even if it is assigned later.
     */
    var itemClickListener: ThrottledMenuClickHandler<MenuItemObject>? = null

    /**
     * Applied on every product bind, after all other image logic, so it overrides any visibility
     * set earlier for holder.image.
     */
    var hideImages = false
    /**
     * Checked after the rest of the product binding, so it hides label, description, price and
     * discount even where earlier steps made them visible.
     */
    var hideDetails = false

    /**
     * Used for product rows only in the fallback layout branch of onCreateItemViewHolder; the
     * VerticalStack, HorizontalCards, HorizontalBanner and GridSmall modes choose fixed layouts
     * and ignore it.
     */
    var itemLayoutId: Int = R.layout.items_gridview_cell

    /**
     * The adapter-wide layout mode, separate from the Int row code that RecyclerView passes as
     * viewType. Several product paths unwrap it with !!, so product holders need a non-null mode.
     */
    var viewType: ProductLayoutMode? = null

    /**
     * The activity is unwrapped with !! before it reaches the base constructor, so passing null
     * throws at construction.
     */
    constructor(
        activity: MyAppCompatActivity?,
        itemsList: ArrayList<T>?,
        viewType: ProductLayoutMode?
    ) : super(
        activity!!, itemsList, false, false
    ) {
        this.viewType = viewType
    }

    /**
     * Same as the first constructor but takes non-null arguments, so no unwrapping is needed.
     */
    constructor(
        context: FragmentActivity, newData: ArrayList<T>,
        viewType: ProductLayoutMode?
    ) : super(
        context, newData, false, false
    ) {
        this.viewType = viewType
    }

    /**
     * Also sets itemLayoutId, which only the fallback mode branch uses for product and unknown
     * rows; a null context throws at construction.
     */
    constructor(
        context: FragmentActivity?, itemsList: ArrayList<T>?,
        viewType: ProductLayoutMode?, itemLayout: Int
    ) : super(
        context!!, itemsList,
            false, false
    ) {
        this.itemLayoutId = itemLayout
        this.viewType = viewType
    }

    /**
     * Layout selection has two levels. The four named layout modes fix the layout and mostly
     * ignore the row code; only VerticalStack also checks for subheader code 12. Any other mode,
     * including null, switches on the row code. For example, GridSmall still builds an
     * ItemViewHolder on items_gridview_cell for a code 13 row, while a null mode builds a
     * ServiceViewHolder for it. inflater is unwrapped in every branch, so it must be non-null.
     */
    override fun onCreateItemViewHolder(
        viewType: Int,
        inflater: LayoutInflater?,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {

        if (this.viewType == ProductLayoutMode.VerticalStack.INSTANCE) {
            // 12 is the subheader row type
            return if (viewType == 12) {
                val view =
                    inflater!!.inflate(R.layout.items_checkout_category_header, parent, false)
                SubheaderViewHolder<Any>(view)
            } else {
                val view = inflater!!.inflate(R.layout.items_gridview_basket, parent, false)
                // VerticalStack product rows get BasketViewHolder, so the rounded-group styling in
                // onBindViewHolder applies to them.
                BasketViewHolder<Any>(view)
            }
        } else if (this.viewType == ProductLayoutMode.HorizontalCards.INSTANCE) {
            val view = inflater!!.inflate(R.layout.items_gridview_cell, parent, false)
            return ItemViewHolder<Any>(view)
        } else if (this.viewType == ProductLayoutMode.HorizontalBanner.INSTANCE) {
            val view = inflater!!.inflate(R.layout.items_gridview_cell_large, parent, false)
            return ItemViewHolder<Any>(view)
        } else if (this.viewType == ProductLayoutMode.GridSmall.INSTANCE) {
            val view = inflater!!.inflate(R.layout.items_gridview_cell, parent, false)
            return ItemViewHolder<Any>(view)
        } else {
            // Here the Int parameter is used, not the adapter's layout mode; codes not listed
            // below, including 999 and 888, inflate itemLayoutId.
            return when (viewType) {
                // product rows
                1, 11 -> {
                    // The == true comparison sends a null layout mode down the non-vertical path
                    // instead of throwing.
                    if (this.viewType?.isVertical() == true) {
                        val view = inflater!!.inflate(
                            R.layout.items_gridview_list_cell,
                            parent,
                            false
                        )
                        // Vertical product rows use the list cell with a BasketViewHolder, which
                        // carries the divider line that the rounding logic toggles.
                        BasketViewHolder<Any>(view)
                    } else {
                        val view = inflater!!.inflate(itemLayoutId, parent, false)
                        ItemViewHolder<Any>(view)
                    }
                }

                // subheader rows
                12 -> {
                    if (this.viewType?.isVertical() == true) {
                        val view = inflater!!.inflate(
                            R.layout.items_gridview_list_subheader,
                            parent,
                            false
                        )
                        SubheaderViewHolder<Any>(view)
                    } else {
                        val view = inflater!!.inflate(
                            R.layout.items_gridview_subheader,
                            parent,
                            false
                        )
                        SubheaderViewHolder<Any>(view)
                    }
                }

                // store rows
                13 -> {
                    val view = inflater!!.inflate(
                        R.layout.provider_cell_view,
                        parent,
                        false
                    )
                    ServiceViewHolder<Any>(view)
                }

                // "show more" footer
                15 -> {
                    val view =
                        inflater!!.inflate(R.layout.items_gridview_list_footer_show_more, parent, false)
                    LabelViewHolder<Any>(view);
                }

                // suggestion row
                898 -> {
                    val view =
                        inflater!!.inflate(R.layout.grid_row_suggest, parent, false)
                    // SuggestViewHolder is a nested class with no access to the adapter, so it
                    // receives the adapter's context to build its click listener.
                    SuggestViewHolder(context, view);
                }

                else -> {
                    val view = inflater!!.inflate(itemLayoutId, parent, false)
                    ItemViewHolder<Any>(view)
                }
            }
        }
      }

    /**
     * GridSmall shows at most three items, and header and footer rows are added on top of that
     * cap. For example, 10 items plus a header gives 3 + 1 = 4 rows, while 2 items with no header
     * or footer gives 2. Other modes show the full list plus header and footer.
     */
    override fun getItemCount(): Int {
        var count: Int
        count = if (viewType == ProductLayoutMode.GridSmall.INSTANCE) {
            if(displayList.size <= 3) {
                displayList.size
            } else {
                3
            }
        } else {
            displayList.size
        }
        if (hasHeader) count++
        if (hasFooter) count++
        return count
    }

    /**
     * Uses the hash of the item's identifier, widened to Long. A null item or a null identifier
     * gives 0, so all such rows share id 0, and identifiers that are equal or whose hashes collide
     * also share an id.
     */
    override fun getItemId(position: Int): Long {
        val iListItem = getItem(position) as IListItem?
        return if (iListItem!=null && iListItem.identifier!=null) (iListItem.identifier?.hashCode() ?: 0).toLong() else 0L
    }

    /**
     * The order matters: a header at position 0 wins, then the footer check, then the item's own
     * code. Positive item codes pass through unchanged (12, 13, 15 and 898 alike), while zero or
     * negative codes become 1, a product row. For example, itemViewType 0 gives 1 and 13 gives 13.
     * A null item also yields 999.
     */
    override fun getItemViewType(position: Int): Int {
        // 999 marks the header, 888 the footer
        if (hasHeader && position == 0) return 999
        if (hasFooter && isFooterPosition(position))
            return 888
        val iListItem = getItemAt(position);
        val itemViewType = if(iListItem != null) {
            val viewType = iListItem.itemViewType
            when(viewType > 0) {
                true -> when(viewType){
                    12 -> 12
                    15 -> 15
                    else -> viewType
                }
                else -> 1
            }
        } else 999
        return itemViewType
    }

    /**
     * getItem's result is treated as an IListItem. A MarketStoreProduct yields its productItem and
     * anything else is returned itself. Both casts to T are unchecked under erasure, so a type
     * mismatch surfaces later at the use site, not here, and a null item stays null.
     */
    fun getItemAt(position: Int): T? {
        return (getItem(position) as IListItem?).let {
            if (it is MarketStoreProduct) {
                it.productItem as T
            } else {
                it as T?
            }
        }
    }

    /**
     * Replaces the contents of the existing list in place, keeping the object getDisplayList
     * returns. It does not notify the RecyclerView, so callers must trigger a notify call
     * themselves.
     */
    fun setItems(value: ArrayList<T>) {
        displayList.clear()
        displayList.addAll(value)
    }

    /**
     * Dispatch is by holder class. BasketViewHolder extends ItemViewHolder, so basket rows take
     * the first branch and then get extra styling inside it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Negative positions, such as a holder no longer bound, and an empty adapter are skipped
        // before any item lookup.
        if(position < 0)
            return 

        if(itemCount == 0)
            return

        val context = context
        if (viewHolder is ItemViewHolder<*>) {

            val item = getItemAt(position)

            // Only MenuItemObject items are bound in this branch; a holder whose item is of
            // another type is left unchanged.
            if (item is MenuItemObject) {

                val holder = viewHolder

                holder.label?.text = item.itemLabel

                item.let { iItem ->
                    iItem.productCollections?.let { productCollections ->
                        val showBrandLabel = context.resources.getBoolean(
                            R.bool.showProductBrandLabel
                        )
                        // The brand label shows the first collection's name only when the
                        // showProductBrandLabel resource is true and the list is non-empty; a null
                        // list hides it too.
                        if (showBrandLabel && productCollections.isNotEmpty()) {
                            holder.brandLabel?.visibility = View.VISIBLE
                            holder.brandLabel?.text = productCollections[0]?.name
                        } else {
                            holder.brandLabel?.visibility = View.GONE
                        }
                    } ?: run {
                        holder.brandLabel?.visibility = View.GONE
                    }


                    // The price text is only written when the item has a service; without one the
                    // TextView keeps whatever text it already had.
                    item.service?.let {
                        val priceText: TextView? = holder.priceText
                        priceText?.let { priceTag ->
                            priceTag.text =
                                if (viewType == ProductLayoutMode.VerticalStack.INSTANCE) if (item.hasCustomizations()) iItem.getPriceLabel(
                                    context
                                ) else iItem.getPriceLabel(
                                    context
                                ) else iItem.getPriceLabel(context)
                        }
                    }

                    // Only an explicit false hides the price. A null verifiedUser or a null
                    // verified flag leaves the price as it is.
                    if (servicesModel.verifiedUser?.verified == false && holder.priceText != null) {
                        val priceText: TextView? = holder.priceText
                        priceText.let { priceTag ->
                            priceTag?.visibility = View.GONE
                        }
                    }

                    // With the default locale's language set to Arabic, the Flow's horizontal bias
                    // of 1.0 aligns its chained views to the right edge.
                    holder.flow?.let { flow ->
                        if (ServicesModel.instance().defaultLocale.language == "ar") {
                            flow.setHorizontalBias(1.0F)
                        }
                    }

                    // The thumbnail URL is preferred, and the full image URL is used only when the
                    // thumbnail is null.
                    var imageUrl = item.itemThumbUrl
                    if (imageUrl == null)
                        imageUrl = item.itemImageUrl

                    thumbSize?.let { thumbSize ->
                        Glide.with(context.applicationContext).load(imageUrl).placeholder(R.drawable.product_placeholder)
                            .override(thumbSize.width, thumbSize.height).into(holder.image)
                    } ?: run {
                        Glide.with(context.applicationContext).load(imageUrl).placeholder(R.drawable.product_placeholder)
                            .into(holder.image)
                    }

                    // A watermark is loaded only for a non-empty URL; otherwise the view is hidden
                    // so a recycled cell does not keep an earlier item's watermark.
                    holder.watermark?.let { watermarkView ->
                        if (!item.watermarkUrl.isNullOrEmpty()) {
                            // Set watermark url to image view
                            Glide.with(watermarkView.context.applicationContext).load(
                                item.watermarkUrl
                            ).into(watermarkView)
                            watermarkView.visibility = View.VISIBLE

                        } else {
                            watermarkView.visibility = View.GONE
                        }
                    }

                    holder.quickAddLabel?.let { quickAddBtnView ->
                        quickAddBtnView.visibility = if (item.isOutOfStock) View.GONE else View.VISIBLE
                    }

                    // The quick-add button shows only for items that are neither selected nor out
                    // of stock, while the quick-add label above depends on stock alone.
                    holder.quickAddButton?.let { quickAddBtnView ->
                        quickAddBtnView.visibility =
                            if (!item.isItemSelected && !item.isOutOfStock) View.VISIBLE else View.GONE
                    }

                    // The notify layout shows only when the item is out of stock and the notify-me
                    // feature is on, and its selected state follows isNotifyMeProduct.
                    val notifyMeLayout = holder.notifyButtonLayout
                    notifyMeLayout?.visibility =
                        if (item.isOutOfStock && servicesModel.enableNotifyMe) View.VISIBLE else View.GONE

                    if (servicesModel.enableNotifyMe && notifyMeLayout != null) {
                        notifyMeLayout.isSelected = item.isNotifyMeProduct
                    }
                    // The out-of-stock overlay follows isOutOfStock. For out-of-stock items the id
                    // and maxQty are logged, and the notify button is restyled when notify-me is
                    // enabled.
                    val oosLayer = holder.oosLayer
                    if (oosLayer != null) {
                        oosLayer.visibility = if(item.isOutOfStock) View.VISIBLE else View.GONE
                        if (item.isOutOfStock) {
                            AppLogger.tag("ItemsGridViewAdapter")
                            AppLogger.log(item.id + " && " +  item.maxQty)
                            if (servicesModel.enableNotifyMe) {
                                // The selected color and background mark items already registered
                                // for notification; the others get the unselected style. Both
                                // cases set the same notify_me text afterwards.
                                if (item.isNotifyMeProduct) {
                                    holder.notifyMeButton?.setTextColor(ContextCompat.getColor(context, R.color.notifyMeButtonColor))
                                    holder.notifyMeButton?.background = ContextCompat.getDrawable(context, R.drawable.add_item_product_background_selected)
                                } else {
                                    holder.notifyMeButton?.setTextColor(ContextCompat.getColor(context, R.color.notifyMeUnSelectedTextColor))
                                    holder.notifyMeButton?.background = ContextCompat.getDrawable(context, R.drawable.add_item_background)
                                }
                                holder.notifyMeButton?.text = context.resources.getString(R.string.notify_me)
                            }
                        }

                        // When showAlternatives is true, the text reads see_similar if the item
                        // has any alternative items and notify_me otherwise. When the flag is
                        // false, the text is left untouched.
                        holder.oosText?.let {
                            if (context.resources.getBoolean(R.bool.showAlternatives)) {
                                val hasAlternatives = item.alternativeItems
                                it.setText(if (hasAlternatives?.isNotEmpty() == true) R.string.see_similar else R.string.notify_me)
                            }
                        }
                    }

                    holder.quickAddText?.let { plusImageView ->
                        plusImageView.visibility = if (item.isItemSelected) View.GONE else View.VISIBLE
                    }

                    // There are three cases. A label with a selected customization shows
                    // customizedItemsCount, and the row layout hides when that count text is "0"
                    // or empty. Any other selected item shows itemsCounter, or itemsCountSimple
                    // when that returns null. Unselected items hide both the counter and the
                    // add/remove control.
                    val counter: TextView? = holder.itemCounterText
                    val addMinusBtn = holder.addRemove
                    counter?.let { counterTextView ->

                        if (iItem.isCustomizationSelected(iItem.label.toString())) {
                            counterTextView.visibility = View.VISIBLE
                            counterTextView.text = iItem.customizedItemsCount(iItem.id)
                            addMinusBtn?.visibility = View.VISIBLE
                            if (!(counterTextView.text.toString() == "0" || counterTextView.text.toString()
                                    .isEmpty())
                            ) {
                                holder.layout?.visibility = View.VISIBLE
                            } else {
                                holder.layout?.visibility = View.GONE
                            }

                        } else if (iItem.isItemSelected) {
                            counterTextView.visibility = View.VISIBLE
                            counterTextView.text = iItem.itemsCounter(iItem.id)
                                ?: iItem.itemsCountSimple()
                            addMinusBtn?.visibility = View.VISIBLE
                        } else {
                            counterTextView.visibility = View.GONE
                            addMinusBtn?.visibility = View.GONE
                        }
                    }

                    // Selected items show the text form of the quick-add button and unselected
                    // ones show the image form.
                    if (iItem.isItemSelected) {
                        holder.quickAddButtonText?.visibility = View.VISIBLE
                        holder.quickAddButtonImage?.visibility = View.GONE
                    } else {
                        holder.quickAddButtonText?.visibility = View.GONE
                        holder.quickAddButtonImage?.visibility = View.VISIBLE
                    }

                    // In VerticalStack, a selected customization shows its summary for this
                    // position. Otherwise the description is hidden when showDescriptionOnBasket
                    // is false, or filled without changing its visibility. Other modes hide an
                    // empty description and show a formatted one.
                    val descTextView = holder.description
                    descTextView?.let { descTextView ->
                        if (viewType == ProductLayoutMode.VerticalStack.INSTANCE) {
                            if (iItem.isCustomizationSelected()) {
                                descTextView.visibility = View.VISIBLE
                                descTextView.text = iItem.selectedCustomizations(holder.bindingAdapterPosition)
                            } else if (!context.resources.getBoolean(R.bool.showDescriptionOnBasket)) {
                                descTextView.visibility = View.GONE
                            } else {
                                descTextView.text = AppUtils.formatText(iItem.description)
                            }
                        } else {
                            if (iItem.description.isNullOrEmpty()) {
                                descTextView.visibility = View.GONE
                            } else {
                                descTextView.visibility = View.VISIBLE
                                descTextView.text = AppUtils.formatText(iItem.description)
                            }
                        }

                    }

                    // The note shows only when the hasSpecialInstructions flag is set and the text
                    // is non-empty; otherwise it is hidden and cleared so recycled cells start
                    // blank.
                    val specialInstruction = iItem.specialInstructions
                    val specialNoteTextView = holder.specialNote
                    specialNoteTextView?.let { specialNote ->
                        if (iItem.hasSpecialInstructions && specialInstruction != null && specialInstruction.isNotEmpty()) {
                            specialNote.visibility = View.VISIBLE
                            specialNote.text = iItem.specialInstructions
                        } else {
                            specialNote.visibility = View.GONE
                            specialNote.text = ""
                        }
                    }
                    // The discount label takes precedence over the promo tag, and the view is
                    // hidden when both are empty.
                    holder.discountText?.let { discountBtn ->
                        if (!AppUtils.isEmpty(iItem.discountLabel)) {
                            discountBtn.visibility = View.VISIBLE
                            discountBtn.text = iItem.discountLabel
                        } else if (!AppUtils.isEmpty(iItem.promoTag)) {
                            discountBtn.visibility = View.VISIBLE
                            discountBtn.text = iItem.promoTag
                        } else {
                            discountBtn.visibility = View.GONE
                        }

                    }

                    // The unit label needs both a non-null value and the showUnitType resource to
                    // be true.
                    holder.unitType?.let { typeLabel ->
                        val showUnitType = context.resources.getBoolean(R.bool.showUnitType)
                        if (iItem.unitLabel != null && showUnitType) {
                            typeLabel.visibility = View.VISIBLE
                            typeLabel.text = iItem.unitLabel;
                        } else {
                            typeLabel.visibility = View.GONE
                        }
                    }
                }

                if (hideDetails) {
                    holder.label?.visibility = View.GONE
                    holder.description?.visibility = View.GONE
                    holder.priceText?.visibility = View.GONE
                    holder.discountText?.visibility = View.GONE
                }

                // In vertical modes with more than one store, out-of-stock rows show the product
                // tag and fade to 0.72 alpha; other rows stay fully opaque. This needs a non-null
                // layout mode.
                if (viewType!!.isVertical() && !servicesModel.singleStore) {
                    val notAvailableTagView: TextView? = holder.productTag
                    notAvailableTagView?.visibility = if (item.isOutOfStock) View.VISIBLE else View.GONE
                    holder.itemView.alpha = if (item.isOutOfStock) 0.72f else 1.0f
                }

                // The vertical quantity field mirrors the selection counter: it is visible only
                // when the item is selected, and its text is filled with the same fallback.
                if (viewType!!.isVertical()) {
                    val quantityET = holder.itemCounter

                    quantityET?.let { quantityTextView ->
                        quantityTextView.visibility =
                            if (item.isItemSelected) View.VISIBLE else View.GONE
                        quantityTextView.text = item.itemsCounter(item.id)
                            ?: item.itemsCountSimple()

                    }

                }

                // This overrides the visibility chosen above for customizable items already in the
                // basket, outside VerticalStack, when showProductRepeatSheet is true. The
                // add/remove control and counter become INVISIBLE, keeping their space, while the
                // quick-add controls show and the counter text still receives the customized
                // count.
                if (item.hasCustomizations() &&
                    context.resources.getBoolean(R.bool.showProductRepeatSheet) == true &&
                    viewType != ProductLayoutMode.VerticalStack.INSTANCE &&
                    ServicesModel.instance().getBasketItemCountById(item.id) > 0) {
                    holder.addRemove?.visibility = View.INVISIBLE
                    holder.quickAddText?.visibility = View.VISIBLE
                    holder.quickAddButton?.visibility = View.VISIBLE
                    holder.itemCounterText?.visibility = View.INVISIBLE
                    holder.itemCounterText?.text = item.customizedItemsCount(item.id)
                }

                // The hit areas copy addRemove's final visibility, so this must stay after every
                // step that changes addRemove. It runs only when a plus hit area exists.
                holder.addRemove?.let { view ->
                    val plusHitArea = holder.plusHitArea
                    plusHitArea?.let {
                        plusHitArea.visibility = view.visibility
                        holder.minusHitArea?.visibility = view.visibility
                    }
                }

                // Basket rows are styled as groups between subheaders. For rows [subheader, A, B,
                // subheader, C], A has a subheader above, so it gets top corners and no divider. B
                // has a subheader below, so it gets bottom corners, a divider and a 2dp bottom
                // margin. C is both first in its group and last overall, so it is fully rounded.
                // Rows in the middle get a plain background with side margins only.
                if (holder is BasketViewHolder<*>) {
                    val basketViewHolder = holder
                    if (context.resources.getBoolean(R.bool.roundItems)) {
                        var isSingleTopItem = false
                        var isSingleBottomItem = false
                        if (position != 0) {
                            val prev = position - 1
                            isSingleTopItem = getItemViewType(prev) == 12
                        } else {
                            isSingleTopItem = true
                        }
                        if (position != itemCount - 1) {
                            val last = position + 1
                            isSingleBottomItem =
                                last < itemCount && getItemViewType(last) == 12
                        } else {
                            isSingleBottomItem = true
                        }
                        // The margin calls cast layout's params to RelativeLayout.LayoutParams, so
                        // basket layouts need a layout view whose parent is a RelativeLayout; a
                        // missing layout makes the cast fail.
                        val isSingleItem = isSingleTopItem && isSingleBottomItem
                        val backgroundLayout = basketViewHolder.layout
                        val divider = basketViewHolder.line
                        val layout = basketViewHolder.layout
                        if (isSingleItem) {
                            backgroundLayout?.background =
                                ContextCompat.getDrawable(context, R.drawable.rounded_corners_white_10)
                            (layout?.layoutParams as RelativeLayout.LayoutParams).setMargins(
                                AppUtils.dpToPx(1),
                                AppUtils.dpToPx(1),
                                AppUtils.dpToPx(1),
                                AppUtils.dpToPx(1)
                            )
                            divider.visibility = View.GONE
                        } else if (isSingleTopItem) {
                            backgroundLayout?.background =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.rounded_corners_white_10_top
                                )
                            (layout?.layoutParams as RelativeLayout.LayoutParams).setMargins(
                                AppUtils.dpToPx(1),
                                AppUtils.dpToPx(1),
                                AppUtils.dpToPx(1),
                                0
                            )
                            divider.visibility = View.GONE
                        } else if (isSingleBottomItem) {
                            backgroundLayout?.background =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.rounded_corners_white_10_bottom
                                )
                            (layout?.layoutParams as RelativeLayout.LayoutParams).setMargins(
                                AppUtils.dpToPx(1),
                                0,
                                AppUtils.dpToPx(1),
                                AppUtils.dpToPx(2)
                            )
                            divider.visibility = View.VISIBLE
                        } else {
                            backgroundLayout?.background =
                                ContextCompat.getDrawable(
                                    context,
                                    R.color.backgroundColor
                                )
                            (layout?.layoutParams as RelativeLayout.LayoutParams).setMargins(
                                AppUtils.dpToPx(1),
                                0,
                                AppUtils.dpToPx(1),
                                0
                            )
                            divider.visibility = View.VISIBLE
                        }
                    }
                }

                // The additional info text is written on every bind, so a null value clears any
                // earlier text.
                holder.image.visibility =
                    if (hideImages) View.GONE else View.VISIBLE
                holder.additionalInfoLabel.let { it?.text = item.additionalInformation }
            }
        } else if (viewHolder is SubheaderViewHolder<*>) {
            val subheaderViewHolder = viewHolder

            // This uses getItem rather than getItemAt, so the label comes from the raw list entry;
            // a null item shows an empty label.
            val item = getItem(position) as IListItem?

            val label = item?.itemLabel?:""
            subheaderViewHolder.label.text = label

        } else if (viewHolder is ServiceViewHolder<*>) {

            // Code 13 rows must hold a ServiceObject; any other entry, or null, makes this cast
            // throw.
            val item = getItem(position) as ServiceObject
            val providerViewHolder = viewHolder
            // The ETA text is replaced by the closed string when isClosed1 is set.
            providerViewHolder.etaLabel?.let {
                it.visibility = View.VISIBLE
                if (!item.isClosed1) {
                    it.text = item.getEtaText(context)
                } else {
                    it.text = context.getString(R.string.closed)
                }
            }

            providerViewHolder.etaImage?.let { etaView ->
                etaView.visibility = View.VISIBLE
            }

            providerViewHolder.providerName.text = item.itemLabel
            // Tags are joined with a bare comma, so tags "a" and "b" show as "a,b"; an empty or
            // null list clears the text.
            if (item.storeTags?.isNotEmpty() == true) {
                val joinedTags = TextUtils.join(",", item.storeTags!!)
                providerViewHolder.storeTags.text = joinedTags
            } else {
                providerViewHolder.storeTags.text = ""
            }

            // Store images get rounded corners sized by the cornerRadius dimension, truncated to
            // an Int, with a provider placeholder while loading.
            Glide.with(context.applicationContext).load(item.backgroundImageUrl).apply(RequestOptions().transform(RoundedCorners(context.resources.getDimension(R.dimen.cornerRadius).toInt()))).placeholder(R.drawable.provider_placeholder).into(providerViewHolder.serviceImage)

            providerViewHolder.favoriteStoreIcon?.let { imageView ->
                imageView.visibility = if (item.isFavoriteStore) View.VISIBLE else View.GONE
            }

            // The rating goes through its string form into a Float, so a rating of 4.5 becomes
            // 4.5f.
            providerViewHolder.ratingBar?.let { ratingView ->
                ratingView.rating = (item.rating.toString()+"").toFloat()

            }

            // The rating block is shown only for ratings above zero, and its visibility changes
            // only when the reviews view exists. With setRatingStyle the text is just the rating;
            // otherwise a rating of 4.5 with 12 reviews reads "4.5 (12 reviews)".
            providerViewHolder.reviewsText?.let { reviewsView ->
                if (item.rating > 0) {
                    providerViewHolder.ratingLayout.visibility = View.VISIBLE
                    if(context.resources.getBoolean(R.bool.setRatingStyle)) {
                        reviewsView.text = item.rating.toString()
                    } else {
                        val ratingLabel = java.lang.String.format("%s (%s reviews)", item.rating, item.reviews)
                        reviewsView.text = ratingLabel
                    }
                } else {
                    providerViewHolder.ratingLayout.visibility = View.GONE
                }
            }
            // A null or empty discount hides the discount block; otherwise its text is shown.
            val hasDiscounts = !item.discount.isNullOrEmpty()
            if (hasDiscounts) {
                providerViewHolder.discountInfo?.visibility = View.VISIBLE
                providerViewHolder.discountText?.text = item.discount
            } else {
                providerViewHolder.discountInfo?.visibility = View.GONE
            }


        } else if(viewHolder is SuggestViewHolder) {
            // The suggest button gets its listener when the holder is created
        } else if (viewHolder is LabelViewHolder<*>) {
            val labelViewHolder = viewHolder
            // A new listener is created on every bind, carrying the position this row was bound
            // at.
            labelViewHolder.label.setOnClickListener(ItemClickListener2(this, position))
        }
    }

    /**
     * Returns the same list object that setItems fills, so changes made through it change the
     * adapter's data directly.
     */
    override fun getDisplayList(): ArrayList<T> {
        return displayList
    }

    /**
     * An inner class, so it reads the adapter's layout mode, itemClickListener and context. Most
     * views are nullable because the layouts differ, but image is non-null, so every layout
     * inflated for this holder needs an R.id.image view. Click listeners are attached once here
     * and find their item through bindingAdapterPosition at tap time.
     */
    open inner class ItemViewHolder<Y>(itemView: View) : BaseListAdapter<T>.ItemViewHolder(itemView) {
        val layout: RelativeLayout?
        val label: TextView?
        val brandLabel: TextView?

        val description: TextView?
        val specialNote: TextView?
        val priceText: TextView?
        val image: ImageView
        val watermark: ImageView?
        val itemCounterText: TextView?
        val itemCounter: TextView?
        val unitType: TextView?

        val discountText: TextView?
        val quickAddText: View?
        val quickAddLabel: TextView?
        val quickAddButtonText: TextView?
        val quickAddButtonImage: View?
        val quickAddButton: View?
        val notifyButtonLayout: View?
        val oosLayer: View?
        val notifyMeButton: TextView?
        val oosText: TextView?
        val addRemove: View?
        val plusHitArea: View?
        val minusHitArea: View?
        val productTag: TextView?
        val flow: Flow?
        var deleteItem: ImageButton? = null
        val additionalInfoLabel: TextView?

        init {

            layout = itemView.findViewById(R.id.layout)
            label = itemView.findViewById(R.id.label)
            brandLabel = itemView.findViewById(R.id.brand_label)

            description = itemView.findViewById(R.id.description)
            specialNote = itemView.findViewById(R.id.specialNote)
            priceText = itemView.findViewById(R.id.priceText)
            image = itemView.findViewById(R.id.image)
            watermark = itemView.findViewById(R.id.watermark)
            itemCounterText = itemView.findViewById(R.id.itemCounterText)
            itemCounter = itemView.findViewById(R.id.itemCounter)
            unitType = itemView.findViewById(R.id.unitType)
            discountText = itemView.findViewById(R.id.discountText)
            val tb = itemView.findViewById<LinearLayout>(R.id.textBox)

            quickAddText = itemView.findViewById(R.id.quickAddText)
            quickAddLabel = itemView.findViewById(R.id.quickAddLabel)
            quickAddButtonText = itemView.findViewById(R.id.quickAddButtonText)
            quickAddButtonImage = itemView.findViewById(R.id.quickAddButtonImage)
            quickAddButton = itemView.findViewById(R.id.quickAddButton)
            notifyButtonLayout = itemView.findViewById(R.id.notify_btn_layout)
            oosLayer = itemView.findViewById(R.id.oosLayer)
            notifyMeButton = itemView.findViewById(R.id.notify_me_button)
            oosText = itemView.findViewById(R.id.oosText)
            itemView.findViewById<View>(R.id.minusImage)
            addRemove = itemView.findViewById<View>(R.id.addRemove)
            plusHitArea = itemView.findViewById(R.id.plusHitArea)
            minusHitArea = itemView.findViewById<View>(R.id.minusHitArea)
            productTag = itemView.findViewById(R.id.productTag)
            flow = itemView.findViewById(R.id.flow)
            additionalInfoLabel = itemView.findViewById(R.id.additional_info_label)

            // The delete button is looked up only when showDeleteItem is true, so it stays null
            // otherwise.
            if (itemView.resources.getBoolean(R.bool.showDeleteItem)) {
                deleteItem = itemView.findViewById(R.id.deleteItem)
            }

            // In non-vertical modes only taps on the image open the item. In vertical modes the
            // whole row responds, and out-of-stock items are ignored when there is more than one
            // store. Both paths first save the label and description text currently shown into
            // PreferenceStore under the customization keys.
            itemClickListener?.let {
                if (!viewType!!.isVertical()) {

                    // Product image click
                    image.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            PreferenceStore.save(label?.text.toString(), PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)
                            PreferenceStore.save(description?.text.toString(), PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key)
                            itemClickListener?.let { itemClickListener ->
                                val iListItem = getItemAt(bindingAdapterPosition)
                                // The cast with as? passes null to the listener when the row's
                                // item is not a MenuItemObject.
                                itemClickListener.onItemClick(adapterPosition, iListItem as? MenuItemObject)
                            }
                        }
                    })
                } else {
                    itemView.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            PreferenceStore.save(label?.text.toString(), PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)
                            PreferenceStore.save(description?.text.toString(), PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key)
                            val iListItem = getItemAt(bindingAdapterPosition)
                            if (!ServicesModel.instance().singleStore) {
                                if (iListItem is MenuItemObject && iListItem.isOutOfStock) {
                                    return
                                }
                            }
                            itemClickListener?.let { itemClickListener ->
                                itemClickListener.onItemClick(adapterPosition, iListItem as? MenuItemObject)
                            }
                        }
                    })
                }

                // This is wired only when itemClickListener was set at creation. Confirming the
                // dialog calls addToCartMultiStore, with storeId taken from menuItem.id, when
                // enableMultiStoreOrders is true; a null flag counts as false and uses addToCart.
                // Both calls pass 0, and then every row is redrawn.
                deleteItem?.let { deleteButton ->
                    if (itemView.resources.getBoolean(R.bool.showDeleteItem)) {
                        deleteButton.visibility = View.VISIBLE
                        deleteButton.setOnClickListener(
                            object : OnSingleClickListener() {
                                override fun onSingleClick(v: View) {
                                    val builder = AlertDialogBuilder(context, 2)
                                    builder.setTitleText(context.getString(R.string.clear_product_title))
                                    builder.setContentText(context.getString(R.string.clear_product_message))
                                    builder.setConfirmText(context.getString(R.string.confirm))
                                    builder.showCancelButton(true)
                                    builder.setCancelText(context.getString(R.string.cancel))
                                    builder.setConfirmClickListener {
                                        val iListItem = getItemAt(bindingAdapterPosition)
                                        if (iListItem is MenuItemObject) {
                                            val menuItem = iListItem

                                            if (servicesModel.enableMultiStoreOrders == true) {
                                                ServicesModel.instance().addToCartMultiStore(context, menuItem,
                                                    0,
                                                    null, null,
                                                    storeId = menuItem.id)
                                            } else {
                                                ServicesModel.instance().addToCart(context, menuItem,
                                                    0,
                                                    null, null)
                                            }

                                        }
                                        notifyDataSetChanged()
                                    }
                                    builder.show()
                                }
                            })
                    }
                }
            
            }

            // The plus and minus hit areas are wired whether or not an item click listener exists,
            // with this adapter and holder passed to the handlers.
            plusHitArea?.setOnClickListener(ViewClickHandler(6, this@ItemsGridViewAdapter, this))

            minusHitArea?.setOnClickListener(ClickHandler(3, this, this@ItemsGridViewAdapter))
             

            // Horizontal rows get a fixed width: 200dp for HorizontalBanner and 120dp otherwise.
            // Inflating with a parent gives itemView layoutParams to change, and this line needs a
            // non-null layout mode.
            if (viewType!!.viewType == ProductListView.ViewType.HORIZONTAL) {
                itemView.layoutParams.width = AppUtils.dpToPx(
                    if (viewType == ProductLayoutMode.HorizontalBanner.INSTANCE) 200 else 120
                )
            }

            // When the layout has quickAddText, only it receives the add handler; the
            // quickAddButton listener is the fallback for layouts without it.
            if (quickAddText != null) {
                quickAddText.setOnClickListener(ViewClickHandler(6, this@ItemsGridViewAdapter, this))
            } else {
                quickAddButton?.setOnClickListener(SearchItemClickListener(6, this@ItemsGridViewAdapter, this))
            }

            notifyButtonLayout?.setOnClickListener(SearchActionClickListener(6, this@ItemsGridViewAdapter, this))

            notifyMeButton?.setOnClickListener(SearchClickHandler(4, this@ItemsGridViewAdapter, this))
        }
    }

    /**
     * Adds the divider line that the grouping logic in onBindViewHolder shows or hides; it is
     * non-null, so basket layouts need an R.id.line view.
     */
    inner class BasketViewHolder<Y>(itemView: View) : ItemViewHolder<Any>(itemView) {
        val line: View

        init {
            line = itemView.findViewById<View>(R.id.line)

            if (itemView.resources.getBoolean(R.bool.showDeleteItem)) {
                deleteItem = itemView.findViewById(R.id.deleteItem)
            }
        }
    }

    /**
     * When showItemBox is true the background is cleared. Otherwise the row gets the background
     * color and 12dp horizontal padding.
     */
    inner class SubheaderViewHolder<Y>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val label: TextView

        init {

            label = itemView.findViewById(R.id.label)

            val itemBox: RelativeLayout? = itemView.findViewById(R.id.background)
            itemBox?.let {
                if (context.resources.getBoolean(R.bool.showItemBox)) {
                    itemBox.background = null
                } else {
                    itemBox.background = ContextCompat.getDrawable(context, R.color.backgroundColor)
                    itemBox.setPadding(AppUtils.dpToPx(12), 0, AppUtils.dpToPx(12), 0)
                }
            }
        }
    }

    /**
     * ratingLayout, serviceImage, providerName, storeTags and imageBox are cast or assigned as
     * non-null, so the store cell layout must contain all of them. The row listener consumes taps.
     */
    inner class ServiceViewHolder<Y>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ratingBar: ScaleRatingBar?
        val reviewsText: TextView?
        val ratingLayout: RelativeLayout
        val serviceImage: ImageView
        val etaLabel: TextView?
        val providerName: TextView
        val storeTags: TextView
        val etaImage: ImageView?
        val favoriteStoreIcon: ImageView?
        val discountInfo: ConstraintLayout?
        val discountText: TextView?

        init {
            ratingBar = itemView.findViewById<View>(R.id.ratingBar) as ScaleRatingBar?
            reviewsText = itemView.findViewById<View>(R.id.textViewReviews) as TextView?
            ratingLayout = itemView.findViewById<View>(R.id.layoutRating) as RelativeLayout
            serviceImage = itemView.findViewById<View>(R.id.serviceImage) as ImageView
            etaLabel = itemView.findViewById<View>(R.id.etaLabel) as TextView?
            providerName = itemView.findViewById<View>(R.id.providerNameTextView) as TextView
            storeTags = itemView.findViewById<View>(R.id.storeTagsTextView) as TextView
            val imageBox: RelativeLayout = itemView.findViewById(R.id.imageBox)
            etaImage = itemView.findViewById<View>(R.id.etaImage) as ImageView?
            favoriteStoreIcon = itemView.findViewById(R.id.favoriteStoreIcon) as ImageView?
            discountInfo = itemView.findViewById<ConstraintLayout>(R.id.discountInfo)
            discountText = itemView.findViewById<TextView>(R.id.discountText)
            itemView.setOnClickListener(object : OnSingleClickListener(){
                override fun onSingleClick(v: View) {
                    // Tapping a store cell has no action here
                }
            })
        }
    }

    
    /**
     * Nested rather than inner, so it cannot see the adapter; its button's listener is attached
     * once here with the given activity and is not touched again on bind.
     */
    class SuggestViewHolder(
        activity: FragmentActivity,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            val button: TextView = itemView.findViewById(R.id.suggestButton)
            button.setOnClickListener(SuggestClickListener(activity))
        }
    }

    /**
     * Its background follows the same showItemBox rule as the subheader; the label's click
     * listener is attached during binding, not here.
     */
    inner class LabelViewHolder<Y>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView

        init {

            label = itemView.findViewById(R.id.label)

            val itemBox: RelativeLayout? = itemView.findViewById(R.id.background)
            itemBox?.let {
                if (context.resources.getBoolean(R.bool.showItemBox)) {
                    itemBox.background = null
                } else {
                    itemBox.background = ContextCompat.getDrawable(context, R.color.backgroundColor)
                    itemBox.setPadding(AppUtils.dpToPx(12), 0, AppUtils.dpToPx(12), 0)
                }
            }
        }
    }
}
