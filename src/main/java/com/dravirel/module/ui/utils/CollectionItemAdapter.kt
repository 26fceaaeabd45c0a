/*
 * Shows collection items in a RecyclerView, with one search_page_collection_item data-binding row
 * per item showing a label, a Glide-loaded image and an optional discount badge. Each
 * CollectionViewHolder sizes its image, or the image's container, once when it is created, using
 * an adapter-wide width. It also sends image taps to onItemClick. onBindViewHolder then fills the
 * row from the IListItem at that position, hiding the label and discount views when they have no
 * content.
 */
package com.dravirel.module.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravirel.module.databinding.SearchPageCollectionItemBinding
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.pojos.services.SearchPageCategoryBean
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import java.util.Locale

class CollectionItemAdapter(
    context: FragmentActivity,
    list: ArrayList<IListItem?>?,
    private val screenSize: Int,
    private val layout: SearchPageCategoryBean.Layout,
    val onItemClick: ((Int) -> Unit)?
) :
    BaseListAdapter<IListItem?>(context, list, false, false) {
    /**
     * Shared by every holder of this adapter. It stays null unless screenSize is exactly 600, and
     * while it is null no view width is changed.
     */
    private var itemWidth: Int? = null

    override fun onCreateItemViewHolder(
        position: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The same layout is inflated for every view type, which is why the result can be cast to
        // its generated SearchPageCollectionItemBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.search_page_collection_item,
            parent,
            false,
            null
        )
        return CollectionViewHolder(binding as SearchPageCollectionItemBinding)
    }

    /**
     * Uses the item's own itemViewType when it is positive and falls back to 1 otherwise. For
     * example, 300 stays 300, while 0, a negative value, or a null item or type all give 1.
     */
    override fun getItemViewType(position: Int): Int {
        val serviceId: Int? = getItem(position)?.itemViewType
        return if ((serviceId ?: 0) > 0) serviceId ?: 0 else 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CollectionViewHolder) {
            val item: IListItem? = getItem(position)
            val binding = viewHolder.binding
            val labelText: TextView?
            val imageView: ImageView?
            val discountText: TextView?
            if (binding is SearchPageCollectionItemBinding) {
                labelText = binding.label
                imageView = binding.image
                discountText = binding.discountText
            } else {
                return
            }

            // With homePageAlignCenter set, the label is upper-cased with Locale.ROOT so the
            // result does not depend on the device language. A blank label hides the view and
            // clears its text so a recycled row shows no old label.
            if (!AppUtils.isBlankText(item?.itemLabel)) {
                labelText?.visibility = View.VISIBLE
                labelText?.text =
                    (if (servicesModel.homePageAlignCenter) item?.itemLabel?.uppercase(
                        Locale.ROOT
                    ) else item?.itemLabel)
            } else {
                labelText?.visibility = View.GONE
                labelText?.text = ""
            }
            item?.itemDescription
            if (imageView != null) {
                // The placeholder drawable is taken from the application context held by
                // ServicesModel, not from the activity.
                Glide.with(context)
                    .load(item?.itemImageUrl)
                    .placeholder(
                        ContextCompat.getDrawable(ServicesModel.instance().appContext, R.drawable.placeholder_image)
                    )
                    .into(imageView)
            }
            // A null or empty discount only hides the badge. The old text stays in the view but is
            // not visible.
            if (!item?.discount.isNullOrEmpty()) {
                discountText?.visibility = View.VISIBLE
                discountText?.text = item?.discount
            } else {
                discountText?.visibility = View.GONE
            }
            if (context.getResources().getBoolean(R.bool.setStoreDetails)) {
                (displayList.get(position) as HomePageItemBean).service?.let {
                    it.getEtaText(context)!!
                }
                val service = (displayList.get(position) as HomePageItemBean).service
                if (service != null && service.rating > 0.0) {
                    context.getResources().getBoolean(R.bool.setRatingStyle)
                }
            }
        }
    }

    inner class CollectionViewHolder(binding: SearchPageCollectionItemBinding) :
        BaseListAdapter<IListItem?>.ItemViewHolder(binding.getRoot()) {
        val binding: ViewDataBinding = binding

        init {
            if (screenSize == 600) {
                // Integer arithmetic: a third of the screen width minus three 4dp gaps and two 8dp
                // margins. For example, a 1080px screen with dpToPx(4)=8 and dpToPx(8)=16 gives
                // 360 - 24 - 32 = 304px.
                itemWidth = (AppUtils.screenWidth / 3) - 3 * AppUtils.dpToPx(4) - 2 * AppUtils.dpToPx(8)
            }

            // HORIZONTAL resizes the imageLayout container, while VERTICAL and every other layout
            // resize only the image view.
            when (layout) {
                SearchPageCategoryBean.Layout.HORIZONTAL -> {
                    val params = binding.imageLayout.getLayoutParams()
                    itemWidth?.let {
                       params.width = it
                    }
                }
                SearchPageCategoryBean.Layout.VERTICAL -> {
                    val params = binding.image.getLayoutParams()
                    itemWidth?.let {
                       params.width= it
                    }
                }
                else -> {
                    val params = binding.image.getLayoutParams()
                    itemWidth?.let {
                        params.width = it
                    }
                }
            }
            // Only the image is clickable. adapterPosition is read at click time, so it is
            // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            binding.image.setOnClickListener { onItemClick?.invoke(adapterPosition) }
        }
    }
}
