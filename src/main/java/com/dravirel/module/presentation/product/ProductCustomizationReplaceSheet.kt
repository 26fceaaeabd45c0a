/*
 * Bottom sheet that lists customization items and reports the user's choice through callbacks.
 * Tapping an item marks the sheet as selected, passes that item to onSelectItem and dismisses the
 * sheet. onDismiss then calls onNoneSelected only if no item was picked, so closing the sheet
 * without a choice still notifies the caller.
 */
package com.dravirel.module.presentation.product

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.databinding.SheetProductReplaceBinding
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.utils.NonScrollingManager
import com.talnelio.R

/**
 * Default empty lambdas make both callbacks optional for the caller.
 */
class ProductCustomizationReplaceSheet(
    private val items: ArrayList<ProductCustomizationItem> = arrayListOf(),
    val onSelectItem: (item: ProductCustomizationItem) -> Any = {},
    private val onNoneSelected: (() -> Any) = {}
) : RoundedBottomSheetDialogFragment() {

    private lateinit var binding: SheetProductReplaceBinding
    // Starts as true, so any dismissal that happens without a tap counts as no selection.
    private var noneSelected = true

    override val closesWhenRebuilt = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_customization_replace_sheet, container, false)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (noneSelected) onNoneSelected.invoke()

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click handler marks the selection before dismissing because onDismiss checks
        // noneSelected; if the order were reversed, onNoneSelected would fire as well.
        val adapter = CustomizationItemAdapter(requireActivity(), items) { i ->
            markSelected()
            onSelectItem(i)
            dismiss()
        }

        binding.callback = this
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = NonScrollingManager()
    }

    fun markSelected() {
        noneSelected = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
