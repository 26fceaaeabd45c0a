/*
 * Shows the model's favorite stores in a vertical list, or an empty-state view when there are
 * none. onViewCreated asks the model to rebuild its store list and then picks the list or the
 * empty state. Between onStart and onStop the fragment is registered on the default EventBus, and
 * its main-thread handlers rebuild the stores when favorites change or redraw the rows when a cart
 * item changes. The adapter is created only once stores exist, so the handlers call it
 * null-safely.
 */
package com.dravirel.module.presentation.favourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentFavoriteStoresBinding
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FavoriteStoresFragment : BaseFavoriteFragment(FragmentTypes.FAVORITES) {

    lateinit var binding: FragmentFavoriteStoresBinding
    /**
     * Emptied by clearCache, which onDestroyView calls.
     */
    private val viewCache = LinkedHashMap<Any, Any>()

    init {
        manageHeaderFooter = true
        // Sets the base fragment's mini-cart status to -1 for this screen.
        miniCartStatus = -1
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_favorite_stores,
            container,
            false
        )
        return binding.root
    }
    override fun getScreenName(): String {
        return "FavoriteStores"
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The store list must be rebuilt before its emptiness is checked below.
        model().buildFavoriteStores()
        // The choice between empty state and list is made here. refreshFavorites creates the
        // adapter if the list was empty at view creation and later has stores.
        if (model().favoriteStores.isEmpty()) {
            binding.recyclerViewFavoriteStore.visibility = View.GONE
            binding.favoritesEmpty.visibility = View.VISIBLE
        } else {
            setStoresAdapter()
        }
    }

    private fun setStoresAdapter() {
        // A fresh LinearLayoutManager is set each time an adapter is created here, giving a
        // vertical list.
        binding.recyclerViewFavoriteStore.layoutManager = LinearLayoutManager(activity)
        // The adapter gets a reference to the model's list. The cast throws ClassCastException if
        // favoriteStores is not an ArrayList.
        binding.recyclerViewFavoriteStore.adapter = FavoriteStoreAdapter(
            requireActivity(),
            this,
            model().favoriteStores as ArrayList<ServiceObject>
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFavorites(event: EventManager.UpdateFavoritesEvent) {
        model().buildFavoriteStores()
        // The adapter is null when the list was empty at view creation; it is created here
        // once stores exist.
        if (binding.recyclerViewFavoriteStore.adapter == null && model().favoriteStores.isNotEmpty()) {
            setStoresAdapter()
            binding.recyclerViewFavoriteStore.visibility = View.VISIBLE
            binding.favoritesEmpty.visibility = View.GONE
        }
        // Runs after the adapter may have just been created above. It does nothing while there is
        // still no adapter.
        binding.recyclerViewFavoriteStore.adapter?.notifyDataSetChanged()
    }

    /**
     * Redraws the rows when a cart item changes, without rebuilding the store list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: EventManager.UpdateItemEvent) {
        binding.recyclerViewFavoriteStore.adapter?.notifyDataSetChanged()
    }

    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
