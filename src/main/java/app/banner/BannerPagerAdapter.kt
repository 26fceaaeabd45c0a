/*
 * Feeds a ViewPager2 one BannerFragment per entry in banners, and can also advance the pager on
 * its own. Each fragment receives the whole banner list as JSON strings plus its own index. In
 * onViewCreated it decodes the list, shows the image at that index and posts a DisplayBanner event
 * when tapped. Auto-advance needs viewPager to be assigned first; scrollToNextBanner then keeps
 * reposting itself through handler.
 */
package app.banner

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.module.ui.model.EventManager
import org.greenrobot.eventbus.EventBus
import com.dravirel.module.databinding.HomePageBannersItemBinding
import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.ui.model.IListItem
import com.talnelio.R
import com.google.gson.Gson

class BannerPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    /**
     * Bound to the main looper, so the reposted scroll steps run on the UI thread, where
     * ViewPager2 must be changed.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    var viewPager: ViewPager2? = null
    var position = 0
    val items = arrayListOf<IListItem>()

    /** The banners shown, one page each (the home adapter fills it). */
    val banners = arrayListOf<BannerDto>()

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun createFragment(position: Int): Fragment {
        return BannerFragment.Factory.newInstance(banners, position)
    }

    /** Moves to the next banner (back to the first after the last), then again every 3 seconds. */
    fun scrollToNextBanner() {
        val pager = viewPager ?: return
        if (banners.size < 2) return
        // Wraps around: with 3 banners and currentItem 2, (2 + 1) % 3 = 0. The early return for
        // fewer than two banners also ends the repost chain.
        position = (pager.currentItem + 1) % banners.size
        pager.setCurrentItem(position, true)
        handler.postDelayed({ scrollToNextBanner() }, 3000L)
    }

    class BannerFragment : Fragment() {
        companion object {
            const val defaultPosition = 0
        }

        object Factory {
            fun newInstance(items: List<Any>, position: Int) =
                BannerFragment().apply {
                    arguments = Bundle().apply {
                        // Bundle cannot hold BannerDto, so each banner is stored as a Gson JSON
                        // string and rebuilt in onViewCreated.
                        putStringArray("items", items.map { Gson().toJson(it)}.toTypedArray())
                        putInt("position",position)
                    }
                }
        }
        val cache = LinkedHashMap<Any, Any>()
        override fun onDestroyView() {
            super.onDestroyView()
            cache.clear()
        }

        lateinit var binding: HomePageBannersItemBinding
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View {
            binding = DataBindingUtil.inflate(inflater, R.layout.home_page_banners_item, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val position = requireArguments().getInt("position")
            val items = requireArguments().getStringArray("items")?.map {
                Gson().fromJson(it, BannerDto::class.java)
            }

            // Needs the "items" argument that newInstance sets and a position inside the list;
            // otherwise the cast or get throws.
            val item = items?.get(position) as BannerDto
            binding.image.setOnClickListener { EventBus.getDefault().post(EventManager.DisplayBanner(item)) }
            binding.image.setImageURI(item.imageUrl)
        }
    }
}
