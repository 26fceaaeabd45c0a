/*
 * Shows one product's detail page and moves that product in and out of the basket. onCreateView
 * inflates the binding, starts collecting the view model's flows and asks ProductViewModel for the
 * product. initializeProduct, also reachable as bindProduct, then draws viewModelState.product and
 * wires the buttons, the customization list and the related-product carousels. Every cart path
 * goes through ServicesModel and ends in refreshProductViews, which redraws the add bar, count and
 * total. Most cart paths then tell EventManager to update the grid item and the cart.
 * viewModelState, quantity, customizationItem and serviceId are state shared by all these paths;
 * most of them assert the product with !!, so it must be loaded before any button is used.
 */
package com.dravirel.module.presentation.product

import androidx.fragment.app.viewModels
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.ProductFragmentBinding
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse
import com.dravirel.module.ui.model.ServicesModel
import android.widget.Toast
import com.talnelio.R
import com.dravirel.module.ui.model.EventManager
import android.content.Context
import android.view.View
import com.dravirel.module.api.Api
import com.dravirel.module.utils.AppUtils
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.animation.AnimationUtils
import com.dravirel.module.libs.alertdialog.ProductInfoPopup
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationGroup
import com.dravirel.module.presentation.address.edit.FragmentClickListener
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.NonScrollingManager
import com.dravirel.module.utils.preference.PreferencesEnums
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import storage.PreferenceStore
import androidx.core.view.isVisible
import compat.ThemeResources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment type handed to the base constructor is FragmentTypes.PRODUCT.
 */
class ProductFragment: ProductFragmentBase(FragmentTypes.PRODUCT) {

    /**
     * This is assigned only in onCreateView, so any handler that runs before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProductFragmentBinding

    /**
     * This is assigned by initializeProduct only when the product has a service and a non-empty
     * group list. The click lambdas read their group rows back through this field, so it must
     * point at the adapter they belong to.
     */
    var adapter: ProductCustomizationAdapter? = null

    /**
     * This starts as a response with every field null, so product stays null until a loaded
     * response replaces the object. Because of that, the cart methods' !! on product need a
     * finished load.
     */
    var viewModelState: ProductDetailsResponse = ProductDetailsResponse(null, null, null, null)

    /**
     * This holds the customization item clicked last in the adapter. addToCart refuses to add a
     * customizable product while it is null and shows the mandatory-choice toast instead.
     */
    var customizationItem: ProductCustomizationItem? = null

    /**
     * onCreateView fills this from the active service or from the provider matched by the
     * third_party argument. It serves as storeId for multi-store cart calls and as the store id
     * for retry.
     */
    var serviceId: String? = null

    /** The add button shows text only (products are not added from the product view). */
    var textOnly: Boolean = false

    /**
     * textOnly is read once, when the fragment is built: it is true exactly when
     * addToOrderOnProductView is false, and later changes to that flag do not reach it.
     */
    init {
        textOnly = ServicesModel.instance().addToOrderOnProductView.not()
    }

    /**
     * This is the count chosen on screen in add-to-order mode, and the count last returned by the
     * basket in cart mode. Null means no count is known yet; the cart paths then fall back to
     * product.itemsOrdered. initializeProduct puts it back to defaultQuantity.
     */
    var quantity: Int? = defaultQuantity

    companion object {

        /**
         * This is zero, so a freshly drawn product starts with no pieces chosen.
         */
        val defaultQuantity = 0

        /** Puts [fragment]'s chosen quantity back to the default. */
        fun resetQuantityOf(fragment: ProductFragment) {
            fragment.quantity = defaultQuantity
        }

    }

    private val viewModelDelegate = viewModels<ProductViewModel>()

    // ---- joined from ProductFragment.2.kt ----

