/*
 * Runs the home screen. It settles whether the user is in delivery or pickup mode and which
 * address or store applies, asks the server for store data and fills two lists from the model's
 * home page. The location steps (checkLocationPermission, initLocationProcess,
 * updateCurrentAddress) all end in loadHomePage. loadHomePage either shows what model() already
 * holds through populateHomePage or starts fetchServices, whose reply and error go to a
 * ServicesPreloader. State is shared through model(), activity-scoped view models and the
 * "dravirel_preferences" preferences. EventBus subscriptions only receive between onStart and
 * onStop.
 */
package com.dravirel.module.presentation.home

import android.Manifest
import androidx.fragment.app.activityViewModels
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.MainActivity
import com.dravirel.module.api.Api
import com.dravirel.module.api.IItemResponse
import com.dravirel.module.api.Rest
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.databinding.HomeFragmentBinding
import com.dravirel.module.domain.model.Address
import com.dravirel.module.libs.alertdialog.AlertMessageDialog
import com.dravirel.module.libs.alertdialog.ConfirmDialog
import com.dravirel.module.libs.alertdialog.ListPopupDialog
import com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.Cuisine
import com.dravirel.module.pojos.PromiseTime
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.services.AlertDisplayType
import com.dravirel.module.pojos.services.HomePageCategoryBean
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.pojos.services.NearByStores
import com.dravirel.module.pojos.services.ServicesBean
import com.dravirel.module.presentation.banner.BannerViewModel
import com.dravirel.module.presentation.order.recent.RecentOrdersEvent
import com.dravirel.module.presentation.services.store.ServicesStoreViewModel
import com.dravirel.module.presentation.wallet.WalletSharedViewModel
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.AppBarStateChangeListener
import com.dravirel.module.ui.utils.OnSingleClickListener
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.MLinearLayoutManger
import com.dravirel.module.utils.ServicesPreloader
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.JsonObject
import com.moengage.inapp.MoEInAppHelper
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import filters.CuisineFiltersAdapter
import loading.LoadingState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PreferenceHelper
import java.util.Calendar

/**
 * The header, chat button, wallet and order-mode controls all depend on boolean resources, so the
 * same class gives different screens per build. Fields such as hasOpenedRecentOrders and
 * selectedCuisines belong to the fragment instance and survive view recreation. Adapters and
 * bindings are rebuilt in onCreateView and onViewCreated.
 */
@AndroidEntryPoint
class HomeFragment : HiltHomeFragment(FragmentTypes.HOME) {
    /**
     * Only walletBalance is observed. Each emission is a signal to reformat
     * model().amountInWallet; the emitted value itself is not read.
     */
    private val walletViewModel by activityViewModels<WalletSharedViewModel>()

    private val bannerViewModel by activityViewModels<BannerViewModel>()
    /**
     * Activity-scoped, so every fragment of the same activity that asks for this type gets the
     * same instance.
     */
    internal val servicesStoreViewModel by activityViewModels<ServicesStoreViewModel>()

    /**
     * Assigned in onViewCreated before any click listener that reads it is set; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    var isInitialized = true
    lateinit var homePageAdapter: HomePageAdapter
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    lateinit var binding: HomeFragmentBinding
    /**
     * True when the headerCollapseHeight dimension is above zero. It decides whether the app bar
     * state listener is installed and where the welcome message goes: the toolbar text when false,
     * the collapse header text when true.
     */
    var isHeaderCollapsible = false
    /**
     * Rebuilt on each FilterStoresEvent. The cuisine chips adapter is given this same list object,
     * so clearing it also empties the chips until they are rebuilt.
     */
    private val selectedCuisines = ArrayList<Cuisine>()
    var filtersAdapter: CuisineFiltersAdapter? = null
    /**
     * A second adapter over the same home page items. It is shown in recyclerViewSearch while the
     * search field holds text, and its filter narrows what it shows.
     */
    var searchAdapter: HomePageAdapter? = null
    var pendingItems: MutableList<com.dravirel.module.pojos.RecentOrdersDto>? = null

    /**
     * Stops the checkout jump to recent orders from happening more than once per fragment
     * instance. onViewCreated runs again whenever the user comes back to the home and its view is
     * rebuilt.
     */
    var hasOpenedRecentOrders = false

    /** The activity's recent orders (shared with the recent orders screen). */
    private val recentOrdersViewModel: com.dravirel.module.presentation.order.SharedDataViewModel by activityViewModels()

    private fun recentOrdersViewModel() = recentOrdersViewModel

    init {
        setShowBottomNav(true)
        setToolbarTitle(0)
    }

