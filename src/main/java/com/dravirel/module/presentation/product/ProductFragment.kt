package com.dravirel.module.presentation.product

import androidx.fragment.app.viewModels
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.ProductFragmentBinding
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse
import com.dravirel.module.ui.model.ServicesModel

class ProductFragment: ProductFragmentBase(FragmentTypes.PRODUCT) {

    lateinit var binding: ProductFragmentBinding

    lateinit var adapter: ProductCustomizationAdapter

    var viewModelState: ProductDetailsResponse? = null

    var customizationItem: ProductCustomizationItem? = null

    var serviceId: String? = null

    init {
        // Read once per instance, so a later change to addToOrderOnProductView does not affect an
        // existing fragment.
        textOnly = ServicesModel.instance().addToOrderOnProductView.not()
    }

    /**
     * Starts at zero.
     */
    var quantity: Int? = defaultQuantity

    companion object {

        val defaultQuantity = 0

    }

    /**
     * Lazy and scoped to this fragment; the view model is created on first access.
     */
    private val viewModelDelegate = viewModels<ProductViewModel>()
}
