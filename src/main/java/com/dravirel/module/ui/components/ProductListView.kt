/*
 * Shows a titled, scrollable list of products inside a RelativeLayout, with the list's arrangement
 * chosen by a layout mode read from XML attributes when the view is built. Callers fill it through
 * updateContent, which builds the RecyclerView and wires the row callbacks only on its first call,
 * or through bindCollection, which rebuilds them on every call. The adapter's row callbacks go to
 * the quick-add and quick-remove handlers. These find the current cart quantity by product label
 * in ServicesModel's single-store or multi-store basket, request that quantity plus or minus one,
 * and then refresh the affected rows through the adapter and EventManager. Whenever an Activity is
 * needed, findActivity walks the context wrapper chain to reach it.
 */
package com.dravirel.module.ui.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.api.Api
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.databinding.ProductListLayoutBinding
import com.dravirel.module.libs.SnappingGridLayoutManager
import com.dravirel.module.libs.SnappingLinearLayoutManager
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.presentation.product.ProductRepeatSheet
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.ui.utils.ThrottledMenuClickHandler
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R

class ProductListView : RelativeLayout {
    /**
     * Optional item layout resource. It is read only when the mode's view type is HORIZONTAL, and
     * only when setupRecyclerView runs, so it must be set before the first updateContent or
     * bindCollection call.
     */
    private var itemLayout: Int? = null
    /**
     * Chosen in the constructor from the type attribute. updateContent and bindCollection replace
     * it with HorizontalCards when hideText is true.
     */
    lateinit var layoutType: ProductLayoutMode
    /**
     * Inflated in the constructor and attached to this view, so every child view reached through
     * it exists before any public method runs.
     */
    lateinit var binding: ProductListLayoutBinding

    /**
     * Stays null until setupRecyclerView runs. updateContent treats null as meaning that setup has
     * not happened yet.
     */
    var adapter: ItemsGridViewAdapter<IListItem>? = null

    var activity: FragmentActivity? = null

    /**
     * Forwarded to the product screen, the cart calls and the notify-me analytics, so it must
     * match the list currently shown.
     */
    var collectionData: CollectionData? = null

    /**
     * Chooses the subtitle text and click listener, but only during the first setup in
     * updateContent.
     */
    private var viewInStore: Boolean = false

    /**
     * Read from attribute index 4. When false, the subtitle is hidden after each setup.
     */
    var showTitles = true