    /**
     * Adds the current product to the cart through the services model. Once the basket
     * response arrives, the quantity display is refreshed and the [EventManager] is notified
     * so the grid item and the cart stay in sync.
     */
    fun addToCart() {

        // guard: sold-out products can never be added
        if (viewModelState.product?.outOfStock == true) return

        // guard: a single-selection product whose item is already selected is not added again
        if (viewModelState.product?.isSingleSelection == true && viewModelState.product?.isItemSelected() == true) return

        // When products go into the order from this page, this method sends nothing and only
        // redraws. Otherwise it takes one of four paths, chosen by whether the product has
        // customizations and whether multi-store orders are on.
        if (!servicesModel().addToOrderOnProductView) {
            // A customizable product needs a clicked choice before it can be added.
            if (viewModelState.product?.hasCustomizations() == true) {
                // the product has customizations/modifier groups that must be selected
                // before it can be added to the cart
                if (customizationItem == null) {
                    // The toast fills R.string.mendatory_msg with the label of the first modifier
                    // group when enableModifier is true, and otherwise with the first
                    // customization item's label. get(0) needs that list to hold at least one
                    // entry.
                    Toast.makeText(
                        context,
                        String.format(
                            context?.getString(R.string.mendatory_msg).toString(),
                            if (servicesModel().enableModifier == true) {
                                viewModelState.product?.modifierGroups?.get(0)?.label
                            } else {
                                viewModelState.product?.customizationItems?.get(0)?.label
                            }
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Nothing reaches the cart until the shopper has clicked an item in the
                    // customization list.
                    return
                }
                // Multi-store sends go through addToCartMultiStore with an explicit storeId:
                // serviceId, or the active service's id turned into a string.
                if (servicesModel().enableMultiStoreOrders == true) {
                    // multi-store: add via cross-store compatible method
                    servicesModel().addToCartMultiStore(
                        from = requireActivity(),
                        product = (viewModelState.product!!),
                        quantity = (if (quantity != null) {
                            // The count sent is the larger of itemsOrdered and quantity, plus one.
                            // For example, itemsOrdered 2 and quantity 1 send 3, quantity 4 sends
                            // 5, and a null quantity sends itemsOrdered + 1. Both values are
                            // asserted non-null here.
                            if (viewModelState.product?.itemsOrdered!! > quantity!!) viewModelState.product?.itemsOrdered!!
                            else quantity!!
                        } else {
                            viewModelState.product?.itemsOrdered!!
                        }) + 1,
                        source = viewModelState.sourceCollection,
                        null,
                        isScheduleOrder = false,
                        storeId = serviceId ?: servicesModel().activeService?.id.toString()
                    ) {
                        // The multi-store basket groups items per store as map values. quantity
                        // takes the count of the last entry whose productId matches, and keeps its
                        // old value when no entry matches.
                        if (it?.data != null) {
                            it.data?.items?.values?.map { parentItem ->
                                parentItem.items?.map { itemResp ->
                                    if (itemResp.productId == viewModelState.product?.id)
                                        quantity = itemResp.quantity
                                }
                            }
                            // The redraw uses the count the basket reported rather than the count
                            // that was sent.
                            refreshProductViews(quantity)
                            // Both events are sent only when the product has an id.
                            viewModelState.product?.id?.let { pId ->
                                EventManager.getInstance().updateGridItem(pId)
                                EventManager.getInstance().updateCart()
                            }
                        }
                    }
                } else {
                    // single-store: add via single-store method
                    if (!viewModelState.product?.modifierGroups.isNullOrEmpty()) {
                        // The modifier path uses the same larger-of-two-plus-one count as the
                        // other paths; here the + 1 sits inside each branch instead of after it.
                        servicesModel().addToCart(from = requireActivity(),
                            product = (viewModelState.product!!),
                            quantity = if (quantity != null) {
                                if (viewModelState.product?.itemsOrdered!! > quantity!!) viewModelState.product?.itemsOrdered!! + 1
                                else quantity!! + 1
                            } else {
                                viewModelState.product?.itemsOrdered!! + 1
                            },
                            source = viewModelState.sourceCollection,
                            null,
                            isScheduleOrder = false,
                            onOrderSuccess = {
                                if (it?.data != null) {
                                    // The single-store basket is a flat list, so the product's
                                    // lines are found by filtering on productId.
                                    val productDetails =
                                        it.data?.items?.filter { itemResponse ->
                                            itemResponse.productId == viewModelState.product?.id
                                        }
                                    // getOrNull(0) leaves quantity null when the product is
                                    // missing from the returned basket. refreshProductViews then
                                    // falls back to the item counter or itemsOrdered.
                                    quantity = productDetails?.getOrNull(0)?.quantity
                                    // The modifier path also stores the uuid of the cart entry
                                    // returned in the response, when one carries it.
                                    productDetails?.getOrNull(0)?.uuid?.let { uuid ->
                                        viewModelState.product?.uuid = uuid.toString()
                                    }
                                    refreshProductViews(quantity)
                                    viewModelState.product?.id?.let { pId ->
                                        EventManager.getInstance().updateGridItem(pId)
                                        EventManager.getInstance().updateCart()
                                    }
                                }
                            })
                    } else {
                        servicesModel().addToCart(from = requireActivity(),
                            product = (viewModelState.product!!),
                            quantity = (if (quantity != null) {
                                if (viewModelState.product?.itemsOrdered!! > quantity!!) viewModelState.product?.itemsOrdered!!
                                else quantity!!
                            } else {
                                viewModelState.product?.itemsOrdered!!
                            }) + 1,
                            source = viewModelState.sourceCollection,
                            null,
                            isScheduleOrder = false,
                            onOrderSuccess = {
                                if (it?.data != null) {
                                    val productDetails =
                                        it.data?.items?.filter { itemResponse ->
                                            itemResponse.productId == viewModelState.product?.id
                                        }
                                    // Unlike the modifier path, this path reads the first match
                                    // with get(0), so the returned basket has to contain the
                                    // product.
                                    quantity = productDetails?.get(0)?.quantity
                                    refreshProductViews(quantity)
                                    viewModelState.product?.id?.let { pId ->
                                        EventManager.getInstance().updateGridItem(pId)
                                        EventManager.getInstance().updateCart()
                                    }
                                }
                            })
                    }
                }
            } else if (servicesModel().enableMultiStoreOrders == true) {
                // no customizations, multi-store: the new quantity comes from the displayed count
                servicesModel().addToCartMultiStore(
                    from = requireActivity(),
                    product = (viewModelState.product!!),
                    quantity = binding.itemCount.text.toString().toInt() + 1,
                    source = viewModelState.sourceCollection,
                    null,
                    isScheduleOrder = false,
                    storeId = serviceId ?: servicesModel().activeService?.id.toString()
                ) {
                    // Only a response carrying data triggers the redraw and the two events.
                    if (it?.data != null) {
                        // The new count is read again from itemCount and raised by one; the
                        // response's quantities are not consulted. toInt needs the displayed text
                        // to be a plain integer.
                        refreshProductViews(binding.itemCount.text.toString().toInt() + 1)
                        viewModelState.product?.id?.let { pId ->
                            EventManager.getInstance().updateGridItem(pId)
                            EventManager.getInstance().updateCart()
                        }
                    }
                }
            } else {
                // no customizations, single-store: standard add-to-cart
                val quantityToAdd = viewModelState.product!!.itemsOrdered + 1
                // quantityToAdd is computed before the call, and the callback shows that same
                // value. For example, itemsOrdered 3 sends 4 and then draws 4.
                servicesModel().addToCart(
                    from = requireActivity(),
                    product = (viewModelState.product!!),
                    quantity = quantityToAdd,
                    source = viewModelState.sourceCollection,
                    null,
                    isScheduleOrder = false,
                    onOrderSuccess = {
                        if (it?.data != null) {
                            refreshProductViews(quantityToAdd)
                            viewModelState.product?.id?.let { pId ->
                                EventManager.getInstance().updateGridItem(pId)
                                EventManager.getInstance().updateCart()
                            }
                        }
                    })
            }
        } else {
            // products are not added from the product view: refresh without a quantity
            refreshProductViews(null)
        }
    }

    // ---- joined from ProductFragment.3.kt ----
    private val viewModel: ProductViewModel by viewModels()

    /** The app-wide state (cart, settings), under the name the cart paths use. */
    private val myAppServices get() = model()
    //endregion

    private fun addItemsToCart(fromOrder: Boolean) {
        // Every path here sends with shouldUpdateLocalCart = false and, on a non-null response,
        // hands over to openBasket, which reloads the cart from the API. The three customizable
        // branches share the same basket scan and differ only in the call and the count they send.
        if (viewModelState.product?.hasCustomizations() == true) {
            if (model().enableMultiStoreOrders == true) {
                // Starting at zero makes a fresh customized add send exactly one piece.
                quantity = 0
                var uuid: String? = null
                // When the page was opened from the basket to edit a line, each edited cart entry
                // is matched by uuid against the basket lines. The matching line's uuid is kept,
                // its choices are replaced, and quantity becomes its count minus one. For example,
                // a line of 3 gives quantity 2, which is sent as 3, so the line keeps its size
                // while its choices change.
                if (viewModelState.isFromBasket && model().cartList.isNotEmpty()) {
                    for (cart in model().cartList) {
                        if (cart.isEdited) {
                            model().basketCart.map {
                                it.items?.map { menuItem ->
                                    if (menuItem.uuid == cart.uuid) {
                                        uuid = menuItem.uuid
                                        // A positive line count always wins. The inner branch runs
                                        // only for a line count of zero or less, and with quantity
                                        // still at 0 it also yields the line count minus one.
                                        quantity = if (menuItem.quantity!! > 0) {
                                            menuItem.quantity!! - 1
                                        } else {
                                            if (quantity != null) {
                                                if (quantity!! > 0) (quantity!! - 1) else (menuItem.quantity!! - 1)
                                            } else 0
                                        }
                                        menuItem.customizationItems = cart.customizationItems
                                        menuItem.modifierGroups = cart.modifierGroups
                                    }
                                }
                            }
                        }

                    }
                }
                // This is written on every call, so a uuid from an earlier edit never carries over
                // to a new add. Without a matched line the uuid is cleared.
                viewModelState.product?.uuid = uuid ?: ""
                // quantity is non-null at this point, so the elvis fallback is never taken. The
                // count sent is 1 for a fresh add, or the original line count for an edit.
                model().addToCartMultiStore(
                    requireActivity(),
                    viewModelState.product!!,
                    (quantity
                        ?: viewModelState.product?.itemsOrdered)!! + 1,
                    viewModelState.sourceCollection,
                    null,
                    shouldUpdateLocalCart = false, storeId = serviceId
                        ?: model().activeService?.id.toString()
                ) {
                    // The response is only checked for null before openBasket runs.
                    if (it != null) openBasket(fromOrder, openNotify = true)
                }
            } else {
                // The modifier branch always sends a count of 1. It passes true as fromOrder, so
                // the page is left after every successful add, whatever the caller asked for.
                if (!viewModelState.product?.modifierGroups.isNullOrEmpty()) {
                    quantity = 0
                    var uuid: String? = null
                    if (viewModelState.isFromBasket && model().cartList.isNotEmpty()) {
                        for (cart in model().cartList) {
                            if (cart.isEdited) {
                                model().basketCart.map {
                                    it.items?.map { menuItem ->
                                        if (menuItem.uuid == cart.uuid) {
                                            uuid = menuItem.uuid
                                            quantity = if (menuItem.quantity!! > 0) {
                                                menuItem.quantity!! - 1
                                            } else {
                                                if (quantity != null) {
                                                    if (quantity!! > 0) (quantity!! - 1) else (menuItem.quantity!! - 1)
                                                } else 0
                                            }
                                            menuItem.customizationItems = cart.customizationItems
                                            menuItem.modifierGroups = cart.modifierGroups
                                        }
                                    }
                                }
                            }

                        }
                    }
                    viewModelState.product?.uuid = uuid ?: ""
                    model().addToCart(
                        requireActivity(),
                        viewModelState.product!!,
                        1,
                        viewModelState.sourceCollection,
                        null,
                        shouldUpdateLocalCart = false
                    ) {
                        if (it != null) openBasket(true, openNotify = true)
                    }
                } else {
                    // The customization-item branch repeats the basket scan and sends quantity + 1
                    // through the single-store call.
                    quantity = 0
                    var uuid: String? = null
                    if (viewModelState.isFromBasket && model().cartList.isNotEmpty()) {
                        for (cart in model().cartList) {
                            if (cart.isEdited) {
                                model().basketCart.map {
                                    it.items?.map { menuItem ->
                                        if (menuItem.uuid == cart.uuid) {
                                            uuid = menuItem.uuid
                                            quantity = if (menuItem.quantity!! > 0) {
                                                menuItem.quantity!! - 1
                                            } else {
                                                if (quantity != null) {
                                                    if (quantity!! > 0) (quantity!! - 1) else (menuItem.quantity!! - 1)
                                                } else 0
                                            }
                                            menuItem.customizationItems = cart.customizationItems
                                            menuItem.modifierGroups = cart.modifierGroups
                                        }
                                    }
                                }
                            }

                        }
                    }
                    viewModelState.product?.uuid = uuid ?: ""
                    model().addToCart(
                        requireActivity(),
                        viewModelState.product!!,
                        (quantity
                            ?: viewModelState.product?.itemsOrdered)!! + 1,
                        viewModelState.sourceCollection,
                        null,
                        shouldUpdateLocalCart = false
                    ) {
                        // Here the caller's fromOrder decides whether the page closes.
                        if (it != null) openBasket(fromOrder, openNotify = true)
                    }
                }
            }
        } else {
            // For a plain product the multi-store call sends itemsOrdered unchanged, while the
            // single-store call sends one more. For example, itemsOrdered 2 sends 2 and 3
            // respectively; 1 stands in only when itemsOrdered is null.
            if (model().enableMultiStoreOrders == true) {
                model().addToCartMultiStore(
                    requireActivity(),
                    viewModelState.product!!,
                    viewModelState.product?.itemsOrdered ?: 1,
                    viewModelState.sourceCollection,
                    null,
                    shouldUpdateLocalCart = false, storeId = serviceId
                        ?: model().activeService?.id.toString()
                ) {
                    if (it != null) openBasket(fromOrder, openNotify = true)
                }
            } else {
                model().addToCart(
                    requireActivity(),
                    viewModelState.product!!,
                    (viewModelState.product?.itemsOrdered ?: 1) + 1,
                    viewModelState.sourceCollection,
                    null,
                    shouldUpdateLocalCart = false
                ) {
                    if (it != null) openBasket(fromOrder, openNotify = true)
                }
            }
        }
    }

    /**
     * This is reached from the debounced add-to-order bar and from handleClick.
     */
    fun addProductToOrder() {
        // A sold-out product does nothing unless notify-me is enabled.
        if (viewModelState.product?.outOfStock == true && !model().enableNotifyMe) return

        /* Notify Me */
        if (viewModelState.product?.outOfStock == true && model().enableNotifyMe) {
            // Out of stock with notify-me enabled toggles the alert instead of adding: the request
            // carries the opposite of isNotifyMeProduct. The button is redrawn only when the call
            // reports success.
            Api.getInstance().addToNotifyProducts(
                requireActivity(), binding.root, viewModelState.product!!,
                !viewModelState.product?.isNotifyMeProduct!!
            ) {
                if (it) {
                    updateNotifyMeButton()
                }
            }
            // A sold-out product never reaches the cart.
            return
        }

        // A customizable product must pass both checks in order: first its mandatory sections,
        // then its minimum selections. The first non-empty message is shown as an error; only when
        // both are empty is it added, with fromOrder true.
        if (viewModelState.product?.hasCustomizations() == true) {
            val error =
                viewModelState.product?.checkForMandatorySection(requireContext())
            if (error.isNullOrEmpty()) {
                val checkMinimumSelectionLimit =
                    viewModelState.product?.checkMinimumSelectionLimit(
                        requireContext(), null
                    ) ?: ""
                if (checkMinimumSelectionLimit.isEmpty()) {
                    addItemsToCart(true)
                } else {
                    AppUtils.showError(
                        checkMinimumSelectionLimit
                    )
                }
            } else {
                AppUtils.showError(error)
            }
        } else {
            // For a plain product, the boolean resource popOnAddToOrder decides whether the page
            // closes after the add.
            val fromOrder = resources.getBoolean(R.bool.popOnAddToOrder)
            addItemsToCart(fromOrder)
        }
    }

    /**
     * A gift-wrap product hides the favourite, recommendation, related, additives, inline add and
     * customization sections. initializeProduct runs this last so these GONE settings win over the
     * earlier ones.
     */
    private fun applyGiftWrapVisibility() {
        if (viewModelState.product?.isGiftWrapProduct == true) {
            binding.favoriteLayout.visibility = View.GONE
            binding.recommendedProducts.visibility = View.GONE
            binding.relatedProducts.visibility = View.GONE
            binding.relatedSubcategories.visibility = View.GONE
            binding.relatedSupplier.visibility = View.GONE
            binding.additivesButton.visibility = View.GONE
            binding.addButtonLayout1.visibility = View.GONE
            binding.customizationLayout.visibility = View.GONE
        }
        // A non-empty differedLink value in the app's private shared preferences is cleared
        // through the model once the product page is drawn.
        val differedLink = ServicesModel.context.getSharedPreferences(
            "dravirel_preferences", Context.MODE_PRIVATE
        ).getString("differedLink", "")
        if (!differedLink.isNullOrEmpty()) {
            model().clearDifferedLink()
        }
    }

    // ---- joined from ProductFragment.4.kt ----
    val customizationSelections: LinkedHashMap<Int?, Pair<String, Int?>?> = LinkedHashMap()

    /**
     * This fills the page from viewModelState.product and wires its listeners; binding must
     * already exist. Its order is fixed: binding model, favourites and buttons, argument flags,
     * prices and texts, images, the customization adapter, the carousels, the bottom bar, then the
     * gift-wrap and store-name overrides.
     */
    fun initializeProduct() {
        // executePendingBindings applies the model to the layout at once, so the expression values
        // are in place before the code below changes visibilities.
        binding.model = model()
        binding.executePendingBindings()

        // The product gets the active service here. The adapter is created below only when this is
        // non-null, and the image section reads hideImages from it.
        viewModelState.product?.service = ServicesModel.instance().activeService
        // The view model gets the same product object, so both sides see changes to it.
        viewModelState.product?.let { viewModel.product = it }

        // For Arabic, a horizontal bias of 1.0 pushes the flow's items to the right-hand end.
        if (model().defaultLocale.language.equals("ar", true)) {
            binding.flow.setHorizontalBias(1.0f)
        }

        // The collectionData argument is JSON parsed by Gson into CollectionData. It becomes the
        // source collection of every cart call and is shared with the view model. Without the
        // argument, the previous value stays.
        if (arguments?.getString("collectionData") != null) {
            viewModelState.sourceCollection = Gson().fromJson(
                arguments?.getString("collectionData"),
                CollectionData::class.java
            )

            viewModel.collectionData = viewModelState.sourceCollection
        }

        // The favourite flag is derived from the model's favoriteIds each time the page is drawn.
        viewModelState.product?.favorite = model().favoriteIds.contains(viewModelState.product?.id)
        // The favourite button exists only in single-store mode, and the login check below can
        // hide it again.
        binding.favoriteLayout.visibility = if (model().singleStore) View.VISIBLE else View.GONE

        // Logged-out shoppers see neither favourite nor notify-me; updateNotifyMeButton may still
        // hide notify-me for logged-in ones.
        if (AppUtils.isLoggedIn()) {
            updateFavoriteIcon()
            updateNotifyMeButton()
        } else {
            binding.notifyLayout.visibility = View.GONE
            binding.favoriteLayout.visibility = View.GONE
        }

        if (AppUtils.isEmpty(viewModelState.product?.promoTag)) {
            binding.promoTag.visibility = View.GONE
        } else {
            binding.promoTag.visibility = View.VISIBLE
            binding.promoTag.text = viewModelState.product?.promoTag
        }

        // The first tap on add hides the button, shows the quantity bar (and the inline bar when
        // showInlineAdd allows it) and starts the count at 1.
        binding.add.setOnClickListener {
            binding.add.startAnimation(
                AnimationUtils.loadAnimation(
                    requireActivity(),
                    R.anim.fade
                )
            )

            binding.add.visibility = View.GONE
            if (model().showInlineAdd()) {
                binding.addButtonLayout1.visibility = View.VISIBLE
            }

            binding.dummyView.visibility = View.VISIBLE
            binding.addToCartLayout.visibility = View.VISIBLE

            quantity = 1
            binding.numberInput.setText("" + 1)
        }

        // This mirrors the add listener above, except that it hides dummyView instead of showing
        // it.
        binding.add1.setOnClickListener {
            binding.add.startAnimation(
                AnimationUtils.loadAnimation(
                    requireActivity(),
                    R.anim.fade
                )
            )

            binding.add.visibility = View.GONE
            if (model().showInlineAdd()) {
                binding.addButtonLayout1.visibility = View.VISIBLE
            }

            binding.dummyView.visibility = View.GONE
            binding.addToCartLayout.visibility = View.VISIBLE

            binding.numberInput.setText("" + 1)
            quantity = 1
        }

        // This raises the product's own quantity field, not the fragment's quantity. A redraw
        // happens only while that field is at least 1.
        binding.addItem.setOnClickListener {
            viewModelState.product!!.quantity = viewModelState.product!!.quantity + 1
            if (viewModelState.product!!.quantity >= 1) {
                refreshProductViews("setProductQuantity".hashCode())
            }
        }

        binding.addItem1.setOnClickListener {
            viewModelState.product!!.quantity = viewModelState.product!!.quantity + 1
            if (viewModelState.product!!.quantity >= 1) {
                refreshProductViews("setProductQuantity".hashCode())
            }
        }

        // Lowering the field below 1 skips the redraw. For example, going from 1 to 0 leaves the
        // views showing the old count.
        binding.remove.setOnClickListener {
            viewModelState.product!!.quantity = viewModelState.product!!.quantity - 1
            if (viewModelState.product!!.quantity >= 1) {
                refreshProductViews("setProductQuantity".hashCode())
            }
        }

        binding.remove1.setOnClickListener {
            viewModelState.product!!.quantity = viewModelState.product!!.quantity - 1
            if (viewModelState.product!!.quantity >= 1) {
                refreshProductViews("setProductQuantity".hashCode())
            }
        }

        // The debounced listener keeps a quick double tap from sending the order twice.
        binding.addToOrderLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) = this@ProductFragment.addProductToOrder()
        })

