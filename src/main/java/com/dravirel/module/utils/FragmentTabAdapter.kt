package com.dravirel.module.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class FragmentTabAdapter(val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Position is used as a fragment id, and a missing fragment throws.
     */
    override fun getItem(position: Int): Fragment {
        return createFragment(position)
    }

    /** The page at [position]; by default the fragment whose id is the position. */
    open fun createFragment(position: Int): Fragment {
        return fragmentManager.findFragmentById(position)!!
    }

    override fun getCount(): Int {
        return 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getPageTitle2(position)
    }

    /** The tab title of the page at [position] (none by default). */
    open fun getPageTitle2(position: Int): CharSequence? = null

    /** An icon URL for the tab of the page at [position] (none by default). */
    open fun getPageIconUrl(position: Int): String? = null

    /** An image URL for the tab of the page at [position] (none by default). */
    open fun getPageImageUrl(position: Int): String? = null
}