    /**
     * Set as the adapter's selectionListener. Items with customizations open the product screen,
     * out-of-stock items toggle a notify-me subscription when that feature is enabled, and any
     * other item is added to the cart with one more unit.
     */
    val quickAddListener = object : ThrottledMenuClickHandler<MenuItemObject>() {
        override fun onMenuItemClick(item: MenuItemObject, index: Int?) {
            if (item.hasCustomizations()) {

                // The repeat sheet is used only when the resource flag is on and the stored
                // SCREEN_NAME preference is non-empty. orEmpty turns a missing value into an empty
                // string, which sends the flow to the direct product screen.
                if (resources.getBoolean(R.bool.showProductRepeatSheet)
                    && ServicesModel.context.getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
                        .getString(PreferencesEnums.SCREEN_NAME.key, "")
                        .orEmpty().isNotEmpty()
                ) {
                    // The sheet receives the adapter and the row index. Its trailing lambda opens
                    // the product screen with one more true argument than the direct call in the
                    // else branch.
                    ProductRepeatSheet(item,
                        adapter,
                        null,
                        index) {
                            ViewRouter.getInstance().viewProduct(
                                findActivity(context),
                                item,
                                collectionData,
                                true,
                                true,
                                true,
                                true)
                        }.show(
                        (findActivity(context)).supportFragmentManager,
                        javaClass.name)

                } else {
                    ViewRouter.getInstance().viewProduct(
                        findActivity(context),
                        item,
                        collectionData,
                        true,
                        true,
                        true)
                }
            } else {
                if (item.isOutOfStock && ServicesModel.instance().enableNotifyMe) {
                    val activity = findActivity(context)
                    // Passes the negation of the item's current isNotifyMeProduct flag. Only a
                    // true result triggers the analytics event and the refreshes.
                    Api.getInstance()
                        .addToNotifyProducts(activity,
                            binding.root,
                            item,
                            !item.isNotifyMeProduct
                        ) { result ->
                            if (result) {
                                Segment.productNotifyMe(item, collectionData)
                                // Needs the handler to be called with a non-null index, otherwise
                                // the !! throws.
                                adapter!!.notifyItemChanged(index!!)
                                EventManager.getInstance().updateGridItem(item.id)
                            }
                        }
                } else {
                    // Starts at 0, which means no matching cart line was found. The scan does not
                    // stop early, so the last line with the same label wins.
                    var itemQuantity = 0
                    if (ServicesModel.instance().enableMultiStoreOrders == true) {
                        ServicesModel.instance().basketCartMultiStore.forEach { store ->
                            store?.items?.values?.forEach {
                                it.items?.forEach { cartItem ->
                                    if (cartItem.product?.label == item.label) {
                                        // A matching cart line must have a non-null quantity. For
                                        // example, a line holding 2 units leads to a request for
                                        // 3.
                                        itemQuantity = cartItem.quantity!!
                                    }
                                }
                            }

                        }
                        // When no line matched, the request is itemsOrdered + 1, so an
                        // itemsOrdered of 0 becomes a request for 1 unit. The store id routes the
                        // product to its own store's basket.
                        ServicesModel.instance()
                            .addToCartMultiStore(findActivity(context),
                                item,
                                if (itemQuantity > 0) itemQuantity + 1 else item.itemsOrdered + 1,
                                collectionData,
                                null,
                                storeId = item.storeId) {
                                adapter!!.notifyItemChanged(index!!)
                                EventManager.getInstance()
                                    .updateGridItem(item.id)
                            }
                    } else {
                        // The single-store basket keeps its lines directly in each store's items,
                        // with no per-store grouping map as in the multi-store case.
                        ServicesModel.instance().basketCart.forEach { store ->
                            store!!.items?.forEach { cartItem ->
                                if (cartItem?.product?.label == item.label)
                                    itemQuantity = cartItem.quantity!!
                            }

                        }
                        ServicesModel.instance()
                            .addToCart(findActivity(context), item,
                                if (itemQuantity > 0) (itemQuantity + 1) else (item.itemsOrdered + 1),
                                collectionData,
                                null) {
                                // This callback refreshes the row and the grid item, and also
                                // posts a cart update, which the multi-store branch does not do.
                                adapter!!.notifyItemChanged(index!!)
                                EventManager.getInstance()
                                    .updateGridItem(item.id)
                                EventManager.getInstance()
                                    .updateCart()
                            }
                    }
                }

            }

        }
    }

