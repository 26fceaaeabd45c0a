/*
 * Bottom tab bar that inflates its own layout, wires the cart and four tab buttons to navigation,
 * and keeps the selected tab highlighted and the cart badge current. Resource booleans choose
 * icons, destinations, underline visibility and highlight style. The owner must assign
 * navController, activity, iconViews and indicatorViews before buttons are tapped. Tab clicks call
 * selectTab with their index and then navigate, sending logged-out users to login where the tab
 * requires it; indices are 0 home, 1 search, 2 favorites, 3 profile.
 */
package com.dravirel.module.ui.components

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.dravirel.module.MainActivity
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class NavigationBar constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    companion object {
        const val HOME_INDEX = 0
    }

    /**
     * Read only inside click handlers and openMyProducts, so an unassigned value fails at tap time
     * rather than at construction.
     */
    lateinit var navController: NavController
    lateinit var activity: MainActivity

    /**
     * Starts at 0, so the home tab counts as selected and a first selectTab(0) does nothing; -1
     * stands for no highlighted tab.
     */
    private var selectedIndex = 0

    private val viewRouter: ViewRouter = ViewRouter.getInstance()
    private val servicesModel: ServicesModel = ServicesModel.instance()

    // Tab icons and indicators, filled by the owner of the bar
    var iconViews: List<ImageView> = ArrayList()
    var indicatorViews: List<View?> = ArrayList()

    /**
     * findViewById returns null for an id the inflated layout lacks, and each use of these views
     * below checks for that before touching them.
     */
    private val cartIcon: ImageView?
    private val totalItemsText: TextView?
    val homeIcon: ImageView?
    val searchIcon: ImageView?
    val favoritesIcon: ImageView?
    val profileIcon: ImageView?
    val homeLine: View?
    val searchLine: View?
    val favoritesLine: View?
    val profileLine: View?

    init {

        val inflater = LayoutInflater.from(getContext())
        // attachToRoot is true, so the returned view is the bar itself and the lookups below
        // search its inflated children.
        val view = inflater.inflate(R.layout.navigation_bar, this, true)

        cartIcon = view.findViewById(R.id.cart)
        totalItemsText = view.findViewById(R.id.totalItems)
        val favoritesButton = view.findViewById<View>(R.id.favoritesButton)
        val searchButton = view.findViewById<View>(R.id.searchButton)
        val homeButton = view.findViewById<View>(R.id.homeButton)
        val profileButton = view.findViewById<View>(R.id.profileButton)

        homeIcon = view.findViewById(R.id.homeButtonImage)
        searchIcon = view.findViewById(R.id.searchImage)
        favoritesIcon = view.findViewById(R.id.favoritesImage)
        profileIcon = view.findViewById(R.id.profileImage)

        homeLine = view.findViewById<View?>(R.id.homeButtonLine)
        searchLine = view.findViewById<View?>(R.id.searchButtonLine)
        favoritesLine = view.findViewById<View?>(R.id.favoritesButtonLine)
        profileLine = view.findViewById<View?>(R.id.profileButtonLine)

        // With showRecentOrdersTab the search slot shows an orders icon, matching
        // SearchClickListener, which then opens recent orders instead of search.
        if (resources.getBoolean(R.bool.showRecentOrdersTab) && searchIcon != null) {
            searchIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_orders
                )
            )
        }
        // With showWalletTab the favorites slot shows a wallet icon, matching the favorites click,
        // which then opens the wallet.
        if (resources.getBoolean(R.bool.showWalletTab) && favoritesIcon != null) {
            favoritesIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_wallet
                )
            )
        }


        // Checked in order: logged-out users go to login; a used cart opens the basket for the
        // service of the first cart entry; otherwise an active service opens the basket fragment;
        // with neither, a toast says no store is selected.
        cartIcon?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if(!AppUtils.isLoggedIn()){
                    EventManager.getInstance().login()
                }else if(servicesModel.isCartUsed()){
                    AppUtils.hideKeyboard(activity)
                    viewRouter.goToBasket(activity, servicesModel.getCart().get(0).service!!, null)
                }else if(servicesModel.activeService!=null) {
                    navController.navigate(R.id.action_basketFragment)
                }else{
                    AppUtils.showToast(getContext().getString(R.string.you_have_not_selected_store))
                }
            }
        })

        if (favoritesButton != null) {
            // Resource flags pick the destination: wallet wins over my-products, which wins over
            // favorites; in each branch only a logged-in user gets tab 2 highlighted, others go to
            // login.
            favoritesButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    if(resources.getBoolean(R.bool.showWalletTab)) {
                        AppUtils.hideKeyboard(getContext() as MyAppCompatActivity)
                        if (AppUtils.isLoggedIn()) {
                            selectTab(2)
                            navController.navigate(R.id.action_walletFragment)
                        } else {
                            EventManager.getInstance().login()
                        }
                    }else if(resources.getBoolean(R.bool.useMyProductsFragment)){
                        openMyProducts()
                    }else {
                        AppUtils.hideKeyboard(getContext() as MyAppCompatActivity)
                        if (AppUtils.isLoggedIn()) {
                            selectTab(2)
                            // singleStore chooses favorite products over favorite stores; the
                            // destination check keeps a repeat tap from pushing the same screen
                            // again.
                            if (getContext().getResources().getBoolean(R.bool.singleStore)) {
                                if (navController.currentDestination?.id != R.id.favoritesFragment) {
                                    navController.navigate(R.id.action_favoritesFragment)
                                }
                            } else {
                                if (navController.currentDestination?.id != R.id.favoriteStoresFragment) {
                                    navController.navigate(R.id.action_favoritesStoresFragment)
                                }
                            }
                        } else {
                            EventManager.getInstance().login()
                        }
                    }
                }
            })
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(SearchClickListener(context, this))
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // Tapping home while already on home does nothing: no keyboard hiding, no tab
                    // change, no navigation.
                    if (navController.currentDestination?.id != R.id.homeFragment) {
                        AppUtils.hideKeyboard(
                            getContext() as MyAppCompatActivity
                        )
                        selectTab(0)
                        servicesModel.setCurrentHomePage(null)
                        navController.navigate(R.id.action_homeFragment)
                    }
                }
            })
        }
        if (profileButton != null) {
            profileButton.setOnClickListener(
                object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        if (navController.currentDestination?.id != R.id.profileFragment) {
                            AppUtils.hideKeyboard(getContext() as MyAppCompatActivity)
                            if (AppUtils.isLoggedIn()){
                                selectTab(3)
                                navController.navigate(R.id.action_profileFragment)
                            }else{
                                EventManager.getInstance().login()
                            }
                        }
                    }
                })
        }
        val showLine = resources.getBoolean(R.bool.showNavBarLine)
        if(homeLine!=null) homeLine.visibility = if (showLine) View.VISIBLE else View.GONE
        if(searchLine!=null) searchLine.visibility = if (showLine) View.VISIBLE else View.GONE
        if(favoritesLine!=null) favoritesLine.visibility = if (showLine) View.VISIBLE else View.GONE
        if(profileLine!=null) profileLine.visibility = if (showLine) View.VISIBLE else View.GONE

    }

    /**
     * SRC_ATOP paints the active color only over the icon's own pixels, keeping its shape;
     * unselected icons lose any filter and show their drawable colors.
     */
    fun tintIcon(icon: ImageView, selected: Boolean) {
        val activeColor = ContextCompat.getColor(context, R.color.navigationBarIconColor)
        if (selected) {
            icon.setColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.setColorFilter(null)
        }
    }

    /**
     * With showNavBarTitle the indicator must be a RelativeLayout whose first child is a TextView,
     * recolored primary or navBarText; otherwise the indicator fades over 400 ms, alpha 0 to 1
     * when selected and 1 to 0 when not.
     */
    private fun highlightTab(indicator: View?, selected: Boolean) {
        if(resources.getBoolean(R.bool.showNavBarTitle)){
            val textView = (indicator as RelativeLayout).getChildAt(0) as TextView
            if (selected) {
                val activeColor =
                    ContextCompat.getColor(
                        context,
                        R.color.primaryColor
                    )
                textView.setTextColor(activeColor)
            } else {
                val unActiveColor =
                    ContextCompat.getColor(context, R.color.navBarTextColor)
                textView.setTextColor(unActiveColor)
            }
        }else {
            val anim =
                ObjectAnimator.ofFloat(indicator, "alpha", if (selected) 0f else 1f, if (selected) 1f else 0f)
            anim.duration = 400
            anim.start()
        }
    }

    /** Draws [indicator] as the selected or unselected tab's indicator. */
    fun showIndicator(indicator: View?, selected: Boolean) = highlightTab(indicator, selected)

    /** Highlights the tab at [index] (see [selectTab]). */
    fun highlightTab(index: Int) = selectTab(index)

    private val viewCache = android.util.SparseArray<View?>()

    /** The bar's child view with [id], looked up once; null when the layout has none. */
    fun findViewCached(id: Int): View? {
        // indexOfKey tells an absent key from a stored null, so an id the layout lacks is searched
        // for once rather than on every call; get alone returns null for both.
        if (viewCache.indexOfKey(id) < 0) viewCache.put(id, findViewById(id))
        return viewCache.get(id)
    }

    /**
     * Highlights tab 2 before the destination check, so a repeat tap while on my-products keeps
     * tab 2 highlighted but skips navigation.
     */
    fun openMyProducts() {
        AppUtils.hideKeyboard(getContext() as MyAppCompatActivity)
        if (AppUtils.isLoggedIn()) {
            selectTab(2)
            if (navController.currentDestination?.id == R.id.fragment_my_products) return
            navController.navigate(R.id.action_fragment_my_products)
        } else {
            EventManager.getInstance().login()
        }
    }

    /**
     * needUpdate first asks servicesModel to recalculate the subtotal; without it the badge shows
     * whatever itemCount already holds.
     */
    fun updateCartBadge(needUpdate: Boolean) {
        if (needUpdate) servicesModel.calculateSubtotal()
        if (totalItemsText == null || cartIcon == null) {
            return
        }
        // The empty state needs both an unused cart and a count that formats to "0"; a used cart
        // with a count of 0 still takes the visible-badge branch.
        if (!servicesModel.isCartUsed() && AppUtils.formatCount(servicesModel.itemCount)==("0")) {
            // cartHasBackground swaps between the empty-basket background and a filled circle with
            // a white tint; without it only the count text changes.
            if(getResources().getBoolean(R.bool.cartHasBackground)){
                cartIcon.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.basket_empty))
                cartIcon.setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.navigationBarBasket),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            totalItemsText.visibility = View.GONE
        } else {
            if(getResources().getBoolean(R.bool.cartHasBackground)) {
                cartIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_secondary))
                cartIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP)
            }
            totalItemsText.visibility = View.VISIBLE
            totalItemsText.text = AppUtils.formatCount(servicesModel.itemCount)
        }
    }

    /**
     * Moves the highlight from selectedIndex to index; iconViews, and indicatorViews when not
     * empty, must hold an entry for every index used. Passing -1 clears the highlight, e.g. going
     * from 2 to -1 only untints tab 2, and an empty indicator list means only icons change.
     */
    fun selectTab(index: Int) {
        if (selectedIndex == index) return

        if (selectedIndex > -1) {
            tintIcon(iconViews[selectedIndex], false)
            if (indicatorViews.isNotEmpty()) highlightTab(
                indicatorViews[selectedIndex],
                false
            )
        }

        if (index > -1) {
            tintIcon(iconViews[index], true)
            if (indicatorViews.isNotEmpty()) highlightTab(indicatorViews[index], true)
        }

        selectedIndex = index
    }

    /**
     * Nested, not inner, so it reaches the bar only through the bar reference; it highlights tab 1
     * and opens recent orders or search according to showRecentOrdersTab.
     */
    private class SearchClickListener(
        private val context: Context,
        private val bar: NavigationBar
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            AppUtils.hideKeyboard(context as MyAppCompatActivity)
            bar.selectTab(1)
            if (bar.resources.getBoolean(R.bool.showRecentOrdersTab)) {
                bar.navController.navigate(R.id.action_recentOrdersFragment)
            } else {
                bar.navController.navigate(R.id.action_searchFragment)
            }
        }
    }

}
