/*
 * Shows the products the user asked to be notified about, rebuilding them from the ids held by the
 * services model and handing them to a product list view. The binding is created in onCreateView,
 * and onViewCreated sets collectionData before running the first load. Later reloads come from
 * refresh() or from an EventBus update event, which is delivered only between onStart and onStop.
 * Each reload builds a fresh list from the current id list.
 */
package com.dravirel.module.presentation.notify_me

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import base.BaseFragment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.NotifyMeItemsFragmentBinding
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotifyMeItemsFragment : BaseFragment(FragmentTypes.NOTIFY_ME) {

    lateinit var binding: NotifyMeItemsFragmentBinding
    /**
     * Replaced by a new list on every load, and ids that resolve to no menu item are skipped, so
     * it can be shorter than the id list.
     */
    lateinit var products: ArrayList<MenuItemObject>
    var collectionData: CollectionData? = null

    init {
        setHasOptionsMenu(false)
        toolbarColor = Color.WHITE
    }


    /**
     * Needs binding to be inflated first; calling it before onCreateView, for example through
     * refresh(), throws because binding is lateinit.
     */
    private fun loadProducts() {
        products = ArrayList()
        for (productID in servicesModel().notifyProductsIds) {
            servicesModel().findMenuItemById(productID)?.let {
                products.add(it)
            }
        }

        binding.productListView.updateContent(
            "", products, collectionData, false
        )
        // With DEFAULT_COUNT at 0, notifyItems shows only for an empty list: three products give 3
        // > 0 and hide it, while none gives 0 > 0, which is false, and shows it.
        if (products.size > DEFAULT_COUNT) {
            binding.notifyItems.visibility = View.GONE
        } else {
            binding.notifyItems.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.notify_me_items_fragment, container, false)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // Registered only while started, so update events posted while stopped are not delivered
        // and the list is not reloaded for them.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.callback = this
        binding.executePendingBindings()
        // Must be set before loadProducts, which passes it to the list view.
        collectionData = CollectionData(
            "notify_items",
            getString(R.string.notify_me),
            CollectionData.Type.NOTIFY_ME
        )
        loadProducts()

        if (resources.getBoolean(R.bool.showCustomHeaderInNotifyMeScreen)) {
            binding.titleLayout.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }
            // Mirrors the navigation icon for Arabic so it points correctly in a right-to-left
            // layout.
            if (servicesModel().defaultLocale.language == "ar") {
                binding.toolbar.navigationIcon?.isAutoMirrored = true
            }
        }
    }

    /**
     * Runs on the main thread, where touching the views is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGridItem(event: EventManager.UpdateItemEvent) {
        loadProducts()
    }

    override fun screenName(): String {
        return "Notify Me"
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        const val DEFAULT_COUNT = 0
    }

    /** Reloads the notify-me products. */
    override fun refresh() = loadProducts()
}
