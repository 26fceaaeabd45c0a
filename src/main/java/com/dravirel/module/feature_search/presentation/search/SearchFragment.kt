package com.dravirel.module.feature_search.presentation.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.databinding.SearchFragmentBinding
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.components.ProductLayoutMode
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.ThrottledMenuClickHandler
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import tasks2.ViewActionTask

/**
 * The product search screen: typing three or more characters runs the paged server search
 * (in the store given by the "storeId" argument, if any); shorter queries show the idle sections
 * (popular searches, recently ordered products).
 */
class SearchFragment : MainFragment() {

    lateinit var binding: SearchFragmentBinding

    /** The app state the idle sections read (popular searches, recent orders, single-store mode). */
    val searchState: ServicesModel get() = ServicesModel.instance()

    /** The running search; replaced (after cancelling) by each new query. */
    var scope: Job? = null

    internal val viewModel: SearchViewModel by viewModels()

    private val handler = Handler(Looper.getMainLooper())
    private var pendingSearch: Runnable? = null

    /** The store searched in; null searches every store. */
    internal val storeId: String?
        get() = arguments?.getString("storeId")
            ?: if (searchState.singleStore) searchState.singleStoreService?.id else null

    /** Quick add from a result cell: one more of the item, or its product page when it has options. */
    val quickAddListener = object : ThrottledMenuClickHandler<MenuItemObject>() {
        override fun onMenuItemClick(request: MenuItemObject, position: Int?) {
            changeQuantity(request, request.itemsOrdered + 1, position)
        }

        /** The picture of a result opens its product page. */
        override fun onItemThumbClick(request: MenuItemObject?, view: View?) {
            request?.let { viewRouter.viewProduct(activity, it, null, true) }
        }
    }

    /** Quick remove from a result cell: one fewer of the item. */
    val quickRemoveListener = object : ThrottledMenuClickHandler<MenuItemObject>() {
        override fun onMenuItemClick(request: MenuItemObject, position: Int?) {
            if (request.itemsOrdered > 0) changeQuantity(request, request.itemsOrdered - 1, position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchResults.layoutManager = LinearLayoutManager(requireContext())
        binding.searchResults.setOnTouchListener(HideKeyboardTouchListener(this))
        binding.noSearchWrapper.setOnTouchListener(HideKeyboardTouchListener(this))
        binding.clearSearch.setOnClickListener(com.dravirel.module.components.DialogClickListener(this, 1))
        binding.searchProducts.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.clearSearch.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                // A short pause after the last key runs the search once, not on every key.
                pendingSearch?.let { handler.removeCallbacks(it) }
                val task = DispatchRunnable(s, this@SearchFragment, quickAddListener, quickRemoveListener, 0)
                pendingSearch = task
                handler.postDelayed(task, SEARCH_DELAY_MS)
            }
        })
        bindPopularSearches()
        bindRecentlyOrdered()
        updateEmptyState(true)
        if (resources.getBoolean(R.bool.showProductSuggestions)) {
            binding.noSearchWrapper.visibility = View.VISIBLE
        }
        handler.post(ViewActionTask(this, 3))
    }

    override fun onDestroyView() {
        pendingSearch?.let { handler.removeCallbacks(it) }
        scope?.cancel()
        super.onDestroyView()
    }

    /**
     * [empty] true shows the idle screen (no results list, no "nothing found"); false shows the
     * results list and hides the idle sections.
     */
    fun updateEmptyState(empty: Boolean) {
        if (!::binding.isInitialized) return
        binding.searchResults.visibility = if (empty) View.GONE else View.VISIBLE
        binding.noResults.visibility = View.GONE
        if (!empty) binding.noSearchWrapper.visibility = View.GONE
    }

    /** Shows "nothing found" once a finished search has no items. */
    internal fun showNoResults(noResults: Boolean) {
        binding.noResults.visibility = if (noResults) View.VISIBLE else View.GONE
    }

    /** Popular search terms as tappable rows that put the term in the query box. */
    private fun bindPopularSearches() {
        val items = searchState.popularSearchesData.value.orEmpty()
        binding.popularSearchesLayout.removeAllViews()
        items.forEach { item ->
            val row = TextView(requireContext())
            row.text = item.label
            row.setPadding(0, AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8))
            row.setOnClickListener {
                binding.searchProducts.setText(item.label)
                binding.searchProducts.setSelection(item.label.length)
            }
            binding.popularSearchesLayout.addView(row)
        }
        binding.popularSearchesLayout.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Recently ordered products (single-store mode only). */
    private fun bindRecentlyOrdered() {
        val recent = searchState.recentlyOrdered
        if (recent.isNotEmpty() && searchState.singleStore) {
            binding.promoListView.activity = activity
            binding.promoListView.updateContent("", ArrayList<IListItem>(recent), null)
            binding.promoListView.visibility = View.VISIBLE
        } else {
            binding.promoListView.visibility = View.GONE
        }
    }

    /** Sets the cart quantity of [item] (its product page when it has options) and redraws its cell. */
    private fun changeQuantity(item: MenuItemObject, quantity: Int, position: Int?) {
        val host = activity ?: return
        if (item.hasCustomizations()) {
            viewRouter.viewProduct(host, item, null, true)
            return
        }
        val refresh = {
            item.itemsOrdered = quantity
            val adapter = binding.searchResults.adapter
            if (position != null && position >= 0) adapter?.notifyItemChanged(position) else adapter?.notifyDataSetChanged()
        }
        if (searchState.enableMultiStoreOrders == true) {
            searchState.addToCartMultiStore(host, item, quantity, null, null, storeId = item.storeId) { refresh() }
        } else {
            searchState.addToCart(host, item, quantity, null, null) { refresh() }
        }
    }

    companion object {
        /** Pause after the last key before the query runs. */
        const val SEARCH_DELAY_MS = 400L

        /** A search screen limited to the store [storeId] (null: every store). */
        fun newInstance(storeId: String?): SearchFragment =
            SearchFragment().apply { arguments = Bundle().apply { putString("storeId", storeId) } }
    }
}

