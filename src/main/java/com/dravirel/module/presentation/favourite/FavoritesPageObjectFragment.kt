/*
 * Builds the tab's view in code and fills it in two steps: onCreateView makes a bare RecyclerView
 * that fills its parent, and onViewCreated attaches an empty grid adapter, its click handler and a
 * three-column layout before calling refresh. The adapter field is the shared state: refresh does
 * nothing until onViewCreated has set it, and after that it can be called again at any time to
 * redraw the tab.
 */
package com.dravirel.module.presentation.favourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.components.ProductLayoutMode
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.ui.utils.ThrottledMenuClickHandler

/**
 * One tab of the favourites screen: the favourite products of the store at argument
 * "fav_object" of the favourite stores, in a grid; tapping a product opens it.
 */
class FavoritesPageObjectFragment : MainFragment(FragmentTypes.FAVORITES) {

    private var recyclerView: RecyclerView? = null
    private var adapter: ItemsGridViewAdapter<IListItem>? = null

    /**
     * No layout file is inflated; the list itself is the whole view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with an empty list; refresh supplies the rows.
        val gridAdapter = ItemsGridViewAdapter(requireActivity(), ArrayList<IListItem>(), ProductLayoutMode.GridCompact.INSTANCE)
        gridAdapter.itemClickListener = object : ThrottledMenuClickHandler<MenuItemObject>() {
            override fun onMenuItemClick(request: MenuItemObject?, position: Int?) {
                // A click that carries no product opens nothing.
                val item = request ?: return
                ViewRouter.getInstance().viewProduct(
                    requireActivity(), item,
                    CollectionData("favorites", item.storeName ?: "", CollectionData.Type.FAVORITES), true
                )
            }
        }
        adapter = gridAdapter
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView?.adapter = gridAdapter
        // Must run after adapter is set, otherwise refresh would return without filling the grid.
        refresh()
    }

    /** The grid's adapter, null until the view exists. */
    fun listAdapter(): ItemsGridViewAdapter<IListItem>? = adapter

    /** Shows the current favourite products of this tab's store. */
    override fun refresh() {
        val gridAdapter = adapter ?: return
        // A missing argument reads as index 0. An index past the list gives a null store (for
        // example fav_object 5 with three favourite stores), so the filter keeps no product and
        // the tab shows an empty grid.
        val store = model.favorites.getOrNull(arguments?.getInt("fav_object") ?: 0)
        // A product stays only when favoriteStoreOf gives this tab's store.
        val products = model.favoritesProducts.filter { store != null && model.favoriteStoreOf(it) == store }
        gridAdapter.data = ArrayList<IListItem>(products)
        // displayList is given the same list as data, so every product kept above is shown.
        gridAdapter.displayList = gridAdapter.data
        gridAdapter.notifyDataSetChanged()
    }
}
