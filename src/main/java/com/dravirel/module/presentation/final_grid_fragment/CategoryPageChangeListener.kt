/*
 * Reacts only to a settled page selection: it makes that page's category the fragment's
 * activeMenuCategory, then hands the position to processCategoryPageSelected; scroll events are
 * ignored.
 */
package com.dravirel.module.presentation.final_grid_fragment

import androidx.viewpager.widget.ViewPager
import com.dravirel.module.pojos.services.MenuCategoryObject

class CategoryPageChangeListener(
    val fragment: FinalGridFragment
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(pos: Int) {}
    override fun onPageScrolled(pos: Int, x: Float, offset: Int) {}
    override fun onPageSelected(pos: Int) {
        val logger = timber.log.Timber.Forest
        logger.tag("FinalGridFragment")
        logger.d("initializeCategoryPagerChangeListener() : Page Selected :" + pos)
        // Throws ClassCastException if the entry isn't a MenuCategoryObject.
        fragment.activeMenuCategory = fragment.model.finalGridPagerList[pos] as MenuCategoryObject
        fragment.processCategoryPageSelected(pos)
    }
}
