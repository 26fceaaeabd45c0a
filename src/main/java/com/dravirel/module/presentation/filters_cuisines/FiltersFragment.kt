package com.dravirel.module.presentation.filters_cuisines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentFiltersBinding
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R
import app.cuisine.CuisineAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import v4.BaseFilterFragment

class FiltersFragment : BaseFilterFragment(FragmentTypes.FILTERS) {

    lateinit var binding: FragmentFiltersBinding

    var adapter: CuisineAdapter? = null
    lateinit var navController: NavController

    /**
     * The sheet settings are applied at construction, before any view exists.
     */
    init {
        setDraggable(false)
        setSheetHeight(-1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding1: FragmentFiltersBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_filters,
            container,
            false
        )
        binding = binding1
        binding.selectedCuisinesList = ArrayList()
        val root = binding.root
        return root
    }

    /**
     * Subscribed only between onStart and onStop. Each register is paired with the unregister in
     * onStop, because EventBus throws on a second register of the same subscriber.
     */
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
        navController = findNavController()
        // Without a selectedCuisinesList (set in onCreateView), setup stops here. No callback,
        // adapter or navigation is set up.
        if (binding.selectedCuisinesList == null) return
        binding.selectedCuisinesList?.addAll(model.cuisines
            .filter {
                it.isSelected
            }.toList())

        binding.callback = this
        // Mode 2 with a click callback that does nothing. The adapter shares the bound selection
        // list, so refilling it and notifying shows the current selection.
        adapter = CuisineAdapter(
            mainActivity(),
            binding.selectedCuisinesList!!,
            2
        ){

        }
        binding.recyclerViewCuisines.layoutManager =
            LinearLayoutManager(mainActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewCuisines.adapter = adapter

        // Opens the cuisine list through the nearest NavController as soon as the first view is
        // created; back from it, this view is created again and shows Skip and Submit.
        if (!isViewAlreadyCreated()) navController.navigate(R.id.cuisinesFragment)
    }

    /**
     * Delivered on the main thread, so the binding and adapter are touched directly. The selection
     * is rebuilt from model.cuisines, then model is reassigned so the binding expressions that
     * read it are evaluated again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCuisines(event: EventManager.CuisineEvent) {
        binding.selectedCuisinesList?.clear()
        binding.selectedCuisinesList?.addAll(model.cuisines
            .filter {
                it.isSelected
            }.toList())
        adapter?.notifyDataSetChanged()
        binding.model = model
    }

    override fun getTitle(): String {
        return "Filters"
    }
}
