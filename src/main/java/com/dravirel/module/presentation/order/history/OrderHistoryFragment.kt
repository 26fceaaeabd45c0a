/*
 * Shows a user's order history: the fragment starts the interactor's fetch flow and turns each
 * loading, success or failure result into a UI state on the view model. A second collector, tied
 * to the view lifecycle, renders that state as an adapter, a progress bar or an error. Both sides
 * share one data state object. The success branch stores the list there before emitting Loaded,
 * and the renderer then reads it through a reference captured earlier.
 */
package com.dravirel.module.presentation.order.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.components.AppRecyclerViewAdapter
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.databinding.OrderHistoryFragmentBinding
import com.dravirel.module.domain.order.history.OrderHistoryAdapter
import com.talnelio.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OrderHistoryFragment : MainFragment(fragmentType = FragmentTypes.ORDER_HISTORY) {
    private lateinit var binding: OrderHistoryFragmentBinding
    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    private val cache: MutableMap<Any, Any?> = mutableMapOf()

    /**
     * Runs at construction, before any view is inflated.
     */
    init {
        setBottomBarVisible(false)
        setStatusBarColor(-1)
    }

    private val viewModel: OrderHistoryViewModel by viewModels()
    private lateinit var viewModelState: OrderHistoryDataState

    override fun screenName() = "Order History"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.order_history_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the base class reports the view as already set up, the rest is skipped, including
        // launching both collectors again.
        if (isViewAlreadyCreated()) return

        // A resource flag swaps the plain title label for a toolbar whose back arrow navigates up.
        if (resources.getBoolean(R.bool.showCustomHeaderInOrderHistoryScreen)) {
            binding.titleLabel.visibility = View.GONE
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            // For an Arabic default locale the back icon is mirrored to suit right-to-left layout.
            if (appConfig().defaultLocale.language == "ar")
                binding.toolbar.navigationIcon?.isAutoMirrored = true
        }

        // Captures the same instance the state flow holds, so the list written in the success
        // branch is visible through this reference.
        viewModelState = viewModel.dataState.value

        // Launched in the view model scope, so the fetch outlives view recreation and ends when
        // the view model is cleared.
        viewModel.orderHistoryInteractor.fetchOrderHistory.execute().onEach {
            when (it) {
                is Resource.Success -> {
                    // Sets the field on the held instance without replacing it, so dataState emits
                    // nothing; the Loaded emission that follows drives rendering.
                    viewModel.dataState.value.purchaseOrders = it.data
                    viewModel.uiState.value = OrderHistoryUiState.Loaded
                }
                is Resource.Failure -> viewModel.uiState.value = OrderHistoryUiState.Error(it.uiComponent, it.errorType)
                is Resource.Loading -> viewModel.uiState.value = OrderHistoryUiState.Loading(it.progressBarState)
            }
        }.launchIn(viewModel.viewModelScope)

        // Collected in the view lifecycle scope, so rendering stops when the view is destroyed.
        viewModel.uiState.onEach {
            binding.apply {
                when (it) {
                    is OrderHistoryUiState.Loaded -> {
                        // Each Loaded state builds a fresh adapter around a LiveData holding the
                        // list as it stands at that moment.
                        val adapter = OrderHistoryAdapter(
                            requireActivity(),
                            this@OrderHistoryFragment,
                            MutableLiveData(viewModelState.purchaseOrders)
                        )
                        // Only the vertical list layout is supported here
                        val layout = AppRecyclerViewAdapter.Layout.VERTICAL
                        list.adapter = adapter
                        when (layout) {
                            AppRecyclerViewAdapter.Layout.HORIZONTAL -> TODO()
                            AppRecyclerViewAdapter.Layout.VERTICAL -> list.layoutManager = LinearLayoutManager(list.context)
                            AppRecyclerViewAdapter.Layout.GRID -> TODO()
                        }
                    }
                    is OrderHistoryUiState.Loading -> handleProgressBar(it.progressBarState)
                    is OrderHistoryUiState.Error -> showError(it.uiComponent, it.type)
                    is OrderHistoryUiState.Idle -> {}
                }

            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    override fun clearViewCache() = cache.clear()

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    /** Back to the previous screen (as the toolbar's back arrow). */
    fun goBack() {
        findNavController().navigateUp()
    }
}
