package com.dravirel.module.presentation.final_grid_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.databinding.FragmentPageObjectBinding
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuCategoryObject
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.components.ProductLayoutMode
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.ui.utils.ThrottledMenuClickHandler
import com.talnelio.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One page of the store grid (FinalGridFragment's pager): the products of the category at
 * argument "object" of [ServicesModel.finalGridPagerList] (its own products, then those of each
 * subcategory) in a three-column grid. Tapping a product opens it.
 */
class PageObjectFragment : MainFragment(FragmentTypes.STORE) {

    private lateinit var pageBinding: FragmentPageObjectBinding

    val binding: FragmentPageObjectBinding
        @JvmName("bindingValue") get() = pageBinding

    /** The grid's adapter, set once the view exists. */
    var adapter: ItemsGridViewAdapter<IListItem>? = null

    /** The category shown and its subcategories (the page's sections). */
    var category: MenuCategoryObject? = null
    val subcategoryList: List<MenuCategoryObject>
        get() = category?.subcategories.orEmpty()
    val categories: List<MenuCategoryObject>
        get() = subcategoryList

    /** The store of the page. */
    var service: ServiceObject? = null

    /** The subcategory chooser of the page, while one is open. */
    var alertDialog2: SubcategorySelection? = null

    /** Paging state of the grid's scroll listener. */
    var isLoading = false
    var scrollListener: RecyclerView.OnScrollListener? = null
    var scrollListenerAdded = false

    /** The subcategory picked last (by id). */
    var selectedSubcategoryId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_page_object, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val index = arguments?.getInt("object") ?: 0
        // The store grid finds the page shown by this tag.
        view.tag = index
        service = model.findProviderByName(arguments?.getString("activeService").orEmpty()) ?: model.activeService
        category = model.finalGridPagerList.getOrNull(index)
        val items = ArrayList<IListItem>()
        category?.let { c ->
            c.items?.let { items.addAll(it) }
            c.subcategories?.forEach { sub -> sub.items?.let { items.addAll(it) } }
        }
        val gridAdapter = ItemsGridViewAdapter(requireActivity(), items, ProductLayoutMode.GridCompact.INSTANCE)
        gridAdapter.hideImages = service?.hideImages == true
        gridAdapter.itemClickListener = productClickListener
        gridAdapter.selectionListener = quickAddListener
        adapter = gridAdapter
        binding.recyclerGridView.layoutManager = layoutManager()
        binding.recyclerGridView.adapter = gridAdapter
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** Redraws the rows when the cart changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: EventManager.UpdateCartEvent) {
        adapter?.notifyDataSetChanged()
    }

    /** Sent by the store grid when another page is selected. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageChanged(event: ActivityEvent) {
        isLoading = false
    }

    private val productClickListener = object : ThrottledMenuClickHandler<MenuItemObject>() {
        override fun onMenuItemClick(request: MenuItemObject?, position: Int?) {
            val item = request ?: return
            ViewRouter.getInstance().viewProduct(
                requireActivity(), item,
                CollectionData(category?.id ?: "", category?.label ?: "", CollectionData.Type.STORE_SECTION),
                true
            )
        }
    }

    /**
     * A cell's quick add: one more of the product in the basket (the cells hold the store's
     * product entries, so the product is looked up from the tapped position when none is given).
     * An out-of-stock product's cell offers notify-me instead, as the product lists do.
     */
    private val quickAddListener = object : ThrottledMenuClickHandler<MenuItemObject>() {
        override fun onMenuItemClick(request: MenuItemObject?, position: Int?) {
            val item = request ?: (position?.let { adapter?.getItemAt(it) } as? com.dravirel.module.pojos.MarketStoreProduct)?.productItem ?: return
            val source = CollectionData(category?.id ?: "", category?.label ?: "", CollectionData.Type.STORE_SECTION)
            if (item.isOutOfStock && model.enableNotifyMe) {
                com.dravirel.module.api.Api.getInstance().addToNotifyProducts(requireActivity(), binding.root, item, !item.isNotifyMeProduct) { result ->
                    if (result) {
                        position?.let { adapter?.notifyItemChanged(it) }
                        EventManager.getInstance().updateGridItem(item.id)
                    }
                }
                return
            }
            val done = {
                position?.let { adapter?.notifyItemChanged(it) }
                EventManager.getInstance().updateCart()
            }
            if (model.enableMultiStoreOrders == true) {
                model.addToCartMultiStore(requireActivity(), item, item.itemsOrdered + 1, source, null, storeId = item.storeId) { done() }
            } else {
                model.addToCart(requireActivity(), item, item.itemsOrdered + 1, source, null) { done() }
            }
        }
    }

    fun getBinding(): FragmentPageObjectBinding = pageBinding

    /** Three columns; section rows (type 12) take the whole width. */
    fun layoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (adapter?.getItemViewType(position) == 12) 3 else 1
            }
        }

    /** Adds [scrollListener] to the grid once it is set. */
    fun setupScrollListener() {
        val listener = scrollListener ?: return
        if (!scrollListenerAdded) {
            scrollListenerAdded = true
            binding.recyclerGridView.addOnScrollListener(listener)
        }
    }

    /** Scrolls the grid to the row at [index] (nothing for -1). */
    fun selectItemAt(index: Int) {
        if (index >= 0) binding.recyclerGridView.scrollToPosition(index)
    }

    /** Scrolls the grid to the first product of [subcategory]. */
    fun scrollToSubcategory(subcategory: MenuCategoryObject?) {
        val first = subcategory?.items?.firstOrNull() ?: return
        selectItemAt(adapter?.displayList?.indexOf(first) ?: -1)
    }

    /** Marks [id] as the subcategory picked and shows its first product. */
    fun processSubcategorySelected(id: String?) {
        selectedSubcategoryId = id
        scrollToSubcategory(subcategoryList.firstOrNull { it.id == id })
    }

    override fun getLabel(): String = "Store category " + (category?.label ?: arguments?.getString("pageTitle").orEmpty())

    /** The open subcategory chooser and the page it acts on. */
    class SubcategorySelection(val fragment: SubcategoryPicker)

    /** What the subcategory chooser does on its page: remember the pick and show it. */
    class SubcategoryPicker(private val page: PageObjectFragment) {
        fun viewModel(): SubcategoryPicker = this

        fun setSelectedSubcategoryId(id: String?) {
            page.selectedSubcategoryId = id
        }

        fun processSubcategorySelected(id: String?) = page.processSubcategorySelected(id)
    }

    /** Posted when the store grid selects another page. */
    class ActivityEvent

    companion object {
        /** While set, tab selections are ignored (the grid is being moved by code). */
        @JvmField
        var skipSelection = false

        /** A tab selection happened since the flag was last cleared. */
        @JvmField
        var selectionChanged = false

        /** A selection waits to be applied. */
        @JvmField
        var selectionPending = false
    }
}
