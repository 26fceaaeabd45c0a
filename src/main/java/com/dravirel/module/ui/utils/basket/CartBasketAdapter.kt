/*
 * Displays basket rows from cartList in a RecyclerView, inflating items_gridview_basket for each
 * row and filling in the store header, price, description, image, counter, note, discount and unit
 * from the matching MenuItemObject. Each ViewHolder wires its click handlers once, in its
 * constructor, and looks up the row's item through bindingAdapterPosition when a click happens. A
 * row click stores the row's label and description text in PreferenceStore. The quick-remove
 * listener later reads that description back under CUSTOMIZATION_ITEM_NAME to find the basket
 * entry whose quantity it should lower. Three private BasketBase objects handle opening a product,
 * repeating a product and lowering its quantity through ViewRouter and ServicesModel.
 */
package com.dravirel.module.ui.utils.basket

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravirel.module.MainActivity
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.presentation.product.ProductRepeatSheet
import com.dravirel.module.presentation.product.ProductRemoveSheet
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.dravirel.module.feature_search.presentation.search.SearchActionClickListener2
import com.dravirel.module.feature_search.presentation.search.SearchItemClickListener2
import com.dravirel.module.components.CompositeClickListener
import storage.PreferenceStore

/**
 * The adapter reads cartList but never changes it or calls notify methods itself, so whoever owns
 * the list must report changes. The activity is used for routing and bottom sheets, the fragment
 * for cart updates, and onDeleteCallback receives the item of the row whose delete button was
 * tapped.
 */