/**
 * Runs [query] on the paged server search and shows its pages in a new result adapter whose quick
 * add and remove go to [listener] and [removeListener].
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun runSearch(fragment: SearchFragment, query: String, listener: Any, removeListener: Any) {
    val binding = fragment.binding
    val adapter = MenuItemPagingAdapter(fragment.searchState, ProductLayoutMode.VerticalList.INSTANCE)
    val add = listener as ThrottledMenuClickHandler<MenuItemObject>
    val remove = removeListener as ThrottledMenuClickHandler<MenuItemObject>
    adapter.clickListener = add
    // The cells' quick add and plus go to the add listener, their minus to the remove listener.
    adapter.selectionListener = object : ThrottledMenuClickHandler<MenuItemObject>() {
        override fun onMenuItemClick(request: MenuItemObject, position: Int?) =
            add.handleClick(position ?: -1, request)

        override fun onItemDecrement(request: MenuItemObject?) = remove.onItemClick(request)
    }
    adapter.adapterListener = OnItemTapListener { item ->
        fragment.viewRouter.viewProduct(fragment.activity, item, null, true)
    }
    adapter.mClickListener = MenuItemPagingAdapter.OnPositionClickListener { position ->
        adapter.peek(position)?.let { fragment.viewRouter.viewProduct(fragment.activity, it, null, true) }
    }
    adapter.addLoadStateListener { states ->
        val refreshing = states.refresh is LoadState.Loading
        binding.loadingLayout.visibility = if (refreshing) View.VISIBLE else View.GONE
        if (!refreshing) fragment.showNoResults(states.refresh is LoadState.NotLoading && adapter.itemCount == 0 || states.refresh is LoadState.Error)
    }
    binding.searchResults.adapter = adapter.withLoadStateFooter(LoaderStateAdapter())
    fragment.updateEmptyState(false)
    binding.loadingLayout.visibility = View.VISIBLE
    fragment.viewModel.search(query, fragment.storeId).collectLatest { adapter.submitData(it) }
}
