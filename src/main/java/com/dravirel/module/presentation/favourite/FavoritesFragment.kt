/*
 * Shows one swipeable tab per entry in the model's favorites list. Each page is a
 * FavoritesPageObjectFragment that is told its position through its arguments. onViewCreated wires
 * the pager and tab strip, can swap the header text for a toolbar, and then calls setupPager to
 * rebuild the favorites and refresh existing pages. Between onStart and onStop the fragment
 * listens on the default EventBus, and an UpdateFavoritesEvent reruns setupPager on the main
 * thread.
 */
package com.dravirel.module.presentation.favourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.FragmentFavoritesBinding
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.FragmentTabAdapter
import com.talnelio.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FavoritesFragment : BaseFavoritesTabFragment(FragmentTypes.FAVORITES) {
    lateinit var binding: FragmentFavoritesBinding
    lateinit var favoritesPagerAdapter: FavoritesPagerAdapter
    private val viewCache = LinkedHashMap<Any, Any>()

    companion object {
        // Page selected after each setupPager call, provided at least one page exists.
        const val DEFAULT_INDEX = 0
    }

    init {
        manageHeaderFooter = true
        // Runs at construction, so ServicesModel's app context must already be set. The resource
        // flag sets miniCartStatus to -1 when true and to 2 when false.
        val showWalletTab = ServicesModel.instance().appContext.resources.getBoolean(R.bool.showWalletTab)
        if (showWalletTab) miniCartStatus = -1 else miniCartStatus = 2
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.favorites_fragment, container, false)
        return binding.root
    }

    override fun getScreenName(): String {
        return "Favorites"
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout call back into this fragment, for example goBack. executePendingBindings
        // applies that at once rather than on the next frame.
        binding.callback = this
        binding.executePendingBindings()

        favoritesPagerAdapter = FavoritesPagerAdapter(childFragmentManager)
        binding.favoritesPager.adapter = favoritesPagerAdapter
        binding.slidingTabs.apply {
            // Each tab is built from sliding_tab_view, with its text in textView. The image view
            // is hidden below, because getPageIconUrl returns null.
            setCustomTabView(
                R.layout.sliding_tab_view,
                R.id.textView,
                R.id.imageView
            )
            setTabImageViewHidden(true)
            setViewPager(binding.favoritesPager)
        }
        val isUseFavScreenHeader =
            resources.getBoolean(R.bool.showCustomHeaderInMyFavouritesScreen)
        // When the flag is set, a toolbar replaces the header text, and its back arrow stays only
        // if the caller passed showBackBtn as true.
        if (isUseFavScreenHeader) {
            binding.headerText.visibility = View.GONE
            val showBackBtn = arguments?.getBoolean("showBackBtn") ?: false
            binding.toolbar.visibility = View.VISIBLE
            // isAutoMirrored lets the navigation drawable flip in a right-to-left layout, so the
            // arrow points the correct way for Arabic.
            if (model().defaultLocale.language == "ar") {
                binding.toolbar.navigationIcon?.isAutoMirrored = true
            }
            if (showBackBtn) {
                binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            } else {
                binding.toolbar.navigationIcon = null
            }
        }
        setupPager()
    }

    private fun setupPager() {

        // Rebuilding must come first, because the adapter's count and titles read
        // model().favorites directly.
        model().buildFavorites()
        favoritesPagerAdapter.notifyDataSetChanged()
        // The adapter is set and bound to the tabs again after the rebuild, so both the pager and
        // the tabs use the new count and titles.
        binding.favoritesPager.adapter = favoritesPagerAdapter
        binding.slidingTabs.setViewPager(binding.favoritesPager)
        if (favoritesPagerAdapter.count > 0) {
            binding.favoritesPager.currentItem = DEFAULT_INDEX
        }
        // Pages that already exist are refreshed in place. With three favorites this looks up the
        // tags ending in :0, :1 and :2, and skips any page not yet created or without a list
        // adapter.
        for (i in 0 until favoritesPagerAdapter.count) {
            // Pages are looked up by the tag FragmentPagerAdapter gives them: android:switcher:<pager id>:<position>
            val f: FavoritesPageObjectFragment? =
                childFragmentManager
                    .findFragmentByTag("android:switcher:" + binding.favoritesPager.id + ":" + i) as FavoritesPageObjectFragment?
            if (f != null && f.listAdapter() != null) {
                f.refresh()
            }
        }
        // Binds the model to the layout after the favorites have been rebuilt.
        binding.model = model()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFavorites(event: EventManager.UpdateFavoritesEvent) {
        setupPager()
    }
    inner class FavoritesPagerAdapter(manager: FragmentManager) : FragmentTabAdapter(manager) {
        override fun getCount(): Int {
            // The count follows the favorites list, so setupPager's rebuild changes the number of
            // tabs.
            return model().favorites.size
        }

        override fun getPageTitle2(position: Int): CharSequence {
            return model().favorites.get(position).serviceTitle
        }

        override fun createFragment(position: Int): Fragment {
            val f: Fragment = FavoritesPageObjectFragment()
            val args = Bundle()
            // The page learns which favorite to show only from this index. For example, position 1
            // gets fav_object 1, and its title comes from favorites[1].serviceTitle.
            args.putInt("fav_object", position)
            f.setArguments(args)
            return f
        }

        override fun getPageIconUrl(position: Int): String? {
            return null
        }
    }

    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /** Leaves the screen, as the toolbar's back button does. */
    fun goBack() {
        // Goes through the activity's back dispatcher and does nothing once the fragment is
        // detached.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
