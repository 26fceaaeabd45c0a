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
import app.listener.AcceptClickListener
import com.dravirel.module.databinding.HomePageBannersItemBinding
import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.ui.model.IListItem
import com.talnelio.R
import com.google.gson.Gson

/**
 * Every page receives the whole item list in its arguments, plus its own index.
 */
class BannerPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    val handler: Handler = Handler(Looper.getMainLooper())
    var viewPager: ViewPager2? = null
    var position = 0
    val items = arrayListOf<IListItem>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return BannerFragment.Factory.newInstance(items, position)
    }

    class BannerFragment : Fragment() {
        companion object {
            const val defaultPosition = 0
        }

        object Factory {
            fun newInstance(items: ArrayList<IListItem>, position: Int) =
                BannerFragment().apply {
                    arguments = Bundle().apply {
                        // Items travel as JSON strings so the Bundle can hold them. Each page
                        // carries a full copy of the list.
                        putStringArray("items", items.map { Gson().toJson(it)}.toTypedArray())
                        putInt("position",position)
                    }
                }
        }
        /**
         * Emptied when the view is destroyed, so entries never outlive the view.
         */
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
            // Each string is decoded as BannerDto, whatever IListItem type it was encoded from.
            val items = requireArguments().getStringArray("items")?.map {
                Gson().fromJson(it, BannerDto::class.java)
            }

            // The position must be within the stored list. Without stored items, casting null to
            // BannerDto throws.
            val item = items?.get(position) as BannerDto
            binding.image.setOnClickListener(AcceptClickListener(1, item, this))
            binding.image.setImageURI(item.imageUrl)
        }
    }
}
