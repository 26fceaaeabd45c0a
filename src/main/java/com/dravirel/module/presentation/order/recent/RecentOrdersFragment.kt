/*
 * Shows the user's recent orders in a list and lets them repeat one. When the view is created,
 * recentOrders asks recentOrdersViewModel to load the orders. It collects uiState for the life of
 * the view, passing Idle data to the adapter and toggling the empty message. A repeat goes from
 * loadServices to repeatOrder to proceedRepeatOrder: it may first load a services store and ask to
 * confirm clearing a used cart. It then makes sure a delivery order has a valid address and finds
 * the order's service before clearing the cart and sending the repeat event.
 */
package com.dravirel.module.presentation.order.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.components.AppRecyclerViewAdapter
import com.dravirel.module.components.AppViewHolder
import com.dravirel.module.components.IDiffItem
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentRecentOrdersBinding
import com.dravirel.module.pojos.RecentOrdersDto
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.services.store.ServicesStoreAction
import com.dravirel.module.presentation.services.store.ServicesStoreState
import com.dravirel.module.presentation.services.store.ServicesStoreViewModel
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.ItemClickListener
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RecentOrdersFragment : BaseOrderFragment(FragmentTypes.RECENT_ORDERS) {

    lateinit var binding: FragmentRecentOrdersBinding
    var selectedService: ServiceObject? = null
    private var adapter: RecentOrdersAdapter? = null
    /**
     * Shared with the activity through activityViewModels, so its store state lives as long as the
     * activity rather than this fragment.
     */
    private val viewModel: ServicesStoreViewModel by activityViewModels()
    /**
     * Holds the collector started by loadServices so a later call can cancel it; otherwise each
     * earlier collector would also run repeatOrder on the next Success.
     */
    private var servicesJob: Job? = null

    init {
        setAuthRequired(false)
        setOptionsMenu(-1)
        ArrayList<Any>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent_orders, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.findNavController(view)
        // getBoolean returns false for a missing key, and the elvis covers a null arguments
        // bundle, so only an explicit true takes the delayed path.
        if (arguments?.getBoolean("isFromCheckout") ?: false) {
            // Give the checkout flow time to finish before loading the orders
            viewLifecycleOwner.lifecycleScope.launch {
                // The delay runs in the view lifecycle scope, so destroying the view within that
                // second cancels it and recentOrders never runs against a dead view.
                delay(1000L)
                recentOrders()
            }
        } else {
            recentOrders()
        }
    }

    override fun getScreenName(): String = "recent orders"

    internal fun recentOrders() {
        recentOrdersViewModel.loadRecentOrders(RecentOrdersEvent.GetRecentOrders(50))
        // The collector is tied to viewLifecycleOwner, so it stops with the view; each call to
        // recentOrders starts one more collector.
        recentOrdersViewModel.uiState.onEach { state ->

            when (state) {
                is RecentOrderState.Idle -> {
                    val currentState = recentOrdersViewModel.recentOrdersState.value
                    // Both conditions must hold to show the list: with services not yet loaded,
                    // even three loaded orders leave the empty message visible.
                    if (session.servicesLoaded() && !currentState.recentOrdersDto.isNullOrEmpty()) {
                        // The non-null assertion rests on the isNullOrEmpty check just above,
                        // which has already ruled out null.
                        adapter?.updateItems(currentState.recentOrdersDto!!)
                        if (binding.orderHistoryEmpty.visibility == View.VISIBLE) {
                            binding.orderHistoryEmpty.visibility = View.GONE
                        }
                    } else {
                        binding.orderHistoryEmpty.visibility = View.VISIBLE
                    }
                }
                is RecentOrderState.Loading -> {
                    // Loading only forwards its progress state to the base class; the list and
                    // empty view are left as they were.
                    showProgressBar(state.progressBarState)
                }
                is RecentOrderState.Error -> {
                    // Error states go to the base class handler with their UI component and type;
                    // the list is not cleared.
                    handleErrors(
                        state.uiComponent,
                        state.type
                    )
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        val recyclerItemsLive = MutableLiveData<List<RecentOrdersDto>>()
        // The list is read once from the current data state, with null becoming an empty list.
        // Each later Idle state hands the adapter the list just loaded.
        recyclerItemsLive.value = (recentOrdersViewModel.recentOrdersState.value.recentOrdersDto ?: ArrayList())
        // The adapter observes recyclerItemsLive with this fragment as lifecycle owner. The repeat
        // listener is set inside apply, before the RecyclerView can ask for a view holder.
        adapter =
            RecentOrdersAdapter(
                requireActivity(),
                this,
                recyclerItemsLive
            ).apply {
                onRepeatOrderListener = OrderClickListener(this@RecentOrdersFragment)
            }
        binding.recyclerViewOrders.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            // The qualifier is needed because inside apply a bare adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@RecentOrdersFragment.adapter
        }

        // A resource flag chooses the header: when set, the plain title is hidden and the toolbar
        // is shown instead.
        if (resources.getBoolean(R.bool.showCustomHeaderRecentOrdersScreen)) {
            binding.titleText.visibility = View.GONE

            val showBackBtn = arguments?.getBoolean("showBackBtn") ?: false
            binding.toolbar.visibility = View.VISIBLE
            // For an Arabic locale the navigation icon is auto-mirrored so the back arrow follows
            // right-to-left layout.
            if (session.defaultLocale.language == "ar") {
                binding.toolbar.navigationIcon?.setAutoMirrored(true)
            }
            if (showBackBtn) {
                binding.toolbar.setNavigationOnClickListener {
                    router.onBackPressed(this@RecentOrdersFragment)
                }
            } else {
                // Without a back button the navigation icon is removed, so the toolbar shows only
                // its title.
                binding.toolbar.navigationIcon = null
            }
        }
    }

    /**
     * When the cart is in use, the repeat goes on only through the confirmation callback;
     * dismissing the warning leaves the cart untouched.
     */
    fun repeatOrder(order: PurchaseOrderObject) {
        if (session.isCartUsed()) {
            ViewRouter.getInstance().warnConfirm(mainActivity, R.string.clear_cart_subtitle) {
                proceedRepeatOrder(order)
            }
        } else {
            proceedRepeatOrder(order)
        }
    }

    internal fun proceedRepeatOrder(order: PurchaseOrderObject) {

        // Delivery needs a valid address before an order can be repeated
        if (session.currentAddress == null || !session.currentAddress!!.isValidAddress) {
            // A missing or invalid address blocks only delivery orders; other orders carry on to
            // the service lookup.
            if (session.isDelivery) {
                // The address picked becomes the current one and the repeat goes on.
                router.showAddressPopup(requireActivity(), R.string.title_select_address, null, false) { session.currentAddress = it; proceedRepeatOrder(order) }
                // Returning here stops this pass; the popup callback starts proceedRepeatOrder
                // again with the new address.
                return
            }
        }
        // The cart is cleared only once the service lookup below finds a service.

        val service = if (ServicesModel.instance().singleStore) {
            session.singleStoreService
        } else {
            // The lookups run in order and the first non-null wins: serviceSlug as a name, then
            // serviceSlug as an id, then providerUid as a name.
            session.findProviderByName(order.serviceSlug)
                ?: session.findProviderById(order.serviceSlug)
                ?: session.findProviderByName(order.providerUid)
        }

        // When no service is found, only an error dialog is shown and the cart is left as it was.
        if (service == null) {
            AppUtils.errorDialog(
                getString(R.string.service_not_found),
                getString(R.string.service_not_found_description)
            )
        } else {
            // The cart is cleared before the repeat event is sent.
            session.clearCart(true)
            EventManager.getInstance().repeatOrder(order)
        }
    }

    /**
     * Single-store sessions skip the store load and repeat at once. Otherwise the store for
     * selectedService is loaded first, so selectedService must be set before this call.
     */
    fun loadServices(order: PurchaseOrderObject) {
        if (!session.singleStore) {
            viewModel.loadService(ServicesStoreAction.ServicesStore(selectedService!!))
            servicesJob?.cancel()
            servicesJob = viewModel.state.onEach { state ->

                when (state) {
                    is ServicesStoreState.Success -> {
                        // Every Success emission seen by this collector calls repeatOrder, posted
                        // to the main thread through the activity.
                        mainActivity.runOnUiThread { repeatOrder(order) }
                    }
                    is ServicesStoreState.Loading -> {
                        mainActivity.showProgressBar(state.progressBarState)
                    }
                    is ServicesStoreState.Error -> {
                        handleErrors(state.uiComponent)
                    }
                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        } else {
            mainActivity.runOnUiThread { repeatOrder(order) }
        }
    }

    /**
     * Wraps the fragment's list LiveData; the cast lets the base adapter take it as LiveData of a
     * MutableList.
     */
    class RecentOrdersAdapter(
        private val fragmentActivity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        itemsLive: MutableLiveData<List<RecentOrdersDto>>
    ) : AppRecyclerViewAdapter<RecentOrdersDto>(lifecycleOwner, itemsLive as androidx.lifecycle.LiveData<MutableList<RecentOrdersDto>>) {

        /**
         * Must be set before the first createViewHolder call; the fragment sets it in apply right
         * after construction.
         */
        lateinit var onRepeatOrderListener: ItemClickListener<RecentOrdersDto>
        override fun createViewHolder(parent: ViewGroup): AppViewHolder<RecentOrdersDto> {
            return RecentOrdersViewHolder(
                fragmentActivity,
                parent,
                onRepeatOrderListener
            )
        }

        class RecentOrdersViewHolder(
            val activity: FragmentActivity,
            parent: ViewGroup,
            repeatOrderListener: ItemClickListener<RecentOrdersDto>?
        ) : AppViewHolder<RecentOrdersDto>(parent, R.layout.item_recent_order) {

            private val providerNameTextView: TextView = itemView.findViewById(R.id.providerNameTextView)
            private val totalAmountTextView: TextView = itemView.findViewById(R.id.textViewTotalAmount)
            private val dateTextView: TextView = itemView.findViewById(R.id.textViewDate)
            private val orderStatusIcon: ImageView = itemView.findViewById(R.id.orderStatusIcon)
            private val reorderButton: Button = itemView.findViewById(R.id.buttonReorder)
            private val orderTimeTextView: TextView = itemView.findViewById(R.id.textViewOrderTime)
            private val descriptionTextView: TextView = itemView.findViewById(R.id.textViewDescription)
            private val statusGroup: View = itemView.findViewById(R.id.statusGroup)
            private val sequenceNumberTextView: TextView = itemView.findViewById(R.id.orderSequenceNumber)

            init {
                reorderButton.setOnClickListener {
                    // The item is looked up by bindingAdapterPosition at click time, so a recycled
                    // holder reports the order it currently shows.
                    repeatOrderListener?.click(adapter?.getItem(bindingAdapterPosition))
                }
            }
            override fun bindItem(item: IDiffItem) {
                val order = item as RecentOrdersDto
                val providerName =
                    if (servicesModel.singleStore) order.addressName else order.merchantName
                providerNameTextView.text = providerName
                val fCurrency = AppUtils.getCurrencyFormat(
                    context,
                    order.currencyIso,
                    order.currencyHideDecimals,
                    false,
                )
                // A null total is formatted as zero in the order's currency, with decimals shown
                // or hidden by the order's flag.
                totalAmountTextView.text = fCurrency.format(order.total?.toFloat() ?: 0)
                dateTextView.text = order.createdOnLabel

                // Active orders get the time icon; all others get the check icon.
                if (order.isActive) {
                    orderStatusIcon.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.time)
                    )
                } else {
                    orderStatusIcon.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.check)
                    )
                }

                // The status group holding the ETA is hidden when the ETA is null or empty.
                if (order.eta.isNullOrEmpty()) {
                    statusGroup.visibility = View.GONE
                } else {
                    orderTimeTextView.text = order.eta
                    statusGroup.visibility = View.VISIBLE
                }
                descriptionTextView.text = order.description
                // Reorder is offered only for finished orders with no zero-price items; an active
                // order, or a finished one holding a free item, hides the button.
                if (order.isActive || order.hasZeroPriceItems()) {
                    reorderButton.visibility = View.GONE
                } else {
                    reorderButton.visibility = View.VISIBLE
                }
                sequenceNumberTextView.text = order.sequence
            }

            /**
             * Opens the order details screen for the tapped order, keyed by its orderUid.
             */
            override fun bindDetails(item: IDiffItem) {
                val currentOrder = item as RecentOrdersDto
                ViewRouter.getInstance().openOrderDetails(activity, currentOrder.orderUid)
            }
        }
    }
}
