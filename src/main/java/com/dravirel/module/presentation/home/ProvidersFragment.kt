/*
 * Lists a group of service providers chosen either by a market tag or by a list of provider names
 * from the arguments. onViewCreated builds the list, sorts it and hands it to a
 * ProviderListAdapter whose clicks open the provider screen with the parsed collection data. The
 * fragment is registered on the EventBus only between onStart and onStop, so favorite updates
 * refresh the list only while it is started.
 */
package com.dravirel.module.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.ProvidersFragmentBinding
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.DebouncedItemClickHandler
import com.talnelio.R
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProvidersFragment : HiltProvidersFragment(FragmentTypes.STORE_GROUP) {


    lateinit var binding: ProvidersFragmentBinding

    override fun getTitle(): String = "Stores Collection"
    /**
     * Set only on the name-list path; it stays null for market-tag lists and is forwarded on every
     * provider click.
     */
    var collectionData: CollectionData? = null

    init {
        setFeatureEnabled(true)
        setFeatureValue(-1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.providers_fragment, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val servicesList = mutableListOf<ServiceObject>()
        // With a marketTag argument, every service in servicesMap whose tags contain it is
        // included; a null tag value makes the !! throw.
        if (requireArguments().containsKey("marketTag")) {
            val marketTag = requireArguments().getString("marketTag")!!
            servicesModel().servicesMap.values.forEach { service ->
                if (service.tagsContain(marketTag)) {
                    servicesList.add(service)
                }
            }
        } else {
            // Without a marketTag, collectionData is parsed from JSON and the services argument
            // supplies provider names; a missing or empty list returns before the title and
            // adapter are set.
            val json = requireArguments().getString("collectionData")
            collectionData = Gson().fromJson(json, CollectionData::class.java)
            val contents = requireArguments().getStringArrayList("services")
            if (contents.isNullOrEmpty()) {
                return
            }
            for (name in contents) {
                val service = servicesModel().findProviderByName(name)
                // Names that resolve to no provider are skipped, and a provider listed twice is
                // added once, so the list holds unique entries in argument order.
                if ((service != null) && (!servicesList.contains(service))) {
                    servicesList.add(service)
                }
            }
        }
        val key = requireArguments().getString("label")
        binding.title.text = key
        // Open stores first, then by their sorting value
        val sortedServicesList = servicesList.sortedWith(
            compareBy<IListItem>(
                { (it as ServiceObject).isClosed1 },
                { (it as ServiceObject).itemSorting ?: 0 }
            )
        )

        // The sorted result is copied into a new ArrayList for the adapter; e.g. an open store
        // with itemSorting 5 precedes a closed one with 1, and a null itemSorting counts as 0.
        val listAdapter = ProviderListAdapter(requireActivity(), ArrayList<IListItem>(sortedServicesList))
        listAdapter.listener = ServiceClickListener(listAdapter, this)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(hostActivity(), LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = listAdapter
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFavorites(event: EventManager.UpdateFavoritesEvent) {
        // Favorites are rebuilt in the model before the adapter redraws every row, so the rows
        // read the updated set.
        servicesModel().buildFavoriteStores()
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Opens the tapped provider by slug, passing the fragment's collectionData and null for the
     * other optional arguments; click handling goes through DebouncedItemClickHandler.
     */
    class ServiceClickListener(adapter: ProviderListAdapter, val f: ProvidersFragment) : DebouncedItemClickHandler<ServiceObject>(adapter) {

        override fun onItemClicked(serviceObject: ServiceObject) {
            f.viewRouter().goToServiceProvider(f.hostActivity(), serviceObject.slug, null,
                null, null,
                f.collectionData)
        }
    }
}
