package com.dravirel.module.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class FragmentTabAdapter(val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Position is used as a fragment id, and a missing fragment throws.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentManager.findFragmentById(position)!!
    }

    override fun getCount(): Int {
        return 0
    }

    override fun getPageTitle(position: Int): String? {
        return null
    }
}
