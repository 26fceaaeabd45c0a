/*
 * Shows a banner screen and the products linked to it. On view creation it reads a banner id or
 * banner JSON from the arguments (falling back to saved state), then either asks the
 * activity-scoped BannerViewModel to fetch the banner or parses and binds it at once. It then
 * collects uiFlow, which binds loaded banners, pages in products, shows promo results and reports
 * errors. bindBanner fills the header views, configures the action button and resolves a store. It
 * then either loads that store through ServicesStoreViewModel or schedules a delayed product
 * reveal. viewModelState is the mutable object taken from the view model's flow; this fragment
 * mutates it directly, and it must be assigned before any binding runs.
 */
package com.dravirel.module.presentation.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dravirel.module.components.ActionClickListener
import com.dravirel.module.components.DialogClickListener
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.BannerFragmentBinding
import com.dravirel.module.feature_search.presentation.search.SearchActionClickListener
import com.dravirel.module.feature_search.presentation.search.SearchClickHandler
import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.services.store.ServicesStoreAction
import com.dravirel.module.presentation.services.store.ServicesStoreState
import com.dravirel.module.presentation.services.store.ServicesStoreViewModel
import com.dravirel.module.ui.components.ProductLayoutMode
import com.dravirel.module.ui.components.ProductListView
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.gson.Gson
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tasks2.ViewActionTask
import java.util.Timer
import java.util.TimerTask

/**
 * Construction sets single-store mode from the ServicesModel singleton and a navigation index of
 * -1, before any view exists.
 */
class BannerFragment : BannerFragmentBase(FragmentTypes.BANNER) {

    private lateinit var binding : BannerFragmentBinding
    /**
     * Scoped to the activity, so the state outlives this fragment's view. It is not private
     * because ProductsRevealTask reads it from outside the instance.
     */
    val bannerViewModel: BannerViewModel by activityViewModels()
    private val servicesStoreViewModel: ServicesStoreViewModel by activityViewModels()
    /**
     * Holds the object returned by bannerDataFlow.value, assigned in onViewCreated. bindBanner,
     * scheduleProductReveal and the uiFlow handlers all read it, so none of them may run before
     * that assignment.
     */
    private lateinit var viewModelState: BannerDataState
    /**
     * The store the shown products belong to. bindBanner clears it and resolves it again, and the
     * first item of each non-empty product page replaces it. It gates updateCartSummary and the
     * view-store button.
     */
    internal var selectedService: ServiceObject? = null

    companion object {
        /**
         * Page index restored whenever a new banner is loaded.
         */
        private const val defaultIndex = 0
    }

