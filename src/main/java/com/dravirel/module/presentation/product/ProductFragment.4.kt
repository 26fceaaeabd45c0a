package com.dravirel.module.presentation.product

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import com.dravirel.module.databinding.ProductFragmentBinding
import com.dravirel.module.libs.alertdialog.ProductInfoPopup
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationGroup
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.address.edit.FragmentClickListener
import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.NonScrollingManager
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import storage.PreferenceStore

/**
 * Screen that binds one product's details, price, customizations and recommendation rows into
 * ProductFragmentBinding. viewModelState and binding are lateinit, so both must be assigned before
 * initializeProduct runs or it throws UninitializedPropertyAccessException.
 */
class ProductFragment : ProductFragmentBase() {
    val customizationSelections: LinkedHashMap<Int?, Pair<String, Int?>?> = LinkedHashMap()
    lateinit var viewModelState: ProductDetailsResponse
    var customizationItem: ProductCustomizationItem? = null
    lateinit var binding: ProductFragmentBinding
    var adapter: ProductCustomizationAdapter? = null
    val viewModelDelegate: Lazy<ProductViewModel>
    var quantity: Int? = null

    /**
     * Call once the view is inflated. Later steps override earlier ones on purpose: price fields
     * are hidden for unverified users after they are filled, the title may be re-shown from
     * storeName at the end, and the add-to-order flag hides both add layouts after the
     * customization setup may have touched them.
     */
    fun initializeProduct() {
        binding.model = model()
        binding.executePendingBindings()

        // The service must be set before setProduct and before the hideImages and customization
        // steps, which all read product.service.
        viewModelState.product?.service = ServicesModel.instance().activeService
        viewModelState.product?.let { getViewModel().setProduct(it) }

        // For Arabic, a horizontal bias of 1.0 pushes the flow's content to the right edge.
        if (model().defaultLocale.language.equals("ar", true)) {
            binding.flow.setHorizontalBias(1.0f)
        }

        // sourceCollection is filled only when the caller passed collectionData JSON. Its type
        // decides later whether a customization click in a BASKET collection can open the replace
        // sheet.
        if (arguments?.getString("collectionData") != null) {
            viewModelState.sourceCollection = Gson().fromJson(
                arguments?.getString("collectionData"),
                CollectionData::class.java
            )

            getViewModel().setCollectionData(viewModelState.sourceCollection)
        }

        viewModelState.product?.favorite = model().favoriteIds.contains(viewModelState.product?.id)
        // This visibility is overridden below for logged-out users, who never see the favorite or
        // notify layouts.
        binding.favoriteLayout.visibility = if (model().singleStore) View.VISIBLE else View.GONE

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

        // This differs from the plain add button in two ways: it hides dummyView instead of
        // showing it, and it sets the text before the quantity. Both handlers set the fragment's
        // quantity field, not product.quantity.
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

        binding.addItem.setOnClickListener {
            // The product is asserted non-null and throws if absent. The view refresh runs only
            // when the new quantity is at least 1.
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

        binding.remove.setOnClickListener {
            // There is no lower bound here. Going from 1 to 0 or below changes product.quantity
            // but skips the refresh, so the views keep showing the previous count.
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

        binding.addToOrderLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) = this@ProductFragment.addProductToOrder()
        })

        // The button is hidden only when additives and allergens are both null or empty. Either
        // list being non-empty shows it.
        if ((viewModelState.product?.additives == null || viewModelState.product?.additives?.isEmpty() == true)
            && (viewModelState.product?.allergens == null
                    || viewModelState.product?.allergens?.isEmpty() == true)
        ) {
            binding.additivesButton.visibility = View.GONE
        } else {
            binding.additivesButton.visibility = View.VISIBLE
        }