        // The additives button shows when either additives or allergens has entries; both null or
        // empty hides it.
        if ((viewModelState.product?.additives == null || viewModelState.product?.additives?.isEmpty() == true)
            && (viewModelState.product?.allergens == null
                    || viewModelState.product?.allergens?.isEmpty() == true)
        ) {
            binding.additivesButton.visibility = View.GONE
        } else {
            binding.additivesButton.visibility = View.VISIBLE
        }

        // A null product builds no popup, so a tap does nothing.
        binding.additivesButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val productInfoPopup =
                    viewModelState.product?.let { ProductInfoPopup(requireActivity(), it) }
                productInfoPopup?.setDismissible(true)
                productInfoPopup?.showPopup()
            }
        })

        // The favourite and notify-me listeners are wired only when the singleStore resource is
        // true. Otherwise the two buttons have no click handlers.
        if (resources.getBoolean(R.bool.singleStore)) {
            binding.favoriteLayout.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // A favourite tap only sends ProductScreenAction.Empty to the view model.
                    viewModel.onEvent(ProductScreenAction.Empty)
                }
            })

            binding.notifyLayout.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // The request asks for the opposite of the product's current notify-me state.
                    viewModel.onEvent(
                        ProductScreenAction
                            .CallAddToNotifyProducts(!viewModelState.product!!.isNotifyMeProduct)
                    )
                }
            })
        }

        // requireArguments throws when the fragment has no arguments. Every flag defaults to false
        // when its key is absent.
        viewModelState.isEditable = requireArguments().getBoolean("isEditable", false)
        viewModelState.showStore = requireArguments().getBoolean("showStore", false)
        viewModelState.bannerClicked = requireArguments().getBoolean("bannerClicked", false)
        viewModelState.isFromBasket = requireArguments().getBoolean("isFromBasket", false)
        viewModelState.addNewCustomizedItem = requireArguments()
            .getBoolean("addNewCustomizedItem", false)
        // storeId becomes an empty string when absent, so it is never null on a loaded product.
        // The store-title override at the end therefore depends on storeName alone.
        viewModelState.product?.storeId = requireArguments().getString("storeId") ?: ""
        viewModelState.product?.storeName = requireArguments().getString("storeName")

        // The price includes the selected customizations and is redrawn with the refresh flag
        // after each customization click.
        val productCurrency = viewModelState.product?.getPriceWithCustomization(requireActivity())

        binding.priceText.text = productCurrency

        if (viewModelState.product?.discountLabel != null) {
            binding.discount.visibility = View.VISIBLE
            binding.discount.text = viewModelState.product!!.discountLabel
        } else {
            binding.discount.visibility = View.GONE
        }

        // The struck-out label is computed twice. When null, the view is hidden; otherwise the
        // strike-through flag is added to the existing paint flags.
        if (viewModelState.product?.getStrikedPriceLabel(context) != null) {
            binding.strikedPrice.text =
                viewModelState.product?.getStrikedPriceLabel(context)
            binding.strikedPrice.paintFlags =
                binding.strikedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.strikedPrice.visibility = View.GONE
        }

        // The unit label appears only when the product has one and the showUnitType resource
        // allows it.
        if (viewModelState.product?.unitLabel != null &&
            resources.getBoolean(R.bool.showUnitType)
        ) {
            binding.unitType.text = viewModelState.product?.unitLabel
            binding.unitType.visibility = View.VISIBLE
        } else {
            binding.unitType.visibility = View.GONE
        }
        // With HTML enabled, the description keeps its spans and links become clickable through
        // LinkMovementMethod. Otherwise the spans are dropped by toString and plain text is shown
        // in the other view.
        if (!viewModelState.product?.description.isNullOrEmpty()) {
            if (resources.getBoolean(R.bool.enableHtmlDescriptionOnProductView)) {
                binding.descriptionTv.visibility = View.VISIBLE
                binding.descriptionTv.text = AppUtils.fromHtml(viewModelState.product?.description)
                binding.descriptionTv.movementMethod = LinkMovementMethod.getInstance()
                binding.description.visibility = View.GONE
            } else {
                binding.descriptionTv.visibility = View.GONE
                binding.description.visibility = View.VISIBLE
                binding.description.text =
                    AppUtils.fromHtml(viewModelState.product?.description).toString()
            }
        } else {
            binding.description.visibility = View.GONE
        }

        // The special note shows only when the product has non-empty text for it.
        if (viewModelState.product?.specialNote.isNullOrEmpty()) {
            binding.specialNote.visibility = View.GONE
        } else {
            binding.specialNote.visibility = View.VISIBLE
            binding.specialNote.text = viewModelState.product?.specialNote
        }

        binding.label.text = viewModelState.product?.label

        // Images are hidden only when the service explicitly sets hideImages to true.
        binding.images.visibility =
            if (viewModelState.product?.service?.hideImages == true) View.GONE else View.VISIBLE

        // The transition name goes to the pager adapter, with an empty string standing in when it
        // is absent.
        val transitionName = arguments?.getString("transitionName")

        viewModelState.product?.let {
            binding.imagePager.adapter = ProductImagePagerAdapter(
                mainActivity(),
                it,
                transitionName.orEmpty()
            )

            // The dots show only for more than one image. images is asserted non-null whenever a
            // product exists.
            binding.indicator.setupWithViewPager(binding.imagePager)
            binding.indicator.visibility =
                if (viewModelState.product?.images?.size!! > 1) View.VISIBLE
                else View.GONE
        }

        // Hide price-related fields if the user is not verified
        model().verifiedUser?.verified?.takeIf { !it }?.let {
            // Only an explicit false hides the prices; a null verifiedUser or a null verified flag
            // leaves them shown.
            binding.priceText.visibility = View.GONE
            binding.strikedPrice.visibility = View.GONE
            binding.discount.visibility = View.GONE
        }

        // enableModifier chooses between modifier groups and customization items, the same choice
        // addToCart makes for its mandatory message.
        if (model().enableModifier == true) {
            if (viewModelState.product?.modifierGroups != null && !viewModelState.product?.modifierGroups.isNullOrEmpty()) {
                // The groups are copied into a list of IProductCustomizationItem, the element type
                // the adapter is given.
                val modifierGroups =
                    ArrayList<com.dravirel.module.pojos.services.IProductCustomizationItem>(viewModelState.product!!.modifierGroups.orEmpty())
                val service = viewModelState.product?.service
                binding.customizations.visibility = View.VISIBLE
                binding.customizations.layoutManager = NonScrollingManager()
                // Without a service the adapter stays null, and the list is given a null adapter.
                adapter =
                    service?.let {
                        ProductCustomizationAdapter(
                            requireActivity(),
                            modifierGroups,
                            it,
                        ) { item: ProductCustomizationItem ->
                            // -------------------------------------------------
                            // If the product is out of stock, ignore the click.
                            // -------------------------------------------------
                            if (viewModelState.product?.isOutOfStock == true) return@ProductCustomizationAdapter

                            // -------------------------------------------------
                            // Replace logic (only for BASKET flow)
                            // -------------------------------------------------
                            val replaceIndex = Ref.IntRef()       // will hold group index
                            // The lookup keeps the last group whose label equals the clicked
                            // item's groupName. replaceIndex stays at IntRef's default of 0 when
                            // no group matches.
                            var replacingGroup: ProductCustomizationGroup? = null
                            adapter?.displayList?.forEachIndexed { idx, groupItem ->
                                if (groupItem is ProductCustomizationGroup &&
                                    groupItem.label == item.groupName
                                ) {
                                    replaceIndex.element = idx
                                    replacingGroup = groupItem
                                }
                            }

                            val grp = replacingGroup
                            var minCount = -1
                            var selectedList: ArrayList<ProductCustomizationItem>? = null
                            // The replace sheet is considered only for a product opened from a
                            // BASKET collection, and only when the showProductReplaceSheet
                            // resource is true.
                            if (grp != null &&
                                viewModelState.sourceCollection?.type == CollectionData.Type.BASKET &&
                                resources.getBoolean(R.bool.showProductReplaceSheet)
                            ) {
                                // A mandatory group with a minimum of 0 is treated as needing 1.
                                minCount = if (grp.isMandatory &&
                                    grp.minQuantity == 0
                                ) 1 else grp.minQuantity

                                // The list holds the group's other selected modifiers, with the
                                // clicked one left out by legacyId.
                                selectedList = grp.modifiers
                                    ?.filterTo(ArrayList()) {
                                        it.isSelected &&
                                                item.legacyId != it.legacyId
                                    }

                                // The sheet opens only for a full fixed-size group: min equals max
                                // and the other selections already fill it. For example, min 1,
                                // max 1 and one other pick opens the sheet, while max 2 sets
                                // minCount to -1 and takes the normal path.
                                if (minCount != grp.maxQuantity || selectedList?.size != minCount) {
                                    minCount = -1
                                }
                            }

                            // -------------------------------------------------
                            // If a replacement is required, show the sheet and
                            // exit the lambda.
                            // -------------------------------------------------
                            if (minCount > 0) {
                                // indexPair starts at (-1, -1), and the same Ref object is handed
                                // to both callbacks given to the sheet.
                                val indexPair = Ref.ObjectRef<Pair<Int, Int>>().apply {
                                    element = -1 to -1
                                }

                                if (selectedList != null) {
                                    ProductCustomizationReplaceSheet(
                                        ArrayList(selectedList),
                                        ProductFragmentInitializeProduct11Item(
                                            indexPair,
                                            this@ProductFragment,
                                            item,
                                            replaceIndex
                                        ),
                                        ProductFragmentInitializeProduct11Decrement(
                                            this@ProductFragment,
                                            item,
                                            indexPair
                                        )
                                    ).show(
                                        parentFragmentManager,
                                        ProductFragment::class.java.name
                                    )
                                }
                                // Returning here skips the limit checks, the price update and the
                                // saving of the clicked item.
                                return@ProductCustomizationAdapter
                            }

                            // -------------------------------------------------
                            // Maximum-quantity check
                            // -------------------------------------------------
                            var msg = viewModelState.product?.checkMaximumSelectionLimit(requireActivity())
                            // An empty message from checkMaximumSelectionLimit means the click
                            // stayed within every group's maximum.
                            if (msg.isNullOrEmpty()) {

                                // ---------------------------------------------
                                // Minimum-quantity check
                                // ---------------------------------------------
                                msg = viewModelState.product?.checkMinimumSelectionLimit(requireActivity(), item)
                                // A minimum-selection message is only shown as a toast, followed
                                // by a redraw; the click itself is kept.
                                if (!msg.isNullOrEmpty()) {
                                    AppUtils.showToast(msg)
                                    refreshProductViews(null)
                                }

                            } else {
                                // User exceeded the maximum -> revert the change
                                viewModelState.product?.decrementItem(item)
                                // Over the maximum, decrementItem undoes the click before the
                                // message is shown.
                                AppUtils.showToast(msg)
                            }

                            // -------------------------------------------------
                            // Refresh price display
                            // -------------------------------------------------
                            binding.priceText.text = viewModelState.product
                                ?.getPriceWithCustomization(requireActivity(), true)

                            // -------------------------------------------------
                            // Save last clicked item
                            // -------------------------------------------------
                            customizationItem = item
                            adapter?.displayList?.indexOf(item)!!
                            // The clicked item's label is stored under the CUSTOMIZATION_ITEM_NAME
                            // preference key.
                            PreferenceStore.updatePrefData(
                                item.label,
                                PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key
                            )
                            adapter?.run {
                                // Only the clicked row is redrawn, at its index in displayList.
                                notifyItemChanged(displayList?.indexOf(item)!!)
                            }
                        }
                    }
                // Without customization rows, both the list and the inline add bar are hidden.
                binding.customizations.adapter = adapter
            } else {
                binding.customizations.visibility = View.GONE
                binding.addButtonLayout1.visibility = View.GONE
            }
        } else {
            if (viewModelState.product?.customizationItems != null && !viewModelState.product?.customizationItems.isNullOrEmpty()) {
                val customizationItems =
                    ArrayList<com.dravirel.module.pojos.services.IProductCustomizationItem>(viewModelState.product!!.customizationItems.orEmpty())
                val service = viewModelState.product?.service
                binding.customizations.visibility = View.VISIBLE
                binding.customizations.layoutManager = NonScrollingManager()
                adapter = service?.let {
                    ProductCustomizationAdapter(
                        requireActivity(),
                        customizationItems,
                        it
                    ) { item: ProductCustomizationItem ->
                        if (viewModelState.product?.outOfStock != true) {
                            // This path skips the click when outOfStock is true, the flag the cart
                            // methods also check. The modifier path reads isOutOfStock instead.
                            val byIdx = Ref.IntRef()
                            var byGroup: ProductCustomizationGroup? = null

                            adapter?.displayList?.forEachIndexed { idx, groupItem ->
                                if (groupItem is ProductCustomizationGroup && groupItem.label == item.groupName) {
                                    byIdx.element = idx
                                    byGroup = groupItem
                                }
                            }

                            val group = byGroup
                            var minCount = -1
                            var byAltList: ArrayList<ProductCustomizationItem>? = null
                            if (group != null &&
                                viewModelState.sourceCollection?.type == CollectionData.Type.BASKET &&
                                resources.getBoolean(R.bool.showProductReplaceSheet)
                            ) {
                                minCount = if (group.isMandatory && group.minQuantity == 0) 1 else group.minQuantity
                                // Here the alternatives come from the group's items rather than
                                // its modifiers; the full-group rule is the same.
                                byAltList = group.items?.filterTo(ArrayList()) {
                                    it.isSelected && item.legacyId != it.legacyId
                                }
                                if (minCount != group.maxQuantity || byAltList?.size != minCount) {
                                    minCount = -1
                                }
                            }

                            // As in the modifier path: a full group opened from the basket asks
                            // which choice the clicked one replaces; otherwise the group's limits
                            // are checked and the price follows the choice.
                            if (minCount > 0) {
                                val indexPair = Ref.ObjectRef<Pair<Int, Int>>().apply {
                                    element = -1 to -1
                                }
                                // A null list opens no sheet, but the click still returns before
                                // any limit check.
                                byAltList?.let { alternatives ->
                                    ProductCustomizationReplaceSheet(
                                        ArrayList(alternatives),
                                        ProductFragmentInitializeProduct12Item(
                                            indexPair,
                                            this@ProductFragment,
                                            item,
                                            byIdx
                                        ),
                                        ProductFragmentInitializeProduct12Decrement(
                                            this@ProductFragment,
                                            item,
                                            indexPair
                                        )
                                    ).show(
                                        parentFragmentManager,
                                        ProductFragment::class.java.name
                                    )
                                }
                                return@ProductCustomizationAdapter
                            }

                            val maxMessage = viewModelState.product
                                ?.checkMaximumSelectionLimit(requireActivity())

                            if (maxMessage.isNullOrEmpty()) {
                                val minMessage = viewModelState.product
                                    ?.checkMinimumSelectionLimit(requireActivity(), item)

                                if (!minMessage.isNullOrEmpty()) {
                                    AppUtils.showToast(minMessage)
                                    refreshProductViews(null)
                                }
                            } else {
                                // A click over the maximum is undone with decrementItem, as in the
                                // modifier path.
                                viewModelState.product?.decrementItem(item)
                                AppUtils.showToast(maxMessage)
                            }

                            binding.priceText.text =
                                viewModelState.product?.getPriceWithCustomization(
                                    requireActivity(), true
                                )

                            customizationItem = item
                            adapter?.displayList?.indexOf(item)!!
                            PreferenceStore.updatePrefData(
                                item.label,
                                PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key
                            )
                            adapter?.run {
                                notifyItemChanged(displayList?.indexOf(item)!!)
                            }
                        }
                    }
                }
                binding.customizations.adapter = adapter
            } else {
                binding.customizations.visibility = View.GONE
                binding.addButtonLayout1.visibility = View.GONE
            }
        }

        // The recommendations carousel shows only when the view model returns some products.
        val relatedProducts: ArrayList<MenuItemObject> = viewModel.recommendationProducts
        val recommendTitle = getString(R.string.recommeded_for_you)

        binding.relatedProducts.updateContent(
            recommendTitle,
            relatedProducts,
            CollectionData(
                "related_products",
                recommendTitle,
                CollectionData.Type.RECOMMENDATION
            ),
            false,
            false
        )
        binding.relatedProducts.visibility =
            if (relatedProducts.isNotEmpty()) View.VISIBLE else View.GONE

        val similarProducts = viewModelState.similarProducts
        val similarTitle = getString(R.string.similar_products)

        // The similar-products carousel gets content only when the list is non-empty; otherwise it
        // is simply hidden.
        if (!similarProducts.isNullOrEmpty()) {
            binding.similarProducts.updateContent(
                getString(R.string.similar_products),
                similarProducts,
                CollectionData(
                    "similar_products",
                    similarTitle,
                    CollectionData.Type.RECOMMENDATION
                ),
                false,
                false
            )
            binding.similarProducts.visibility = View.VISIBLE
        } else {
            binding.similarProducts.visibility = View.GONE
        }

        // The showSameSubCategoriesInsteadCategories resource tells the view model whether to
        // collect same-subcategory or same-category products.
        val sameBrandCategories: ArrayList<MenuItemObject> =
            viewModel
                .getRelatedProducts(
                    resources.getBoolean(R.bool.showSameSubCategoriesInsteadCategories)
                )
        // After a banner click the title is the more-products text followed by the service's item
        // label. Otherwise it is the related-categories text.
        val relatedTitle =
            if (viewModelState.bannerClicked) {
                resources.getString(R.string.more_products) +
                        " " + viewModelState.product?.service?.itemLabel
            } else {
                getString(R.string.related_cateogries)
            }
        var collectionData = CollectionData(
            "same_categories",
            relatedTitle,
            CollectionData.Type.RECOMMENDATION
        )

        binding.relatedSubcategories.updateContent(
            relatedTitle,
            sameBrandCategories,
            collectionData, false, viewModelState.bannerClicked
        )
        // This carousel needs both the showSameCategoriesAndBrand resource and at least one
        // product.
        binding.relatedSubcategories.visibility =
            if (resources.getBoolean(R.bool.showSameCategoriesAndBrand) &&
                sameBrandCategories.isNotEmpty()
            ) View.VISIBLE else View.GONE

        val recommendedTitle = getString(R.string.recommended_products)
        collectionData = CollectionData("recommended_products", recommendedTitle, CollectionData.Type.RECOMMENDATION)

        // The recommended list comes from the app-wide model rather than from this product's view
        // model.
        binding.recommendedProducts.updateContent(
            recommendedTitle,
            model().recommendedProduct,
            collectionData, false, false
        )
        binding.recommendedProducts.visibility =
            if (!model().recommendedProduct.isEmpty()) View.VISIBLE else View.GONE

        // Null entries are dropped from the brand list before it is shown.
        val listSupplier: ArrayList<MenuItemObject> =
            ArrayList(viewModel.moreProductsFromBrand.filterNotNull())

        val sameBrand = getString(R.string.same_brand)
        collectionData = CollectionData("related_brand", sameBrand, CollectionData.Type.RECOMMENDATION)

        binding.relatedSupplier.updateContent(sameBrand, listSupplier, collectionData, false)
        binding.relatedSupplier.visibility =
            if (resources.getBoolean(R.bool.showSameBrand) && listSupplier.isNotEmpty())
                View.VISIBLE else View.GONE

        // The tag list is turned into text with toString, and the regex strips every '[', ']' and
        // '.'. For example, [a, b] becomes "a, b", and a tag v1.2 becomes v12.
        if (!viewModelState.product?.tags.isNullOrEmpty() &&
            resources.getBoolean(R.bool.showTags)
        ) {
            binding.tags.visibility = View.VISIBLE
            binding.tags.text = viewModelState.product?.tags.toString()
                .replace(Regex("[\\[.\\]]"), "")
        } else {
            binding.tags.visibility = View.GONE
        }

        // The scroll is posted so that it runs after the new content has been laid out; scrolling
        // at once could be overridden by the layout pass.
        binding.scroller.post(
            {
                binding.scroller.scrollTo(
                    0,
                    0
                )
            })

        // The chosen quantity goes back to 0 for every newly drawn product.
        resetQuantityOf(this)
        // The store title is hidden in single-store mode. The storeName check at the end can still
        // show it.
        if (model().singleStore) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = viewModelState.product?.service?.itemLabel
            binding.title.visibility = View.VISIBLE
        }

        // updateNavBar receives the opposite of addToOrderOnProductView.
        if (model().addToOrderOnProductView) {
            EventManager.getInstance().updateNavBar(false)
        } else {
            EventManager.getInstance().updateNavBar(true)
        }

        // Every text change is copied into the product's specialInstructions, so the instructions
        // travel with the product object sent to the cart.
        binding.specialInstructions.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (viewModelState.product != null) {
                    viewModelState.product!!
                        .specialInstructions = binding.specialInstructions.text.toString()
                }
            }
        })

        // The watcher is registered before this setText, so it writes the same text back into the
        // product.
        if (viewModelState.product?.hasSpecialInstructions == true) {
            binding.layoutSpecialInstruction.visibility = View.VISIBLE
            binding.specialInstructions.setText(viewModelState.product?.specialInstructions)
        } else {
            binding.layoutSpecialInstruction.visibility = View.GONE
        }

        // In add-to-order mode both add bars are hidden; otherwise only the main bar is shown.
        if (model().addToOrderOnProductView) {
            binding.addButtonLayout.visibility = View.GONE
            binding.addButtonLayout1.visibility = View.GONE
        } else {
            binding.addButtonLayout.visibility = View.VISIBLE
        }

        if (viewModelState.showStore) binding.viewStoreButton.visibility = View.VISIBLE
        else binding.viewStoreButton.visibility = View.GONE

        // The view-store button moves to the store through FragmentClickListener with
        // TYPE_MOVE_TO_STORE.
        binding.viewStoreButton.setOnClickListener(FragmentClickListener(this, FragmentClickListener.TYPE_MOVE_TO_STORE))

        // A null label turns into the text "null", but the view is hidden in that case.
        val labelText: String? = viewModelState.product?.additionalInformation
        binding.additionalInfoLabel.visibility =
            if (!labelText.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.additionalInfoLabel.text = labelText.toString()

        // This runs after all the other visibility settings so its GONE values win.
        applyGiftWrapVisibility()

        // The stored screen name is cleared only while the fragment has a context.
        context?.let { PreferenceStore.clearPrefData(it, PreferencesEnums.SCREEN_NAME.key) }

        // A store name from the arguments replaces the title and forces it visible, even in
        // single-store mode.
        if (viewModelState.product?.storeId != null &&
            viewModelState.product?.storeName != null
        ) {
            binding.title.text = viewModelState.product?.storeName
            binding.title.visibility = View.VISIBLE
        }
    }

    // ---- joined from ProductFragment.5.kt ----

    fun refreshProductViews(selectedCount: Int?) {
        // This redraws the add bars and counts from the product and selectedCount, then
        // recalculates the basket and the bottom total. It is called by every cart callback and by
        // the customization clicks.
        binding.apply {
            // A page that is not editable hides both add bars and skips every other state.
            if (viewModelState.isEditable) {
                addButtonLayout.visibility = View.VISIBLE

                // A sold-out product shows notify-me text when that feature is on. Otherwise both
                // buttons are dimmed to 0.7 alpha and given the out-of-stock colour and
                // background.
                if (viewModelState.product?.outOfStock == true) {

                    if (model().enableNotifyMe) {
                        addItem.text = getString(R.string.notify_me)
                        addItem1.text = getString(R.string.notify_me)
                        updateNotifyMeButton()
                    } else {
                        addItem.alpha = 0.7f
                        addItem.text = getString(R.string.out_of_stock)
                        addItem.setTextColor(
                            ThemeResources.ColorCompat.getColor(requireContext(), R.color.outOfStockTextColor)
                        )
                        addButtonLayout.background = ThemeResources.DrawableProvider.getDrawable(
                            requireContext(),
                            R.drawable.add_item_product_background_oos
                        )

                        addItem1.alpha = 0.7f
                        addItem1.text = getString(R.string.out_of_stock)
                        addItem1.setTextColor(
                            ThemeResources.ColorCompat.getColor(requireContext(), R.color.outOfStockTextColor)
                        )
                        addButtonLayout1.background = ThemeResources.DrawableProvider.getDrawable(
                            requireContext(),
                            R.drawable.add_item_product_background_oos
                        )

                    }
                } else {
                    // The count view is used only for a selected product with no customizations.
                    // Each such redraw also raises viewModelState.counter by one and clears
                    // addNewCustomizedItem.
                    if (viewModelState.product?.isItemSelected == true && viewModelState.product?.hasCustomizations() == false) {
                        addItem.visibility = View.GONE
                        viewModelState.counter = viewModelState.counter.plus(1)
                        viewModelState.addNewCustomizedItem=false
                        // A null or zero selectedCount shows the product's counter for its id,
                        // falling back to itemsCount of itemsOrdered. Any other value is formatted
                        // with itemsCount.
                        itemCount.text = if (selectedCount == null || selectedCount == 0) {
                            // Prefer the counter text, fall back to the ordered count
                            viewModelState.product?.let { product ->
                                val itemsOrdered = product.itemsOrdered
                                viewModelState.product?.itemsCounter(
                                    viewModelState.product?.id.toString()
                                ) ?: viewModelState.product?.itemsCount(itemsOrdered)
                            }
                        } else {
                            viewModelState.product?.itemsCount(selectedCount)
                        }

                        addItem1.visibility = View.GONE
                        itemCount1.text = viewModelState.product?.itemsCount()


                        // The showNavBar resource decides between the selected background and
                        // hiding both add bars.
                        if (resources.getBoolean(R.bool.showNavBar)) {
                            addButtonLayout.background = ThemeResources.DrawableProvider.getDrawable(
                                requireContext(),
                                R.drawable.add_item_product_background_selected
                            )
                            addButtonLayout1.background = ThemeResources.DrawableProvider.getDrawable(
                                requireContext(),
                                R.drawable.add_item_product_background_selected
                            )
                        } else {
                            addButtonLayout.isVisible= false
                            addButtonLayout1.isVisible= false
                        }
                        // The plus and minus controls appear only in cart mode.
                        if (!model().addToOrderOnProductView) {
                            addRemove.visibility = View.VISIBLE
                            addRemove1.visibility = View.VISIBLE
                        }
                    } else {
                        // An unselected product resets both buttons to full opacity and the
                        // add-to-basket text.
                        addItem.alpha = 1f
                        addItem.text = getString(R.string.add_to_basket)
                        addItem.visibility = View.VISIBLE

                        addItem1.alpha = 1f
                        addItem1.text = getString(R.string.add_to_basket)
                        addItem1.visibility = View.VISIBLE

                        if (!model().addToOrderOnProductView) {
                            addRemove.visibility = View.GONE
                            addRemove1.visibility = View.GONE
                        }
                        if (resources.getBoolean(R.bool.showNavBar)) {
                            addButtonLayout.background = ThemeResources.DrawableProvider.getDrawable(
                                requireContext(),
                                R.drawable.add_item_product_background
                            )
                            addButtonLayout1.background = ThemeResources.DrawableProvider.getDrawable(
                                requireContext(),
                                R.drawable.add_item_product_background
                            )
                        } else {
                            addButtonLayout.isVisible=false
                            addButtonLayout1.isVisible=false
                        }
                    }
                }
            } else {
                addButtonLayout.isVisible= false
                addButtonLayout1.isVisible= false
            }
        }
        // calculateBasket runs before the total is computed, on every redraw.
        model().calculateBasket()
        // In cart mode the total is the unit price times itemsOrdered. Otherwise it uses quantity,
        // with 1 when null. For example, a unit price of 2.5 with quantity 3 shows 7.5, and with a
        // null quantity shows 2.5. totalPrice and itemsOrdered are asserted non-null.
        val totalProductPrice = if (!model().addToOrderOnProductView) {
            binding.itemCount1.text =
                viewModelState.product?.itemsCount(viewModelState.product?.itemsOrdered!!)
            viewModelState.product?.totalPrice!! * viewModelState.product?.itemsOrdered!!
        } else {
            binding.itemCount.text = viewModelState.product?.itemsCount(quantity ?: 1)
            binding.itemCount1.text = viewModelState.product?.itemsCount(quantity ?: 1)
            viewModelState.product?.totalPrice!! * (quantity ?: 1)
        }

        // A sold-out product hides the controls and the total, greys and disables the order bar,
        // and shows the out-of-stock text. No branch enables the bar again.
        if (viewModelState.product?.isOutOfStock == true) {
            binding.addRemove.isVisible=false
            binding.viewOrderTextView.isVisible= false
            binding.totalPrice.isVisible= false
            binding.addToOrderLayout.setBackgroundResource(R.drawable.bg_bottombar_grey)

            binding.addToOrderLayout.setBackgroundResource(R.drawable.bg_bottombar_grey)
            binding.outOfStockTextView.isVisible= true
            binding.addToOrderLayout.isEnabled = false
        }
        // The total is formatted in the service's currency ISO code.
        binding.totalPrice.text =
            AppUtils.currencyFormat(
                context,
                viewModelState.product?.service?.currency?.iso,
                false
            ).format(totalProductPrice)
    }

    // ---- joined from ProductFragment.6.kt ----

    private fun observeViewModel() {
        // Both flows are collected in the view lifecycle's scope, so collection ends when the view
        // is destroyed.
        viewModel.productDetails
            .onEach { response -> handleProductState(response) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.state
            .onEach { state ->
                handleRemoveState(state)
                // handleRemoveState always runs first; a removal is sent only when state.remove is
                // exactly true.
                if (state.remove == true) {
                    removeFromCart()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Cart mode sends one piece fewer to the backend. Add-to-order mode only lowers the local
     * quantity.
     */
    fun removeFromCart() {
        if (!myAppServices.addToOrderOnProductView) {
            if (myAppServices.enableMultiStoreOrders == true) {
                // The multi-store count is the displayed itemCount minus one; for example, a
                // display of "3" sends 2. The text must parse as an integer.
                myAppServices.addToCartMultiStore(
                    requireActivity(),
                    viewModelState.product!!,
                    binding.itemCount.text.toString().toInt() - 1,
                    viewModelState.sourceCollection,
                    null,
                    fromBasket = viewModelState.isFromBasket,
                    isFlashSale = false,
                    storeId = serviceId ?: myAppServices.activeService?.id.toString()
                ) { response: ViewBasketResponse? ->
                    // Take the quantity of this product from the returned basket
                    response?.data?.items?.values?.forEach { storeItems ->
                        storeItems.items?.forEach { item ->
                            if (item.productId == viewModelState.product?.id) {
                                // The last matching line across all stores decides quantity; with
                                // no match, the old value stays.
                                quantity = item.quantity
                            }
                        }
                    }
                    val currentQuantity = quantity
                    // A positive count is drawn; zero or a missing count falls back to the default
                    // drawing.
                    if (currentQuantity != null) {
                        if (currentQuantity > 0) {
                            refreshProductViews(quantity)
                        } else {
                            refreshProductViews(null)
                        }
                    }
                    if (quantity == 0 || quantity == null) {
                        refreshProductViews(null)
                    }
                    // The product id is asserted non-null for the grid-item event.
                    EventManager.instance.updateGridItem(viewModelState.product?.id!!)
                    EventManager.instance.updateCart()
                }
            } else {
                // The single-store count is itemsOrdered minus one; for example, 1 sends 0.
                val newQuantity = viewModelState.product!!.itemsOrdered - 1
                myAppServices.addToCart(
                    requireActivity(),
                    viewModelState.product!!,
                    newQuantity,
                    viewModelState.sourceCollection,
                    null,
                    fromBasket = viewModelState.isFromBasket,
                    isFlashSale = false
                ) { response: com.dravirel.module.pojos.basket.view.single.ViewBasketResponse? ->
                    // The product is still in the basket only if a matching item came back
                    val matchingItems = response?.data?.items?.filter { item ->
                        item.productId == viewModelState.product?.id
                    }
                    // A product still present in the returned basket is drawn with the new count.
                    // Otherwise the page falls back to the default drawing.
                    if (!matchingItems.isNullOrEmpty()) {
                        refreshProductViews(newQuantity)
                    } else {
                        refreshProductViews(null)
                    }
                    EventManager.instance.updateGridItem(viewModelState.product?.id!!)
                    EventManager.instance.updateCart()
                }
            }
        } else {
            val currentQuantity = quantity
            // The local count never drops below 0: 2 becomes 1, while 0, null or a negative value
            // all become 0.
            val resolvedQuantity = when {
                currentQuantity == null -> 0
                currentQuantity > 0 -> currentQuantity.minus(1)
                currentQuantity == 0 -> 0
                else -> 0
            }
            quantity = resolvedQuantity

            refreshProductViews(resolvedQuantity)
        }
    }

    /**
     * The icon is loaded with Glide on the application context and tinted. isSelected on the
     * layout mirrors the favourite state.
     */
    fun updateFavoriteIcon(){
        if (viewModelState.product?.isFavorite == true) {
            Glide.with(requireActivity().applicationContext).load(R.drawable.ic_favorite_filled)
                .into(binding.favorite)
            binding.favorite.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.productDetailIconColor
                )
            )
            binding.favoriteLayout.isSelected = true
        } else {
            Glide.with(requireActivity().applicationContext).load(R.drawable.ic_favorite_border).into(binding.favorite)
            binding.favorite.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.favoriteEmptyColor
                )
            )
            binding.favoriteLayout.isSelected = false
        }
    }

    fun updateNotifyMeButton() {
        // Notify-me shows only when it is enabled, in single-store mode, and the product is not
        // known to be in stock; a null outOfStock or a null product also counts.
        if (myAppServices.enableNotifyMe && viewModelState.product?.outOfStock != false && myAppServices.singleStore== true) {
            binding.notifyLayout.visibility = View.VISIBLE

            // While subscribed, the add button also takes the selected background and the notify
            // colour, so the bar matches the toggle.
            if (viewModelState.product?.isNotifyMeProduct == true) {
                Glide.with(requireActivity().applicationContext)
                    .load(R.drawable.ic_notify_me_active).into(binding.notify)
                binding.notify.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.productDetailIconColor))
                binding.notifyLayout.isSelected = true
                binding.addButtonLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.add_item_product_background_selected)
                binding.addItem.setTextColor(ContextCompat.getColor(requireContext(),R.color.notifyMeButtonColor))
            } else {
                Glide.with(requireActivity().applicationContext)
                    .load(R.drawable.ic_notify_me).into(binding.notify)
                binding.notify.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.favoriteEmptyColor))
                binding.notifyLayout.isSelected = false
                binding.addButtonLayout.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.add_item_product_background
                )
                binding.addItem.setTextColor(ContextCompat.getColor(requireContext(),R.color.notifyMeUnSelectedTextColor))
            }
        }else{
            binding.notifyLayout.visibility = View.GONE
        }
    }

    /**
     * The title is a fixed English string.
     */
    override fun getTitle(): String = "Product Details"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The order matters here: the binding must exist before observeViewModel, because the flow
     * handlers draw into it. serviceId is stored before the fetch, and retry reuses it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_fragment, container, false)
        observeViewModel()

        // Without an active service, the id comes from the provider whose third-party uid matches
        // the third_party argument. The result is null if neither is found.
        val serviceId = ServicesModel.instance().activeService?.id
            ?: ServicesModel.instance().findProviderByThirdPartyUid(
                requireArguments().getString("third_party").orEmpty()
            )?.id

        this.serviceId = serviceId
        AppUtils.onProductScreenOpened()

        val storeId = serviceId.orEmpty()
        val productId = requireArguments().getString("productId").orEmpty()
        // Missing ids are sent as empty strings rather than skipping the fetch.
        viewModel.onEvent(ProductScreenAction.FetchProductDetails(storeId, productId))

        return binding.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The banner id saved in preferences is reported as shown when the fragment is destroyed;
        // a missing value becomes an empty string.
        val bannerId = ServicesModel.context
            .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
            .getString(PreferencesEnums.BANNER_ID_PREFERENCES.key, "")
        EventManager.instance.bannerShown(bannerId ?: "")
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so updateCart receives events only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * After the cart is cleared, the default drawing resets the add bar.
     */
    override fun onCartCleared() {
        super.onCartCleared()
        refreshProductViews(null)
    }

    /**
     * Events are delivered on the main thread. Only the related, supplier and subcategory
     * carousels are updated; the similar and recommended ones are not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: EventManager.UpdateItemEvent) {
        binding.relatedProducts.updateItem(event)
        binding.relatedSupplier.updateItem(event)
        binding.relatedSubcategories.updateItem(event)
    }

    /**
     * After an add to the basket: loads the basket into the cart and tells the screens that it
     * changed ([openNotify]) and, when
     * the add came from the order button ([fromOrder]), leaves the product screen.
     */
    private fun openBasket(fromOrder: Boolean, openNotify: Boolean) {
        // The add left the local cart as it was: it follows the backend's basket, the product's
        // line holding the choices made here.
        if (openNotify) model().loadCartFromApi(model(), viewModelState.product)
        // isAdded keeps a late basket callback from navigating once the fragment has left its
        // activity.
        if (fromOrder && isAdded) androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
    }

    /** Redraws the quantity views for [selectedCount] pieces (the same as [refreshProductViews]). */
    fun updateQuantityView(selectedCount: Int?) = refreshProductViews(selectedCount)

    /** The app-wide state (active store, cart), as the cart callbacks name it. */
    fun serviceManager(): ServicesModel = model()

    /** Redraws the favourite button after the favourites changed. */
    fun refreshFavorites() = updateFavoriteIcon()

    /** Redraws the quantity views after the cart changed. */
    fun refreshCart() = refreshProductViews(null)

    /** Draws the product of [viewModelState]. */
    fun bindProduct() = initializeProduct()
    /** Loads the product details again (after a failed load). */
    fun retry() {
        // This repeats the fetch from onCreateView with the stored serviceId and the same
        // productId argument.
        val productId = requireArguments().getString("productId").orEmpty()
        viewModel.onEvent(ProductScreenAction.FetchProductDetails(serviceId.orEmpty(), productId))
    }

    /** The screen's main button: adds the product to the cart. */
    fun handleButtonClick() = addToCart()

    /** The page's main button: the product goes into the order (as the add-to-order layout does). */
    fun handleClick() = addProductToOrder()

    /** The notify-me button: asks for (or cancels) an alert when the product is back in stock. */
    fun onButtonClicked() {
        // Without a loaded product, the tap does nothing.
        val product = viewModelState.product ?: return
        viewModel.onEvent(ProductScreenAction.CallAddToNotifyProducts(!product.isNotifyMeProduct))
    }
}
