package com.dravirel.module.presentation.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.MainActivity
import com.dravirel.module.api.Api
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.databinding.BasketFragmentBinding
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.basket.view.single.Item
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.basket.BasketBase
import com.dravirel.module.ui.utils.basket.CartBasketAdapter
import com.dravirel.module.ui.utils.basket.MissingItemsAdapter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.presentation.product.ProductRepeatSheet
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import storage.PreferenceStore

/**
 * The basket screen: the cart's items with their quantities (quick add / remove / delete through
 * [CartBasketAdapter]), the item count and total in the bottom bar, which leads to checkout, a
 * clear-basket action, the items the store no longer has, and recommendations.
 */
class BasketFragment : MainFragment() {

    lateinit var binding: BasketFragmentBinding

    /** The cart rows; null until the view is made. */
    var adapter: CartBasketAdapter? = null

    /** The dialog listing the items the store reported missing; set by [showMissingItems]. */
    lateinit var missingItemsDialog: AlertDialog

    private var closing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BasketFragmentBinding.inflate(inflater, container, false)
        binding.setCallback(this)
        binding.setModel(servicesModel())
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The basket's name stays kept while it is the screen (its back and home clear it, as the
        // product screen does): the quick add of a customised line then offers the repeat sheet.
        PreferenceStore.put(javaClass.simpleName, PreferencesEnums.SCREEN_NAME.key)
        initBasketView()
    }

    override fun onResume() {
        super.onResume()
        refreshBasket()
    }

    /** Cart events are received between onStart and onStop, as on the store's screens. */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** The cart changed elsewhere (a product screen's add answered by the backend): redraw. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: EventManager.UpdateCartEvent?) = refreshBasket()

    private fun initBasketView() {
        binding.toolbar.setNavigationOnClickListener(BasketViewClickListener(this))
        binding.clearBasket.setOnClickListener { confirmClearCart() }
        binding.bottomBar.setOnClickListener { onBasketButtonClicked() }
        binding.addItems.setOnClickListener { goBack() }
        adapter = CartBasketAdapter(
            requireContext(),
            servicesModel().cart,
            activity as? MainActivity,
            requireActivity()
        ) { item -> showDeleteItemPopup(item) }
        adapter?.quickAddListener = object : BasketBase<MenuItemObject>() {
            override fun onClick(item: MenuItemObject, position: Int?, itemsOrdered: Int) {
                // A customised line offers its last choice again (the repeat sheet, while the
                // basket's name is kept), else opens its product to add another choice.
                if (!item.hasCustomizations()) changeQuantity(item, itemsOrdered + 1, true)
                else if (resources.getBoolean(R.bool.showProductRepeatSheet) &&
                    PreferenceStore.getString(PreferencesEnums.SCREEN_NAME.key).isNotEmpty()
                ) ProductRepeatSheet(item, null, adapter, position, QuickAddViewProductAction(item, this@BasketFragment))
                    .show(requireActivity().supportFragmentManager, javaClass.name)
                else QuickAddViewProductAction(item, this@BasketFragment).invoke()
            }
        }
        adapter?.quickRemoveListener = object : BasketBase<MenuItemObject>() {
            override fun onClick(item: MenuItemObject, position: Int?, itemsOrdered: Int) =
                changeQuantity(item, itemsOrdered - 1, false)
        }
        adapter?.itemClickListener = object : BasketBase<MenuItemObject>() {
            override fun onClick(item: MenuItemObject, position: Int?, itemsOrdered: Int) =
                ViewRouter.instance.viewProduct(requireActivity(), item,
                    CollectionData("my_basket", "My basket", CollectionData.Type.BASKET), false, true, true)
        }
        binding.cartBasket.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.cartBasket.isNestedScrollingEnabled = false
        binding.cartBasket.adapter = adapter
    }

    /** Redraws the rows, the totals and the empty state from the cart. */
    fun refreshBasket() {
        if (!isAdded || view == null) return
        val cart = servicesModel().cart.filter { it.itemsOrdered > 0 }
        servicesModel().cart.retainAll(cart.toSet())
        adapter?.notifyDataSetChanged()
        val count = cart.sumOf { it.itemsOrdered }
        val total = cart.sumOf { it.price * it.itemsOrdered }
        val service = servicesModel().activeService
        binding.totalItems.text = "$count " + getString(if (count == 1) R.string.item else R.string.items)
        binding.totalPrice.text = AppUtils.getCurrencyFormat(context, service?.currencySymbol).format(total)
        val empty = cart.isEmpty()
        binding.emptyBasketWrapper.visibility = if (empty) View.VISIBLE else View.GONE
        binding.scrollView.visibility = if (empty) View.GONE else View.VISIBLE
        binding.bottomBar.visibility = if (empty) View.GONE else View.VISIBLE
        binding.clearBasket.visibility = if (empty) View.GONE else View.VISIBLE
        binding.giftWrapOption.visibility =
            if (!empty && servicesModel().giftWrapProducts.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** Sets [item]'s line to [quantity] (the backend's basket), then redraws from the answer. */
    private fun changeQuantity(item: MenuItemObject, quantity: Int, adding: Boolean) {
        val source = CollectionData("my_basket", "My basket", CollectionData.Type.BASKET)
        if (servicesModel().enableMultiStoreOrders == true) {
            servicesModel().addToCartMultiStore(requireActivity(), item, quantity, source, null, fromBasket = true,
                storeId = item.storeId, onOrderSuccess = if (adding) QuickAddOnClickCallback2(item, this) else QuickRemoveOnClickCallback1(item, this))
        } else {
            servicesModel().addToCart(requireActivity(), item, quantity, source, null, fromBasket = true,
                onOrderSuccess = if (adding) QuickAddOnClickCallback3(item, this) else QuickRemoveOnClickCallback2(item, this))
        }
    }

    private fun confirmClearCart() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_clear_cart)
            .setMessage(R.string.clear_cart_subtitle)
            .setPositiveButton(R.string.yes_clear_cart) { _, _ ->
                AppUtils.showProgress()
                Api.instance.clearBasket(requireActivity(), ClearCartCallback(this))
            }
            .setNegativeButton(R.string.dont_clear_cart, null)
            .show()
    }

    /** Asks before removing [item] from the cart; the confirm sets its quantity to 0. */
    private fun showDeleteItemPopup(item: MenuItemObject) {
        val dialog = AlertDialogBuilder(requireActivity())
        dialog.setTitleText(item.label ?: "")
        dialog.setConfirmClickListener(DeleteItemPopupCallback(item, this))
        dialog.showDialog()
    }

    /** Called once the backend cleared the cart. */
    override fun onCartCleared() {
        refreshBasket()
        closeBasket()
    }

    /** Lists the items the store no longer has; confirming drops them from the cart. */
    fun showMissingItems(missingItems: List<Item>) {
        if (missingItems.isEmpty() || !isAdded) return
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        lateinit var missingAdapter: MissingItemsAdapter
        // Accept takes the quantity the store has (the row's "Accept n"); the dialog closes with
        // its last row.
        missingAdapter = MissingItemsAdapter(requireActivity(), { item ->
            item.product?.let { product ->
                servicesModel().findMenuItemById(product.id)?.let { menuItem ->
                    servicesModel().addToCart(requireActivity(), menuItem, product.availableQuantity ?: 0, null, null,
                        onOrderSuccess = AcceptMissingItemCallback(menuItem, this))
                }
            }
            val rest = missingAdapter.currentList - item
            if (rest.isEmpty()) missingItemsDialog.dismiss() else missingAdapter.submitList(rest)
        }, { item ->
            // Delete takes the line out of the backend's basket.
            servicesModel().findMenuItemById(item.product?.id)?.let { menuItem ->
                servicesModel().addToCart(requireActivity(), menuItem, 0, null, null) {
                    ShowMissingItemsCallback2(listOf(item), this).invoke(true)
                }
            }
        })
        list.adapter = missingAdapter
        missingAdapter.submitList(missingItems)
        val remove = if (servicesModel().enableMultiStoreOrders == true)
            ShowMissingItemsCallback3(missingItems, this) else ShowMissingItemsCallback1(missingItems, this)
        // OK drops the missing items, from the backend's basket too (adjustBasket).
        missingItemsDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.items_not_available_in_store)
            .setView(list)
            .setPositiveButton(android.R.string.ok) { _, _ -> Api.instance.adjustBasket(true) { remove.invoke(true) } }
            .create()
        missingItemsDialog.show()
    }

    /** The bottom bar: on to checkout in the active store. */
    fun onBasketButtonClicked() {
        if (servicesModel().cart.none { it.itemsOrdered > 0 }) return
        val service = servicesModel().activeService ?: return
        ViewRouter.instance.startCheckout(requireActivity(), service)
    }

    fun onBasketButtonClick() = onBasketButtonClicked()

    fun isClosing(): Boolean = closing

    /** Leaves the basket (once). */
    fun closeBasket() {
        if (closing || !isAdded) return
        closing = true
        if (!parentFragmentManager.popBackStackImmediate()) requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    fun goBack() = closeBasket()

    companion object {
        /** A cart change came back from the backend: show what is missing, then tell the cart's screens. */
        @JvmStatic
        fun onBasketUpdated(fragment: BasketFragment, response: Any?) {
            if (!fragment.isAdded) return
            val missing = (response as? com.dravirel.module.pojos.basket.view.single.ViewBasketResponse)
                ?.data?.missingItems
            if (!missing.isNullOrEmpty()) fragment.showMissingItems(missing)
            // The cart event redraws the basket (its subscriber) and the navigation badge.
            EventManager.getInstance().updateCart()
        }

        /** Shows [items] as recommendations under the basket. */
        @JvmStatic
        fun recommendation(fragment: BasketFragment, items: List<MenuItemObject?>) {
            val list = items.filterNotNull()
            fragment.binding.basketProducts.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            if (list.isEmpty()) return
            fragment.binding.basketProducts.updateContent(
                fragment.getString(R.string.alternative_items), list,
                CollectionData("my_basket", "My basket", CollectionData.Type.RECOMMENDATION)
            )
        }

        /**
         * Checkout from a basket holding the stores [services]: one store goes straight on,
         * several let the user pick the store to check out.
         */
        @JvmStatic
        fun onServiceListClick(fragment: BasketFragment, services: List<*>) {
            val stores = services.filterIsInstance<com.dravirel.module.pojos.services.ServiceObject>()
            if (!fragment.isAdded || stores.isEmpty()) return
            if (stores.size == 1) {
                ViewRouter.instance.startCheckout(fragment.requireActivity(), stores[0])
                return
            }
            AlertDialog.Builder(fragment.requireActivity())
                .setItems(stores.map { it.label.orEmpty() }.toTypedArray()) { _, which ->
                    ViewRouter.instance.startCheckout(fragment.requireActivity(), stores[which])
                }
                .show()
        }

        /** Opens the products [items] (a group of the basket's items) as a product collection. */
        @JvmStatic
        fun onBasketItemsClick(fragment: BasketFragment, items: List<*>) {
            val products = items.filterIsInstance<MenuItemObject>()
            if (!fragment.isAdded || products.isEmpty()) return
            ViewRouter.instance.viewProductCollection(
                fragment.requireActivity(), products,
                CollectionData("my_basket", "My basket", CollectionData.Type.BASKET)
            )
        }
    }
}
