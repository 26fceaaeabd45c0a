/*
 * Shows a search-page collection: it takes a title from the "title" argument and lists
 * model.searchPage.items through a SearchPageAdapter fixed to the VERTICAL layout. The adapter is
 * created in onViewCreated only when those items are non-empty; otherwise the list is hidden and
 * popularCategoriesAdapter stays unassigned.
 */
package com.dravirel.module.presentation.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.SearchPageCollectionFragmentBinding
import com.dravirel.module.pojos.services.SearchPageCategoryBean
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.utils.MLinearLayoutManger
import com.talnelio.R

class SearchPageCollectionFragment : SearchFragmentBase(FragmentTypes.PRODUCT_COLLECTION) {

    init {
        // Called in init, before any view exists.
        setToolbarVisible(true)
        setNavigationIndex(-1)
    }
    private lateinit var binding: SearchPageCollectionFragmentBinding
    lateinit var popularCategoriesAdapter: SearchPageAdapter
    private val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.search_page_collection_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("title")
        binding.title.text = title
        val items = model.searchPage.items
        if (items.isNullOrEmpty()) {
            binding.popularCollectionList.visibility = View.GONE
        } else {
            with(binding.popularCollectionList) {
                // Built with an empty list; the rows arrive through updateItems below.
                popularCategoriesAdapter = SearchPageAdapter(requireActivity(),
                    this@SearchPageCollectionFragment,
                    arrayListOf(),
                    SearchPageCategoryBean.Layout.VERTICAL)
                setHasFixedSize(true)
                // Keeps up to 100 off-screen row views bound instead of recycling them.
                setItemViewCacheSize(100)
                setAdapter(popularCategoriesAdapter)
                layoutManager = MLinearLayoutManger(activity).also {
                    // 1 is RecyclerView.VERTICAL.
                    it.setOrientation(1)
                }
            }
            // Clearing first makes updateItems diff against an empty list, so every row counts as
            // an insertion.
            popularCategoriesAdapter.displayList.clear()
            popularCategoriesAdapter.updateItems(model.searchPage.items as java.util.ArrayList<IListItem>)
            popularCategoriesAdapter.notifyDataSetChanged()
        }
    }

    override fun refresh() {
        super.refresh()
        popularCategoriesAdapter.notifyDataSetChanged()
    }

    override fun clearCache() {
        viewCache.clear()
    }

    override fun getScreenName(): String {
        return "Product Collection"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached views once the view hierarchy is gone.
        clearCache()
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
