/*
 * Binds provider entries into cards showing the name, tags, ETA or closed state, image, favourite
 * mark, pre-order hint, rating and discount label. Each entry in the display list is cast to
 * ServiceObject during binding. Because getItemViewType returns the position, every row has its
 * own view type, and RecyclerView reuses a holder only for the same position.
 */
package com.dravirel.module.presentation.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dravirel.module.databinding.ProviderCellViewBinding
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class ProviderListAdapter(context: FragmentActivity, list: ArrayList<IListItem>?) : BaseListAdapter<IListItem>(context, list, false, false) {

	/**
	 * Overwritten on every inflation, so it holds only the most recently created row; binding
	 * reads each holder's own binding instead.
	 */
	lateinit var binding: ProviderCellViewBinding

	override fun getDisplayList(): ArrayList<IListItem> {
		return displayList
	}

	override fun onCreateItemViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
		binding = DataBindingUtil.inflate(inflater, R.layout.provider_cell_view, parent, false)
		return ProviderViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewHolder = holder as ProviderViewHolder
		val item = this.getItem(position) as ServiceObject?
		val binding = viewHolder.binding
		val context = context

		//Provider Info
		binding.etaLabel.visibility = View.VISIBLE
		// The non-null assertion throws if the entry at this position is null. A closed store
		// shows the closed text and its opening time instead of an ETA.
		if (item!!.isClosed1) {
			binding.etaLabel.text = context.getString(R.string.closed)
			binding.closedStoreView.visibility = View.VISIBLE
			binding.textViewOpeningText.text =  item.getOpeningTime(context)
		} else {
			binding.etaLabel.text = item.getEtaText(context)
			binding.closedStoreView.visibility = View.GONE
		}
		binding.etaImageView.visibility = View.VISIBLE
		binding.providerNameTextView.text = item.itemLabel
		if (item.storeTags.isNullOrEmpty()) {
			binding.storeTagsTextView.visibility = View.GONE
		} else {
			binding.storeTagsTextView.text = TextUtils.join(",", item.storeTags!!)
			binding.storeTagsTextView.visibility = View.VISIBLE
		}
		// When setStoreDetails is false, the description's visibility is never touched and keeps
		// its layout default.
		if(context.resources.getBoolean(R.bool.setStoreDetails)) {
			if (!AppUtils.isEmpty(item.serviceDescription)) {
				binding.description.text = item.serviceDescription
				binding.description.visibility = View.VISIBLE
			} else {
				binding.description.visibility = View.GONE
			}
		}

		// Glide is given the application context, so the load is not tied to the host activity's
		// lifecycle. The corner-radius dimension is truncated to whole pixels.
		Glide.with(context.applicationContext).load(item.backgroundImageUrl)
				.apply(RequestOptions().transform(RoundedCorners(context.resources.getDimension(R.dimen.cornerRadius)
						.toInt()))).placeholder(R.drawable.provider_placeholder).into(binding.serviceImage)
		val isFavorite: Boolean = item.isFavoriteStore
		if (isFavorite) binding.favoriteStoreIcon.visibility = View.VISIBLE
		else binding.favoriteStoreIcon.visibility = View.GONE

        val isClosed = item.isClosed1
		// The pre-order label appears only for a closed store with a time schedule in which at
		// least one entry is active; a null schedule counts as none active.
		if(isClosed && item.hasTimeSchedule){
            val isPreOrderAvailable = item.schedule?.any { it.isActive } ?: false
            if(isPreOrderAvailable){
                binding.textViewPreOrder.visibility = View.VISIBLE
            }
            else{
                binding.textViewPreOrder.visibility = View.GONE
            }
        }else{
		    binding.textViewPreOrder.visibility = View.GONE
        }

		// The rating goes through its string form to a Float, e.g. 4.5 becomes "4.5" and then
		// 4.5f.
		binding.ratingBar.rating = item.rating.toString().toFloat()
		if (item.rating > 0.0) {
			binding.layoutRating.visibility = View.VISIBLE
			// With setRatingStyle true, only the number is shown, e.g. "4.5"; otherwise the
			// store_reviews format receives both the rating and the review count.
			binding.textViewReviews.text =
				if(context.resources.getBoolean(R.bool.setRatingStyle))
					item.rating.toString()
                else
                    String.format(context.getString(R.string.store_reviews), item.rating,  item.reviews)
		} else {
			binding.layoutRating.visibility = View.GONE
		}

        // provides a label of discount provided
		if (!item.campaigndiscountLabel.isNullOrEmpty()) {
			binding.discountInfo.visibility = View.VISIBLE
			binding.discountText.text = item.campaigndiscountLabel
		} else {
			binding.discountInfo.visibility = View.GONE
		}
	}

	override fun getItemViewType(position: Int): Int {
		return position
	}

	inner class ProviderViewHolder(val binding: ProviderCellViewBinding) : ItemViewHolder(binding.root)

}
