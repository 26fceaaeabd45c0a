/*
 * Shows search-page categories as rows of a RecyclerView, each row holding its own nested
 * CollectionItemAdapter of entries, and narrows them through an Android Filter. The filter scans
 * the STORES categories in the constructor's items list and gathers the matching entries into one
 * synthetic results category, or into a NoResultsItem. publishResults hands that list to
 * updateItems, which swaps displayList and dispatches a DiffUtil result. Each row's view holder
 * picks its nested layout manager from the adapter-wide layoutType and sends taps on nested
 * entries to a destination chosen from that entry's fields.
 */
package com.dravirel.module.presentation.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.components.ItemDiffCallback
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.databinding.SearchPageStoresBinding
import com.dravirel.module.libs.SnappingGridLayoutManager
import com.dravirel.module.libs.SnappingLinearLayoutManager
import com.dravirel.module.pojos.services.SearchPageCategoryBean
import com.dravirel.module.pojos.services.SearchPageItemBean
import com.dravirel.module.ui.lists.items.NoResultsItem
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.IListItemGroup
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.ui.utils.CollectionItemAdapter
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.talnelio.R
import java.util.Locale

class SearchPageAdapter(
    context: FragmentActivity,
    private val fragment: Fragment,
    private val items: ArrayList<IListItem>,
    private val layoutType: SearchPageCategoryBean.Layout
): BaseListAdapter<IListItem>(context, items, false, false), Filterable {

    /**
     * Left empty, so nothing is built for a header.
     */
    override fun onCreateHeader(inflater: LayoutInflater, parent: ViewGroup) {

    }

    override fun onCreateItemViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Every view type inflates the same row layout; viewType is only passed down to the nested
        // adapter. attachToParent is false because RecyclerView attaches rows itself.
        val binding = DataBindingUtil.inflate<SearchPageStoresBinding>(inflater, R.layout.search_page_stores, parent, false)
        return SearchPageBlockListViewHolder(binding, viewType, layoutType)
    }

    override fun getFilter(): Filter {
        return object: Filter() {
            /**
             * Keyed by itemId, so an entry that matches more than once is stored once and keeps
             * its first instance; all entries with a null itemId share the single null key.
             */
            val newItemsMap = HashMap<String?, SearchPageItemBean>()
            public override fun performFiltering(query: CharSequence): FilterResults {
                // Android runs performFiltering on a worker thread and publishResults on the UI
                // thread.
                var filterString = query.toString()
                // trim characters <= ' ' from both ends
                var startIndex = 0
                var endIndex = filterString.length - 1
                var isStartDone: Boolean
                isStartDone = false
                // Walks inward from each end until it reaches a character above ' ', e.g. "  ab "
                // leaves startIndex 2 and endIndex 3.
                while (startIndex <= endIndex) {
                    val index = if (!isStartDone) startIndex else endIndex
                    val match = filterString[index] <= ' '
                    if (!isStartDone) {
                        if (!match) {
                            isStartDone = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!match) {
                            break
                        }
                        endIndex--
                    }
                }
                // The end index is exclusive, hence +1; an all-blank query such as "  " ends with
                // startIndex 2 and endIndex 1, which gives an empty string.
                filterString = filterString.subSequence(startIndex, endIndex + 1).toString()
                if (filterString.isNotEmpty()) {
                    for (item in items) {
                        // Searches the constructor's full items list rather than displayList, so
                        // each query starts from all data; only STORES categories are searched.
                        if (item is SearchPageCategoryBean && item.type == SearchPageCategoryBean.Type.STORES) {
                            item.items.forEach { searchPageItemBean ->
                                if (searchPageItemBean.itemLabel.contains(filterString)) {
                                    if (!newItemsMap.containsKey(searchPageItemBean.itemId)) {
                                        newItemsMap[searchPageItemBean.itemId] = searchPageItemBean
                                    }
                                } else {
                                    // Fallback: each space-separated word is lowercased and
                                    // compared, e.g. label "Green Cafe" with query "cafe" fails
                                    // the check above but matches the word "Cafe".
                                    for (word in searchPageItemBean.itemLabel.split(" ".toRegex()).toTypedArray()) {
                                        if (word.lowercase(Locale.getDefault()).contains(filterString.lowercase(Locale.getDefault()))) {
                                            if (!newItemsMap.containsKey(searchPageItemBean.itemId)) {
                                                newItemsMap[searchPageItemBean.itemId] = searchPageItemBean
                                            }
                                            // One matching word is enough, so the remaining words
                                            // are skipped.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val newItems = ArrayList<IListItem>()
                    // Values come out in HashMap order, not in the order the entries were found.
                    if (newItemsMap.values.isNotEmpty()) {
                        val category = SearchPageCategoryBean().apply {
                            // A very low sortOrder, set alongside the other fields of the
                            // synthetic results category.
                            sortOrder = -100
                            label = context.getString(R.string.search_results)
                            type = SearchPageCategoryBean.Type.STORES
                            items.addAll(newItemsMap.values)
                            layout = SearchPageCategoryBean.Layout.VERTICAL
                        }
                        newItems.add(category)
                    } else {
                        // An empty match set still produces a one-row list, so the screen shows a
                        // no-results row instead of nothing.
                        newItems.add(NoResultsItem())
                    }
                    // The new rows are handed to publishResults, which replaces displayList.
                    return FilterResults().apply { values = newItems }
                }
                // A blank query returns displayList itself, which the identity check in
                // publishResults uses to skip updateItems.
                return FilterResults().apply { values = displayList }
            }

            public override fun publishResults(constraint: CharSequence, results: FilterResults) {
                val newItems = results.values
                // Reference comparison: only a newly built list is diffed in.
                if (newItems !== displayList) {
                    @Suppress("UNCHECKED_CAST")
                    updateItems(newItems as ArrayList<IListItem>)
                }
                notifyDataSetChanged()
            }

        }
    }

    /**
     * 999 and 888 are reserved for the header and footer rows; any other row takes its own item's
     * type and assumes an item exists at that position.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            hasHeader && position == 0 -> 999
            hasFooter && isFooterPosition(position) -> 888
            else -> getItem(position)!!.itemViewType
        }
    }

    fun updateItems(newItems: ArrayList<IListItem>) {
        // The diff is computed before displayList is cleared, so the callback still sees the old
        // contents.
        val diffCallback = ItemDiffCallback(displayList, newItems)
        val diffs = DiffUtil.calculateDiff(diffCallback)
        displayList.clear()
        displayList.addAll(newItems)
        diffs.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SearchPageBlockListViewHolder) {
            // A row item that is not an IListItemGroup throws ClassCastException on this cast.
            val element = getItem(position) as IListItemGroup?
            if (element != null) {
                val binding = viewHolder.binding
                binding.headerText.text = element.itemLabel
                with(viewHolder.adapter) {
                    // After this block, the nested adapter's data and displayList both refer to
                    // the group's own items list.
                    data = element.items as ArrayList<IListItem?>
                    notifyDataSetChanged()
                    displayList = data
                }
                // The listener is replaced on every bind, so it always opens the collection named
                // by the currently bound group.
                binding.viewAll.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        ViewRouter.getInstance().viewSearchPageCollection(fragment.activity as MyAppCompatActivity?, element.itemLabel)
                    }
                })
            }
        }
    }

    fun getAdapterItems(): ArrayList<IListItem> {
        return displayList
    }

    inner class SearchPageBlockListViewHolder(searchPageStoresBinding: SearchPageStoresBinding, viewType: Int, layoutType: SearchPageCategoryBean.Layout): ItemViewHolder(searchPageStoresBinding.root) {
        val binding = searchPageStoresBinding
        /**
         * Assigned in init before any click can run the lambda that reads it.
         */
        lateinit var adapter: CollectionItemAdapter
        init {

            // Horizontal rows scroll sideways and show the header and "view all"; vertical rows
            // use a grid and hide both.
            when(layoutType) {
                SearchPageCategoryBean.Layout.HORIZONTAL -> {
                    binding.list.layoutManager = SnappingLinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL)
                    binding.headerText.visibility = View.VISIBLE
                    binding.viewAll.visibility = View.VISIBLE
                }
                SearchPageCategoryBean.Layout.VERTICAL -> {
                    // Three columns.
                    binding.list.layoutManager = SnappingGridLayoutManager(3)
                    binding.headerText.visibility = View.GONE
                    binding.viewAll.visibility = View.GONE
                }
                else -> {}
            }
            // Tap routing goes in this order: PAGE with an itemId, then a non-empty webViewUrl,
            // then a non-empty storeGroupList, else a service provider.
            adapter = CollectionItemAdapter(context, arrayListOf(), viewType, layoutType) { position ->
                val item = adapter.getItem(position)
                val productItem = item as? SearchPageItemBean
                // The tapped row's position in this outer adapter, whose group supplies the
                // identifier for the fallback route.
                val groupItem = this@SearchPageAdapter.getItem(adapterPosition)
                if (productItem?.type == "PAGE" && null != productItem.itemId) {
                    with(ViewRouter.getInstance()) {
                        gotToPage(
                                context as MyAppCompatActivity,
                                productItem.itemId!!)
                    }
                } else if (productItem?.webViewUrl != null && productItem.webViewUrl!!.isNotEmpty()) {
                    with(ViewRouter.getInstance()) { loadWebview(context as MyAppCompatActivity, productItem.webViewUrl!!) }
                } else if (productItem?.storeGroupList != null && productItem.storeGroupList!!.isNotEmpty()) {
                    with(ViewRouter.getInstance()) {
                        goToServiceGroup(
                                context as MyAppCompatActivity,
                                productItem.itemLabel,
                                productItem.storeGroupList!!,
                                productItem.collectionData
                        )
                    }
                } else {
                    // The fallback needs the outer group to be non-null, even when the tapped
                    // entry is not a SearchPageItemBean.
                    with(ViewRouter.getInstance()) {
                        goToServiceProvider(
                            context as MyAppCompatActivity,
                            productItem?.serviceSlug,
                            productItem?.serviceCategory,
                            groupItem!!.identifier,
                            null,
                            productItem?.collectionData,
                            true)
                    }
                }
            }

            binding.list.adapter = adapter
        }
    }
}
