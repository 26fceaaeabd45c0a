/*
 * Shows one home page from the shared services model as a vertical list. onViewCreated resolves
 * the page id from the arguments or saved state, records it as the model's current home page and
 * looks the page up in homePages. Only then does it run the base setup and bind the label and
 * items to the adapter. onFragmentResumed records the id again, so the model tracks whichever page
 * was resumed last.
 */
package com.dravirel.module.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.PageFragmentBinding
import com.dravirel.module.pojos.MarketHomePage
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.utils.MLinearLayoutManger
import com.talnelio.R

class PageFragment : HiltPageFragment(FragmentTypes.HOME_PAGE) {


    lateinit var homePageAdapter: HomePageAdapter
    lateinit var binding: PageFragmentBinding

    /**
     * Yields "Page <label>" once a page with a label is loaded, e.g. label Deals gives "Page
     * Deals", and just "Page" otherwise.
     */
    override fun getTitle(): String {
            val label = page?.label
            return if (label != null) {
                "Page $label"
            } else {
                "Page"
            }
        }

    var page: MarketHomePage? = null
    var pageId: String? = null

    init {
        setFeatureEnabled(true)
        setFeatureValue(-1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.page_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an id from either source the method returns early, skipping super.onViewCreated
        // and the adapter setup, so homePageAdapter stays uninitialized.
        this.pageId = arguments?.getString("pageId") ?: savedInstanceState?.get("pageId")?.toString() ?: return
        servicesModel().currentHomePage = pageId
        // An id missing from homePages also returns early, though currentHomePage has already been
        // set to it.
        this.page = servicesModel().homePages[pageId] ?: return
        super.onViewCreated(view, savedInstanceState)
        homePageAdapter = HomePageAdapter(requireActivity(), this, ArrayList<IListItem>())
        with(binding) {
            recyclerView.setHasFixedSize(true)
            recyclerView.setItemViewCacheSize(100) // Retain more views offscreen

            recyclerView.adapter = homePageAdapter
            recyclerView.layoutManager = MLinearLayoutManger()
                .apply { orientation = LinearLayoutManager.VERTICAL }
            // page is non-null here because of the early return above; the items are cast to an
            // ArrayList of IListItem before being submitted.
            homePageAdapter.submitItems(page!!.items as ArrayList<IListItem>)
            title.text = page!!.label
        }
    }


    override fun onFragmentResumed() {
        super.onFragmentResumed()
        servicesModel().currentHomePage = pageId
    }
}
