package app.banner

import androidx.viewpager2.widget.ViewPager2

/** Keeps [adapter]'s current page in step with the banner pager, so auto-scrolling goes on from it. */
class BannerPageChangeCallback(private val adapter: BannerPagerAdapter) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        adapter.position = position
    }
}
