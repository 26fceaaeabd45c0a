/*
 * Binds a list of basket customization lines into rows of items_gridview_basket. The label,
 * counter and image come from the one shared menuItem, and only the description and price inputs
 * vary by row. onBindViewHolder sets each row's description, then hands rows that are both
 * selected and mandatory to bindItemDetails and hides the layout of every other row.
 * bindItemDetails picks a price source, shows the counter, loads the image with Glide and tidies
 * visibility. The view holder looks up its views once and wires the plus and minus hit areas back
 * to this adapter. The two listener fields are set from outside through their setter methods.
 */
package com.dravirel.module.ui.utils.basket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravirel.module.components.ItemClickListener
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.checkout.ViewClickHandler
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R

/**
 * Adapter for the basket item list.
 *
 * Each row shows the product label, customization description, quantity counter,
 * adjusted price, and thumbnail image.
 *
 * @property menuItem parent menu item containing computed price and quantity logic.
 * @property itemCounts quantity counts for the cart items, by position.
 */
class BasketAdapter(
    private val context: Context,
    private val cartList: ArrayList<ProductCustomizationItem>,
    internal val menuItem: MenuItemObject,
    private val itemCounts: ArrayList<Int>
) : RecyclerView.Adapter<BasketAdapter.BasketItemViewHolder>() {

    /**
     * Fills in the details of a row that onBindViewHolder has already chosen to show. Rows are
     * recycled, so the layout and image visibility are set in both directions here, and a row
     * hidden for an earlier item can appear again.
     */
    fun bindItemDetails(holder: BasketItemViewHolder, item: ProductCustomizationItem, position: Int) {
        val counts = itemCounts
        if (holder.quickAddText != null) {
            holder.quickAddText.setVisibility(View.GONE)
        }
        val menuItem = menuItem
        if (holder.labelText != null) {
            holder.labelText.setText(menuItem.label)
        }
        val context = context
        if (holder.priceText != null) {
            // The price comes from one of three sources. A mandatory item uses the menu item's
            // overall count and customized price. Otherwise the per-position count from itemCounts
            // is used when that list is non-empty and no longer than cartList, and failing that
            // the item's own quantity. Every call from onBindViewHolder passes a mandatory item,
            // so that path always takes the first source.
            var priceText: String? = null
            try {
                if (item.isMandatory) {
                    priceText = menuItem.getCustomizedItemPrice(
                        context,
                        menuItem.itemsCountSimple().toInt(),
                        menuItem.getCustomizedPrice().toDouble(),
                        menuItem
                    )
                } else if (counts.isNotEmpty() && counts.size <= cartList.size) {
                    // The size check does not keep position in range. With three cart lines and
                    // counts of [2, 1], position 2 throws here, and the catch below prices the row
                    // with the menu item's count and item.price.
                    priceText = menuItem.getCustomizedItemPrice(context, counts[position], item.price, menuItem)
                } else {
                    priceText = menuItem.getCustomizedItemPrice(context, item.quantity, item.price, menuItem)
                }
                holder.priceText.setText(priceText)
            } catch (e: Exception) {
                // Any failure above falls back to the simple count with this item's own price. If
                // the count string itself fails toInt, this call throws too, and the exception
                // reaches the catch in onBindViewHolder.
                holder.priceText.setText(
                    menuItem.getCustomizedItemPrice(
                        context,
                        menuItem.itemsCountSimple().toInt(),
                        item.price,
                        menuItem
                    )
                )
            }
        }
        if (holder.counterText != null) {
            holder.counterText.setVisibility(View.VISIBLE)
            try {
                holder.counterText.setText(menuItem.itemsCountSimple())
            } catch (e: Exception) {
                holder.counterText.setText(menuItem.itemsCountSimple())
            }
            // A counter of exactly "0" hides the whole row layout. Any other text, such as "1",
            // shows it again, which undoes an earlier GONE on a recycled row.
            if (holder.counterText.getText().toString() == "0") {
                if (holder.layout != null) {
                    holder.layout.setVisibility(View.GONE)
                }
            } else if (holder.layout != null) {
                holder.layout.setVisibility(View.VISIBLE)
            }
        }
        // Image display is a global switch read from the active service. When there is no active
        // service, images are shown.
        val service = ServicesModel.instance().activeService
        val isHideImages = service != null && service.hideImages
        if (isHideImages) {
            holder.imageView.setVisibility(View.GONE)
        } else {
            holder.imageView.setVisibility(View.VISIBLE)
            // The thumbnail is preferred over the full item image. If loading that URL fails,
            // Glide's error request loads menuItem.imageUrl, and both requests show the
            // placeholder while loading.
            var url = menuItem.itemThumbUrl
            if (url == null) url = menuItem.itemImageUrl
            Glide.with(context.applicationContext)
                .load(url)
                .placeholder(R.drawable.image_placeholder)
                .error(Glide.with(context).load(menuItem.imageUrl)
                .placeholder(R.drawable.image_placeholder)).into(holder.imageView)
        }
        // The hit areas copy the add/remove control's visibility, so a hidden control also hides
        // its tap targets. minusHitArea is synced only when plusHitArea exists.
        if (holder.addRemoveView != null) {
            if (holder.plusHitArea != null) {
                holder.plusHitArea.setVisibility(holder.addRemoveView.getVisibility())
                if (holder.minusHitArea != null) {
                    holder.minusHitArea.setVisibility(holder.addRemoveView.getVisibility())
                }
            }
        }
        // An empty description is hidden. onBindViewHolder made it visible first, so a row that
        // has text keeps it shown.
        val desc = holder.descriptionText
        val atomicRef = desc?.getText()
        if (desc != null && atomicRef != null && (atomicRef as CharSequence).isEmpty()) {
            desc.setVisibility(View.GONE)
        }
    }

    /**
     * The description is set for every row before visibility is decided, and only selected
     * mandatory lines get their details. A failure inside bindItemDetails is printed and leaves
     * the row partly bound.
     */
    override fun onBindViewHolder(holder: BasketItemViewHolder, position: Int) {
        val item = cartList[position]
        if (holder.descriptionText != null) {
            holder.descriptionText.setVisibility(View.VISIBLE)
            holder.descriptionText.setText(menuItem.selectedCustomizations(position))
        }
        if (item.isSelected && item.isMandatory) {
            try {
                bindItemDetails(holder, item, position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder.layout != null) {
            holder.layout.setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketItemViewHolder {
        val v: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.items_gridview_basket, parent, false)
        return BasketItemViewHolder(v)
    }

    /**
     * The row count follows cartList, not itemCounts, so the two lists can differ in length.
     */
    override fun getItemCount(): Int {
        return cartList.size
    }

    /**
     * ViewHolder for a single basket item row.
     */
    inner class BasketItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every lookup except imageView is nullable, so the holder works with layout variants that
         * leave out a view. imageView is forced non-null, so the holder throws at creation if
         * R.id.image is absent.
         */
        val layout: RelativeLayout?
        val labelText: TextView?
        val descriptionText: TextView?
        val priceText: TextView?
        val imageView: ImageView
        val counterText: TextView?
        val quickAddText: View?
        val addRemoveView: View?
        val plusHitArea: View?
        val minusHitArea: View?

        init {
            val rv = itemView.findViewById<RecyclerView>(R.id.cartBasket)
            layout = itemView.findViewById<RelativeLayout>(R.id.layout)
            labelText = itemView.findViewById<TextView>(R.id.label)
            descriptionText = itemView.findViewById<TextView>(R.id.description)
            val specialNoteText = itemView.findViewById<TextView>(R.id.specialNote)
            priceText = itemView.findViewById<TextView>(R.id.priceText)
            imageView = itemView.findViewById<ImageView>(R.id.image)!!
            val imageWatermark = itemView.findViewById<ImageView>(R.id.watermark)
            counterText = itemView.findViewById<TextView>(R.id.itemCounterText)
            val discText = itemView.findViewById<TextView>(R.id.discountText)
            quickAddText = itemView.findViewById<View>(R.id.quickAddText)
            val oosLayer = itemView.findViewById<View>(R.id.oosLayer)
            val oosText = itemView.findViewById<TextView>(R.id.oosText)
            val minusWater = itemView.findViewById<View>(R.id.minusImage)
            addRemoveView = itemView.findViewById<View>(R.id.addRemove)
            plusHitArea = itemView.findViewById<View>(R.id.plusHitArea)
            minusHitArea = itemView.findViewById<View>(R.id.minusHitArea)
            val flow = itemView.findViewById<Flow>(R.id.flow)
            if (itemView.getResources().getBoolean(R.bool.showDeleteItem)) {
                val deleteItem = itemView.findViewById<ImageButton>(R.id.deleteItem)
            }
            // Both hit areas pass the holder and this adapter to their handlers with the same code
            // 4. Plus taps go to ItemClickListener and minus taps go to ViewClickHandler.
            if (plusHitArea != null) {
                plusHitArea.setOnClickListener(ItemClickListener(4, this, this@BasketAdapter))
            }
            if (minusHitArea != null) {
                minusHitArea.setOnClickListener(ViewClickHandler(4, this, this@BasketAdapter))
            }
        }
    }

    init {
        val itemList = ArrayList<ServiceObject>()
    }

    /** The handlers of the remove sheet's minus and plus taps on customised lines. */
    var quickRemoveCustomizedListener: BasketBase<*>? = null
    var quickAddCustomizedListener: BasketBase<*>? = null

    /**
     * Stores the handler for minus taps on customised lines, replacing any earlier one. Passing
     * null clears it.
     */
    fun quickRemoveCustomized(listener: BasketBase<*>?) {
        quickRemoveCustomizedListener = listener
    }

    /**
     * Stores the handler for plus taps on customised lines, replacing any earlier one. Passing
     * null clears it.
     */
    fun quickAddCustomized(listener: BasketBase<*>?) {
        quickAddCustomizedListener = listener
    }
}
