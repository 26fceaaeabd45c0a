/*
 * Pages through a product's images in a ViewPager, one inflated view per image. Each page loads
 * its image and the product watermark with Glide and sends taps to ImageClickListener. The
 * inflated view is itself the page key, so destroyItem and isViewFromObject work on that same
 * object.
 */
package com.dravirel.module.presentation.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.dravirel.module.MainActivity
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.presentation.product.revamp.data.Product
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class ProductImagePagerAdapter(
    activity: MainActivity,
    private val product: Product?,
    private val transitionName: String
) : PagerAdapter() {

    /**
     * Kept typed as MyAppCompatActivity so ImageClickListener can use it as the launching
     * activity.
     */
    val activity: MyAppCompatActivity = activity

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.product_fragment_image, container, false)
        val image = view.findViewById<ImageView>(R.id.image)
        val watermark = view.findViewById<ImageView>(R.id.watermark)
        // The !! is reached only when getCount is above zero, and getCount is zero for a null
        // product. A missing list or index gives a null URL.
        val imageUrl = product!!.images?.getOrNull(position)?.imageUrl
        image.transitionName = transitionName
        // The application context keeps Glide's requests from being tied to the page container's
        // context.
        Glide.with(container.context.applicationContext).load(imageUrl)
            .fitCenter()
            .placeholder(R.drawable.product_placeholder)
            .into(image)
        // Passing this adapter lets the listener reach the activity when the image is tapped.
        image.setOnClickListener(
            ImageClickListener(
                imageUrl,
                this,
                image
            )
        )
        Glide.with(container.context.applicationContext).load(product.watermarkUrl)
            .fitCenter().into(watermark)
        // The watermark is loaded in any case, but is hidden whenever AppUtils.isEmpty reports
        // that its URL is empty.
        watermark.visibility = if (AppUtils.isEmpty(product.watermarkUrl)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        (container as ViewPager).addView(view, 0)
        // The returned view is the key that the pager later passes back to destroyItem and
        // isViewFromObject.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * A null product or image list gives zero pages.
     */
    override fun getCount(): Int = product?.images?.size ?: 0

    /**
     * Identity comparison works because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        view === `object`

}
