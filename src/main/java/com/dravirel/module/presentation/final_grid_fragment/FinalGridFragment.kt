/*
 * Shows one store's catalogue as swipeable category pages, with a store header, an optional tab
 * strip and a basket summary bar. onViewCreated finds the store by the "activeService" name from
 * the arguments or saved state. If the store already has categories it builds the pages at once;
 * otherwise it asks the activity-scoped view model to load the store and builds them when the
 * state turns to Success. initPage fills the shared model's finalGridPagerList, installs the pager
 * adapter, picks the start page and adds a page listener that rebinds the subcategory button and
 * title on each page change. Cart events arrive through EventBus between onStart and onStop and
 * refresh the bottom bar.
 */
package com.dravirel.module.presentation.final_grid_fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.databinding.ActivityFinalGridBinding
import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.MarketStoreProduct
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.services.MenuCategoryObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.presentation.services.store.ServicesStoreAction
import com.dravirel.module.presentation.services.store.ServicesStoreState
import com.dravirel.module.presentation.services.store.ServicesStoreViewModel
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The three resource flags below are read once in onCreate, while other flags such as singleStore
 * and showFinalGridTopBar are read fresh each time they are used.
 */
class FinalGridFragment : MainFragment(FragmentTypes.STORE) {
    lateinit var binding: ActivityFinalGridBinding
    /**
     * Assigned only in initPage, from the start page. When it is set, setTopBarTitle prefers its
     * label over model.activeCategory.
     */
    internal var activeMenuCategory: MenuCategoryObject? = null
    private var pagerAdapter: FinalGridPagerAdapter? = null
    /**
     * Index into model.finalGridPagerList of the page being shown. initPage seeds it from
     * selectedCategoryIndex and processCategoryPageSelected updates it.
     */
    private var categoryIndex = 0
    private var categoriesHaveImages = false
    private var showCategories = false
    private var storeMultiTabs = false
    internal var activeService: ServiceObject? = null
    /**
     * Kept so onSaveInstanceState can write it back under the same "activeService" key that
     * onViewCreated reads.
     */
    private var activeServiceName = ""
    /**
     * Held so a repeated initPage can remove the old listener before adding a new one, so each
     * page change is handled only once.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        // Runs at construction, so nav bar visibility follows whatever ServicesModel holds when
        // the fragment object is created.
        setNavBarVisible(ServicesModel.instance().showNavBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoriesHaveImages = requireActivity().resources.getBoolean(R.bool.categoriesHaveImages)
        showCategories = requireActivity().resources.getBoolean(R.bool.showCategories)
        storeMultiTabs = requireActivity().resources.getBoolean(R.bool.storeMultiTabs)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_final_grid, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared active store is cleared only in multi-store builds and only when the basket
        // has no items. A basket with items keeps its store set after this screen goes away.
        if (!resources.getBoolean(R.bool.singleStore)) {
            if (model.itemCount == 0 && !resources.getBoolean(R.bool.singleStore)) model.activeService =
                null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Timber.tag applies only to the next log call, which is why each log line in this class
        // is preceded by its own tag call.
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("onDestroyView()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onViewCreated reads as a fallback when the arguments carry no
        // store name.
        outState.putString("activeService", activeServiceName)
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments win over saved state. If neither holds the key, the method returns before
        // binding, and no page is built.
        val serviceName = arguments?.getString("activeService")
            ?: savedInstanceState?.getString("activeService")
            ?: return
        activeServiceName = serviceName
        activeService = model.findProviderByName(activeServiceName)
        // If the name matches no provider the view stays unbound, the same as when no name was
        // found.
        if (activeService == null) {
            return
        }
        // Published before initPage runs, because initializeHeader reads model.activeService to
        // decide whether the text box is shown.
        model.activeService = activeService
        binding.callback = this
        binding.executePendingBindings()
        androidx.navigation.fragment.NavHostFragment.findNavController(this)
        // A null or empty category list means the store's content is not there yet, so it is
        // fetched first and initPage runs on Success.
        if (!activeService!!.categories.isNullOrEmpty()) {
            initPage()
        } else {
            loadServices()
        }
    }

    private fun loadServices() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("loadService()")
        AppUtils.showLoading()
        // onViewCreated has already checked activeService for null, so the non-null assertion
        // holds here.
        viewModel.loadService(ServicesStoreAction.LoadService(activeService!!))
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and a later view starts its own collection.
        viewModel.state
            .onEach { state ->
                when (state) {
                    is ServicesStoreState.Success -> {
                        // Success rebuilds the whole page, Loading only drives the activity's
                        // progress bar, and Error hands the UI component to showError.
                        mainActivity().runOnUiThread(Runnable {
                            initPage()
                        })
                    }

                    is ServicesStoreState.Loading -> {
                        mainActivity().showProgressBar(state.progressBarState)
                    }

                    is ServicesStoreState.Error -> {
                        showError(state.uiComponent)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so updateCart receives cart events only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val viewModel: ServicesStoreViewModel by activityViewModels()

    private fun initPage() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("initPage()")
        // Cleared first so that running initPage again, for example after a load, does not append
        // a second copy of the pages.
        model.finalGridPagerList.clear()
        initializeHeader()
        // The page list has three sources. A single store that shows categories uses grid sections
        // from the search or home page, filtered by the optional "block". A single store without
        // categories uses the active category's subcategories, or that category alone when
        // multi-tabs is off. A multi-store build uses all of the store's categories.
        if (model.singleStore) {
            if (showCategories) {
                if (resources.getBoolean(R.bool.showFinalGridTopBar)) {
                    setTopBar()
                } else {
                    binding.titleBar.visibility = View.GONE
                }
                var block: String? = null

                if (requireArguments().containsKey("block")) {
                    block = arguments!!.getString("block")
                }

                // Defaults to false, so without the "fromSearchPage" argument the sections come
                // from the home page.
                var fromSearchPage: Boolean = false

                if (requireArguments().containsKey("fromSearchPage")) {
                    fromSearchPage = requireArguments().getBoolean("fromSearchPage")
                }
                if (fromSearchPage) {
                    val searchPage = model.currentSearchPage2
                    model.finalGridPagerList.addAll(searchPage.getSortedGridSections(block))
                } else {
                    val homePageData = model.currentHomePage2
                    model.finalGridPagerList.addAll(homePageData.getSortedGridSections(block))
                }
                if ("ar".equals(UserInfo.language, ignoreCase = true)) {
                    binding.slidingTabs.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }
                // The strip is shown only when there is more than one section to switch between.
                // For example, a store with categories but a single section keeps the strip GONE.
                binding.slidingTabs.visibility =
                    if (activeService!!.hasCategories() && model.finalGridPagerList.size > 1) View.VISIBLE else View.GONE
            } else {
                setTopBar()
                if (storeMultiTabs) {
                    binding.slidingTabs.visibility = View.VISIBLE
                    model.finalGridPagerList.addAll(model.activeCategory!!.subcategories!!)
                } else {
                    binding.slidingTabs.visibility = View.GONE
                    model.finalGridPagerList.add(model.activeCategory!!)
                }
            }
            // Taller tabs leave room for category images: 92dp with images and 52dp for text only.
            // The multi-store branch always uses 52dp.
            if (categoriesHaveImages) {
                binding.slidingTabs.layoutParams.height = AppUtils.dpToPx(92)
            } else {
                binding.slidingTabs.layoutParams.height = AppUtils.dpToPx(52)
            }
        } else {
            if (!resources.getBoolean(R.bool.showFinalGridTopBar)) binding.titleBar.visibility =
                View.GONE
            model.finalGridPagerList.addAll(activeService!!.categories!!)
            binding.slidingTabs.visibility =
                if (activeService!!.hasCategories()) View.VISIBLE else View.GONE
            binding.slidingTabs.layoutParams.height = AppUtils.dpToPx(52)
        }
        initializeCategoryPagerAdapter()
        // Must run after the adapter is set. When goToItem is set, the getter looks up the current
        // page view and its grid, and skips the scroll if that page does not exist yet.
        categoryIndex = selectedCategoryIndex
        binding.pager.setCurrentItem(categoryIndex, false)
        // Guards the lookup below, since index 0 on an empty list would throw.
        if (!model.finalGridPagerList.isEmpty()) {
            activeMenuCategory = model.finalGridPagerList[categoryIndex]
        }
        // Posted so the call runs after the pager has laid out and created the page fragment that
        // processCategoryPageSelected looks up by tag. The page listener is only added afterwards,
        // so this posted call is what handles the start page.
        binding.pager.post(Runnable { processCategoryPageSelected(categoryIndex) })
        initializeCategoryPagerChangeListener()
        initializeBottomBar()
        updateBottomBar()
    }

    /** The categories popup, for the title's click listener. */
    internal fun displayCategoriesPopup2() = displayCategoriesPopup()

