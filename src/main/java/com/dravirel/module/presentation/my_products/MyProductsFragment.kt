/*
 * Shows two product collections, favourites and, when notify-me is enabled, notify-me products,
 * along with an empty-state view. Whenever the view is created or resumed, a bus update arrives or
 * retry is pressed, initView has MyProductsViewModel reload both lists and then binds the LiveData
 * values it just set. The view model's state flow, collected for the view's lifetime, reorders the
 * two lists through their top constraints and toggles the empty view.
 */
package com.dravirel.module.presentation.my_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.databinding.FragmentMyProductsBinding
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.ui.components.ProductLayoutMode
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class MyProductsFragment : MainFragment(FragmentTypes.FAVORITES_MY_PRODUCTS) {

    /**
     * Set in onCreateView, and every other use here comes after that, including bus events, which
     * only arrive between onStart and onStop.
     */
    lateinit var binding: FragmentMyProductsBinding

    init {
        setShowBackButton(true)
        setDisplayMode(2)
    }

    private val viewModel: MyProductsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_products, container, false)
        return binding.root
    }

    fun initView() {
        val viewModel = viewModel

        // Both events assign LiveData values synchronously, so the reads further down already see
        // the freshly built lists; this has to run on the main thread.
        viewModel.handleEvent(ActivateAuthUseCase.LoadFavorites)
        viewModel.handleEvent(ActivateAuthUseCase.LoadNotifyMe)

        val title = getString(R.string.title_my_favorites)
        val data     = CollectionData (
            id = "my_favorite_products",
            name = title,
            type = CollectionData.Type.FAVORITES,
        )

        // The favorites list only gets the strip layout when there are notify-me products to show below it
        if (model.enableNotifyMe) {
            if (viewModel.notifyMeProductsLiveData.value.orEmpty().isNotEmpty()) {
                binding.favoriteProducts.layoutType = ProductLayoutMode.HorizontalStrip.INSTANCE
                binding.favoriteProducts.hideActionButton = false
            } else {
                binding.favoriteProducts.layoutType = ProductLayoutMode.GridCompact.INSTANCE
                binding.favoriteProducts.hideActionButton = true
            }
        } else {
            binding.favoriteProducts.layoutType = ProductLayoutMode.GridCompact.INSTANCE
            binding.favoriteProducts.hideActionButton = true
        }

        binding.favoriteProducts.bindCollection(
            text = title,
            newList = viewModel.favoriteProductsLiveData.value.orEmpty(),
            collectionData = data
        )

        if (model.enableNotifyMe) {
            // Capitalises the first letter of each space-separated word in the default locale, so
            // a label like "abc def" becomes "Abc Def"; words already starting in uppercase stay
            // as they are.
            val notifyMeLabel = getString(R.string.notify_me_profile).split(' ').joinToString(" ") {
                it.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString() }
            }
            val data     = CollectionData (
                id = "notify_me_products",
                name = notifyMeLabel,
                type = CollectionData.Type.NOTIFY_ME,
            )

            // Mirrors the favourites rule: the notify-me list gets the strip layout and action
            // button only when favourites has items, otherwise a compact grid with the button
            // hidden.
            if (viewModel.favoriteProductsLiveData.value.orEmpty().isNotEmpty()) {
                binding.notifyMeProducts.layoutType = ProductLayoutMode.HorizontalStrip.INSTANCE
                binding.notifyMeProducts.hideActionButton = false
            } else {
                binding.notifyMeProducts.layoutType = ProductLayoutMode.GridCompact.INSTANCE
                binding.notifyMeProducts.hideActionButton = true
            }

            binding.notifyMeProducts.bindCollection(
                text = notifyMeLabel,
                newList = viewModel.notifyMeProductsLiveData.value.orEmpty(),
                collectionData = data
            )
        }
    }

    override fun getPageName(): String {
        return "Page: Notify Me"
    }

    override fun onResume() {
        super.onResume()

        initView()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so updateItems never runs on a stopped fragment; onStop
        // unregisters.
        EventBus.getDefault().register(this@MyProductsFragment)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@MyProductsFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            lifecycleOwner = this@MyProductsFragment
            executePendingBindings()
            toolbar.visibility = View.VISIBLE

            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            if (model.defaultLocale.language == "ar") {
                toolbar.navigationIcon?.isAutoMirrored = true
            }
        }

        // A StateFlow hands the collector its current value and then each later change; the
        // collection is tied to the view lifecycle and stops when the view is destroyed.
        viewModel.uiState
            .onEach { state ->

                val constraintSet = ConstraintSet().apply {
                    // Cloning the content layout's current constraints means each state changes
                    // only the two top connections and keeps everything else from the layout.
                    clone(binding.content)
                }

                when (state) {
                    is AddressUiState.FavoritesOnly -> {
                        // FavoritesOnly puts the notify-me list at the top of the parent with
                        // favourites below it; every other state keeps favourites first.
                        constraintSet.connect(binding.favoriteProducts.id, ConstraintSet.TOP, binding.notifyMeProducts.id, ConstraintSet.BOTTOM)
                        constraintSet.connect(binding.notifyMeProducts.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    }
                    else -> {
                        constraintSet.connect(binding.favoriteProducts.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        constraintSet.connect(binding.notifyMeProducts.id, ConstraintSet.TOP, binding.favoriteProducts.id, ConstraintSet.BOTTOM)
                    }
                }

                constraintSet.applyTo(binding.content)

                // Empty hides both lists and shows the empty-data wrapper; any other state shows
                // both lists, even if one of them holds nothing.
                val showEmpty = state is AddressUiState.Empty
                binding.emptyDataWrapper.isVisible = showEmpty
                binding.favoriteProducts.isVisible = !showEmpty
                binding.notifyMeProducts.isVisible = !showEmpty

            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Loads the lists once the state collector is attached; onResume calls initView again, so
        // a first display loads twice.
        initView()
    }

    /**
     * Delivered on the main thread, which handleEvent's LiveData assignments need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateItems(event: EventManager.UpdateItemEvent) {
        initView()
    }

    /** Loads the favourite and notify-me lists again. */
    fun onRetryPressed() = initView()
}
