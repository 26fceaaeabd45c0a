/*
 * Bottom sheet for a menu item that offers to repeat it or add a new one. onCreateView inflates
 * the binding, and onViewCreated binds the sheet as the callback and lists one line per
 * customization group with a non-null item list. onClickRepeat asks ServicesModel to increment the
 * item. On success it refreshes the matching adapter row or grid item, may show a snack,
 * recalculates the subtotal, posts cart events and dismisses. addNewAndDismiss runs the caller's
 * addNew action and closes both this sheet and ProductRemoveSheet.
 */
package com.dravirel.module.presentation.product

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.databinding.SheetProductRepeatBinding
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.ui.utils.basket.BasketAdapter
import com.dravirel.module.ui.utils.basket.CartBasketAdapter
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R

/**
 * Every parameter has a default, so the sheet can be built with no arguments; position decides
 * whether an adapter row or a grid item by id is refreshed after a repeat.
 */
class ProductRepeatSheet(
    private val item: MenuItemObject = MenuItemObject(),
    private val adapter: ItemsGridViewAdapter<IListItem>? = null,
    private val cartAdapter: CartBasketAdapter? = null,
    private val position: Int? = null,
    private val addNew: () -> Unit = {}
) :
    RoundedBottomSheetDialogFragment() {
    // Assigned in onCreateView, so it must not be read before the view exists.
    private lateinit var binding: SheetProductRepeatBinding
    private val cartBasketAdapter: BasketAdapter? = null

    override val closesWhenRebuilt = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_product_repeat_layout, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes this sheet to the layout's data binding as its callback.
        binding.callback = this
        binding.label.text = item.label
        // Iterate through the customization groups and add a label line for each
        item.customizationItems?.forEach { group ->
            if (group.items != null) {
                var label: String? = ""
                for (i in 0 until group.items!!.size) {
                    val quantity = group.items!![i].quantity
                }
                // The same preference key is read for every group, so each line shows the same
                // stored value; a null context, missing key or empty value falls back to
                // R.string.none.
                val customizationItemValue =
                    ServicesModel.instance().appContext
                        ?.getSharedPreferences(
                            "dravirel_preferences",
                            Context.MODE_PRIVATE
                        )
                        ?.getString(
                            PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key,
                            ""
                        )
                if (customizationItemValue.isNullOrEmpty()) label = getString(
                    R.string.none
                ) else label = customizationItemValue
                // Add the customization label to the layout
                binding.customizations.addView(TextView(context).apply {
                    // For example, a group labelled Size with a stored value of Large produces the
                    // line "Size: Large".
                    text = "${group.label}: $label"
                    setTextAppearance(R.style.Font)
                })
            }
        }
    }

    fun addNewAndDismiss(){
        addNew()
        dismiss()
        // ProductRemoveSheet is closed through its static helper too, so both sheets go away
        // together.
        ProductRemoveSheet.dismissInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getAdapter(): ItemsGridViewAdapter<IListItem>? {
        return adapter
    }

    fun getItem(): MenuItemObject {
        return item
    }

    fun getPosition(): Int? {
        return position
    }

    fun onClickRepeat() {
        // item.hashCode() is passed along with the item; the lambda receives a success flag, and
        // every step below runs only when it is true.
        ServicesModel.instance().foundAndIncremented(
            item,
            item.hashCode(),
            requireContext()
        ) { isItemAdded: Boolean ->
            if (isItemAdded) {
                // With a position, the grid adapter takes priority and the basket adapters are
                // notified only when it is null; without a position, the grid item is refreshed by
                // id through EventManager.
                if (position != null) {
                    if (adapter != null) {
                        adapter.notifyItemChanged(position)
                    } else {
                        cartBasketAdapter?.notifyItemChanged(position)
                        cartAdapter?.notifyItemChanged(position)
                    }
                } else {
                    EventManager.instance.updateGridItem(item.id)
                }

                // Don't show the snack bar if showProductAddedSnackBar is false
                val fragments: List<Fragment> =
                    requireActivity().supportFragmentManager.fragments
                // fragments.last() requires at least one fragment in the manager; the snack is
                // skipped when the top fragment is a BasketFragment or the
                // showProductAddedSnackBar flag is false.
                if (fragments.last() !is BasketFragment && requireActivity().resources.getBoolean(
                        R.bool.showProductAddedSnackBar
                    )
                ) {
                    ViewRouter.instance.showSnack(
                        requireActivity(),
                        requireActivity().resources.getString(R.string.product_added),
                        -1,
                        null
                    )
                }
                // The subtotal is recalculated before the cart event is posted; updateGridItem
                // then runs by id even if a row was already notified above, and the sheet
                // dismisses last.
                ServicesModel.instance().calculateSubtotal()
                EventManager.instance.updateCart()
                EventManager.instance.updateGridItem(item.id)
                dismiss()
            }
        }
    }
}
