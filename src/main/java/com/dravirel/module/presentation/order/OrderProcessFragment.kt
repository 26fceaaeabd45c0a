/*
 * Lets the user pick whether orders are delivered. The choice is set on the services model and
 * stored in preferences, and the app then navigates home.
 */
package com.dravirel.module.presentation.order

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import storage.PreferenceStore
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.databinding.OrderProcessFragmentBinding
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R

class OrderProcessFragment : MainFragment(FragmentTypes.ORDER_PROCESS) {

    lateinit var binding: OrderProcessFragmentBinding

    init {
        setHasOptionsMenu(false)
        toolbarColor = Color.WHITE
    }

    /**
     * Sets the flag on the shared services model before navigating, so code reached from home sees
     * the new mode. The two saved preferences record that a choice was made and which one it was.
     */
    fun selectDelivery(isDelivery: Boolean) {
        with(ServicesModel.instance()) {
            this.delivery = isDelivery
        }
        ViewRouter.instance.goHome(requireActivity())
        PreferenceStore.save(context, true, "hasSelectedOrderProcess")
        PreferenceStore.save(context, isDelivery, "isDelivery")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_process,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the fragment to the layout binding, which can then call selectDelivery.
        binding.callback = this
    }

    override fun screenName(): String {
        return "OrderProcess"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
