package com.dravirel.module.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.dravirel.module.utils.FragmentTabAdapter

/**
 * A scrolling row of tabs for a [ViewPager]: one tab per page, inflated from [tabViewLayoutId]
 * with the page title in [tabViewTextViewId] and, unless hidden, the page image (from a
 * [FragmentTabAdapter]) in [tabViewImageViewId]. Tapping a tab shows its page; the tab of the
 * page shown is selected and scrolled into view.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    var tabViewLayoutId: Int = 0
    var tabViewTextViewId: Int = 0
    var tabViewImageViewId: Int = 0

    private var tabImageHidden = false
    private var viewPager: ViewPager? = null
    private val tabStrip = LinearLayout(context)

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = selectTab(position)
    }

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The layout of one tab and the ids of its title and image views. */
    fun setCustomTabView(layoutResId: Int, textViewId: Int, imageViewId: Int) {
        tabViewLayoutId = layoutResId
        tabViewTextViewId = textViewId
        tabViewImageViewId = imageViewId
    }

    /** Hides the tabs' images (text-only tabs). */
    fun setTabImageViewHidden(hidden: Boolean) {
        tabImageHidden = hidden
    }

    /** Shows one tab per page of [pager] and keeps the selection in step with it. */
    fun setViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        tabStrip.removeAllViews()
        if (pager == null) return
        pager.addOnPageChangeListener(pageListener)
        val adapter = pager.adapter ?: return
        val inflater = LayoutInflater.from(context)
        for (i in 0 until adapter.count) {
            val tab: View = if (tabViewLayoutId != 0) inflater.inflate(tabViewLayoutId, tabStrip, false)
            else TextView(context).apply { setPadding(24, 16, 24, 16) }
            val title = (if (tabViewTextViewId != 0) tab.findViewById<TextView>(tabViewTextViewId) else null)
                ?: tab as? TextView
            title?.text = adapter.getPageTitle(i)
            val image = if (tabViewImageViewId != 0) tab.findViewById<ImageView>(tabViewImageViewId) else null
            if (image != null) {
                val url = (adapter as? FragmentTabAdapter)?.let { it.getPageImageUrl(i) ?: it.getPageIconUrl(i) }
                if (tabImageHidden || url.isNullOrEmpty()) {
                    image.visibility = View.GONE
                } else {
                    image.visibility = View.VISIBLE
                    Glide.with(image).load(url).into(image)
                }
            }
            tab.setOnClickListener { pager.currentItem = i }
            tabStrip.addView(tab)
        }
        selectTab(pager.currentItem)
    }

    private fun selectTab(position: Int) {
        for (i in 0 until tabStrip.childCount) tabStrip.getChildAt(i).isSelected = i == position
        val tab = tabStrip.getChildAt(position) ?: return
        post { smoothScrollTo(tab.left - (width - tab.width) / 2, 0) }
    }
}
