/*
 * Renders home-page service or store cells in a RecyclerView, using one cell layout for the whole
 * list chosen by the cellStyle passed at construction. onCreateItemViewHolder maps that style,
 * plus the showFullWidthStores resource for style 300, to either a full ServiceViewHolder or a
 * reduced StoreViewHolder. onBindViewHolder fills whichever of the two holders it receives. Most
 * detail views (discount, ETA, description, rating) are managed only when the setStoreDetails
 * resource flag is true, and that path reads each row as a HomePageItemBean and its service.
 */
package com.dravirel.module.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.ImageUrlUtils
import com.talnelio.R
import com.facebook.drawee.view.SimpleDraweeView
import com.willy.ratingbar.ScaleRatingBar
import java.util.Locale

class ServiceCellAdapter(
    context: FragmentActivity,
    list: ArrayList<IListItem?>?,
    cellStyle: Int
) : BaseListAdapter<IListItem?>(context, list, false, false) {
    private val cellStyle: Int

    init {
        this.cellStyle = cellStyle
    }

    override fun onCreateItemViewHolder(
        position: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Only 300 is special-cased, so 1 and any other value use service_cell_view. For 300,
        // showFullWidthStores picks the full-width store layout with a ServiceViewHolder,
        // otherwise the compact store layout with a StoreViewHolder.
        when (cellStyle) {
            1 -> {
                val view: View =
                    inflater.inflate(R.layout.service_cell_view, parent, false)
                return ServiceViewHolder(view)
            }

            300 -> {
                if (context.getResources().getBoolean(R.bool.showFullWidthStores)) {
                    val view: View =
                        inflater.inflate(R.layout.home_page_store_item_full, parent, false)
                    return ServiceViewHolder(view)
                } else {
                    val view: View =
                        inflater.inflate(R.layout.home_page_store_item, parent, false)
                    return StoreViewHolder(view)
                }
            }

            else -> {
                val view: View =
                    inflater.inflate(R.layout.service_cell_view, parent, false)
                return ServiceViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is StoreViewHolder) {
            val item = getItem(position)
            if (item != null) {
                viewHolder.labelText.setText(item.itemLabel)
                // The image URL goes through ImageUrlUtils.parse and is handed to the Fresco
                // SimpleDraweeView as a URI.
                val imageUri = ImageUrlUtils.parse(item.itemImageUrl)
                viewHolder.imageView.setImageURI(imageUri)
                // Discount visibility in store cells is managed only when setStoreDetails is true.
                if (context.getResources().getBoolean(R.bool.setStoreDetails)) {
                    if (!item.discount.isNullOrEmpty()) {
                        viewHolder.discountText.visibility = View.VISIBLE
                        val discountStr = item.discount
                        viewHolder.discountText.setText(discountStr)
                    } else {
                        viewHolder.discountText.visibility = View.GONE
                    }
                }
            }
        } else if (viewHolder is ServiceViewHolder) {
            val item = getItem(position)
            if (item != null) {
                viewHolder.labelText.setText(item.itemLabel)
                val imageUri = ImageUrlUtils.parse(item.itemImageUrl)
                viewHolder.imageView.setImageURI(imageUri)
                if (context.getResources().getBoolean(R.bool.setStoreDetails)) {
                    if (!item.discount.isNullOrEmpty()) {
                        // The whole discountInfo container is shown or hidden, while the discount
                        // text itself is written to discountText.
                        viewHolder.discountInfo.visibility = View.VISIBLE
                        val discountStr = item.discount
                        viewHolder.discountText.setText(discountStr)
                    } else {
                        viewHolder.discountInfo.visibility = View.GONE
                    }
                    // With setStoreDetails on, every row must be a HomePageItemBean, or these
                    // casts throw ClassCastException.
                    val service = (displayList.get(position) as HomePageItemBean).service
                    if (service != null) {
                        viewHolder.etaBox.visibility = View.VISIBLE
                        // A closed service shows the closed string in place of its ETA text. A
                        // null service hides the whole ETA box.
                        if (!service.isClosed) {
                            viewHolder.etaLabel.setText(
                                (displayList.get(position) as HomePageItemBean).service
                                    ?.getEtaText(context)
                            )
                        } else {
                            viewHolder.etaLabel.setText(context.getString(R.string.closed))
                        }
                    } else {
                        viewHolder.etaBox.visibility = View.GONE
                    }
                    // The description is hidden when blank or when it equals "Test" in any letter
                    // case, such as "test" or "TEST". Otherwise it is shown, upper-cased with
                    // Locale.ROOT when homePageAlignCenter is set.
                    var AdminTestStore: Boolean =
                        AppUtils.isBlankText((item as HomePageItemBean).service?.serviceDescription)
                    if (!AdminTestStore) {
                        AdminTestStore = item.service?.serviceDescription.equals("Test", true)
                    }

                    if (AdminTestStore) {
                        viewHolder.descriptionText.visibility = View.GONE
                    } else {
                        viewHolder.descriptionText.visibility = View.VISIBLE
                        viewHolder.descriptionText
                            .setText(if (servicesModel.homePageAlignCenter) item.service?.serviceDescription!!.uppercase(
                                Locale.ROOT
                            ) else item.service?.serviceDescription)
                    }
                    val ratedService = (displayList.get(position) as HomePageItemBean).service
                    if (ratedService != null) {
                        // Only a positive rating shows the rating row, so a rating of 0.0 hides
                        // it.
                        if (ratedService.rating > 0.0) {
                            viewHolder.ratingLayout.visibility = View.VISIBLE
                            // The rating reaches a Float through its string form, so 4.5 becomes
                            // "4.5" and then 4.5f.
                            viewHolder.ratingBar
                                .setRating(("" + ratedService.rating).toFloat())
                            val isStyleTrue = context.getResources()
                                .getBoolean(R.bool.setRatingStyle)
                            // With setRatingStyle the bare rating is shown, e.g. "4.5". Otherwise
                            // the review count is appended, so rating 4.5 with 12 reviews gives
                            // "4.5 (12 reviews)".
                            if (isStyleTrue) {
                                val str = ratedService.rating.toString()
                                viewHolder.reviewsText.setText(str)
                            } else {
                                val str = String.format("%s (%s reviews)",
                                    ratedService.rating,
                                    ratedService.reviews)
                                viewHolder.reviewsText.setText(str)
                            }
                        } else {
                            viewHolder.ratingLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Used for both service_cell_view and the full-width store layout, so each of these layouts
     * must contain all ten ids looked up below.
     */
    inner class ServiceViewHolder(itemView: View) :
        BaseListAdapter<IListItem?>.ItemViewHolder(itemView) {
        val labelText: TextView
        val imageView: SimpleDraweeView
        val etaBox: RelativeLayout
        val descriptionText: TextView
        val etaLabel: TextView
        val ratingLayout: RelativeLayout
        val ratingBar: ScaleRatingBar
        val reviewsText: TextView
        val discountText:TextView
        val discountInfo: ConstraintLayout

        init {
            // The non-null assertions make holder creation throw a NullPointerException as soon as
            // an id is missing from the inflated layout.
            labelText = itemView.findViewById(R.id.label)!!
            discountText = itemView.findViewById(R.id.discountText)!!
            imageView = itemView.findViewById(R.id.image)!!
            etaBox = itemView.findViewById(R.id.etaBox)!!
            etaLabel = itemView.findViewById(R.id.etaLabel)!!
            descriptionText = itemView.findViewById(R.id.description)!!
            ratingLayout = itemView.findViewById(R.id.layoutRating)!!
            ratingBar = itemView.findViewById(R.id.ratingBar)!!
            reviewsText = itemView.findViewById(R.id.textViewReviews)!!
            discountInfo = itemView.findViewById(R.id.discountInfo)!!
        }
    }

    /**
     * Holder for the compact store layout, which needs only the label, image and discount text
     * views.
     */
    inner class StoreViewHolder(itemView: View) :
        BaseListAdapter<IListItem?>.ItemViewHolder(itemView) {
        val labelText: TextView
        val imageView: SimpleDraweeView
        val discountText: TextView

        init {
            labelText = itemView.findViewById(R.id.label)!!
            discountText = itemView.findViewById(R.id.discountText)!!
            imageView = itemView.findViewById(R.id.image)!!
        }
    }
}
