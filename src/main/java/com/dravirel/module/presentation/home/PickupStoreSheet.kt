/*
 * Shows a bottom sheet listing the pickup stores held by the services model, and moves the app's
 * current location to whichever store is tapped. onCreateView wraps each store in a
 * SearchResultItem and gives the list to a ListItemAdapter whose click handler is the nested
 * listener. On a tap, the listener clears the current address and sets the location from the
 * store's coordinates. It then passes the store id to the getAppServices callback supplied at
 * construction and dismisses the sheet.
 */
package com.dravirel.module.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.listing.ListItemAdapter
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.databinding.PickupStoreSheetBinding
import com.dravirel.module.pojos.PickupStore
import com.dravirel.module.ui.lists.items.SearchResultItem
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.DebouncedItemClickHandler
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.gms.maps.model.LatLng

class PickupStoreSheet(val getAppServices: (String?) -> Unit = {}) : RoundedBottomSheetDialogFragment() {

    private lateinit var binding: PickupStoreSheetBinding
    override val closesWhenRebuilt = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_pickup_store, container, false)
        val list = java.util.ArrayList<IListItem>()
        servicesModel().pickupStores.forEach {
            list.add(SearchResultItem(it))
        }
        // The context is cast to FragmentActivity, so the sheet must be hosted by one or this
        // throws ClassCastException.
        val adapter = ListItemAdapter(context as FragmentActivity, list, 0)
        adapter.singleLineTitle = true
        adapter.listener = PickupStoreClickListener(adapter, this)
        binding.storesList.layoutManager = LinearLayoutManager(context)
        binding.storesList.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class PickupStoreClickListener(adapter: ListItemAdapter, private val sheet: PickupStoreSheet) : DebouncedItemClickHandler<SearchResultItem>(adapter) {
        override fun onItemClicked(item: SearchResultItem?) {
            // The cast to a non-null PickupStore throws if the clicked item or its data is null.
            val store = (item as SearchResultItem?)?.data as PickupStore
            AppUtils.prepareLocationChange()
            // The address is cleared and the location replaced before the callback runs, so the
            // callback sees the new store position with no address.
            sheet.servicesModel().currentAddress = null
            sheet.servicesModel().currentLocation = LatLng(store.lat, store.long)
            sheet.getAppServices.invoke(store.id)
            sheet.dismiss()
        }
    }
}
