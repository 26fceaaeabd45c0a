/*
 * Supplies one PageObjectFragment per entry of ServicesModel's finalGridPagerList, titled by each
 * MenuCategoryObject's label and optionally showing its image URL. getItem creates each page
 * through its public no-argument constructor and passes the position, the active service slug and
 * the page title as arguments. Count, titles and images all index the same shared list, so a
 * position beyond its current size throws.
 */
package com.dravirel.module.presentation.final_grid_fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dravirel.module.pojos.services.MenuCategoryObject
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.FragmentTabAdapter
import com.google.gson.reflect.TypeToken
import injection.Injector
import java.util.Objects

class FinalGridPagerAdapter(
    supportFragmentManager: FragmentManager,
    finalGridFragment: FinalGridFragment,
    private val showImages: Boolean
) : FragmentTabAdapter(supportFragmentManager) {

    private val servicesModel: ServicesModel = ServicesModel.instance()

    override fun getItem(position: Int): Fragment {
        val arguments = Bundle()
        arguments.putInt("object", position)
        // Throws NullPointerException when no service is active.
        arguments.putString("activeService", servicesModel.activeService!!.slug)
        // A null label makes requireNonNull throw here.
        arguments.putString("pageTitle", Objects.requireNonNull(getPageTitle(position)).toString())
        // Creates the shared Injector on first use.
        if (Injector.instance == null) {
            Injector.instance = Injector()
        }
        Injector.instance!!
        // The page fragment is created reflectively; a failed creation throws with its cause
        val typeToken = TypeToken.get(PageObjectFragment::class.java)
        var instance: Any? = null
        try {
            // Needs a public no-argument constructor; the Bundle is attached afterwards instead.
            instance = typeToken.rawType.getConstructor().newInstance()
        } catch (e: Exception) {
            throw IllegalStateException("Unable to create page fragment", e)
        }
        val pair = Pair(instance, arguments)
        val fragment = pair.first as PageObjectFragment?
        fragment?.arguments = arguments
        // Construction succeeded above, so the instance is not null here.
        return pair.first as PageObjectFragment
    }

    override fun getPageImageUrl(position: Int): String? {
        // With images turned off, every page returns null whatever its category holds.
        if (!showImages) return null
        val category: MenuCategoryObject = servicesModel.finalGridPagerList[position] as MenuCategoryObject
        // A URL that AppUtils.isEmpty rejects is returned as null.
        return if (!AppUtils.isEmpty(category.imageUrl)) category.imageUrl else null
    }

    override fun getCount(): Int {
        return ServicesModel.instance().finalGridPagerList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val category: MenuCategoryObject = servicesModel.finalGridPagerList[position] as MenuCategoryObject
        return category.label
    }

}
