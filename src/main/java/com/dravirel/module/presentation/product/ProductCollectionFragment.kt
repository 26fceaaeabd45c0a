/*
 * Shows a titled list of products for one collection, with both the products and the collection
 * passed in through the fragment arguments. onCreateView inflates the binding, and onViewCreated
 * then reads the arguments and hands the products and collection to the product list view. The
 * binding is lateinit, so onRefresh relies on onCreateView having already run.
 */
package com.dravirel.module.presentation.product

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.ProductsCollectionFragmentBinding
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.talnelio.R
import com.google.gson.Gson

class ProductCollectionFragment : ProductCollectionFragmentBase(FragmentTypes.PRODUCT_COLLECTION) {
    private var collectionData: CollectionData? = null
    private lateinit var products: ArrayList<MenuItemObject>
    private lateinit var binding: ProductsCollectionFragmentBinding

    init {
        // These are set at construction, so they are in place before any lifecycle callback runs.
        setOptionEnabled(true)
        setIndex(-1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.products_collection_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val collectionJson = arguments?.getString("collectionData")
        // Falls back to an empty list when the "products" argument is missing or is not an
        // ArrayList, so the list view always receives a non-null list.
        products = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION") (arguments?.getSerializable("products") as? ArrayList<MenuItemObject>) ?: ArrayList()
        } else {
            @Suppress("UNCHECKED_CAST", "DEPRECATION") (arguments?.getSerializable("products") as? ArrayList<MenuItemObject>) ?: ArrayList()
        }

        // Without a "collectionData" argument, collectionData stays null and the title below falls
        // back to an empty string.
        if (collectionJson != null) {
            collectionData = Gson().fromJson(collectionJson, CollectionData::class.java)
        }

        binding.title.text = collectionData?.name ?: ""

        // A resource flag can hide the list's action button; it is applied before the content is
        // loaded.
        if (resources.getBoolean(R.bool.hideSubcatButton))
            binding.productListView.hideActionButton = true

        binding.productListView.updateContent("", products, collectionData, false)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Refresh only redraws the existing rows through the adapter and does not reload the
        // arguments; when the adapter is null, nothing is redrawn.
        binding.productListView.adapter?.notifyDataSetChanged()
    }

    override fun getScreenName(): String = "Product Collection"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
