/*
 * Shows the user's favourite stores as a list, each row with the store's image, label,
 * comma-joined tags, optional discount and a nested list of that store's favourite products. Rows
 * are inflated through data binding into FavoriteStoreViewHolder, which attaches the products
 * toggle listener once when it is created. On each bind the adapter finds the store's products by
 * matching the store's serviceProviderUid against each favourite product's thirdPartyUid. When
 * nothing matches, the nested list and its layout are hidden. Views are recycled, so each bind
 * sets the visibility of every optional section again.
 */
package com.dravirel.module.presentation.favourite

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.ItemFavoriteStoreBinding
import com.dravirel.module.feature_search.presentation.search.SearchItemClickListener
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.utils.BaseListAdapter
import com.talnelio.R

/**
 * The rows shown come from items; getDisplayList hands back the base adapter's displayList.
 */
class FavoriteStoreAdapter(internal val activity: FragmentActivity, fragment: Fragment, private val items: ArrayList<ServiceObject>) :
    BaseListAdapter<ServiceObject>(activity, items,false,false) {

    /**
     * Overwritten by every onCreateItemViewHolder call, so it refers only to the most recently
     * inflated row; binding uses each holder's own binding instead.
     */
    lateinit var binding: ItemFavoriteStoreBinding

    /** The favourite products, looked up by the third-party uid of their store. */
    private val dataSource = object {
        // A null uid matches no product, so a store without a serviceProviderUid gets an empty
        // list and its products section is hidden.
        fun getMenuItemsByThirdPartyUid(uid: String?): List<com.dravirel.module.ui.model.IListItem> =
            servicesModel.favoritesProducts.filter { uid != null && it.thirdPartyUid == uid }
    }

    override fun onCreateItemViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.item_favorite_store, parent, false, null)
        return FavoriteStoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder comes from onCreateItemViewHolder; any other holder type
        // throws ClassCastException.
        val viewHolder = holder as FavoriteStoreViewHolder
        val service = items[position]
        viewHolder.binding.image.setImageURI(service.itemImageUrl)
        viewHolder.binding.let {
            it.providerNameTextView.text = service.label
            if (!service.storeTags.isNullOrEmpty()) {
                // Tags are joined with a bare comma, e.g. ["Pizza", "Vegan"] becomes
                // "Pizza,Vegan".
                it.storeTagsTextView.text = TextUtils.join(",", service.storeTags!!)
            }
            it.storeHeader.setOnClickListener(SearchItemClickListener(1,this,service))
            val dishes = dataSource.getMenuItemsByThirdPartyUid(service.serviceProviderUid)
            // Both the list and its surrounding layout are hidden, so a recycled row doesn't keep
            // showing another store's products.
            if (dishes.isNullOrEmpty()) {
                it.favoriteDishesView.visibility = View.GONE
                it.layoutFavoriteDishes.visibility = View.GONE
            } else {
                it.favoriteDishesView.visibility = View.VISIBLE
                it.layoutFavoriteDishes.visibility = View.VISIBLE
                // The nested list's layout is set only on the first bind of this view;
                // its content is set on every bind.
                if (it.favoriteDishesView.adapter == null) {
                    it.favoriteDishesView.setItemLayout(R.layout.item_favorite_store_product)
                }
                // The content is replaced on every bind, so a recycled row shows only this store's
                // matched products, grouped under a favourites CollectionData.
                it.favoriteDishesView.updateContent("", dishes, CollectionData("my_favorites","Favorites", CollectionData.Type.FAVORITES), false
                )
            }
            // Visibility is set in both branches, so a recycled row never keeps the previous
            // store's discount.
            if (!service.discount.isNullOrEmpty()) {
                it.discountText.visibility = View.VISIBLE
                it.discountText.text = service.discount
            } else {
                it.discountText.visibility = View.GONE
            }
        }
    }

    override fun getDisplayList(): ArrayList<ServiceObject> {
        return displayList
    }

    class FavoriteStoreViewHolder(val binding: ItemFavoriteStoreBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder when it is created, not on each bind, so a recycled holder keeps
            // the same listener instance.
            binding.favoriteProductsToggle.setOnCheckedChangeListener(FavoriteProductsToggleListener(this))
        }
    }
}
