package com.dravirel.module.presentation.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dravirel.module.databinding.ProductFragmentBinding
import com.dravirel.module.pojos.basket.view.multi.ViewBasketResponse
import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductFragment : BaseFragment() {

    lateinit var binding: ProductFragmentBinding
    private var adapter: ProductCustomizationAdapter? = null
    /**
     * Set only when productDetails emits. Reading it earlier, for example in removeFromCart or
     * updateFavoriteIcon, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModelState: ProductDetailsResponse
    private var serviceId: String? = null

    val viewModel: ProductViewModel by viewModels()

    private fun observeViewModel() {
        viewModel.productDetails
            .onEach { response -> viewModelState = response }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.state
            .onEach { state ->
                if (state.remove == true) {
                    removeFromCart()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * This has three paths. The two basket paths send the reduced count to the server and redraw
     * from the returned basket. The addToOrderOnProductView path only changes the local count.
     */
    fun removeFromCart() {
        if (!myAppServices.addToOrderOnProductView) {
            if (myAppServices.enableMultiStoreOrders == true) {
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
                                quantity = item.quantity
                            }
                        }
                    }
                    val currentQuantity = quantity
                    if (currentQuantity != null) {
                        if (currentQuantity > 0) {
                            refreshProductViews(quantity?.minus(1))
                        } else {
                            refreshProductViews(null)
                        }
                    }
                    if (quantity == 0 || quantity == null) {
                        refreshProductViews(null)
                    }
                    EventManager.instance.updateGridItem(viewModelState.product?.id!!)
                    EventManager.instance.updateCart()
                }
            } else {
                // The count is taken from itemsOrdered rather than the screen. For example, 3
                // ordered sends 2.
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
                    // A null response or a basket without this product both redraw as not in the
                    // basket.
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
            // The count is floored at zero: 2 becomes 1, while 0, null and any negative value
            // become 0.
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

    fun updateFavoriteIcon(){
        if (viewModelState.product?.isFavorite == true) {
            // Loading with the application context means the request is not bound to this
            // fragment's lifecycle.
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
        // The check is "!= false", so an unknown (null) stock state counts as out of stock. The
        // button also needs notify-me enabled and a single-store setup.
        if (myAppServices.enableNotifyMe && viewModelState.product?.outOfStock != false && myAppServices.singleStore== true) {
            binding.notifyLayout.visibility = View.VISIBLE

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

    override fun getTitle(): String = "Product Details"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fragment arguments are required here: requireArguments() throws if the fragment was
        // created without them, and "productId" becomes an empty string when absent.
        binding = DataBindingUtil.inflate(inflater, R.layout.product_fragment, container, false)
        // The collectors are tied to the view lifecycle, so they stop when the view is destroyed
        // and start again on each new view.
        observeViewModel()

        // The active service wins. The "third_party" argument is only used to look up a provider
        // when no service is active, and the id stays null if neither gives one.
        val serviceId = ServicesModel.instance().activeService?.id
            ?: AppUtils.servicesModel.findProviderByThirdPartyUid(
                requireArguments().getString("third_party").orEmpty()
            )?.id

        // Kept so that a multi-store removal targets the same store the details were fetched for.
        this.serviceId = serviceId
        AppUtils.onProductScreenOpened()

        val storeId = serviceId.orEmpty()
        val productId = requireArguments().getString("productId").orEmpty()
        viewModel.onEvent(ProductScreenAction.FetchProductDetails(storeId, productId))

        return binding.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        val bannerId = ServicesModel.context
            .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
            .getString(PreferencesEnums.BANNER_ID_PREFERENCES.key, "")
        // An absent preference is reported as an empty banner id.
        EventManager.instance.bannerShown(bannerId ?: "")
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // This is paired with the unregister in onStop, so the fragment receives events only while
        // started. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCartCleared() {
        super.onCartCleared()
        // null is the same value the removal paths pass when the product is no longer in the
        // basket.
        refreshProductViews(null)
    }

    /**
     * This is shared by the basket callbacks and the local-only removal path. null means no known
     * count.
     */
    private var quantity: Int? = null

    /**
     * MAIN delivery is required because the handler touches views. Each event is forwarded to all
     * three related lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: EventManager.UpdateItemEvent) {
        binding.relatedProducts.onEvent(event)
        binding.relatedSupplier.onEvent(event)
        binding.relatedSubcategories.onEvent(event)
    }
}