    init {
        this.setSingleStoreMode(ServicesModel.instance().singleStore)
        this.setNavigationIndex(-1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart is paired with unregistration in onStop, so cart events only
        // reach this fragment while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it updates views; the event's content is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: EventManager.UpdateCartEvent?) {

        updateCartSummary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModelState = bannerViewModel.bannerDataFlow.value
        // An argument value wins, and saved state is used only when that key is missing from the
        // arguments. requireArguments throws if the fragment was created without arguments.
        viewModelState.bannerId = requireArguments().getString("bannerId") ?: savedInstanceState?.getString("bannerId")
        viewModelState.bannerData = requireArguments().getString("bannerData") ?: savedInstanceState?.getString("bannerData")

        // An id takes priority over inline data. With an id, binding waits for BannerLoaded; with
        // only data, the JSON is parsed and bound now. With neither, nothing is bound until the
        // flow emits.
        if (viewModelState.bannerId != null) {
            bannerViewModel.onEvent(BannerEvent.CallGetBannerDetails(viewModelState.bannerId!!))
        } else if (viewModelState.bannerData != null) {
            val bannerDto =
                Gson().fromJson(viewModelState.bannerData, BannerDto::class.java)
            viewModelState.bannerDto = bannerDto
            bindBanner(bannerDto)
        }

        // Collected in the view lifecycle scope, so collection ends with the view, and each new
        // view starts a fresh collector.
        bannerViewModel.uiFlow.onEach { uiState ->
            when (uiState) {
                is BannerUiState.Idle -> {}

                is BannerUiState.BannerLoaded -> {
                    // A new banner restarts paging: page index back to 0 and the end-of-page flag
                    // cleared.
                    viewModelState.pageIndex = defaultIndex
                    viewModelState.isAtEndOfPage = false
                    // Binds whatever bannerDto the shared state holds; nothing happens when it is
                    // null.
                    viewModelState.bannerDto?.let {bindBanner(it)}
                }

                is BannerUiState.ProductsLoaded -> {
                    viewModelState.listMenuItemObject?.let { menuItems ->
                        val isInitializing = binding.products.adapter == null
                        // Takes the page index from ServicesModel when it is non-null; otherwise
                        // the current index is kept.
                        viewModelState.pageIndex = (((servicesModel().pageIndex)) ?: viewModelState.pageIndex).toInt()
                        // An empty page marks the end of paging, but the list is hidden only if
                        // nothing was shown yet, so earlier pages stay visible.
                        if (menuItems.isNotEmpty()) {
                            selectedService = menuItems[0].service
                            binding.products.visibility = View.VISIBLE
                        } else {
                            viewModelState.isAtEndOfPage = true
                            if (isInitializing) {
                                binding.products.visibility = View.GONE
                            }
                        }
                        var hideImages = false
                        selectedService?.let {
                            hideImages = it.hideImages
                            // Example: viewType "grid" with hideImages true still gives
                            // VerticalList; only a non-list type without hidden images gives
                            // GridCompact.
                            val productLayoutMode = if (it.viewType == "list" || hideImages) {
                                ProductLayoutMode.VerticalList.INSTANCE
                            } else {
                                ProductLayoutMode.GridCompact.INSTANCE
                            }
                            binding.products.layoutType = productLayoutMode
                        }
                        // The first page sets the whole content and refreshes the cart summary.
                        // Later pages are appended only until isAtEndOfPage is set, and only
                        // BannerLoaded clears that flag.
                        if (isInitializing) {
                            binding.products.updateContent("",
                                menuItems,
                                CollectionData(
                                    "banner_products",
                                    "Banner Products",
                                    CollectionData.Type.BANNER
                                ),
                                hideImages,
                                true
                            )
                            updateCartSummary()
                        } else if (!viewModelState.isAtEndOfPage) { // append the fetched progressive products to the existing products already set
                            // Builds a new list of existing plus fetched items and assigns it,
                            // rather than changing the list the view already holds.
                            val mProducts = binding.products.data
                            val products = ArrayList<IListItem>()
                            products.addAll(mProducts)
                            products.addAll(menuItems)
                            binding.products.data = products
                        }
                    }
                }

                is BannerUiState.Loading -> handleProgressBar(uiState.progressBarState)

                is BannerUiState.PromoApplied -> {
                    // Example: with description "10% off" the snack reads the redeemed text, a
                    // newline, then "10% off"; a null or empty description adds nothing.
                    viewRouter().showSnack(
                        mainActivity(),
                        getString(R.string.promo_code_redeemed) + (if (viewModelState.promoResultBean?.description.isNullOrEmpty()) ""
                        else "\n" + viewModelState.promoResultBean?.description)
                    )
                    // Hides the button, stores the promo result on ServicesModel, then leaves this
                    // screen by popping the back stack.
                    binding.actionButton.visibility = View.GONE
                    viewModelState.promoResultBean?.let{
                        servicesModel().promo = it
                    }
                    mainActivity().getNavController().popBackStack()
                }

                is BannerUiState.Error -> {
                    showError(uiState.uiComponent, uiState.type)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /**
     * Each optional text field follows one rule: null or blank hides its view, otherwise it is
     * shown. selectedService is cleared first so the store lookup at the end starts fresh.
     */
    private fun bindBanner(bannerDto: BannerDto) {
        selectedService = null
        try {
            binding.run {

                bannerInfoLayout.visibility = View.VISIBLE
                title.text = bannerDto.title

                bannerDto.imageUrl?.let {
                    if (it.isNotBlank()) {
                        image.setImageURI(it)
                    } else {
                        image.visibility = View.GONE
                    }
                } ?: run {
                    image.visibility = View.GONE
                }

                bannerDto.subtitle?.let {
                    if (it.isNotBlank()) {
                        subtitle.text = bannerDto.subtitle
                        subtitle.visibility = View.VISIBLE
                    } else {
                        subtitle.visibility = View.GONE
                    }
                } ?: run {
                    subtitle.visibility = View.GONE
                }

                bannerDto.text?.let {
                    if (it.isNotBlank()) {
                        // Newlines become <br> before HTML parsing, because plain newlines would
                        // not survive as line breaks. The converted text is written back into
                        // bannerDto.text.
                        bannerDto.text = it.replace("\n", "<br>")
                        description.text = AppUtils.fromHtml(bannerDto.text)
                        description.visibility = View.VISIBLE
                    } else {
                        description.visibility = View.GONE
                    }
                } ?: run {
                    description.visibility = View.GONE
                }


                // Button priority: a non-blank promoCode gives a promo button and clears the
                // deferred link. Otherwise a non-blank actionUrl gives a visit button; otherwise
                // the button is hidden. Example: promoCode "" with a non-blank actionUrl shows the
                // visit button.
                bannerDto.promoCode?.let {
                    if (it.isNotBlank()) {
                        servicesModel().clearDifferedLink()
                        actionButton.visibility = View.VISIBLE
                        if (!bannerDto.actionLabel.isNullOrBlank()) {
                            actionButton.text = bannerDto.actionLabel
                        } else {
                            actionButton.text = getString(R.string.promo_code)
                        }
                        actionButton.setOnClickListener(
                            SearchActionClickListener(
                                1,
                                this@BannerFragment,
                                bannerDto
                            )
                        )
                    } else {
                        bannerDto.actionUrl?.let {
                            if (it.isNotBlank()) {
                                actionButton.visibility = View.VISIBLE
                                if (!bannerDto.actionLabel.isNullOrBlank()) {
                                    actionButton.text = bannerDto.actionLabel
                                } else {
                                    actionButton.text = getString(R.string.visit)
                                }
                                actionButton.setOnClickListener(
                                    SearchClickHandler(
                                        1,
                                        this@BannerFragment,
                                        bannerDto
                                    )
                                )
                            } else {
                                actionButton.visibility = View.GONE
                            }
                        } ?: run {
                            actionButton.visibility = View.GONE
                        }
                    }
                } ?: run {
                    // Same handling as the blank-promo branch, used when promoCode is null.
                    bannerDto.actionUrl?.let {
                        if (it.isNotBlank()) {
                            actionButton.visibility = View.VISIBLE
                            if (!bannerDto.actionLabel.isNullOrBlank()) {
                                actionButton.text = bannerDto.actionLabel
                            } else {
                                actionButton.text = getString(R.string.visit)
                            }
                            actionButton.setOnClickListener(
                                SearchClickHandler(
                                    1,
                                    this@BannerFragment,
                                    bannerDto
                                )
                            )
                        } else {
                            actionButton.visibility = View.GONE
                        }
                    } ?: run {
                        actionButton.visibility = View.GONE
                    }
                }

                if (selectedService == null) {
                    // Looks up the store by thirdPartyUid, using an empty string when that is
                    // null.
                    selectedService =
                        servicesModel().findProviderByThirdPartyUid(bannerDto.thirdPartyUid.orEmpty())
                    // The store is loaded only when it was found, AppUtils.shouldLoadService() is
                    // true and the singleStore resource is false. Every other case goes to the
                    // delayed product reveal.
                    if (selectedService == null || !AppUtils.shouldLoadService() || resources.getBoolean(
                            R.bool.singleStore
                        )
                    ) {
                        scheduleProductReveal()
                    } else {
                        loadService(selectedService!!)
                    }
                }

                // Fallback for multi-store mode: if storeId names a known store, the banner screen
                // is popped first and that store's provider screen is opened with banner
                // collection data.
                if (selectedService == null && !servicesModel()
                        .singleStore
                ) {
                    if (!bannerDto.storeId.isNullOrEmpty() && servicesModel().servicesMapById[bannerDto.storeId] != null) {
                        selectedService =
                            servicesModel().servicesMapById[bannerDto.storeId]
                        mainActivity().getNavController().navigateUp()
                        viewRouter().goToServiceProvider(
                            mainActivity(),
                            selectedService!!.slug,
                            collectionData = CollectionData(
                                "banner_products",
                                "Banner Products",
                                CollectionData.Type.BANNER
                            )
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }

        // The view-store button appears only when a store was resolved and the app is not in
        // single-store mode.
        if (selectedService == null || servicesModel().singleStore
        ) {
            binding.viewStoreButton.visibility = View.GONE
        } else {
            binding.viewStoreButton.visibility = View.VISIBLE
            binding.viewStoreButton
                .setOnClickListener(ActionClickListener(this, 2))
        }
        binding.containerBottom.setOnClickListener(
            DialogClickListener(
                this,
                2
            )
        )
    }

    /**
     * With banner items present, the loader is shown and, after 1000 ms on the Timer thread,
     * ProductsRevealTask is posted to the UI thread. The task cancels its own timer so the thread
     * ends. With no items, the product list is hidden instead.
     */
    internal fun scheduleProductReveal() {
        if (viewModelState.bannerDto?.items?.isNotEmpty() == true) {
            AppUtils.showLoader()
            val timer = Timer()
            // reveal the products on the UI thread after a short delay
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    activity?.runOnUiThread(ProductsRevealTask(this@BannerFragment))
                }
            }, 1000.toLong())
        } else {
            (this.getProductsView(R.id.products) as ProductListView?)!!.visibility =
                View.GONE
        }
    }

    /**
     * Does nothing until a store is resolved. Otherwise it recalculates the basket and, only when
     * the nav bar is off, shows the subtotal and item count or hides the bottom bar. Example:
     * itemCount 1 uses the singular label, 0 or 2 the plural one.
     */
    fun updateCartSummary() {
        if (selectedService == null) return
        servicesModel().calculateBasket()
        if (!resources.getBoolean(R.bool.showNavBar)
        ) {
            if (binding.containerBottom != null && binding.totalPrice != null) {
                if (servicesModel().isCartUsed()) {
                    binding.containerBottom.visibility = View.VISIBLE
                    binding.totalPrice.text = servicesModel()
                        .getSubTotal(requireActivity())
                    if (binding.itemLabel != null) {
                        if (servicesModel().itemCount == 1) {
                            binding.itemLabel.text = resources.getString(R.string.item)
                        } else {
                            binding.itemLabel.text = resources.getString(R.string.items)
                        }
                    }
                    binding.totalItems.text = AppUtils.formatNumber(servicesModel().itemCount)
                } else {
                    binding.containerBottom.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Dispatches the load, then collects the store state in the view lifecycle scope. Success
     * posts ViewActionTask with 5 to the UI thread. Each call adds one more collector.
     */
    private fun loadService(service: ServiceObject) {

        servicesStoreViewModel.loadService(ServicesStoreAction.LoadService(service))

        servicesStoreViewModel.state.onEach { state ->
            when (state) {
                is ServicesStoreState.Success -> {
                    requireActivity().runOnUiThread(ViewActionTask(this@BannerFragment, 5))
                }

                is ServicesStoreState.Error -> showError(state.uiComponent)

                is ServicesStoreState.Loading -> mainActivity()
                    .showProgressBar(state.progressBarState)

            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /**
     * Runs on the UI thread after the reveal delay: hides the loader, shows the product list and
     * sends InitializeProducts to the shared view model.
     */
    class ProductsRevealTask(private val fragment: BannerFragment) : Runnable {
        override fun run() {
            AppUtils.hideLoader()
            (fragment.getProductsView(R.id.products) as ProductListView?)?.visibility =
                View.VISIBLE
            fragment.bannerViewModel.onEvent(BannerEvent.InitializeProducts)
        }
    }

    /**
     * Searches the current fragment view, so it returns null before onCreateView or after the view
     * is destroyed.
     */
    fun getProductsView(id: Int): View? {
        return view?.findViewById(R.id.products)
    }

    /**
     * Fixed name "Banner" reported for this screen.
     */
    override fun getScreenName(): String { return "Banner"}

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