class CartBasketAdapter(
    val context: Context,
    val cartList: ArrayList<MenuItemObject>,
    val activity: MainActivity?,
    val fragment: FragmentActivity?,
    val onDeleteCallback: (MenuItemObject) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var quickAddListener: BasketBase<MenuItemObject>? = null
    var quickRemoveListener: BasketBase<MenuItemObject>? = null
    /**
     * Each holder reads this field in its constructor. If it is still null when a holder is built,
     * that holder gets neither a row click handler nor a delete handler, even if the field is set
     * later.
     */
    var itemClickListener: BasketBase<MenuItemObject>? = null

    private val quickAddCustomizedListener = object : BasketBase<MenuItemObject>() {
        override fun onClick(item: MenuItemObject, position: Int?, itemsOrdered: Int) {
            val viewProduct = {
                ViewRouter.instance.viewProduct(
                    activity, item,
                    CollectionData("my_basket", "My basket", CollectionData.Type.BASKET),
                    true, true, true, true
                )
            }
            // Reading the flag through activity?.resources means a null activity counts as false,
            // and the product is opened directly.
            val showRepeatSheet =
                activity?.resources?.getBoolean(R.bool.showProductRepeatSheet) == true
            // The repeat sheet is offered only when the resource flag is on and a non-empty screen
            // name is stored in dravirel_preferences.
            if (showRepeatSheet) {
                val screenName = ServicesModel.instance().appContext
                    .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
                    .getString(PreferencesEnums.SCREEN_NAME.key, "")
                // offer to repeat the last customization when a screen name is stored
                if (!screenName.isNullOrEmpty()) {
                    val supportFragmentManager: FragmentManager = activity!!.supportFragmentManager
                    // The viewProduct lambda is handed to the sheet rather than run here. The
                    // return that follows stops the direct viewProduct call below from also
                    // opening the product.
                    ProductRepeatSheet(item, null, null, position, viewProduct)
                        .show(supportFragmentManager, javaClass.name)
                    return
                }
            }
            // Unlike the lambda above, this call passes three true flags instead of four.
            ViewRouter.instance.viewProduct(
                activity, item,
                CollectionData("my_basket", "My basket", CollectionData.Type.BASKET),
                true, true, true
            )
        }
    }

    private val quickRemoveCustomizedListener = object : BasketBase<MenuItemObject>() {
        override fun onClick(item: MenuItemObject, position: Int?, itemsOrdered: Int) {
            // In multi-store mode the new quantity may come from a matching basket entry.
            // Otherwise it is always the item's itemsOrdered minus one.
            if (ServicesModel.instance().enableMultiStoreOrders == true) {
                var quantity = 0
                // The scan runs only for customized items while the multi-store basket has
                // entries. For each basket entry, only the first item's product customizations are
                // checked.
                if (item.hasCustomizations() && ServicesModel.instance().basketCartMultiStore.isNotEmpty()) {
                    // found keeps the first matching entry's quantity, so later matches during the
                    // scan cannot overwrite it.
                    var found = false
                    // take the quantity of the basket entry whose selected customization was clicked last
                    ServicesModel.instance().basketCartMultiStore.map { data ->
                        data.items?.map { entry ->
                            entry.value.items?.firstOrNull()?.product?.customizationItems?.map { group ->
                                group.items?.map { customization ->
                                    if (customization.label == PreferenceStore.getString(PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key) ||
                                        (PreferenceStore.getString(PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key)
                                            .contains(customization.label ?: "") &&
                                                PreferenceStore.getString(PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key)
                                                    .substringAfter(",").trim() != customization.label)
                                    ) {
                                        // A label match counts only if that customization is also
                                        // selected on the stored product.
                                        if (customization.isSelected) {
                                            // The stored product's label must equal the clicked
                                            // item's label, which keeps another product with the
                                            // same customization name from matching.
                                            if (entry.value.items?.firstOrNull()?.product?.label == item.label && !found) {
                                                quantity = if (entry.value.items?.firstOrNull()?.quantity!! > 0)
                                                    entry.value.items?.firstOrNull()?.quantity ?: 0
                                                else 0
                                                found = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A found quantity of 3 requests 2. If nothing matched, quantity stays 0 and
                // itemsOrdered is used, so itemsOrdered 1 requests 0. Nothing happens when
                // fragment is null.
                fragment?.let {
                    ServicesModel.instance().addToCartMultiStore(
                        it, item, (if (quantity <= 0) item.itemsOrdered else quantity) - 1,
                        CollectionData("my_basket", "My basket", CollectionData.Type.BASKET), null,
                        fromBasket = true, storeId = item.storeId
                    ) {
                        // The grid cell for this item id is refreshed after the cart call reports
                        // back through this callback.
                        EventManager.instance.updateGridItem(item.id)
                    }
                }
            } else {
                fragment?.let {
                    ServicesModel.instance().addToCart(
                        it, item, item.itemsOrdered - 1,
                        CollectionData("my_basket", "My basket", CollectionData.Type.BASKET), null,
                        fromBasket = true
                    ) {
                        EventManager.instance.updateGridItem(item.id)
                    }
                }
            }
        }
    }

    private val viewCustomizedListener = object : BasketBase<MenuItemObject>() {
        override fun onClick(item: MenuItemObject, position: Int?, itemsOrdered: Int) {
            // The remove-sheet state is reset before the product opens. Unlike quick add, the
            // first flag passed here is false.
            ProductRemoveSheet.reset()
            ViewRouter.instance.viewProduct(
                activity, item,
                CollectionData("my_basket", "My basket", CollectionData.Type.BASKET),
                false, true, true
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.items_gridview_basket, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every view lookup happens once per holder, and many fields are nullable because those views
     * may be missing from the layout.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView? = itemView.findViewById(R.id.label)
        val description = itemView.findViewById<TextView>(R.id.description)
        val specialNote = itemView.findViewById<TextView>(R.id.specialNote)
        val priceText: TextView? = itemView.findViewById(R.id.priceText)
        val image: ImageView = itemView.findViewById(R.id.image)
        private val listView: RecyclerView? = itemView.findViewById(R.id.cartBasket)
        val rl: RelativeLayout? = itemView.findViewById(R.id.layout)
        private val minusImage = itemView.findViewById<View>(R.id.minusImage)
        val itemCounterText = itemView.findViewById<TextView>(R.id.itemCounterText)
        val storeLabel = itemView.findViewById<TextView>(R.id.storeLabel)
        val discountText = itemView.findViewById<TextView>(R.id.discountText)
        private val flow = itemView.findViewById<Flow>(R.id.flow)
        val quickAddText = itemView.findViewById<View>(R.id.quickAddText)
        val unitType = itemView.findViewById<TextView>(R.id.unitType)
        val addRemove = itemView.findViewById<View>(R.id.addRemove)
        var deleteItem: ImageButton? = null
        val addHitArea = itemView.findViewById<View>(R.id.plusHitArea)
        val SubHitArea = itemView.findViewById<View>(R.id.minusHitArea)

        init {

            // The delete button is looked up only when showDeleteItem is on, so otherwise
            // deleteItem stays null.
            if (itemView.resources.getBoolean(R.bool.showDeleteItem)) {
                deleteItem = itemView.findViewById(R.id.deleteItem)
            }
            if (itemClickListener != null) {
                rl?.setOnClickListener(object :
                    DebouncedClickListener() {

                    @SuppressLint("SuspiciousIndentation")
                    override fun onDebouncedClick(v: View) {
                        // The text is read from the bound views, not the model. For a customized
                        // row the description holds selectedCustomizations, and that string is
                        // what the quick-remove matching parses.
                        PreferenceStore.saveString(label?.text.toString(),
                            PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)
                        PreferenceStore.saveString(label?.text.toString(),
                            PreferencesEnums.CUSTOM_CLICKED.key)
                        PreferenceStore.saveString(description?.text.toString(),
                            PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key)
                        itemClickListener?.let { pro ->
                            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@let
                            val item = cartList[bindingAdapterPosition]
                            pro.onClick(
                                item,
                                bindingAdapterPosition,
                                cartList[bindingAdapterPosition].itemsOrdered
                            )
                        }

                    }
                })

                // The delete handler is wired only inside the itemClickListener check, so rows
                // built without that listener cannot delete.
                if (itemView.resources.getBoolean(R.bool.showDeleteItem)) {
                    deleteItem?.let { del ->
                        del.visibility = View.VISIBLE
                        del.setOnClickListener(object :
                            DebouncedClickListener() {

                            @SuppressLint("SuspiciousIndentation")
                            override fun onDebouncedClick(v: View) {
                                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onDeleteCallback(cartList[bindingAdapterPosition])

                            }
                        })

                    }
                }
            }

            // These three listeners are created once per holder and get the holder itself, and,
            // through the qualified this, the enclosing adapter.
            addHitArea?.setOnClickListener(SearchActionClickListener2(5, this,this@CartBasketAdapter))
            SubHitArea?.setOnClickListener(SearchItemClickListener2(2, this, this@CartBasketAdapter))
            quickAddText?.setOnClickListener(CompositeClickListener(5, this@CartBasketAdapter, this))

        }


    }

   /**
    * The store header appears only when a row's store name differs from the row before it in
    * cartList.
    */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = cartList[position]
        val viewHolder = holder as ViewHolder
        // With store names A, A, B, only rows 0 and 2 show a header. Each header is followed by
        // all consecutive rows from the same store.
        if(position > 0 && item.storeName==cartList[position - 1].storeName){
            viewHolder.storeLabel?.visibility = View.GONE
        } else{
            viewHolder.storeLabel?.text = item.storeName
            viewHolder.storeLabel?.visibility = View.VISIBLE
        }


         viewHolder.label?.text = item.label

         // Both branches set the same price. They differ only in the description: plain items show
         // their formatted description unless the flag hides it, while customized items list their
         // chosen customizations.
         if (item.customizationItems.isNullOrEmpty() && item.modifierGroups.isNullOrEmpty()) {
            viewHolder.priceText?.text =
                item.getItemPrice(context,item.itemsOrdered,item.price)

            viewHolder.description?.let { desc ->
                if (!context.resources.getBoolean(R.bool.showDescriptionOnBasket)) {
                    desc.text = ""
                    desc.visibility = View.GONE
                } else {

                    desc.text =
                        AppUtils.formatText(item.description)
                }
            }
        } else {
             viewHolder.priceText?.text = item.getItemPrice(
                context,
                item.itemsOrdered, item.price
            )
             viewHolder.description?.visibility = View.VISIBLE
             viewHolder.description?.text =
                item.selectedCustomizations(position)

        }

        // An empty description is hidden whichever branch filled it, so an enabled description
        // with no text still collapses.
        val isDescriptionEmpty = viewHolder.description?.text?.isEmpty() == true



        if (viewHolder.description != null && isDescriptionEmpty) {
            viewHolder.description.visibility = View.GONE
        } else  viewHolder.description?.visibility = View.VISIBLE


        // Load the item image from the URL passed by the backend

        if (ServicesModel.instance().activeService?.hideImages != true) {
            viewHolder.image.let {
                // Falls back to the full image when there is no thumbnail. If imageUrl is
                // non-empty, a second Glide load into the same ImageView replaces this request.
                Glide.with(context.applicationContext).load(item.itemThumbUrl ?: item.itemImageUrl)
                    .placeholder(R.drawable.placeholder_image).into(it)
                if (!item.imageUrl.isNullOrEmpty()) {
                    Glide.with(context).load(item.imageUrl)
                        .placeholder(R.drawable.placeholder_image).into(it)
                }
            }
        } else {
            viewHolder.image.visibility = View.GONE
        }

        //hide plus button on the basket screen
        viewHolder.quickAddText?.visibility = if (item.isItemSelected()) View.GONE else View.VISIBLE

        //track the items added to the basket
        viewHolder.itemCounterText?.apply {
            // update the item counter
            // and show the counter in case if the item is added to the basket
            if (item.isItemSelected()) {
                visibility = View.VISIBLE
                // The counter text comes from itemsCountSimple, not from formatting itemsOrdered
                // here.
                text = item.itemsCountSimple()
                viewHolder.addRemove?.visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                viewHolder.addRemove?.visibility = View.GONE
            }
        }
        //show special note
        viewHolder.specialNote?.let { special ->
            if (item.hasSpecialInstructions){
                // The note is shown only when flagged and non-empty. Otherwise it is hidden.
                if(!item.specialInstructions.isNullOrEmpty()) {
                    special.visibility = View.VISIBLE
                    special.text = item.specialInstructions
                } else special.visibility = View.GONE
            } else special.visibility = View.GONE
        }

        //show discounted text and promo tag
        viewHolder.discountText?.let { discount ->
            if (!AppUtils.isEmpty(item.discountLabel)) {
                discount.visibility = View.VISIBLE
                discount.text = item.discountLabel
            }else if(!AppUtils.isEmpty(item.promoTag)) {
                discount.visibility = View.VISIBLE
                discount.text = item.promoTag
            } else {
                discount.visibility = View.GONE
            }
        }

        //show unit type if enabled
        viewHolder.unitType?.let {unit->
           if(item.unitLabel!=null && context.resources.getBoolean(R.bool.showUnitType)){
               unit.visibility = View.VISIBLE
               unit.text = item.unitLabel
           }else unit.visibility = View.GONE

        }

        // This must run after the counter block, since it copies addRemove's visibility, already
        // set for this row, onto the hit areas. The minus hit area is updated only when the plus
        // hit area exists.
        viewHolder.addRemove?.let { addRem->
            viewHolder.addHitArea?.let { addHit ->
                addHit.visibility = addRem.visibility
                viewHolder.SubHitArea?.visibility = addRem.visibility
            }
        }




    }

    /**
     * The row count always equals cartList.size, so rows and list indices match one to one.
     */
    override fun getItemCount(): Int {
        return cartList.size
    }


}