    /**
     * Lists every category of the active store in a selection dialog. A category with no image
     * borrows one from the home page items that share its label. These category objects are
     * changed in place: they get that image and viewType 1. Picking one routes to the same store
     * by slug with the chosen category label.
     */
    internal fun displayCategoriesPopup() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("displayCategoriesPopup()")
        val dialog: SelectionDialog<MenuCategoryObject> = SelectionDialog(
            requireActivity(),
            R.layout.list_category_item
        )
        dialog.setCancelable(true)
        val items: MutableList<MenuCategoryObject> =
            ArrayList()
        for (o in activeService!!.categories!!) {
            if (AppUtils.isEmpty(o.itemImageUrl)) {
                o.setImageUrl1(model.getCategoryImageFromHomePageItems(o.label))
            }
            o.viewType = 1
            items.add(o)
        }
        dialog.setItems(items)
        dialog.setOnItemSelected { item ->
            dialog.dismiss()
            ViewRouter.instance.goToServiceProvider(
                mainActivity(),
                activeService!!.slug,
                item.label,
                null,
                null,
                null
            )
        }
        dialog.show()
    }

    private fun initializeHeader() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("initializeHeader()")
        // The store header is shown only when the app type is "marketplace", matched
        // case-insensitively.
        binding.header.root.visibility = if ("marketplace".equals(
                AppUtils.appType,
                ignoreCase = true
            )
        ) View.VISIBLE else View.GONE
        // Either flag is enough to replace the ETA with the closed message.
        if (model.closeMerchants || model.isClosed) {
            binding.header.etaLabel.text = getString(R.string.store_is_currently_closed)
        } else {
            binding.header.etaLabel.text = activeService!!.getEtaText(requireActivity())
        }
        binding.header.distanceTextView.text = activeService!!.distanceLabel
        // Hidden when the shared active store's serviceName is "aggregator", matched
        // case-insensitively.
        binding.header.textBox.visibility =
            if ("aggregator".equals(model.activeService?.serviceName, ignoreCase = true)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.header.textBox.setOnClickListener {
            // The message is built in this order: the reviews label in brackets, the upper-cased
            // store label, the text box when there is a background image, and then the app type or
            // the address. For example, reviews label "4.5", label "Cafe", no image, empty app
            // type and address "X" give "[4.5]\nCAFE\nX".
            val builder: StringBuilder = StringBuilder()
            if (!activeService!!.getReviewsDisplayLabel().isNullOrEmpty()) {
                builder.append("[")
                builder.append(activeService!!.getReviewsDisplayLabel())
                builder.append("]")
                builder.append("\n")
            }
            builder.append(activeService!!.label?.uppercase())
            if (!activeService!!.backgroundImageUrl.isNullOrEmpty()) {
                builder.append("\n")
                builder.append(activeService!!.getTextBox())
            }
            // A non-empty app type takes the last line, so the address is only used when the app
            // type is null or empty.
            if (!AppUtils.appType.isNullOrEmpty()) {
                builder.append("\n")
                builder.append(AppUtils.appType)
            } else if (!activeService!!.address.isNullOrEmpty()) {
                builder.append("\n")
                builder.append(activeService!!.address)
            }
            AppUtils.alertDialogOK(
                requireActivity(),
                getString(R.string.app_name),
                builder.toString(),
                null
            )
        }
        // The provider name, description and tags are filled in only in multi-store builds. The
        // tags are joined with a bare comma, so ["A","B"] shows as "A,B".
        if (!model.singleStore) {
            binding.header.providerNameTextView.text = activeService!!.getLabel()
            if (AppUtils.isNotEmpty(activeService!!.getServiceDescription())) {
                binding.header.description.visibility = View.VISIBLE
                binding.header.description.text = activeService!!.getServiceDescription()
            } else {
                binding.header.description.visibility = View.GONE
            }
            if (!activeService!!.storeTags.isNullOrEmpty()) {
                binding.header.storeTagsTextView.visibility = View.VISIBLE
                binding.header.storeTagsTextView.text = TextUtils.join(",", activeService!!.storeTags!!)
            }
        }
        // Loading through the application context ties the Glide request to the application
        // lifecycle rather than to this fragment.
        Glide.with(requireContext().applicationContext)
            .load(activeService?.backgroundImageUrl)
            .placeholder(R.drawable.placeholder_wide)
            .centerInside()
            .into(binding.header.serviceImage)
        if (!activeService?.campaigndiscountLabel.isNullOrEmpty()) {
            binding.header.discountText.visibility = View.VISIBLE
            binding.header.discountText.text = activeService?.campaigndiscountLabel
        }
        binding.header.favoriteBox.setOnClickListener {
            // Only the in-memory flag on activeService is flipped before the tint is repainted.
            activeService!!.isFavoriteStore = !activeService!!.isFavoriteStore
            updateFavoriteColor()
        }
        // The favorite toggle is available only to logged-in users and is hidden otherwise.
        if (AppUtils.isLoggedIn()) {
            updateFavoriteColor()
        } else {
            binding.header.favoriteBox.visibility = View.GONE
        }

        // A rating of 0 or less hides the whole rating row.
        if (activeService!!.rating > 0.0) {
            binding.header.layoutRating.visibility = View.VISIBLE
            binding.header.ratingBar.setRating("${activeService!!.rating}".toFloat())
            if (requireActivity().resources.getBoolean(R.bool.setRatingStyle)) {
                binding.header.textViewReviews.text = activeService?.rating?.toString()
            } else {
                // For example, rating 4.5 and reviews 12 give "4.5 (12 reviews)".
                binding.header.textViewReviews.text = String.format(
                    "%s (%s reviews)",
                    activeService!!.rating,
                    activeService!!.reviews
                )
            }
        } else {
            binding.header.layoutRating.visibility = View.GONE
        }
        binding.header.searchBox.setOnClickListener {
            ViewRouter.getInstance().goToSearch(requireActivity(), activeService)
        }
        // The subcategories button's visibility is set here only in single-store builds. The check
        // below still hides it in any build when the user is known to be unverified.
        if (model.singleStore) {
            if (resources.getBoolean(R.bool.showCategories)) {
                binding.subcategoriesButton.visibility = View.VISIBLE
            } else {
                binding.subcategoriesButton.visibility = View.GONE
            }
        }
        // Hides the button only when verified is explicitly false; a null user or a null flag
        // leaves the visibility as it was.
        if (model.verifiedUser?.verified == false) {
            binding.subcategoriesButton.visibility = View.GONE
        }
    }

    /**
     * Chooses between two title styles. The custom header shows the toolbar with back navigation;
     * otherwise the plain title text is shown with an arrow. In both styles a click opens the
     * category popup only when canSwitchCategories is set.
     */
    private fun setTopBar() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("setTopBar()")
        binding.titleBar.visibility = View.VISIBLE
        setTopBarTitle()
        if (resources.getBoolean(R.bool.showCustomHeaderInFinalGridFragmentActivity)) {
            binding.titleTextLayout.visibility = View.GONE
            binding.toolbarLayout.visibility = View.VISIBLE
            // Mirrors the navigation icon for Arabic so the back arrow points the right way in
            // right-to-left layouts.
            if (model.defaultLocale.language == "ar") binding.toolbarLayout.navigationIcon?.isAutoMirrored =
                true

            if (resources.getBoolean(R.bool.canSwitchCategories)) {
                binding.toolbarLayout.setOnClickListener {
                    displayCategoriesPopup()
                }
            }

            binding.toolbarLayout.setNavigationOnClickListener { _: View? ->
                ViewRouter.instance.back(mainActivity())
            }
        } else {
            binding.toolbarLayout.visibility = View.GONE
            binding.titleTextLayout.visibility = View.VISIBLE

            if (resources.getBoolean(R.bool.canSwitchCategories)) {
                binding.titleTextLayout.setOnClickListener { displayCategoriesPopup() }
                binding.arrow.visibility = View.VISIBLE
            } else {
                binding.arrow.visibility = View.GONE
            }
        }
    }

    private fun setTopBarTitle() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("setTopBarTitle()")
        // On the first initPage this runs before activeMenuCategory is assigned, so the title
        // comes from model.activeCategory. Later calls from processCategoryPageSelected use
        // activeMenuCategory.
        if (activeMenuCategory != null) {
            if (resources.getBoolean(R.bool.showCustomHeaderInFinalGridFragmentActivity)) {
                binding.toolbarLayout.title = activeMenuCategory!!.label
            } else {
                binding.titleText.text = activeMenuCategory!!.label
            }
        } else {
            if (resources.getBoolean(R.bool.showCustomHeaderInFinalGridFragmentActivity)) {
                binding.toolbarLayout.title = model.activeCategory?.label
            } else {
                binding.titleText.text = model.activeCategory?.label
            }
        }
    }

    /**
     * Reading this property has side effects, because each pending target it acts on is cleared. A
     * goToItem takes priority: its category's page is chosen, falling back to 0 when no label
     * matches, and the item is scrolled to within the pager's current page grid. Otherwise
     * goToCategory is matched. For example, with pages ["Drinks","Snacks"], "snacks" gives 1 and
     * is cleared, while "Fruit" gives 0 and stays pending.
     */
    private val selectedCategoryIndex: Int
        get() {
            timber.log.Timber.tag(TAG)
            timber.log.Timber.d("getSelectedCategoryIndex()")
            var position = 0
            if (model.goToItem != null) {
                val category = model.goToItem!!.category
                var searchItem: MenuCategoryObject? = null
                for (menuCategory in model.finalGridPagerList) {
                    if (menuCategory.itemLabel.equals(category, ignoreCase = true)) {
                        searchItem = menuCategory
                        break
                    }
                }
                // indexOf(null) returns -1 when no label matched, which is raised to 0.
                position = model.finalGridPagerList.indexOf(searchItem).coerceAtLeast(0)
                // The grid is found through the view tagged with the pager's current item at the
                // time of reading, which is before initPage moves the pager to the returned index.
                val gridView =
                    binding.pager
                        .findViewWithTag<View>(binding.pager.currentItem)
                        ?.findViewById<RecyclerView>(R.id.recyclerGridView)
                val adapter = gridView?.adapter as BaseListAdapter<*>?
                val displayList = adapter?.displayList
                val indexOfItem = displayList?.indexOf(model.goToItem) ?: -1
                if (indexOfItem > -1 && gridView != null) {
                    gridView.post { gridView.scrollToPosition(indexOfItem) }
                }
                // Cleared whether or not the scroll could be scheduled, so a missed item is not
                // retried later.
                model.goToItem = null
            } else if (model.goToCategory != null) {
                var searchItem: MenuCategoryObject? = null
                for (menuCategory in model.finalGridPagerList) {
                    if (menuCategory.itemLabel.equals(model.goToCategory, ignoreCase = true)) {
                        searchItem = menuCategory
                        break
                    }
                }
                if (searchItem != null) {
                    position = model.finalGridPagerList.indexOf(searchItem)
                    // Cleared only on a match, so an unmatched category stays pending for a later
                    // read.
                    model.goToCategory = null
                }
            }
            timber.log.Timber.tag(TAG)
            timber.log.Timber.d("getSelectedCategoryIndex(): INDEX : $position")
            return position
        }

    /**
     * The adapter gets the child fragment manager and this fragment. The tab strip is then set up
     * for images or text only and attached to the pager once the adapter is in place.
     */
    private fun initializeCategoryPagerAdapter() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("initializeCategoryPagerAdapter()")
        pagerAdapter = FinalGridPagerAdapter(
            childFragmentManager,
            this,
            categoriesHaveImages
        )
        binding.pager.adapter = pagerAdapter
        binding.pager.offscreenPageLimit = 0
        binding.slidingTabs.tabViewLayoutId =
            if (categoriesHaveImages) R.layout.sliding_tab_view_images else R.layout.sliding_tab_view
        binding.slidingTabs.tabViewTextViewId = R.id.textView
        binding.slidingTabs.tabViewImageViewId = R.id.imageView
        binding.slidingTabs.setTabImageViewHidden(!categoriesHaveImages)
        binding.slidingTabs.setViewPager(binding.pager)
    }

    private fun initializeCategoryPagerChangeListener() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("initializeCategoryPagerChangeListener()")
        // Removes the listener from an earlier initPage so page changes are not handled twice.
        pageChangeListener?.let { binding.pager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                processCategoryPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { // Nothing
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        binding.pager.addOnPageChangeListener(pageChangeListener!!)
    }

    internal fun processCategoryPageSelected(position: Int) {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("processCategoryPageSelected(position :$position)")
        categoryIndex = position
        // Builds the tag in the form "android:switcher:<pager id>:<position>". If no
        // PageObjectFragment is found under it, or the cast throws, the method stops here.
        val tag = "android:switcher:" + R.id.pager + ":" + position
        // Posted before the lookup, so subscribers hear about every selection even when the page
        // fragment cannot be found.
        EventBus.getDefault().post(PageObjectFragment.ActivityEvent())
        val f: PageObjectFragment?
        try {
            f = childFragmentManager.findFragmentByTag(tag) as PageObjectFragment?
            if (f != null) {
            } else {
                return
            }
        } catch (e: Exception) {
            return
        }
        // Resets the page's loading flag and removes its current scroll listener, then defers
        // setupScrollListener to the grid's message queue.
        f.isLoading = false
        if (f.scrollListener != null) {
            f.binding.recyclerGridView.removeOnScrollListener(
                f.scrollListener!!
            )
        }
        f.binding.recyclerGridView
            .post(
                Runnable { f.setupScrollListener() }
            )
        // Rebound on every selection so the subcategories button always acts on the page now
        // showing.
        binding.subcategoriesButton.setOnClickListener {
            displaySubCategoriesPopup2(f)
        }
        // Each page selection is reported to Segment as a screen under that page's label.
        Segment.screen(f.getLabel())
        setTopBarTitle()
    }

    private fun initializeBottomBar() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("initializeBottomBar()")
        binding.containerBottom.setOnClickListener {
            //go to basket
            mainActivity().navigate(com.dravirel.module.core.base.fragment.Tabs.BASKET)
        }
    }

    /**
     * The basket is recalculated first so the totals below are current. When showNavBar is set the
     * bar is left untouched. Otherwise it shows only when the cart is used, with "item" for a
     * count of exactly 1 and "items" for any other count, such as 0 or 3.
     */
    fun updateBottomBar() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("updateBottomBar()")
        model.calculateBasket()
        if (resources.getBoolean(R.bool.showNavBar)) {
        } else {
            if (model.isCartUsed) {
                binding.containerBottom.visibility = View.VISIBLE
                binding.totalPrice.text = model.getSubTotal(requireActivity())
                if (model.itemCount == 1) {
                    binding.itemLabel.text = resources.getString(R.string.item)
                } else {
                    binding.itemLabel.text = resources.getString(R.string.items)
                }
                binding.totalItems.text = AppUtils.formatNumber(model.itemCount)
            } else {
                binding.containerBottom.visibility = View.GONE
            }
        }
    }

    private fun updateFavoriteColor() {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("updateFavoriteColor()")
        // A favorite store is tinted with the fill color and any other store light grey.
        val color =
            if (activeService!!.isFavoriteStore) R.color.favoriteFillColor else R.color.color_light_grey
        androidx.core.view.ViewCompat.setBackgroundTintList(
            binding.header.favoriteBox, androidx.core.content.ContextCompat.getColorStateList(
                requireActivity(), color
            )
        )
    }

    override fun getLabel(): String {
        timber.log.Timber.tag(TAG)
        timber.log.Timber.d("getLabel()")
        // For example, a multi-store build with active store "Cafe" gives "Store Cafe"; a single
        // store, or no active store, gives "Store".
        return if ((!model.singleStore) && model.activeService != null) {
            "Store " + model.activeService!!.label
        } else {
            "Store"
        }
    }

    /**
     * Delivered on the main thread because it touches views. It fires only while the fragment is
     * registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(updateCartEvent: EventManager.UpdateCartEvent) {
        updateBottomBar()
    }

    companion object {
        private val TAG = FinalGridFragment::class.java.simpleName

        @JvmStatic
        fun displaySubCategoriesPopup2(fragment: PageObjectFragment) {
            timber.log.Timber.tag("PageObjectFragment")
            timber.log.Timber.d("displaySubCategoriesPopup()")
            val dialog: SelectionDialog<MenuCategoryObject?> =
                SelectionDialog<MenuCategoryObject?>(
                    fragment.requireActivity(),
                    R.layout.list_subcategory_item
                )
            dialog.setCancelable(true)
            val items = mutableListOf<MenuCategoryObject?>()
            for (o in fragment.subcategoryList) {
                // When the store hides images, no image is assigned and each subcategory keeps its
                // own.
                if (!fragment.service!!.hideImages) {
                    // The image comes from the first item when it is a MarketStoreProduct.
                    // Otherwise the subcategory keeps its current image.
                    val item = o.items?.firstOrNull() as? MarketStoreProduct
                    if (item != null) {
                        // The thumbnail is preferred, and the full image URL is used only when the
                        // thumbnail is empty.
                        var url = item.itemThumbUrl
                        if (AppUtils.isEmpty(url)) {
                            url = item.itemImageUrl
                        }
                        o.setImageUrl1(url)
                    }
                }
                o.viewType = 1
                items.add(o)
            }

            items.sortWith(nullsLast(LabelComparator()))

            dialog.setItems(items.filterNotNull())
            dialog.setOnItemSelected { item ->
                dialog.dismiss()
                fragment.scrollToSubcategory(item)
            }
            dialog.show()
        }

        @JvmField
        var flag = false
    }

}