    /**
     * Set as the adapter's quantityListener. It mirrors the quick-add quantity lookup but requests
     * one unit fewer, and it keeps the current collection.
     */
    val quickRemoveListener = object : ThrottledMenuClickHandler<MenuItemObject>() {
        override fun onMenuItemClick(item: MenuItemObject, index: Int?) {
            var itemQuantity = 0
            if (ServicesModel.instance().enableMultiStoreOrders == true) {
                ServicesModel.instance().basketCartMultiStore.forEach { store ->
                    store?.items?.values?.forEach {
                        it.items?.forEach { cartItem ->
                            if (cartItem.product?.label == item.label) {
                                itemQuantity = cartItem.quantity!!
                            }
                        }
                    }

                }
                // For customizable items, the quantity is overridden by any cart line that has an
                // option whose label equals the stored CUSTOMIZATION_ITEM_NAME preference. That
                // matching option is also marked selected, which changes the cart data in place.
                if (item.hasCustomizations()) {
                    ServicesModel.instance().basketCartMultiStore.forEach { store ->
                        store?.items?.values?.forEach { storeItems ->
                            storeItems.items?.forEach { storeItem ->
                                storeItem.product?.customizationItems?.forEach {
                                    it.items?.forEach {
                                        if (it.label == ServicesModel.context.getSharedPreferences(
                                                "dravirel_preferences", Context.MODE_PRIVATE).getString(
                                                PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key, "")
                                                .orEmpty()
                                        ) {
                                            // Takes the quantity of the store group, not of the
                                            // single line. A value of 0 or less becomes 0, so the
                                            // request falls back to itemsOrdered - 1. For example,
                                            // a group quantity of 3 leads to a request for 2.
                                            itemQuantity =
                                                if (storeItems.quantity!! > 0) storeItems.quantity!! else 0
                                            it.isSelected = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The whole list is refreshed here, rather than the single row that quick-add
                // refreshes.
                ServicesModel.instance()
                    .addToCartMultiStore(findActivity(context),
                        item,
                        if (itemQuantity > 0) itemQuantity - 1 else item.itemsOrdered - 1,
                        collectionData,
                        null,
                        keepSameCollection = true, storeId = item.storeId) {
                        adapter!!.notifyDataSetChanged()
                        EventManager.getInstance()
                            .updateGridItem(item.id)
                    }
            }

            else {

                ServicesModel.instance().basketCart.forEach { store ->
                    store!!.items?.forEach { cartItem ->
                        if (cartItem?.product?.label == item.label) itemQuantity =
                            cartItem.quantity!!
                    }

                }
                // Same customization match as the multi-store path, but here the quantity comes
                // from the matching cart line itself.
                if (item.hasCustomizations()) {
                    ServicesModel.instance().basketCart.forEach { store ->
                        store!!.items?.forEach { cartItem ->
                            cartItem?.customizationItems?.forEach {
                                it.items?.forEach {
                                    if (it.label == ServicesModel.context.getSharedPreferences(
                                            "dravirel_preferences", Context.MODE_PRIVATE).getString(
                                            PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key, "")
                                            .orEmpty()
                                    ) {
                                        itemQuantity =
                                            if (cartItem.quantity!! > 0) cartItem.quantity!! else 0
                                        it.isSelected = true
                                    }
                                }
                            }

                        }

                    }
                }
                ServicesModel.instance()
                    .addToCart(findActivity(context),
                        item,
                        if (itemQuantity > 0) itemQuantity - 1 else item.itemsOrdered - 1,
                        collectionData,
                        null,
                        keepSameCollection = true) {
                        adapter!!.notifyDataSetChanged()
                        EventManager.getInstance()
                            .updateGridItem(item.id)
                    }
            }
        }
    }

    /**
     * Delegates item taps to ProductItemClickListener, passing this view so it can reach the
     * view's state.
     */
    val itemClickListener: ThrottledMenuClickHandler<MenuItemObject> = ProductItemClickListener(this)

    val viewAllListener = ProductCollectionClickListener(this)

    val inStoreListener = ProductStoreClickListener(this)

    /**
     * Casts the adapter's displayList, so reading this before setup throws, because a null result
     * cannot be cast to the non-null type. Setting it before setup does nothing.
     */
    var data: List<IListItem>
        get() {
            return adapter?.displayList as ArrayList<IListItem>
        }
        set(value) {
            adapter?.setItems(value as ArrayList<IListItem>)
        }

    var hideText = false
    var nested = false
    var hideActionButton = false

    /**
     * Reads the attributes by their index: 0 is hideActionButton, 1 is hideText, 2 is nested, 3 is
     * the layout type string, and 4 is showTitles.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductListView)
        // attribute indices within R.styleable.ProductListView
        val type = typedArray.getString(3) ?: ""
        hideText = typedArray.getBoolean(1, false)
        nested = typedArray.getBoolean(2, false)

        showTitles = typedArray.getBoolean(4, true)
        hideActionButton =
            typedArray.getBoolean(0, false)

        // Recycling is done only after every value has been copied into a local or a field,
        // because the TypedArray must not be read afterward.
        typedArray.recycle()

        // Type strings 4 and 6 both map to HorizontalCards. A missing or unknown type becomes
        // GridCompact.
        layoutType = when (type) {
            "1" -> ProductLayoutMode.GridCompact.INSTANCE
            "2" -> ProductLayoutMode.VerticalList.INSTANCE
            "3" -> ProductLayoutMode.HorizontalStrip.INSTANCE
            "4" -> ProductLayoutMode.HorizontalCards.INSTANCE
            "5" -> ProductLayoutMode.VerticalStack.INSTANCE
            "6" -> ProductLayoutMode.HorizontalCards.INSTANCE
            "7" -> ProductLayoutMode.GridLarge.INSTANCE
            "8" -> ProductLayoutMode.GridSmall.INSTANCE
            else -> ProductLayoutMode.GridCompact.INSTANCE
        }

        val layoutInflater = LayoutInflater.from(context)
        // During construction this view has no parent, so rootView is the view itself. The layout
        // is therefore inflated and attached directly under it.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.product_list_layout,
            rootView as ViewGroup?,
            true,
            null
        )

    }

    fun setItemLayout(layout: Int) {
        itemLayout = layout
    }

    /**
     * Creates a new, empty adapter on each call, which drops any earlier items. HORIZONTAL and
     * VERTICAL get linear managers, and every other view type gets a three-column snapping grid.
     */
    private fun setupRecyclerView() {
        val layoutManager: LinearLayoutManager
        if(layoutType.viewType == ViewType.HORIZONTAL) {
            adapter =
                if (itemLayout != null) ItemsGridViewAdapter(findActivity(context) as FragmentActivity,
                    ArrayList<IListItem>(), layoutType, itemLayout!!)
                else ItemsGridViewAdapter(
                    findActivity(context) as FragmentActivity,
                    ArrayList<IListItem>(),
                    layoutType
                )

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }else if(layoutType.viewType == ViewType.VERTICAL){
            layoutManager = SnappingLinearLayoutManager(context, LinearLayoutManager.VERTICAL)
            adapter = ItemsGridViewAdapter(findActivity(context) as FragmentActivity, ArrayList<IListItem>(), layoutType)
        }else{
            layoutManager = SnappingGridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // view type 1 takes a single cell, every other type spans the full row
                    override fun getSpanSize(position: Int): Int {
                        // With 3 spans, three rows of view type 1 share one line, while any other
                        // type fills the whole line.
                        return if (adapter!!.getItemViewType(position) != 1) 3 else 1
                    }
                }
            }
            adapter = ItemsGridViewAdapter(findActivity(context) as FragmentActivity, ArrayList<IListItem>(), layoutType)
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // A nested list leaves scrolling to the container that holds it.
        if (nested) binding.recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Only the first call runs setup. Later calls just replace the items and adapter flags, so a
     * changed viewInStore there does not change the subtitle.
     */
    fun updateContent(
        text: String,
        newList: List<IListItem>,
        collectionData: CollectionData?,
        hideImages: Boolean = false,
        viewInStore: Boolean = false,
    ) {
        this.viewInStore = viewInStore
        if (adapter == null) {
            setupRecyclerView()
            attachListeners()
            binding.subTitle.text = if (viewInStore) resources.getString(R.string.view_in_store) else resources.getText(
                R.string.view_all)
            // In GridLarge the subtitle gets no click listener, and the list is padded 16dp at the
            // top and 80dp at the bottom.
            if(layoutType == ProductLayoutMode.GridLarge.INSTANCE){
                binding.title.visibility = GONE
                binding.subTitle.visibility = VISIBLE
                binding.recyclerView.setPadding(binding.recyclerView.paddingLeft, AppUtils.dpToPx(16), binding.recyclerView.paddingRight, AppUtils.dpToPx(80))
            }else{
                binding.subTitle.visibility = VISIBLE
                binding.subTitle.setOnClickListener(if (viewInStore) inStoreListener else viewAllListener)
            }
            if(!showTitles)
            binding.subTitle.visibility = GONE

        }
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        adapter!!.setItems(ArrayList(newList))
        this.collectionData = collectionData
        // Changes only the adapter's mode. The layout manager chosen during setup stays as it was.
        if (hideText) layoutType = ProductLayoutMode.HorizontalCards.INSTANCE
        adapter!!.viewType = layoutType
        adapter!!.hideDetails = hideText
        adapter!!.hideImages = hideImages
        if (hideActionButton) {
            binding.subTitle.visibility = GONE
        }
        // Runs last, so a non-blank title is made visible again even in GridLarge, which hid it
        // above.
        setTitle(text)
    }

    /**
     * Unlike updateContent, this rebuilds the adapter and listeners on every call and shows
     * empty-state messages.
     */
    fun bindCollection(
        text: String,
        newList: List<IListItem>,
        collectionData: CollectionData?,
    ) {
        this.collectionData = collectionData
        setupRecyclerView()
            adapter?.setItems(ArrayList(newList))
        attachListeners()

        binding.subTitle.text = resources.getText(
            R.string.view_all)
        if(layoutType == ProductLayoutMode.GridLarge.INSTANCE){
            binding.title.visibility = GONE
            binding.subTitle.visibility = VISIBLE
            binding.recyclerView.setPadding(binding.recyclerView.paddingLeft, AppUtils.dpToPx(16), binding.recyclerView.paddingRight, AppUtils.dpToPx(80))
        }else{
            // Empty-state text is set only for NOTIFY_ME and FAVORITES. Other collection types
            // leave the empty text view and the subtitle as they were.
            if(data.isEmpty())
            when(collectionData?.type) {
                CollectionData.Type.NOTIFY_ME -> {
                    binding.emptyTv.text = context.getString(R.string.msg_empty_notify_me)
                    binding.emptyTv.visibility = VISIBLE
                    binding.subTitle.visibility = GONE
                }

                CollectionData.Type.FAVORITES -> {
                    binding.emptyTv.text = context.getString(R.string.msg_empty_favorites)
                    binding.emptyTv.visibility = VISIBLE
                    binding.subTitle.visibility = GONE
                }

                else -> {}
                }
        else {
            binding.subTitle.visibility = VISIBLE
            binding.emptyTv.visibility = GONE

        }
            // The view-all listener is attached whether or not the list is empty.
            binding.subTitle.setOnClickListener(viewAllListener)
        }
        if(!showTitles)
            binding.subTitle.visibility = GONE

        // Applied after the adapter has been built, as in updateContent.
        if (hideText) layoutType = ProductLayoutMode.HorizontalCards.INSTANCE
        adapter!!.viewType = layoutType
        adapter!!.hideDetails = hideText
        adapter!!.hideImages = false
        if (hideActionButton) {
            binding.subTitle.visibility = GONE
        }
        binding.recyclerView.setScrollBarSize(0)
        setTitle(text)
    }

    /**
     * Overrides whatever subtitle text, visibility and listener setup chose, so call it after
     * updateContent or bindCollection.
     */
    fun setSubtitleAction(text: String, callback: (Any?) -> Unit) {
        binding.subTitle.visibility = VISIBLE
        binding.subTitle.text = text
        binding.subTitle.setOnClickListener(SubtitleClickListener(callback))
    }

    class SubtitleClickListener(private val callback: (Any?) -> Unit) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View) {
            // The callback receives Unit, not the clicked view.
            callback.invoke(Unit)
        }
    }

    /**
     * Must run after setupRecyclerView, because it dereferences the adapter.
     */
    private fun attachListeners() {
        adapter!!.selectionListener = quickAddListener
        adapter!!.quantityListener = quickRemoveListener
        adapter!!.itemClickListener = itemClickListener
    }

    /**
     * Refreshes only the first row whose identifier equals the event id. Rows with a null
     * identifier never match.
     */
    fun updateItem(event: EventManager.UpdateItemEvent) {
        for(data in data.withIndex()){
            if(data.value.identifier != null && data.value.identifier == event.id) {
                adapter?.notifyItemChanged(data.index)
                break
            }
        }

    }

    /**
     * setupRecyclerView tests only for HORIZONTAL and VERTICAL, so GRID and HORIZONTAL_GRID_MAX_3
     * both get the grid layout.
     */
    enum class ViewType {
        HORIZONTAL,
        VERTICAL,
        GRID,
        HORIZONTAL_GRID_MAX_3
    }

    fun setTitle(text: String) {
        binding.title.text = text
        // A blank title, including one made only of spaces, hides the title view.
        if (text.isBlank()) {
            binding.title.visibility = GONE
        } else {
            binding.title.visibility = VISIBLE
        }
    }

    companion object {
        /**
         * Unwraps the baseContext chain until it reaches an Activity. For example, a theme wrapper
         * around an activity takes one recursive step. The result must be a MyAppCompatActivity,
         * otherwise the cast throws.
         */
        fun findActivity(context: Context): MyAppCompatActivity {
            if (context is ContextWrapper) {
                return if (context is Activity) {
                    context as MyAppCompatActivity
                } else {
                    findActivity(context.baseContext)
                }
            }
            return context as MyAppCompatActivity
        }
    }
}