        binding.additivesButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val productInfoPopup =
                    viewModelState.product?.let { ProductInfoPopup(requireActivity(), it) }
                productInfoPopup?.setDismissible(true)
                productInfoPopup?.showPopup()
            }
        })

        // The click handlers depend on the singleStore resource flag. The layouts' visibility
        // above depends on model().singleStore, so the two can differ.
        if (resources.getBoolean(R.bool.singleStore)) {
            binding.favoriteLayout.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    getViewModel().onEvent(ProductScreenAction.Empty)
                }
            })

            binding.notifyLayout.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // Sends the negation of the current notify-me state, so each tap toggles it.
                    getViewModel().onEvent(
                        ProductScreenAction
                            .CallAddToNotifyProducts(!viewModelState.product!!.isNotifyMeProduct)
                    )
                }
            })
        }

        // requireArguments throws IllegalStateException if the fragment has no arguments, unlike
        // the arguments?. reads above. Missing keys default to false.
        viewModelState.editable = requireArguments().getBoolean("isEditable", false)
        viewModelState.showStore = requireArguments().getBoolean("showStore", false)
        viewModelState.bannerClicked = requireArguments().getBoolean("bannerClicked", false)
        viewModelState.fromBasket = requireArguments().getBoolean("isFromBasket", false)
        viewModelState.addNewCustomizedItem = requireArguments()
            .getBoolean("addNewCustomizedItem", false)
        // A missing storeId becomes "", so whenever a product is present storeId is non-null. The
        // title override at the end therefore depends only on storeName.
        viewModelState.product?.storeId = requireArguments().getString("storeId") ?: ""
        viewModelState.product?.storeName = requireArguments().getString("storeName")

        val productCurrency = viewModelState.product?.getPriceWithCustomization(requireActivity())

        binding.priceText.text = productCurrency

        if (viewModelState.product?.discountLabel != null) {
            binding.discount.visibility = View.VISIBLE
            binding.discount.text = viewModelState.product!!.discountLabel
        } else {
            binding.discount.visibility = View.GONE
        }

        // When a label exists, this sets only the text and strike-through and leaves visibility as
        // it already was.
        if (viewModelState.product?.getStrikedPriceLabel(context) != null) {
            binding.strikedPrice.text =
                viewModelState.product?.getStrikedPriceLabel(context)
            binding.strikedPrice.paintFlags =
                binding.strikedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.strikedPrice.visibility = View.GONE
        }

        if (viewModelState.product?.unitLabel != null &&
            resources.getBoolean(R.bool.showUnitType)
        ) {
            binding.unitType.text = viewModelState.product?.unitLabel
            binding.unitType.visibility = View.VISIBLE
        } else {
            binding.unitType.visibility = View.GONE
        }
        // In HTML mode the styled text keeps its spans, and LinkMovementMethod makes links
        // tappable. Otherwise the HTML is flattened to plain text. With no description, only the
        // plain view is hidden here.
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

        if (viewModelState.product?.specialNote.isNullOrEmpty()) {
            binding.specialNote.visibility = View.GONE
        } else {
            binding.specialNote.visibility = View.VISIBLE
            binding.specialNote.text = viewModelState.product?.specialNote
        }

        binding.label.text = viewModelState.product?.label

        binding.images.visibility =
            if (viewModelState.product?.service?.hideImages == true) View.GONE else View.VISIBLE

        val transitionName = arguments?.getString("transitionName")

        viewModelState.product?.let {
            binding.imagePager.adapter = ProductImagePagerAdapter(
                mainActivity(),
                it,
                transitionName
            )

            binding.indicator.setViewPager(binding.imagePager)
            // The images list is asserted non-null and throws if it is null. The page indicator
            // appears only with two or more images.
            binding.indicator.visibility =
                if (viewModelState.product?.images?.size!! > 1) View.VISIBLE
                else View.GONE
        }

        // Hide price-related fields if the user is not verified
        model().verifiedUser?.verified?.takeIf { !it }?.let {
            // Only an explicit verified == false hides prices. A null verifiedUser or null
            // verified leaves them shown. This runs after the price fields are filled, so it wins.
            binding.priceText.visibility = View.GONE
            binding.strikedPrice.visibility = View.GONE
            binding.discount.visibility = View.GONE
        }

        // A null enableModifier is treated as false and falls through to the customizationItems
        // path.
        if (model().enableModifier == true) {
            // ArrayList(...) copies the groups, so the adapter gets its own list. If the product
            // has no service, the adapter stays null and the list gets no adapter.
            if (viewModelState.product?.modifierGroups != null && !viewModelState.product?.modifierGroups.isNullOrEmpty()) {
                val modifierGroups =
                    ArrayList(viewModelState.product!!.modifierGroups)
                val service = viewModelState.product?.service
                binding.customizations.visibility = View.VISIBLE
                binding.customizations.layoutManager = NonScrollingManager()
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
                            if (viewModelState.product?.isOutOfStock() == true) return@ProductCustomizationAdapter

                            // -------------------------------------------------
                            // Replace logic (only for BASKET flow)
                            // -------------------------------------------------
                            val replaceIndex = Ref.IntRef()       // will hold group index
                            var replacingGroup: ProductCustomizationGroup? = null
                            // Finds the group whose label equals the clicked item's groupName. A
                            // later match overwrites an earlier one. If none matches, replaceIndex
                            // keeps IntRef's default of 0 and replacingGroup stays null.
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
                            if (grp != null &&
                                viewModelState.sourceCollection?.type == CollectionData.Type.BASKET &&
                                resources.getBoolean(R.bool.showProductReplaceSheet)
                            ) {
                                // A mandatory group with minQuantity 0 counts as needing 1. The
                                // replace sheet is used only when min equals max and the other
                                // selected items, excluding the clicked one, already fill it.
                                // Example: min = max = 1 with a different item selected gives a
                                // selectedList of size 1, so minCount is 1 and the sheet opens. If
                                // the clicked item is itself the selected one, the size is 0 and
                                // minCount resets to -1.
                                minCount = if (grp.isMandatory &&
                                    grp.minQuantity == 0
                                ) 1 else grp.minQuantity

                                selectedList = grp.items
                                    ?.filterTo(ArrayList()) {
                                        it.isSelected &&
                                                item.legacyId != it.legacyId
                                    }

                                if (minCount != grp.maxQuantity || selectedList?.size != minCount) {
                                    minCount = -1
                                }
                            }

                            // -------------------------------------------------
                            // If a replacement is required, show the sheet and
                            // exit the lambda.
                            // -------------------------------------------------
                            if (minCount > 0) {
                                // The same ObjectRef is handed to both the selection and dismiss
                                // handlers, so both see the index pair the sheet writes. (-1, -1)
                                // means nothing was chosen.
                                val indexPair = Ref.ObjectRef<Pair<Int, Int>>().apply {
                                    element = -1 to -1
                                }

                                if (selectedList != null) {
                                    ProductCustomizationReplaceSheet(
                                        ArrayList(selectedList),
                                        ProductReplaceSelection(
                                            indexPair,
                                            this@ProductFragment,
                                            item,
                                            replaceIndex
                                        ),
                                        ProductReplaceDismiss(
                                            this@ProductFragment,
                                            item,
                                            indexPair
                                        )
                                    ).show(
                                        parentFragmentManager,
                                        ProductFragment::class.java.name
                                    )
                                }
                                // The click is not applied here either way. The sheet's handlers
                                // decide what changes.
                                return@ProductCustomizationAdapter
                            }

                            // -------------------------------------------------
                            // Maximum-quantity check
                            // -------------------------------------------------
                            var msg = viewModelState.product?.checkMaximumSelectionLimit(requireActivity())
                            // The maximum is checked first. If it is exceeded, the item is
                            // decremented back and the minimum check is skipped. A minimum message
                            // triggers a full refresh (null) on top of the toast.
                            if (msg.isNullOrEmpty()) {

                                // ---------------------------------------------
                                // Minimum-quantity check
                                // ---------------------------------------------
                                msg = viewModelState.product?.checkMinimumSelectionLimit(requireActivity(), item)
                                if (!msg.isNullOrEmpty()) {
                                    AppUtils.showToast(msg)
                                    refreshProductViews(null)
                                }

                            } else {
                                // User exceeded the maximum -> revert the change
                                viewModelState.product?.decrementItem(item)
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
                            // The index is discarded. The only effect is throwing if the adapter
                            // or its displayList is null.
                            adapter?.displayList?.indexOf(item)!!
                            // Stores the last clicked item's label under the
                            // CUSTOMIZATION_ITEM_NAME key, overwriting any earlier value.
                            PreferenceStore.updatePrefData(
                                item.label,
                                PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key
                            )
                            adapter?.run {
                                notifyItemChanged(displayList?.indexOf(item)!!)
                            }
                        }
                    }
                binding.customizations.adapter = adapter
            } else {
                binding.customizations.visibility = View.GONE
                binding.addButtonLayout1.visibility = View.GONE
            }
        } else {
            // Customizations here come from customizationItems, with the same group lookup and
            // replace-sheet conditions as the modifier path.
            if (viewModelState.product?.customizationItems != null && !viewModelState.product?.customizationItems.isNullOrEmpty()) {
                val customizationItems =
                    ArrayList(viewModelState.product!!.customizationItems)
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
                                byAltList = group.items?.filterTo(ArrayList()) {
                                    it.isSelected && item.legacyId != it.legacyId
                                }
                                if (minCount != group.maxQuantity || byAltList?.size != minCount) {
                                    minCount = -1
                                }
                            }

                            // In this path the handler acts only when the replace conditions above
                            // produced a positive minCount. Otherwise the click changes nothing
                            // here.
                            if (minCount > 0) {
                                // This is shared by the replace sheet's selection and dismiss
                                // handlers. (-1, -1) means nothing was chosen.
                                val indexPair = Ref.ObjectRef<Pair<Int, Int>>().apply {
                                    element = -1 to -1
                                }
                                if (group != null &&
                                    viewModelState.sourceCollection?.type == CollectionData.Type.BASKET &&
                                    resources.getBoolean(R.bool.showProductReplaceSheet)
                                ) {
                                    val min = if (group.isMandatory && group.minQuantity == 0) 1 else group.minQuantity
                                    byAltList = group.items?.filterTo(ArrayList()) {
                                        it.isSelected && item.legacyId != it.legacyId
                                    }
                                    if (min == group.maxQuantity && byAltList?.size == min) {
                                        minCount = min
                                    }
                                }

                                if (minCount <= 0) {
                                    val maxMessage = viewModelState.product
                                        ?.checkMaximumSelectionLimit(requireActivity())

                                    if (maxMessage.isNullOrEmpty()) {
                                        val minMessage = viewModelState.product
                                            ?.checkMinimumSelectionLimit(requireActivity(), item)

                                        if (!minMessage.isNullOrEmpty()) {
                                            AppUtils.showToast(minMessage)
                                            byAltList?.let { alternatives ->
                                                ProductCustomizationReplaceSheet(
                                                    ArrayList(alternatives),
                                                    CustomizationReplaceSelection(
                                                        indexPair,
                                                        this@ProductFragment,
                                                        item,
                                                        byIdx
                                                    ),
                                                    CustomizationReplaceDismiss(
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

                                        val secondMaxMessage = viewModelState.product
                                            ?.checkMaximumSelectionLimit(requireActivity())
                                        if (secondMaxMessage.isNullOrEmpty()) {
                                            val secondMinMessage = viewModelState.product
                                                ?.checkMinimumSelectionLimit(requireActivity(), item)
                                            if (!secondMinMessage.isNullOrEmpty()) {
                                                AppUtils.showToast(secondMinMessage)
                                            }
                                        } else {
                                            viewModelState.product?.decrementItem(item)
                                            AppUtils.showToast(secondMaxMessage)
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
                    }
                }
                binding.customizations.adapter = adapter
            } else {
                binding.customizations.visibility = View.GONE
                binding.addButtonLayout1.visibility = View.GONE
            }
        }

        // Content is set even when the list is empty. Visibility alone decides whether the row
        // shows.
        val relatedProducts: ArrayList<MenuItemObject> = getViewModel().getRecommendations()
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

        // Content is pushed only for a non-empty list, so an empty result keeps whatever the row
        // last held but hides it.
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

        val sameBrandCategories: ArrayList<MenuItemObject> =
            getViewModel()
                .getSimilarProducts(
                    resources.getBoolean(R.bool.showSameSubCategoriesInsteadCategories)
                )
        // When the screen came from a banner, the title becomes "more products" plus the service's
        // itemLabel. The same flag is passed as the last updateContent argument.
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
        // The row needs both the showSameCategoriesAndBrand flag and at least one item.
        binding.relatedSubcategories.visibility =
            if (resources.getBoolean(R.bool.showSameCategoriesAndBrand) &&
                sameBrandCategories.isNotEmpty()
            ) View.VISIBLE else View.GONE

        val recommendedTitle = getString(R.string.recommended_products)
        collectionData = CollectionData("recommended_products", recommendedTitle, CollectionData.Type.RECOMMENDATION)

        binding.recommendedProducts.updateContent(
            recommendedTitle,
            model().recommendedProduct,
            collectionData, false, false
        )
        binding.recommendedProducts.visibility =
            if (!model().recommendedProduct.isEmpty()) View.VISIBLE else View.GONE

        val listSupplier: ArrayList<MenuItemObject> =
            getViewModel().getSameBrandProducts()

        val sameBrand = getString(R.string.same_brand)
        collectionData = CollectionData("related_brand", sameBrand, CollectionData.Type.RECOMMENDATION)

        binding.relatedSupplier.updateContent(sameBrand, listSupplier, collectionData, false)
        binding.relatedSupplier.visibility =
            if (resources.getBoolean(R.bool.showSameBrand) && listSupplier.isNotEmpty())
                View.VISIBLE else View.GONE

        if (!viewModelState.product?.tags.isNullOrEmpty() &&
            resources.getBoolean(R.bool.showTags)
        ) {
            binding.tags.visibility = View.VISIBLE
            // The list's toString form is "[a, b]". The regex deletes '[', ']' and also every '.',
            // so ["Vegan", "No.1"] becomes "Vegan, No1".
            binding.tags.text = viewModelState.product?.tags.toString()
                .replace(Regex("[\\[.\\]]"), "")
        } else {
            binding.tags.visibility = View.GONE
        }

        // post defers the scroll until after the pending layout pass, so the reset to the top
        // applies to the newly bound content.
        binding.scroller.post(
            {
                binding.scroller.scrollTo(
                    0,
                    0
                )
            })

        resetQuantityOf(this)
        // In single-store mode the title is hidden here, but the storeName check at the end can
        // show it again.
        if (model().singleStore) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = viewModelState.product?.service?.itemLabel
            binding.title.visibility = View.VISIBLE
        }

        // Passes the inverse of addToOrderOnProductView to the nav bar.
        if (model().addToOrderOnProductView) {
            EventManager.getInstance().updateNavBar(false)
        } else {
            EventManager.getInstance().updateNavBar(true)
        }

        // The watcher is attached before setText below, so pre-filling the field also fires
        // afterTextChanged and writes the same instructions back to the product.
        binding.specialInstructions.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (viewModelState.product != null) {
                    viewModelState.product!!
                        .setSpecialInstructions(binding.specialInstructions.text.toString())
                }
            }
        })

        if (viewModelState.product?.hasSpecialInstructions == true) {
            binding.layoutSpecialInstruction.visibility = View.VISIBLE
            binding.specialInstructions.setText(viewModelState.product?.specialInstructions)
        } else {
            binding.layoutSpecialInstruction.visibility = View.GONE
        }

        // This runs after the customization setup and add buttons, so when the flag is set both
        // add layouts end hidden regardless of earlier steps.
        if (model().addToOrderOnProductView) {
            binding.addButtonLayout.visibility = View.GONE
            binding.addButtonLayout1.visibility = View.GONE
        } else {
            binding.addButtonLayout.visibility = View.VISIBLE
        }

        if (viewModelState.showStore) binding.viewStoreButton.visibility = View.VISIBLE
        else binding.viewStoreButton.visibility = View.GONE

        binding.viewStoreButton.setOnClickListener(FragmentClickListener(this))

        val labelText: String? = viewModelState.product?.additionalInformation
        binding.additionalInfoLabel.visibility =
            if (!labelText.isNullOrBlank()) View.VISIBLE else View.GONE
        // A null label becomes the text "null", but the view is already GONE in that case.
        binding.additionalInfoLabel.text = labelText.toString()

        applyGiftWrapVisibility()

        // The SCREEN_NAME preference is cleared only while the fragment has a context.
        context?.let { PreferenceStore.clearPrefData(it, PreferencesEnums.SCREEN_NAME.key) }

        // This runs last, so a known storeName replaces the title and makes it visible even in
        // single-store mode.
        if (viewModelState.product?.storeId != null &&
            viewModelState.product?.storeName != null
        ) {
            binding.title.text = viewModelState.product?.storeName
            binding.title.visibility = View.VISIBLE
        }
    }

}