    override fun getScreenName(): String {
        return "Home"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {

        // Not attached to the parent (false), because the fragment manager adds the returned root
        // itself; the binding is kept for every later view access.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, viewGroup, false)


        return binding.root
    }

    /**
     * Runs each time the home becomes visible. It reconciles address, header texts and loading
     * with whatever other screens changed in the model meanwhile.
     */
    override fun onResume() {
        super.onResume()
        AppUtils.addressList?.clear()

        // The flag is consumed: the location process runs once, then the flag is reset so the next
        // resume does not repeat it.
        if (model().setDeleteCurrentAddress) {
            initLocationProcess()
            model().setDeleteCurrentAddress = false
        }

        // Header texts are only refreshed when store data exists, either because the loaded flag
        // is set or because servicesMap already has entries.
        if (model().servicesLoaded() || model().servicesMap.isNotEmpty()) {
            updateWelcomeMessage()
            updateStoreInfo()
        }

        updateDeliveryModeText()


        // The RELOAD_SERVICES preference is cleared before the reload, so it triggers one reload
        // only. When it is not set nothing is fetched here, and any loader still on screen is
        // hidden.
        if (MyAppCompatActivity.getPreferenceBoolean(PreferencesEnums.RELOAD_SERVICES.key)) {
            mainActivity().savePreference(false, PreferencesEnums.RELOAD_SERVICES.key)
            loadHomePage(true)
        }


        else {
            AppUtils.hideLoader()
        }

        // Re-reads the recent orders held in the shared view model so the active order strip
        // matches them after returning from another screen.
        updateActiveOrder()

        // In-App Messages
        MoEInAppHelper.getInstance().a(requireContext())

    }

    /**
     * After the first state save, the fragment instance is marked to be kept across configuration
     * changes instead of being recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        retainInstance = true
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // isViewInvalid comes from the base class; when it reports true no listener or adapter is
        // set up for this view.
        if (isViewInvalid()) return

        navController = findNavController()

        // Missing arguments, or a missing IS_FROM_CHECKOUT key, count as false.
        var isFromCheckout = arguments?.getBoolean("IS_FROM_CHECKOUT") ?: false
        // For example, a headerCollapseHeight of 0 gives a fixed header, and setupCollapseStyle is
        // applied once further down instead of on each collapse.
        var availableHeight = resources.getDimension(R.dimen.headerCollapseHeight) > 0
        isHeaderCollapsible = availableHeight
        model().setCurrentHomePage(null)


        // Created for each new view; initLocationProcess reads lastLocation from it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // When the pickup list is on, the mode is restored from the "isDelivery" preference,
        // defaulting to delivery. It is the key updateDeliveryMode saves under.
        if (model().enablePickupStoresList) {
            val sharedPreferences = ServicesModel.instance().appContext
                .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
            model().isDelivery = sharedPreferences.getBoolean("isDelivery", true)
        }
        // A tap on the location label goes to onLocationClick: the address picker for logged-in
        // users, the login flow otherwise.
        binding.hToolbar.changeLocationLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                onLocationClick()
            }
        })
        // The chat button needs a logged-in user and the showHomeChatIcon flag; in every other
        // case it is hidden.
        if (AppUtils.isLoggedIn() && resources.getBoolean(R.bool.showHomeChatIcon)) {
            // Passes when verifiedUser is null or its verified value is null or true; only an
            // explicit false hides the button.
            if (model().verifiedUser?.verified != false) {
                // The first match wins: FreshChat, then Dranebex, then WhatsApp.
                when {
                    model().freshChatInitialized -> {
                        binding.chatButton.visibility = View.VISIBLE
                        binding.chatButton.setOnClickListener{
                            navController.navigate(R.id.action_homeFragment_to_freshChatFragment)
                        }
                    }

                    model().isDranebexChatInitialized && resources.getBoolean(R.bool.isDranebexChatEnabled) -> {
                        binding.chatButton.visibility = View.VISIBLE
                        binding.chatButton.setOnClickListener{ button ->
                            button.findNavController().navigate(R.id.chatFragment)
                        }
                    }

                    // The WhatsApp branch swaps the icon and opens the app with a prefilled
                    // message instead of navigating inside the app.
                    resources.getBoolean(R.bool.hasWhatsApp) -> {
                        binding.chatButton.setImageResource(R.drawable.whatsapp)
                        binding.chatButton.setOnClickListener{
                            val packageName = "com.whatsapp"
                        // The phone number comes from the mobileSupportNumber string, and the text
                        // parameter is fixed to Hi.
                        val url =
                            "https://api.whatsapp.com/send?phone=" + resources.getString(R.string.mobileSupportNumber) + "&text=Hi"
                        try {
                            val pm = mainActivity().packageManager
                            // getPackageInfo throws when the package is not installed. The catch
                            // below then shows the no_whatsapp message instead of starting the
                            // intent; a failing startActivity lands in the same catch.
                            pm.getPackageInfo(packageName, 0)
                            val sendIntent = Intent(Intent.ACTION_VIEW)
                            sendIntent.type = "text/plain"
                            sendIntent.setPackage(packageName)
                            sendIntent.data = Uri.parse(url)
                            startActivity(sendIntent)
                        } catch (e: Exception) {
                            showMessage(getString(R.string.no_whatsapp))
                        }
                        }
                    }

                    else -> {
                        binding.chatButton.visibility = View.GONE
                    }
                }
            } else {
                binding.chatButton.visibility = View.GONE
            }
        } else {
            binding.chatButton.visibility = View.GONE
        }
        // Starts empty, then gets the items the model already holds. A return to the home shows
        // the previous content at once, before any reload replaces it.
        homePageAdapter = HomePageAdapter(requireActivity(), this, ArrayList())
        binding.container.recyclerView.setHasFixedSize(true)
        // Keeps up to 100 off-screen item views bound instead of sending them to the shared pool,
        // so scrolling back does not rebind them.
        binding.container.recyclerView.setItemViewCacheSize(100)
        binding.container.recyclerView.setAdapter(homePageAdapter)
        val mLayoutManager = MLinearLayoutManger(activity)
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.container.recyclerView.setLayoutManager(mLayoutManager)
        // The cast needs homePage.items to be an ArrayList at runtime; any other list type throws
        // ClassCastException here.
        homePageAdapter.setItems(model().homePage.items as ArrayList<IListItem>)
        // Uses the same source items; the search field narrows them through the adapter's filter.
        searchAdapter = HomePageAdapter(requireActivity(), this, ArrayList())
        binding.container.recyclerViewSearch.setHasFixedSize(true)
        binding.container.recyclerViewSearch.setItemViewCacheSize(100)
        binding.container.recyclerViewSearch.setAdapter(searchAdapter)

        val mSearchLayoutManager = MLinearLayoutManger(activity)
        mSearchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.container.recyclerViewSearch.setLayoutManager(mSearchLayoutManager)
        searchAdapter?.setItems(model().homePage.items as ArrayList<IListItem>)
        searchAdapter?.notifyDataSetChanged()
        binding.hToolbar.changeLocationLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                onLocationClick()
            }
        })


        // Restores the location label from the address the model already holds, so it is right
        // before any location lookup.
        if (model().currentAddress != null) {
            updateAddressLabel(model().currentAddress!!.itemLabel)
        }
        EventManager.getInstance().updateNavBar(true)
        // The current address is applied again only when the stored label text equals the
        // current_location string, ignoring case. updateCurrentAddress does nothing when given the
        // object the model already holds, so this mostly matters after the model's address object
        // was replaced.
        if (resources.getString(R.string.current_location).equals(
                model().changeLocationText,
                ignoreCase = true
            ) && model().currentAddress != null
        ) {
            updateCurrentAddress(model().currentAddress)
        }


        // A missing "permission" entry reads as an empty string.
        val locationPreference = ServicesModel.instance().appContext
            .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
            .getString("permission", "")
        val permissionValue = locationPreference ?: ""
        val permissionDenied = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_DENIED

        // Three cases. Permission granted: checkLocationPermission. Permission denied and
        // wasPermissionRefused true: the permission is requested with code 111, and
        // onPermissionResult then calls checkLocationPermission. Denied and wasPermissionRefused
        // false: checkLocationPermission directly, which for a logged-out user loads the page
        // without location.
        if (!permissionDenied || AppUtils.wasPermissionRefused(permissionValue)) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The loader is hidden while the system permission prompt is on screen.
                AppUtils.hideLoader()
                permissionManager().requestPermission(
                    111,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                checkLocationPermission()
            }
        } else {

                checkLocationPermission()



        }

        // Opens the filter screen; the cuisines picked there come back through filterStoresEvent.
        binding.hToolbar.imageViewFilters.setOnClickListener { _ ->
            navController.navigate(R.id.filterServicesFragment)
        }

        // The watcher is only attached if the search field is visible at view creation. A field
        // shown later in the same view gets no watcher.
        try {
            if (binding.hToolbar.searchField.visibility == View.VISIBLE)
                binding.hToolbar.searchField.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i2: Int,
                        i3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i2: Int,
                        i3: Int
                    ) {
                    }

                    // Every change, even to empty text, first swaps to the search list. Non-empty
                    // text filters the search adapter on the whole string and shows the cancel
                    // button. Empty text swaps back. For example, typing "pi" and then deleting
                    // both letters ends on the main list with cancel hidden.
                    override fun afterTextChanged(editable: Editable?) {
                        editable?.let {
                            binding.container.recyclerViewSearch.visibility = View.VISIBLE
                            binding.container.recyclerView.visibility = View.GONE
                            try {
                                if (it.isNotEmpty()) {
                                    searchAdapter?.filter?.filter(editable.toString())
                                    binding.hToolbar.cancelButton.visibility = View.VISIBLE
                                } else {
                                    binding.hToolbar.cancelButton.visibility = View.GONE
                                    searchAdapter?.notifyDataSetChanged()
                                    binding.container.recyclerViewSearch.visibility =
                                        View.GONE
                                    binding.container.recyclerView.visibility = View.VISIBLE
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                })
        } catch (e: Exception) {
        }
        // Cancel restores the main list and clears the field. setText("") also fires
        // afterTextChanged with empty text, which repeats the same swap.
        try {
            binding.hToolbar.cancelButton.setOnClickListener { _ ->
                binding.container.recyclerViewSearch.visibility = View.GONE
                binding.container.recyclerView.visibility = View.VISIBLE
                binding.hToolbar.cancelButton.visibility = View.GONE
                binding.hToolbar.searchField.setText("")
                // The header image loses its background while the delivery time or change store
                // row is visible, and gets home_page_header_bg otherwise.
                if (binding.hToolbar.deliveryTimeLayout.visibility == View.VISIBLE || binding.hToolbar.changeStoreLayout.visibility == View.VISIBLE)
                    binding.hToolbar.appBarImage.setBackgroundResource(0)
                else
                    binding.hToolbar.appBarImage.setBackgroundResource(R.drawable.home_page_header_bg)
            }
        } catch (e: Exception) {
        }
        // The wallet row only appears with the showWalletInHome flag and a logged-in user. It is
        // filled at once from the model, then reformatted on each balance emission for as long as
        // the view lives.
        if (resources.getBoolean(R.bool.showWalletInHome) && AppUtils.isLoggedIn()) {

            binding.hToolbar.walletLayout.visibility = View.VISIBLE
            binding.hToolbar.walletValue.text =
                AppUtils.formatPrice(
                    context,
                    model().amountInWallet,
                    model().tenantCurrency,
                    model().tenantCurrencyHideDecimals
                )
            // Scoped to the view lifecycle, so the observer is dropped with the view and a new one
            // is added on the next onViewCreated.
            walletViewModel.walletBalance.observe(viewLifecycleOwner) {

                binding.hToolbar.walletValue.text =
                    AppUtils.formatPrice(
                        context,
                        model().amountInWallet,
                        model().tenantCurrency,
                        model().tenantCurrencyHideDecimals
                    )
            }

            binding.hToolbar.walletLayout.setOnClickListener {
                navController.navigate(R.id.walletFragment)
            }

        }


        // These three flags only ever show views. When a flag is false the visibility set in the
        // layout stays.
        if (resources.getBoolean(R.bool.showHomeLogo))
            binding.hToolbar.logo.visibility = View.VISIBLE
        if (resources.getBoolean(R.bool.showHomeCollapseLogo))
            binding.hCollase.collapseLogo.visibility = View.VISIBLE
        if (resources.getBoolean(R.bool.showHomeBackgroundLayout))
            binding.container.homeBackgroundLayout.visibility = View.VISIBLE


        // Only EXPANDED and COLLAPSED restyle the toolbar; any other state leaves the style from
        // the last of those two.
        if (isHeaderCollapsible) {
            binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(state: State) {
                    if (state == State.EXPANDED) {

                        val layoutParamsToolbar =
                            binding.hToolbar.toolbar.layoutParams as ConstraintLayout.LayoutParams
                        val res = resources
                        // The horizontal dimension feeds the left and right margins and the
                        // vertical one the top and bottom margins, whatever the local names say.
                        val topPadding = res.getDimension(R.dimen.collapseMarginHorizontal).toInt()
                        val bottomPadding = res.getDimension(R.dimen.collapseMarginVertical).toInt()

                        // The integer resources are passed straight to setPadding, which takes
                        // pixels.
                        binding.hToolbar.toolbar.setPadding(
                            res.getInteger(R.integer.c_expanded_start),
                            res.getInteger(R.integer.c_expanded_top),
                            res.getInteger(R.integer.c_expanded_end),
                            res.getInteger(R.integer.c_expanded_bottom)
                        )
                        layoutParamsToolbar.topMargin = bottomPadding
                        layoutParamsToolbar.leftMargin = topPadding
                        layoutParamsToolbar.rightMargin = topPadding
                        layoutParamsToolbar.bottomMargin = bottomPadding
                        // Assigning the params back is what applies the changed margins and asks
                        // for a new layout.
                        binding.hToolbar.toolbar.layoutParams = layoutParamsToolbar
                        binding.hToolbar.toolbar.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_home_rounder_toolbar
                        )

                        // With showCollapseBackground off, the gradient goes on both the app bar
                        // and the collapsing toolbar, as setupCollapseStyle also does.
                        if (!resources.getBoolean(R.bool.showCollapseBackground)) {
                            binding.appBarLayout.setBackgroundResource(R.drawable.collapse_gradient_background)
                            binding.collapseToolbar.setBackgroundResource(R.drawable.collapse_gradient_background)
                        }
                        // The expanded state uses the homeCollapse label and text colours, while
                        // setupCollapseStyle (the collapsed state) uses the homeHeader colours.
                        if (resources.getBoolean(R.bool.collapseUiCustomization)) {
                            binding.hToolbar.deliveryTimeLabel.setTextColor(
                                resources.getColor(
                                    R.color.homeCollapseLabelColor
                                )
                            )
                            binding.hToolbar.walletLabel.setTextColor(
                                resources.getColor(
                                    R.color.homeCollapseLabelColor
                                )
                            )
                            binding.hToolbar.storeLabel.setTextColor(
                                resources.getColor(
                                    R.color.homeCollapseLabelColor
                                )
                            )
                            binding.hToolbar.title.setTextColor(
                                resources.getColor(
                                    R.color.homeCollapseLabelColor
                                )
                            )
                            binding.hToolbar.deliveryTimeText.setTextColor(
                                resources.getColor(
                                    R.color.homeCollapseTextColor
                                )
                            )
                            binding.hToolbar.walletValue.setTextColor(
                                resources.getColor(
                                    R.color.homeCollapseTextColor
                                )
                            )
                            binding.hToolbar.storeName.setTextColor(
                                resources.getColor(
                                    R.color.homeCollapseTextColor
                                )
                            )
                            binding.hToolbar.changeLocationText.setTextColor(
                                resources.getColor(
                                    R.color.homeCollapseTextColor
                                )
                            )
                        }

                    } else if (state == State.COLLAPSED) {
                        setupCollapseStyle()
                    }
                }
            })
        } else {
            // Order matters: setupCollapseStyle may set the gradient on the app bar, and the
            // setBackground call that follows replaces it with home_page_header_bg.
            setupCollapseStyle()
            binding.appBarLayout.setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.home_page_header_bg
                )
            )
            // A fixed header has no collapse welcome; updateWelcomeMessage shows the welcome in
            // the toolbar instead.
            binding.hCollase.collapseWelcome.visibility = View.GONE
        }

        // The radio shown matches the model's mode. useToolbarOrderProcessLayout picks which of
        // the two radio groups is used: the toolbar group or the hCollase group.
        if (model().enablePickupStoresList) {
            binding.hCollase.orderProcess.visibility = View.VISIBLE
            if (model().isDelivery) {
                if (resources.getBoolean(R.bool.useToolbarOrderProcessLayout))
                    binding.hToolbar.delivery.isChecked = true
                else
                    binding.hCollase.delivery.isChecked = true
            } else {
                if (resources.getBoolean(R.bool.useToolbarOrderProcessLayout))
                    binding.hToolbar.pickup.isChecked = true
                else
                    binding.hCollase.pickup.isChecked = true
            }

            // With delivery slots enabled, the start date dialog comes first. Its first callback
            // opens the store picker and its second shows the notice dialog.
            binding.hToolbar.storePickUpLayout.setOnClickListener {
                if (model().isDeliverySlotEnabled) {
                    showDeliveryStartDateDialog({ showStoreDialog(this) },
                        { showNoticeDialog(this) })

                } else {
                    showStoreDialog(this)
                }

            }

            // Starting in pickup mode applies the pickup header and loads the stores; a return to the
            // home keeps the stores held and the picked store.
            if (!model().isDelivery) {
                // For example, with services already loaded, reload is false. Nothing is marked
                // uninitialized, and loadHomePage fills the page from the stores the model holds.
                updateDeliveryMode(!model().servicesLoaded())
            }

            if (resources.getBoolean(R.bool.useToolbarOrderProcessLayout)) {
                // The switch only runs when needsLogin returns true. model().isDelivery changes
                // before the date dialog, so its second callback checks the other radio button,
                // which fires this listener again and sets the mode back. This group has no guard
                // against a check that matches the current mode.
                binding.hToolbar.orderProcessRg.setOnCheckedChangeListener { radioGroup, checkedId ->
                    if ((requireActivity() as MainActivity).needsLogin(navController)) {
                        when (checkedId) {
                            R.id.delivery -> {
                                model().isDelivery = true
                                if (model().isEnableDeliveryScheduling) {
                                    showDeliveryStartDateDialog({
                                        updateDeliveryMode()
                                    },
                                        {
                                            binding.hToolbar.orderProcessRg.check(R.id.pickup)
                                        })
                                } else {
                                    updateDeliveryMode()
                                }
                            }

                            R.id.pickup -> {
                                model().isDelivery = false
                                if (model().isEnableDeliveryScheduling) {
                                    showDeliveryStartDateDialog(
                                        {
                                            updateDeliveryMode()
                                        },
                                        {
                                            binding.hToolbar.orderProcessRg.check(R.id.delivery)
                                        })
                                } else {
                                    updateDeliveryMode()
                                }
                            }
                        }
                    }
                }
            } else {
                // Same flow as the toolbar group. Going back to the old mode also runs through
                // this listener: for example, cancelling a switch to pickup checks delivery, which
                // sets isDelivery true and, with scheduling on, shows the date dialog once more.
                binding.hCollase.orderProcessRg.setOnCheckedChangeListener { radioGroup, checkedId ->
                    // A radio state restored with the view (a return to the home) keeps the mode:
                    // nothing to switch.
                    if ((checkedId == R.id.delivery) == model().isDelivery) return@setOnCheckedChangeListener
                    if ((requireActivity() as MainActivity).needsLogin(navController)) {
                        when (checkedId) {
                            R.id.delivery -> {
                                model().isDelivery = true
                                if (model().isEnableDeliveryScheduling) {
                                    showDeliveryStartDateDialog(
                                        {
                                            updateDeliveryMode()
                                        },
                                        {
                                            binding.hCollase.orderProcessRg.check(R.id.pickup)
                                        })
                                } else {
                                    updateDeliveryMode()
                                }

                            }

                            R.id.pickup -> {
                                model().isDelivery = false
                                if (model().isEnableDeliveryScheduling) {
                                    showDeliveryStartDateDialog(
                                        {
                                            updateDeliveryMode()
                                        },
                                        {
                                            binding.hCollase.orderProcessRg.check(R.id.delivery)
                                        })
                                } else {
                                    updateDeliveryMode()
                                }
                            }
                        }
                    }
                }
            }
        }




        // Asked only for logged-in users; onPermissionResult acts on code 111 only, so the outcome
        // of code 1001 is not handled here.
        if (AppUtils.isLoggedIn())
        permissionManager().requestPermission(
            1001,
            Manifest.permission.POST_NOTIFICATIONS
        )

        // On the first arrival from checkout, up to 50 recent orders are requested in the shared
        // view model before navigating. hasOpenedRecentOrders stops this from repeating when the
        // view is recreated.
        if (isFromCheckout && !hasOpenedRecentOrders) {
            recentOrdersViewModel().loadRecentOrders(RecentOrdersEvent.GetRecentOrders(50))
            navController.navigate(
                R.id.action_homeFragment_to_recentOrdersFragment,
                Bundle().apply {
                    putBoolean("showBackBtn", true)
                    putBoolean("isFromCheckout", isFromCheckout)
                }, null)
            hasOpenedRecentOrders = true
        }
    }


    /**
     * There are two pickers and both end in onStoreSelected. The bottom sheet is reached through
     * navigation and answers through a fragment result. The ListPopupDialog is filled from a copy
     * of nearByStores.
     */
    internal fun showStoreDialog(fragment: HomeFragment) {
        if (fragment.resources.getBoolean(R.bool.showStoreSelectionSheet)) {
            val bundle = Bundle()
            bundle.putInt("title", R.string.select_store)
            bundle.putInt("type", ListPopupItemNoImageSheet.Type.STORE_LIST.key)
            bundle.putInt("layout", R.layout.list_popup_item_no_image)
            fragment.findNavController().navigate(R.id.action_to_bottomSheetFragment, bundle, null)
            // Registered under the LIST_POPUP_SHEET key. A later registration under the same key
            // replaces this one, and the result is delivered once the fragment is at least
            // started.
            fragment.setFragmentResultListener(FragmentTypes.LIST_POPUP_SHEET.name) { _, result ->
                val item = @Suppress("DEPRECATION") (result.getSerializable("selectedItem") as? NearByStores)
                if (item != null) {
                    onStoreSelected(fragment, item)
                }
            }

        } else {

            val dialog = ListPopupDialog<NearByStores>(fragment.requireActivity(),R.layout.list_popup_item_no_image)
            dialog.setDismissOnSelect(true)
            // Wrapped in a new ArrayList, so the dialog holds its own list rather than the model's
            // nearByStores list object.
            dialog.setItems(ArrayList(fragment.model().nearByStores))
            dialog.refreshList()
            dialog.setTitle(fragment.getString(R.string.select_store))
            dialog.setOnResultListener { result ->
                dialog.dismiss()
                if (result is NearByStores) {
                    onStoreSelected(fragment, result)
                }
            }
            dialog.setCancelText(fragment.getString(R.string.cancel))
            dialog.show()

        }
    }

    /**
     * Shown with an empty callback, tagged with the class name in the activity's fragment manager.
     */
    private fun showNoticeDialog(fragment: HomeFragment) {
        HomeNoticeDialog { }.show(
            fragment.requireActivity().supportFragmentManager,
            HomeFragment::class.java.name
        )
    }

    /**
     * Picking the store that is already active does nothing. With an empty cart, the label is set
     * and the services are fetched for the new store id at once. Otherwise the clear cart dialog
     * must be confirmed first, and there is no cancel action. A store with a null identifier only
     * changes the label.
     */
    internal fun onStoreSelected(fragment: HomeFragment, item: IListItem) {
        if (item.identifier != fragment.model().activeService?.id) {
            if (fragment.model().isCartEmpty) {
                fragment.binding.hToolbar.storeName.text = item.itemLabel
                item.identifier?.let { fragment.fetchServices(it) }
            } else
                fragment.showClearCartDialog(
                    {
                        fragment.binding.hToolbar.storeName.text = item.itemLabel
                        item.identifier?.let { fragment.fetchServices(it) }
                    },
                    null
                )
        }
    }

    internal fun onLocationClick() {
        if (AppUtils.isLoggedIn()) {
            showAddressPopup(R.string.please_select_delivery)
        } else {
            EventManager.getInstance().login()
        }
    }

    /**
     * A logged-in user always goes to initLocationProcess, whatever the permission state. A
     * logged-out user without permission gets services marked uninitialized and a load without
     * location. A logged-out user with permission also goes to initLocationProcess.
     */
    private fun checkLocationPermission() {
        val activity = requireContext()
        val permissionDenied: Boolean =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED
        if (AppUtils.isLoggedIn()) {
            initLocationProcess()
        } else if (permissionDenied) {
            model().setServicesInitialized(false)
            loadHomePage(true)
        } else {
            initLocationProcess()
        }
    }



    /**
     * Builds the body {"locality":{"coordinates":{"lat","lon"}}, "isLazy", "locale", ...} and
     * POSTs it to api/market/app/ under "services" when logged in or "public" otherwise, with
     * timeOut(60) and retries(2). The reply and the error both go to the preloader. A null s sends
     * no storeId, which is how loadHomePage asks without a chosen store.
     */
    internal fun fetchServices(s: String?) {
        val context = mainActivity()
        val preloader = ServicesPreloader(context)
        preloader.storeId = s
        // On failure the callback only hides the loader, and only while the fragment is still
        // added.
        preloader.callback = ServicesFailureCallback(this)
        val preloaderModel: ServicesModel = preloader.model
        // The preloader's model is marked not initialized before the request goes out.
        preloaderModel.setServicesInitialized(false)

        // Fall back to a fixed location when no valid coordinates are known
        val validLocation = preloaderModel.validLocation
        var latitude = validLocation?.latitude ?: 0.0
        var longitude = validLocation?.longitude ?: 0.0
        // Either coordinate being exactly 0.0, or no valid location at all, replaces both with the
        // fixed pair. For example (51.5, 0.0) is sent as (34.0, 34.0).
        if (latitude == 0.0 || longitude == 0.0) {
            latitude = 34.0
            longitude = 34.0
        }

        val params = JsonObject()
        params.addProperty("lat", latitude)
        params.addProperty("lon", longitude)

        val coordinatesObject = JsonObject()
        coordinatesObject.add("coordinates", params)

        val locality = JsonObject()
        locality.add("locality", coordinatesObject)
        // isLazy is true for multi-store setups and false when the model is single store.
        locality.addProperty("isLazy", !ServicesModel.instance().singleStore)
        locality.addProperty("locale", ServicesModel.instance().defaultLocale.language)
        locality.addProperty("appIdentifier", ServicesModel.instance().appIdentifier)
        locality.addProperty("uid", UserInfo.uid)
        locality.addProperty("appName", preloaderModel.appContext.resources.getString(R.string.application))
        locality.addProperty("os", "android")
        if (s != null) locality.addProperty("storeId", s)
        // operationUid is only sent when it is non-blank.
        if (!AppConfig.getOperationUid().isBlank()) locality.addProperty(
            "operationUid",
            AppConfig.getOperationUid()
        )
        // The current mode is only sent as isDeliveryStore when the pickup list is on and the
        // setup is single store.
        if (preloaderModel.enablePickupStoresList && preloaderModel.singleStore) {
            locality.addProperty("isDeliveryStore", preloaderModel.isDelivery)
        }
        val endPoint =
            if (AppUtils.isLoggedIn()) "services" else "public"
        // Stamped when the request is sent, not when the reply arrives, using the model's locale
        // for the calendar.
        preloaderModel.lastSyncDate = Calendar.getInstance(preloaderModel.locale).time
        Rest.request().uri(endPoint).baseUrl("api/market/app/").params(locality)
            .response(ServicesBean::class.java) { response -> preloader.onResponse(response) }
            .error { error -> preloader.onError(error) }.timeOut(60).retries(2).post()
    }


    /**
     * The strip is shown only with the showActiveOrderOnHome flag and a logged-in user.
     */
    private fun updateActiveOrder() {
        if (resources.getBoolean(R.bool.showActiveOrderOnHome) && AppUtils.isLoggedIn()) {
            // viewLifecycleOwner throws when there is no view, so the observer is only added while
            // the view exists.
            if (view != null) {
                // A fresh LiveData holding the current recent orders snapshot is made on each
                // call, so the strip reflects that snapshot only and does not follow later changes
                // in the view model. A null or non-list value counts as empty and hides the strip.
                val activeOrders = MutableLiveData<Any?>()
                activeOrders.value = recentOrdersViewModel().recentOrdersState.value.recentOrdersDto
                activeOrders.observe(viewLifecycleOwner) { orders ->
                    binding.activeOrderLayout.visibility =
                        if ((orders as? List<*>).isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        } else {
            binding.activeOrderLayout.visibility = View.GONE
        }
    }



    /**
     * Pickup mode skips all of this. A pending setAsCurrentAddress is applied once and cleared.
     * Otherwise the saved CURRENT_ADDRESS code is used when nothing is loaded yet, then the page
     * is loaded, or only the loader hidden when services are already present.
     */
    private fun initLocationProcess() {


        if (!model().isDelivery)
            return
        if (model().setAsCurrentAddress != null) {
            updateCurrentAddress(model().setAsCurrentAddress)
            model().setAsCurrentAddress = null
            return
        }
        val addressCode = model().currentAddress
        if (addressCode == null && !model().servicesLoaded()) {
            val address = ServicesModel.instance().appContext
                .getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
                .getString(PreferencesEnums.CURRENT_ADDRESS.key, "") ?: ""
            if (address.isNotEmpty())
                // The saved code is the one updateCurrentAddress writes under CURRENT_ADDRESS;
                // findAddress turns it back into an address object.
                model().currentAddress = model().findAddress(address)
        }

        if (model().currentAddress != null) {
            updateAddressLabel(model().currentAddress!!.itemLabel)
            if (model().servicesMap.isEmpty()) {
                if (context != null) {
                    val permission = requireActivity()
                    if (ContextCompat.checkSelfPermission(
                            permission,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED && AppUtils.isLocationEnabled(requireActivity())
                    ) {
                        // The last location is read but not used; success and failure both load
                        // the page, so the read only delays the load.
                        mFusedLocationClient.lastLocation
                            .addOnSuccessListener { location ->
                                loadHomePage(true)
                            }
                            .addOnFailureListener { loadHomePage(true) }
                    } else {
                        loadHomePage(true)
                    }
                }
            } else AppUtils.hideLoader()
        } else {
            // With no known address, the label shows fetching_location until an address is
            // applied.
            updateAddressLabel(getString(R.string.fetching_location))
            // checkPlayServices is handed a lambda that loads the page. When it returns true, the
            // branch picks the load path by permission and location settings. When it returns
            // false, the page is loaded right away.
            if (AppUtils.checkPlayServices(requireActivity()) {
                    loadHomePage(true)
                }
            ) {
                when {
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED -> loadHomePage(
                        true
                    )

                    AppUtils.isLocationEnabled(requireActivity()) -> {
                        try {
                            mFusedLocationClient.lastLocation.addOnSuccessListener { location ->
                                loadHomePage(true)
                            }
                                .addOnFailureListener { loadHomePage(true) }
                        } catch (e: Exception) {
                            // A lastLocation call that throws is logged, and the page is still
                            // loaded, so the home is never left without a load attempt.
                            timber.log.Timber.e(e)
                            loadHomePage(true)
                        }
                    }
                    else -> loadHomePage(true)
                }
            } else {
                loadHomePage(true)
            }
        }
    }

    /**
     * When services are loaded, the page is filled from the model and showLoader has no effect.
     * Otherwise the main list is emptied and hidden until populateHomePage shows it again, the
     * Loading state is set, and the services are fetched without a store id.
     */
    internal fun loadHomePage(showLoader: Boolean) {
        if (model().servicesLoaded()) {
            populateHomePage()
            AppUtils.hideLoader()
        } else {
            homePageAdapter.setItems(ArrayList())
            binding.container.recyclerView.visibility = View.GONE
            try {
                // The activity loading state is only touched while the fragment is added and not
                // detached. Anything thrown is printed, not passed on.
                if (isAdded() && !isDetached()) mainActivity().setLoadingState(LoadingState.Loading)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (showLoader) {
                AppUtils.showLoader()
            }

            fetchServices(null)
        }
    }

    /**
     * Both adapters get the model's items. An empty servicesMap clears the cart; otherwise the
     * search row is shown only for multi-store builds with the search flag. The header texts are
     * refreshed, and a promise time may be set or fetched. Any home alert is shown, then the
     * Loaded state is set and the list made visible.
     */
    internal fun populateHomePage() {

        homePageAdapter.setItems(model().homePage.items as ArrayList<IListItem>)
        searchAdapter?.setItems(model().homePage.items as ArrayList<IListItem>)
        if (model().servicesMap.isEmpty()) {
            model().clearCart(false)
        } else {
            try {
                if ((!resources.getBoolean(R.bool.singleStore)) && (resources.getBoolean(R.bool.showSearchInMultiStore)))
                    binding.hToolbar.searchLayout.visibility = View.VISIBLE
                else
                    binding.hToolbar.searchLayout.visibility = View.GONE
            } catch (ignore: Exception) {
            }
        }
        updateWelcomeMessage()
        updateStoreInfo()
        updateDeliveryModeText()
        EventManager.getInstance().updateCart()
        updateDeliveryModeText()
        // In pickup mode a positive prep time becomes the promise time. For example, 15 gives "15"
        // plus the minute string as the ETA, provided updateDeliveryModeText gets past its early
        // return.
        if (!model().isDelivery && model().enablePickupStoresList && model().pickupPrepTime > 0) {
            model().promiseTime = model().pickupPrepTime
            updateDeliveryModeText()
        } else if (model().calculatePromiseTime && AppUtils.isLoggedIn() && model().isValidAddress) {
            // The promise time is fetched only for a single store with a current address, a
            // singleStoreService and both coordinates. The spinner replaces the time row until the
            // reply arrives.
            if (model().singleStore && model().currentAddress != null) {
                model().singleStoreService?.let {
                    binding.hToolbar.deliveryTimeSpinner.visibility = View.VISIBLE
                    binding.hToolbar.deliveryTimeLayout.visibility = View.GONE
                    if (model().currentAddress?.lat != null && model().currentAddress?.lon != null)
                        Api.getInstance().calculatePromiseTime(
                            requireActivity(),
                            it.id,
                            model().currentAddress?.lat,
                            model().currentAddress?.lon,
                            object : IItemResponse<PromiseTime> {

                                override fun onSuccess(st: PromiseTime) {
                                    binding.hToolbar.deliveryTimeSpinner.visibility = View.GONE
                                    binding.hToolbar.deliveryTimeLayout.visibility = View.VISIBLE
                                    // minutes must be non-null in a successful reply; a null value
                                    // throws here.
                                    model().promiseTime = st.minutes!!
                                    updateDeliveryModeText()
                                }

                                override fun failure() {
                                    updateDeliveryModeText()
                                }
                            })
                    else updateDeliveryModeText()
                }
            } else updateDeliveryModeText()
        }
        // A home alert is shown every time this method runs and getAlerts returns one, so each
        // reload of the page can show it again.
        val alerts = model().getAlerts(AlertDisplayType.HOME.key)
        if (alerts != null) {
            val activity = requireActivity()
            val dialog = AlertMessageDialog(activity, 4)
            dialog.setTitleText(alerts.title)
            dialog.setContentText(alerts.description)
            dialog.setLink(alerts.message, alerts.url)
            dialog.setCancelText(requireActivity().getString(R.string.dismiss))
            dialog.show()
        }
        EventManager.getInstance().updateNavBar(true)

        updateActiveOrder()
        try {
            if (isAdded && !isDetached) mainActivity().setLoadingState(LoadingState.Loaded)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.container.recyclerView.visibility = View.VISIBLE
    }



    /**
     * Persists the mode and reloads the page every time it runs, even when the mode did not
     * change; with [reload] false the stores held are shown again instead of asked for.
     */
    internal fun updateDeliveryMode(reload: Boolean = true) {
        // Delivery shows the location row and hides the store row. Pickup does the opposite and
        // resets the store and address labels to their prompt strings.
        val hToolbar = binding.hToolbar


        if (model().isDelivery) {
            hToolbar.changeLocationLayout.visibility = View.VISIBLE
            hToolbar.storePickUpLayout.visibility = View.GONE
        } else {
            hToolbar.changeLocationLayout.visibility = View.GONE
            hToolbar.storePickUpLayout.visibility = View.VISIBLE
            hToolbar.pickupStoreName.text =
                resources.getString(R.string.you_have_not_selected_store)
            hToolbar.changeLocationText.text =
                resources.getString(R.string.select_an_address)
        }

        // Saved under "isDelivery", the key onViewCreated reads back when the pickup list is on.
        PreferenceHelper.save(context, model().isDelivery, "isDelivery")
        // Pickup drops the current address, and delivery drops the current location, so neither
        // mode keeps the other's place.
        if (!model().isDelivery) {
            model().currentAddress = null
        }
        if (model().isDelivery) {
            model().setCurrentLocation(null)
        }
        // The stores of the other mode are asked for again.
        if (reload) model().setServicesInitialized(false)
        // Without loaded services no store stays active, so updateStoreInfo does not show the
        // previous mode's store.
        if (!model().servicesLoaded()) {
            model().activeService = null
        }
        loadHomePage(true)
    }

    /**
     * Applies the collapsed or fixed header look. Without a collapse background, the toolbar gets
     * the zeroMargin margins, only a top padding, no background of its own, and the gradient
     * behind it. The optional colour set is the homeHeader one.
     */
    private fun setupCollapseStyle() {
        if (!resources.getBoolean(
                R.bool.showCollapseBackground
            )
        ) {
            val layoutParamsToolbar =
                binding.hToolbar.toolbar.layoutParams as ConstraintLayout.LayoutParams
            val paddingSpace = resources.getInteger(R.integer.zeroMargin)
            layoutParamsToolbar.topMargin = paddingSpace
            layoutParamsToolbar.leftMargin = paddingSpace
            layoutParamsToolbar.rightMargin = paddingSpace
            layoutParamsToolbar.bottomMargin = paddingSpace
            // The top padding is a dimension, converted to pixels by getDimension; the other three
            // sides are zero.
            binding.hToolbar.toolbar.setPadding(
                0,
                resources.getDimension(R.dimen.toolbarPaddingTop).toInt(),
                0,
                0
            )
            binding.hToolbar.toolbar.layoutParams = layoutParamsToolbar
            binding.hToolbar.toolbar.background = null

            binding.appBarLayout.setBackgroundResource(R.drawable.collapse_gradient_background)
            binding.collapseToolbar.setBackgroundResource(R.drawable.collapse_gradient_background)
        }
        if (resources.getBoolean(R.bool.collapseUiCustomization)) {
            binding.hToolbar.deliveryTimeLabel.setTextColor(resources.getColor(R.color.homeHeaderLabelColor))
            binding.hToolbar.walletLabel.setTextColor(resources.getColor(R.color.homeHeaderLabelColor))
            binding.hToolbar.storeLabel.setTextColor(resources.getColor(R.color.homeHeaderLabelColor))
            binding.hToolbar.title.setTextColor(resources.getColor(R.color.homeHeaderLabelColor))
            binding.hToolbar.deliveryTimeText.setTextColor(resources.getColor(R.color.homeHeaderTextColor))
            binding.hToolbar.walletValue.setTextColor(resources.getColor(R.color.homeHeaderTextColor))
            binding.hToolbar.storeName.setTextColor(resources.getColor(R.color.homeHeaderTextColor))
            binding.hToolbar.changeLocationText.setTextColor(resources.getColor(R.color.homeHeaderTextColor))
            binding.hToolbar.changeLocationText.setTextColor(resources.getColor(R.color.homeHeaderTextColor))

        }
        // Re-checks the toolbar radio button matching the model. A change of checked state here
        // also reaches the toolbar group's listener.
        if (resources.getBoolean(R.bool.useToolbarOrderProcessLayout)) {
            if (model().isDelivery)
                binding.hToolbar.delivery.isChecked = true
            else
                binding.hToolbar.pickup.isChecked = true
        }
    }


    /**
     * In a fixed header, the welcome text is shown in the toolbar when the flag is set, and hidden
     * when the message is null or empty. In a collapsible header, it goes to the collapse view,
     * either as styled HTML or with its first word in bold.
     */
    private fun updateWelcomeMessage() {
        val showWelcomeMessage = resources.getBoolean(R.bool.showWelcomeMessage)
        if (showWelcomeMessage && !isHeaderCollapsible) {
            binding.hToolbar.welcomeText.visibility = View.VISIBLE
            val message = binding.hToolbar.welcomeText
            if (model().welcomeMessage.orEmpty()
                    .isEmpty()
            ) message.visibility = View.GONE else message.text =
                model().welcomeMessage
        } else {
            binding.hToolbar.welcomeText.visibility = View.GONE
        }
        if (isHeaderCollapsible) {
            binding.hCollase.collapseWelcome.visibility = View.VISIBLE
            if (resources.getBoolean(R.bool.showWelcomeStyledMessage)) {
                binding.hCollase.collapseWelcome.text =
                    AppUtils.fromHtml(model().welcomeMessageHtml).trim()
            } else {

                // The first word of the message is shown in bold
                val words =
                    (model().welcomeMessage?.split(" ", limit = 2) ?: ArrayList())
                val welcomeMessage = StringBuilder()
                for ((i, word) in words.withIndex()) {
                    welcomeMessage.append(if (i == 0) "<b>$word</b>" else " $word")
                }
                welcomeMessage.append(getString(R.string.welcomeMessageEmoji))
                // The builder is only empty when both the message and the emoji string are empty;
                // then the raw message, possibly null, is set.
                if (welcomeMessage.isNotEmpty()) {
                    binding.hCollase.collapseWelcome.text =
                        AppUtils.fromHtml(welcomeMessage.toString())
                } else {
                    binding.hCollase.collapseWelcome.text = model().welcomeMessage
                }
            }
        } else {
            binding.hCollase.collapseWelcome.visibility = View.GONE
        }
    }

    /**
     * An empty cart runs onConfirm at once without a dialog. When the fragment is not added, is
     * detached or the activity is finishing, no dialog is shown and neither callback runs.
     */
    internal fun showClearCartDialog(onConfirm: () -> Unit, onCancel: (() -> Unit)?) {
        if (model().cart.isEmpty()) {
            onConfirm()
        } else if (isAdded && !isDetached && !requireActivity().isFinishing) {

            ConfirmDialog(requireActivity(), 2).run {
                setTitleText(getString(R.string.title_clear_cart))
                setContentText(
                    getString(R.string.store_change_clear_basket)
                )
                setConfirmText(getString(R.string.yes_clear_cart))
                showCancelButton(true)
                setCancelText(getString(R.string.dont_clear_cart))
                // The cart is cleared with true before onConfirm, so the follow-up action, such as
                // fetching another store, starts with an empty cart.
                setConfirmClickListener { _ ->
                    this@HomeFragment.model().clearCart(true)
                    onConfirm()
                }
                // A null onCancel leaves the dialog's own cancel behaviour in place.
                onCancel?.let { callback ->
                    setCancelClickListener { callback() }
                }
                show()
            }
        }
    }

    /**
     * Only the location request (code 111) is handled. checkLocationPermission re-reads the
     * permission itself, so the granted flag is not used.
     */
    override fun onPermissionResult(requestCode: Int, granted: Boolean) {
        if (requestCode == 111) {
            checkLocationPermission()
        }
    }

    /**
     * A null address is ignored. The check is by reference (!==), so an equal but different object
     * still counts as a change. A change saves the code, marks services uninitialized and reloads
     * the page.
     */
    internal fun updateCurrentAddress(addressObject: AddressObject?) {
        if (addressObject == null) return
        if (model().currentAddress !== addressObject) {
            model().currentAddress = addressObject

            updateAddressLabel(addressObject.itemLabel)
            // This code is what initLocationProcess later turns back into an address through
            // findAddress.
            PreferenceHelper.save(context, addressObject.code, PreferencesEnums.CURRENT_ADDRESS.key)
            model().setServicesInitialized(false)
            loadHomePage(true)
        }
    }

    /**
     * Both time views start hidden, and each branch below decides which one to show again.
     */
    internal fun updateDeliveryModeText() {
        if (isViewInvalid()) return
        binding.hToolbar.deliveryTimeSpinner.visibility = View.GONE
        binding.hToolbar.deliveryTimeLayout.visibility = View.GONE
        val singleStoreService = model().singleStoreService
        if (resources.getBoolean(R.bool.showDeliveryText)) {
            // A non-empty servicesMap requires singleStoreService to be non-null; otherwise the !!
            // throws.
            if (model().servicesMap.isNotEmpty()) {
                binding.hToolbar.title.text =
                    singleStoreService!!.getOpensHour(requireActivity())
            } else {
                binding.hToolbar.title.text =
                    resources.getString(R.string.delivery)
            }
        }
        // ETA details only apply to a logged-in, valid-address, single-store setup with loaded
        // services; in any other case the time row stays hidden.
        if (!AppUtils.isLoggedIn() || !model().isValidAddress || !model().singleStore || model().servicesMap.isEmpty()
        ) return
        binding.hToolbar.deliveryTimeLabel.setText(R.string.delivery_within)
        var eta: String? = null
        if (resources.getBoolean(R.bool.showEta)) {
            if (singleStoreService != null) {
                // A closed store shows the closed label, with "currently closed" when
                // closeMerchants is set or the opening time otherwise. Without showEtaClosed, the
                // row is hidden.
                if (singleStoreService.isClosed1()) {
                    if (resources.getBoolean(R.bool.showEtaClosed)) {
                        binding.hToolbar.deliveryTimeLayout.visibility = View.VISIBLE
                        if (ServicesModel.instance().closeMerchants) {
                            eta = getString(R.string.currently_closed)
                        } else {
                            eta =
                                singleStoreService.getOpeningTime(requireActivity())
                        }
                        binding.hToolbar.deliveryTimeLabel.setText(
                            R.string.closed
                        )
                    } else {
                        binding.hToolbar.deliveryTimeLayout.visibility = View.GONE
                    }
                } else {
                    if (singleStoreService.getShowEta() || model().calculatePromiseTime) {
                        binding.hToolbar.deliveryTimeLayout.visibility = View.VISIBLE
                        // A positive promise time wins over the store's own ETA text. For example,
                        // 25 shows "25" plus the minute string.
                        if (model().promiseTime > 0) {
                            eta = model().promiseTime.toString() + " " + resources.getString(
                                R.string.minute
                            )
                        } else {
                            eta = singleStoreService.getEtaText(requireActivity())
                        }
                    }
                }
            }
            if (eta != null) binding.hToolbar.deliveryTimeText.text =
                eta else binding.hToolbar.deliveryTimeLayout.visibility = View.GONE
            // With showChooseDeliveryDate, the row is always shown, and the store's default ETA
            // text replaces whatever was chosen above.
            if (resources.getBoolean(R.bool.showChooseDeliveryDate)) {
                binding.hToolbar.deliveryTimeLayout.visibility = View.VISIBLE
                binding.hToolbar.deliveryTimeText.text =
                    if (singleStoreService != null) singleStoreService.getDefaultEtaText() else null
            }
        } else {
            binding.hToolbar.deliveryTimeLayout.visibility = View.GONE
        }
    }

    /**
     * The label is also kept in model().changeLocationText, which onViewCreated compares with the
     * current_location string.
     */
    internal fun updateAddressLabel(label: String) {
        if (resources.getBoolean(R.bool.showAddressString)) {
            // With showAddressString and a typed address, HOME and WORK show fixed strings and
            // ignore label. OTHER keeps the part before the first comma, so "12 Main St,
            // Springfield" shows "12 Main St". Any other type shows the whole label.
            if (model().currentAddress != null && model().currentAddress?.addressType != null) {
                when (model().currentAddress?.addressType) {
                    Address.AddressType.HOME -> {
                        model().changeLocationText = resources.getString(R.string.home)
                        binding.hToolbar.changeLocationText.text = resources.getString(R.string.home)
                    }

                    Address.AddressType.WORK -> {
                        model().changeLocationText = resources.getString(R.string.work)
                        binding.hToolbar.changeLocationText.text = resources.getString(R.string.work)
                    }

                    Address.AddressType.OTHER -> {
                        model().changeLocationText = label.split(",")[0]
                        binding.hToolbar.changeLocationText.text = label.split(",")[0]
                    }

                    else -> {
                        model().changeLocationText = label
                        binding.hToolbar.changeLocationText.text = model().changeLocationText
                    }
                }
                return
            }
            model().changeLocationText = label
            binding.hToolbar.changeLocationText.text = model().changeLocationText
        } else {
            model().changeLocationText = label
            binding.hToolbar.changeLocationText.text = model().changeLocationText
        }
    }

    /**
     * In pickup mode the change store row is hidden, and the active store's name goes to the
     * pickup label; when there is no active store, the old text stays. In delivery mode the row
     * shows only when nearby stores exist, showNearbyStore is set and showEta is not.
     */
    private fun updateStoreInfo() {
        if (model().enablePickupStoresList && !model().isDelivery) {
            binding.hToolbar.changeStoreLayout.visibility = View.GONE
            model().activeService?.label?.let {
                binding.hToolbar.pickupStoreName.text = it
            }
            return
        }
        if (model().nearByStores.isNotEmpty()
            && resources.getBoolean(R.bool.showNearbyStore)
            && !resources.getBoolean(R.bool.showEta)
        ) {
            binding.hToolbar.changeStoreLayout.visibility = View.VISIBLE
            binding.hToolbar.storeName.text = model().activeService?.label
            binding.hToolbar.changeStoreLayout.setOnClickListener { showStoreDialog(this) }
        } else {
            binding.hToolbar.changeStoreLayout.visibility = View.GONE
        }
    }

    /**
     * Picking an address marks services uninitialized and applies it through updateCurrentAddress;
     * a permanent promo code is cleared on each pick.
     */
    private fun showAddressPopup(titleRes: Int) {
        ViewRouter.getInstance().showAddressPopup(requireActivity(), titleRes, null, false) { address: AddressObject ->
            model().setServicesInitialized(false)
            updateCurrentAddress(address)
            if (model().promo != null && model().promo?.isPermanent == true) {
                model().clearPromoCode()
            }
        }
    }

    /**
     * Posts of UpdateAddressEvent from any thread are handled on the main thread and go through
     * the same reference check as other address changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddress(updateAddressEvent: EventManager.UpdateAddressEvent) {
        updateCurrentAddress(updateAddressEvent.getAddressObject())
    }

    /**
     * Refreshes only product rows that are bound right now; findViewHolderForAdapterPosition
     * returns null for rows off screen, and the adapter is not notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(updateItemEvent: EventManager.UpdateItemEvent) {
        val count: Int = homePageAdapter.itemCount
        if (count >= 0) {
            for (i in 0..count) {
                val holder = binding.container.recyclerView.findViewHolderForAdapterPosition(i)
                if (holder is HomePageAdapter.ProductsViewHolder) {
                    holder.update()
                }
            }
        }
    }

    /**
     * The event's showLoader is passed through; when services are already loaded it has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadServices(loadServicesEvent: EventManager.LoadServices) {
        loadHomePage(loadServicesEvent.showLoader)
    }

    /**
     * The model rebuilds its favourite stores first, then the whole main list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFavorites(refreshFavoritesEvent: EventManager.UpdateFavoritesEvent) {
        model().buildFavoriteStores()
        binding.container.recyclerView.adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun feedbackSubmitted(submitFeedbackEvent: EventManager.SubmitFeedback) {
        EventManager.getInstance().updateNavBar(true)
    }


    // Sticky: posted from the filters screen while the home is stopped, it comes when the home starts again.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun filterStoresEvent(filterStoresEvent: EventManager.FilterStoresEvent) {
        // Counts the cuisines selected now in the model. When that count is zero, or applyFilter
        // is false, the full home page is restored. applyFilter must be non-null; a null value
        // throws.
        val previousSelectedSize = model().cuisines.filter { it.isSelected }.size
        selectedCuisines.clear()

        if (filterStoresEvent.applyFilter!! && previousSelectedSize > 0) {

            selectedCuisines.addAll(model().cuisines.filter { it.isSelected }.toMutableList())
            // With showFiltersList false and the chips row not visible, the row stays hidden.
            // Otherwise a new horizontal chips adapter is built over selectedCuisines.
            if (!filterStoresEvent.showFiltersList && binding.container.recyclerViewCuisines.visibility != View.VISIBLE) {
                binding.container.recyclerViewCuisines.visibility = View.GONE
            } else {
                filtersAdapter =
                    CuisineFiltersAdapter(mainActivity(), selectedCuisines, 2) { cuisine, position -> true }
                binding.container.recyclerViewCuisines.layoutManager =
                    LinearLayoutManager(
                        requireActivity(),
                        RecyclerView.HORIZONTAL,
                        false
                    )

                binding.container.recyclerViewCuisines.adapter = filtersAdapter
                if (selectedCuisines.size > 0) binding.container.recyclerViewCuisines.visibility =
                    View.VISIBLE else binding.container.recyclerViewCuisines.visibility = View.GONE
            }
            val showFiltersList = filterStoresEvent.showFiltersList
            val stores = ArrayList<HomePageItemBean>()
            // Walks every STORES category. A store is taken when its service tags contain any
            // selected cuisine, and the first matching cuisine ends the check for that store.
            for (item in model().homePage.items) {
                if (item is HomePageCategoryBean) {
                    if (item.type === HomePageCategoryBean.Type.STORES) {
                        for (service in item.items) {
                            if (service.getService() != null) {
                                val serviceObject = service.getService()
                                for (selectedCuisine in selectedCuisines) {
                                    if (serviceObject?.tagsContain(selectedCuisine.cuisineName)!!) {
                                        var skip = false
                                        // Stores are deduplicated by itemId, case-sensitive. For
                                        // example, a store listed in two categories with the same
                                        // itemId is added once.
                                        for (store in stores) {
                                            if (store.itemId.equals(service.itemId, ignoreCase = false)) {
                                                skip = true
                                                break
                                            }
                                        }
                                        if (!skip)
                                            stores.add(service)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The matches go into a single vertical category with sortOrder -100, labelled
            // filtered_stores.
            val item = HomePageCategoryBean()
            item.sortOrder = -100
            item.label = resources.getString(R.string.filtered_stores)
            item.type = HomePageCategoryBean.Type.STORES
            item.items.addAll(stores)
            item.layout = HomePageCategoryBean.Layout.VERTICAL

            homePageAdapter.items.clear()
            // When tags exist and the filter list is not shown, each tag's selection is synced
            // from the cuisine of the same name, and the TAGS categories are kept above the
            // filtered category.
            if (model().tagsMap.isNotEmpty() && !showFiltersList) {
                for (cuisine in model().cuisines) {
                    for (tagObject in model().tagsMap.values) {
                        if (cuisine.cuisineName == tagObject.name) {
                            tagObject.isSelected = cuisine.isSelected
                        }
                    }
                }
                for (pageItem in model().homePage.items) {
                    if (pageItem is HomePageCategoryBean && pageItem.type === HomePageCategoryBean.Type.TAGS)
                        homePageAdapter.items.add(pageItem)
                }
            }
            homePageAdapter.items.add(item)
            homePageAdapter.notifyDataSetChanged()
        } else {

            // Clearing the filter puts the full home page items back and hides the chips row.
            filtersAdapter?.notifyDataSetChanged()
            binding.container.recyclerViewCuisines.visibility = View.GONE
            homePageAdapter.items.clear()
            homePageAdapter.items.addAll(model().homePage.items)

            homePageAdapter.notifyDataSetChanged()
        }

    }


    override fun onDestroyView() {

        super.onDestroyView()

    }

    /**
     * Holds the fragment so a failed fetch can hide the loader, but only while that fragment is
     * still added.
     */
    private class ServicesFailureCallback(private val fragment: HomeFragment) : ServicesPreloader.Callback<Any> {
        override fun onFailure(result: Any?) {
            if (fragment.isAdded) {
                AppUtils.hideLoader()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
