/*
 * Lists the model's cuisines in a vertical RecyclerView and calls
 * EventManager.instance.updateCuisines() whenever the adapter reports a change. onCreateView
 * inflates the data-binding layout and stores it in binding. onViewCreated then uses binding to
 * make this fragment the callback and attach the adapter, so the two must run in that order.
 */
package com.dravirel.module.presentation.filters_cuisines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.databinding.FragmentCuisinesBinding
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R
import app.cuisine.CuisineAdapter

class CuisinesFragment : MainFragment(FragmentTypes.CUISINE) {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCuisinesBinding

    /**
     * Created in onViewCreated, so it has no value until the view exists.
     */
    lateinit var adapter: CuisineAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding1 = DataBindingUtil.inflate<FragmentCuisinesBinding>(
            inflater,
            R.layout.fragment_cuisines,
        container,
        false
        )
        binding = binding1
        return binding1.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.callback = this
        // Applies the callback binding at once instead of on the next frame.
        binding.executePendingBindings()
        binding.recyclerViewCuisines.layoutManager =
            LinearLayoutManager(activity)
        // Any change of the cuisine selection is broadcast to the filters screen
        adapter = CuisineAdapter(
            mainActivity(),
            model.cuisines,
            1
        ){
                EventManager.instance.updateCuisines()
            }
        binding.recyclerViewCuisines.adapter = adapter
    }

    override fun getTitle(): String {
        return "Cuisines"
    }

}
