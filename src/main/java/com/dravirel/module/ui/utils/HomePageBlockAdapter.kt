/*
 * Supplies RecyclerView rows for a home page block. It picks one of several data-bound item
 * layouts from the adapter's homePageType and labelPosition, then fills label, description, image,
 * discount, ETA and rating views from IListItem entries. onCreateItemViewHolder chooses the
 * layout, and each view holder's init sizes the image from the screen width and wires taps back to
 * itemClickListener. onBindViewHolder fills whichever views the chosen binding exposes, reading
 * HomePageItemBean details from displayList. labelPosition and itemSize are shared mutable adapter
 * state: labelPosition must be set before rows are created, and holder construction writes
 * itemSize for later holders to read.
 */
package com.dravirel.module.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravirel.module.databinding.HomePageBlockEtaFullItemBinding
import com.dravirel.module.databinding.HomePageBlockItemFullBinding
import com.dravirel.module.databinding.HomePageBlockItemFullBottomTextBinding
import com.dravirel.module.databinding.HomePageBlockItemFullCenteralTextBinding
import com.dravirel.module.databinding.HomePageBlockItemWhiteBinding
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import java.util.Locale

/**
 * Layout choice depends on the homePageType fixed at construction rather than on each item's view
 * type; itemClickListener receives the bindingAdapterPosition of the tapped image, which can be
 * RecyclerView.NO_POSITION if the row is no longer bound.
 */
class HomePageBlockAdapter(
    context: FragmentActivity,
    items: ArrayList<IListItem>,
    val homePageType: Int,
    val itemClickListener: (Int) -> Unit
) : BaseListAdapter<IListItem>(context, items, false, false) {

    /**
     * Compared with "BOTTOM" and "UNDER", but only the 500 branch ignores case; the other branches
     * need exact upper case, so "under" gives a centered-text layout for 500 and the plain full
     * layout for 502. It is read only when holders are created, so a later change affects only new
     * rows.
     */
    var labelPosition = "BOTTOM"
    /**
     * Image side length in pixels, written by view holder init according to homePageType; types
     * the holders don't list leave its previous value, initially null, in place.
     */
    var itemSize: Int? = null

    /**
     * viewType is not used; the layout comes from homePageType, labelPosition and resource and
     * ServicesModel flags read at creation time.
     */
    override fun onCreateItemViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (homePageType) {
            500 -> {
                // The ETA layout needs "under" in any case plus either custom fields or ETA
                // enabled; when that extra check fails, "under" or "UNDER" falls through to the
                // centered-text branch below.
                if (labelPosition.equals("under", ignoreCase = true) &&
                    (ServicesModel.instance().hasCustomFields || !AppUtils.isEtaDisabled())) {
                    EtaFullViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_eta_full_item, parent, false))
                } else if (labelPosition.equals("BOTTOM", ignoreCase = true)) {
                    GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_full_bottom_text, parent, false))
                } else if (labelPosition.equals("UNDER", ignoreCase = true)) {
                    GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_full_centeral_text, parent, false))
                } else {
                    GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_full, parent, false))
                }
            }

            5021, 5031, 5041 -> {
                // Exact, case-sensitive comparison: "BOTTOM" and "UNDER" both use the white card,
                // and any other value, including "bottom", uses the full layout.
                if (labelPosition == "BOTTOM" || labelPosition == "UNDER") {
                    GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_white, parent, false))
                } else {
                    GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_full, parent, false))
                }
            }

            502, 503, 504 -> {
                when (labelPosition) {
                    "BOTTOM" -> GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_full_bottom_text, parent, false))
                    "UNDER" -> GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_full_centeral_text, parent, false))
                    else -> GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_full, parent, false))
                }
            }

            else -> {
                // For all other homePageType values the showFullWidthItem resource flag alone
                // decides and labelPosition is ignored.
                if (parent.context.resources.getBoolean(R.bool.showFullWidthItem) == true) {
                    GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_full_centeral_text, parent, false))
                } else {
                    GenericViewHolder(DataBindingUtil.inflate(inflater, R.layout.home_page_block_item_full, parent, false))
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Non-positive item view types are reported as 1, so 0 or -3 both become 1; the !! throws
        // if getItem returns null for this position.
        val itemType = getItem(position)!!.itemViewType
        return if (itemType > 0) itemType else 1
    }


    /**
     * Shows the campaign discount badge for the row, or hides it when the service or its label is
     * null or empty; NO_POSITION is ignored. The displayList entry must be a HomePageItemBean or
     * the cast throws, and a null discountInfo means the text is not set either.
     */
    fun bindDiscountLabel(discountInfo: ConstraintLayout?, discountText: TextView?, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            val service = (displayList[position] as HomePageItemBean).service
            val discountLabel = service?.campaigndiscountLabel

            if (discountLabel.isNullOrEmpty()) {
                discountInfo?.visibility = ConstraintLayout.GONE
            } else {
                discountInfo?.let {
                    it.visibility = ConstraintLayout.VISIBLE
                    discountText?.text = discountLabel
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is GenericViewHolder -> {
                // Inside this block this is the item and may be null, hence the this?. reads
                // below.
                with(getItem(position)) {

                    val binding = viewHolder.binding
                    val label: TextView?
                    val image: ImageView?
                    val desc: TextView?
                    var etaBox: View? = null

                    // Only the bottom-text binding supplies ETA and rating views; for the other
                    // layouts these stay null, so the safe calls further down skip them.
                    var layoutRating: View? = null
                    var ratingBar: com.willy.ratingbar.a? = null
                    var textViewReviews: TextView? = null
                    var etaLabel: TextView? = null

                    // Takes the label, description and image views from whichever binding the
                    // holder was built with; the white card has no description view, and any other
                    // binding type leaves the row unbound.
                    when (binding) {
                        is HomePageBlockItemFullCenteralTextBinding -> {
                            label = binding.label
                            desc = binding.description
                            image = binding.image
                            bindDiscountLabel(binding.discountInfo, binding.discountText, position)
                        }

                        is HomePageBlockItemFullBinding -> {
                            label = binding.label
                            desc = binding.description
                            image = binding.image
                            bindDiscountLabel(binding.discountInfo, binding.discountText, position)
                        }

                        is HomePageBlockItemWhiteBinding -> {
                            label = binding.label
                            image = binding.image
                            desc = null
                            bindDiscountLabel(binding.discountInfo, binding.discountText, position)
                        }

                        is HomePageBlockItemFullBottomTextBinding -> {
                            label = binding.label
                            desc = binding.description
                            image = binding.image
                            bindDiscountLabel(binding.discountInfo, binding.discountText, position)
                            etaLabel = binding.etaLabel
                            etaBox = binding.etaBox
                            layoutRating = binding.layoutRating
                            ratingBar = binding.ratingBar
                            textViewReviews = binding.textViewReviews
                        }

                        else -> return
                    }

                    // Label fallback order is the item's own label, then the category label for a
                    // HomePageItemBean with an empty description; otherwise the label is hidden
                    // and cleared so a recycled view shows no stale text.
                    if (!AppUtils.isNullOrEmpty(this?.itemLabel)) {
                        label?.visibility = View.VISIBLE
                        label?.text = this?.itemLabel
                    } else if (this is HomePageItemBean && AppUtils.isNullOrEmpty(this.itemDescription)) {
                        label?.visibility = View.VISIBLE
                        label?.text = this.categoryObject?.label
                    } else {
                        label?.visibility = View.GONE
                        label?.text = ""
                    }

                    // A description equal to "Test" in any case is hidden like an empty one; when
                    // homePageAlignCenter is true the text is upper-cased with Locale.ROOT, so
                    // "Fresh bread" becomes "FRESH BREAD".
                    if (!AppUtils.isNullOrEmpty(this?.itemDescription) && !this?.itemDescription.equals("Test", true)) {
                        desc?.visibility = View.VISIBLE
                        desc?.text = (if (servicesModel.homePageAlignCenter == true) {
                            this?.itemDescription?.uppercase(Locale.ROOT)
                        } else {
                            this?.itemDescription
                        })
                    } else {
                        desc?.visibility = View.GONE
                    }

                    // With setStoreDetails on, the service's own description replaces the item
                    // description under the same rules, and ETA and rating are filled in; this
                    // branch casts the item to HomePageItemBean, so every row must be one.
                    if (context.resources.getBoolean(R.bool.setStoreDetails)) {
                        val service = (this as HomePageItemBean).service
                        val serviceDesc = service?.serviceDescription
                        if (!AppUtils.isNullOrEmpty(serviceDesc) && !serviceDesc.equals("Test",true)) {
                            desc?.visibility = View.VISIBLE
                            desc?.text = (if (servicesModel.homePageAlignCenter == true) {
                                serviceDesc!!.uppercase(Locale.ROOT)
                            } else {
                                serviceDesc
                            })
                        } else {
                            desc?.visibility = View.GONE
                        }

                        (displayList[position] as HomePageItemBean).service?.let { service ->
                            val etaText = service.getEtaText(context)
                            // The ETA box appears only when the service returns non-empty ETA
                            // text; a closed service then shows the closed string instead of that
                            // text.
                            if (etaText.isNotEmpty()) {
                                etaBox?.visibility = View.VISIBLE
                                etaLabel?.text = if (!service.isClosed) (displayList[position] as HomePageItemBean).service?.getEtaText(
                                    context
                                ) else context.getString(R.string.closed)
                            } else {
                                etaBox?.visibility = View.GONE
                            }
                        }

                        (displayList[position] as HomePageItemBean).service?.let { service ->
                            if (service.rating > 0) {
                                // A rating above zero shows the rating row. With setRatingStyle
                                // only the number is shown, otherwise rating and review count, so
                                // rating 4.5 with 12 reviews gives "4.5 (12 reviews)".
                                layoutRating?.visibility = View.VISIBLE
                                ratingBar?.setRating(("" + service.rating).toFloat())

                                if (context.resources.getBoolean(R.bool.setRatingStyle))  {
                                    textViewReviews?.text = service.rating.toString()
                                } else {
                                    textViewReviews?.text = "%s (%s reviews)".format(service.rating, service.reviews)
                                }

                            } else {
                                layoutRating?.visibility = View.GONE
                            }
                        }


                    }

                    // Load item image with Glide
                    val imageUrl = this?.itemImageUrl?.takeIf { it.isNotEmpty() } ?:
                    (this as? HomePageItemBean)?.categoryObject?.imageUrl

                    // Uses the item's own URL when non-empty, else its category image URL; when
                    // neither exists Glide is not called and the view keeps its previous image.
                    // The placeholder drawable comes from the application context held by
                    // ServicesModel.
                    if (imageUrl != null && image != null) {
                        Glide.with(context)
                            .load(imageUrl).placeholder(
                                androidx.core.content.ContextCompat.getDrawable(
                                    ServicesModel.instance().appContext,
                                    R.drawable.placeholder_image
                                )
                            )
                            .into(image)
                    }

                }
            }

            is EtaFullViewHolder -> {
                // onCreateItemViewHolder builds this holder only for type 500. The cast assumes
                // those items are HomePageItemBean, and homePageItem serves only to match the
                // store section below.
                val homePageItem = getItem(position) as HomePageItemBean?
                getItem(position)?.run {

                    // Unlike the generic rows, the label here is upper-cased when
                    // homePageAlignCenter is true, and there is no category-label fallback.
                    if (this.itemLabel.isNotEmpty()) {
                        viewHolder.binding.label.visibility = View.VISIBLE
                        viewHolder.binding.label.text = (if (servicesModel.homePageAlignCenter == true) {
                            this.itemLabel.uppercase(Locale.ROOT)
                        } else {
                            this.itemLabel
                        })
                    } else {
                        viewHolder.binding.label.visibility = View.GONE
                        viewHolder.binding.label.text = ""
                    }

                    if (!AppUtils.isNullOrEmpty(this.itemDescription)) {
                        viewHolder.binding.description.visibility = View.VISIBLE
                        viewHolder.binding.description.text = (if (servicesModel.homePageAlignCenter == true) {
                            this.itemDescription?.uppercase(Locale.ROOT)
                        } else {
                            this.itemDescription
                        })
                    } else {
                        viewHolder.binding.description.visibility = View.GONE
                    }

                    // In single-store mode, finds the first store section whose collection id
                    // equals this item's id and shows its ETA, stopping at that match. If the
                    // collection's additionalData lacks an etaText key, the ETA layout is hidden.
                    if (servicesModel.singleStore && servicesModel.activeService != null) {
                        val service = servicesModel.activeService
                        val sections = service?.marketStoreSections
                        if (sections != null) {
                            for (section in sections) {
                                if (section.collection?.id == (homePageItem?.itemId)) {
                                    val additionalData = section.collection?.additionalData
                                    if (additionalData != null && additionalData.containsKey("etaText")) {
                                        viewHolder.binding.etaLayout.visibility = View.VISIBLE
                                        // For pickup with a positive prep time, that time replaces
                                        // the stored ETA, so a pickupPrepTime of 15 shows "15
                                        // min"; otherwise the etaText value is shown through a
                                        // string template, which prints "null" for a null value.
                                        if (!servicesModel.isDelivery && service!!.isPickup && servicesModel.pickupPrepTime > 0) {
                                            viewHolder.binding.etaText.text =
                                                "${servicesModel.pickupPrepTime} min"
                                        } else {
                                            viewHolder.binding.etaText.text =
                                                "${additionalData["etaText"]}"
                                        }
                                    } else {
                                        viewHolder.binding.etaLayout.visibility = View.GONE
                                    }
                                    break
                                }
                            }
                        }
                    }

                    // This layout loads itemImageUrl as given, with no category fallback, and
                    // takes the placeholder from the adapter's context.
                    Glide.with(context)
                        .load(this.itemImageUrl)
                        .placeholder(
                            androidx.core.content.ContextCompat.getDrawable(
                                context,
                                R.drawable.placeholder_image
                            )
                        )
                        .into(viewHolder.binding.image)

                    bindDiscountLabel(
                        viewHolder.binding.discountInfo,
                        viewHolder.binding.discountText,
                        position
                    )
                }
            }
        }
    }

    inner class GenericViewHolder(val binding: ViewDataBinding) : ItemViewHolder(binding.root) {
        /**
         * Runs once per created holder: computes itemSize from the screen width, stores it on the
         * adapter, then applies it to the image container and wires the click listener.
         */
        init {
            // Calculate item size based on context resources
            val context = this@HomePageBlockAdapter.context
            when (homePageType) {
                // Two columns: half the screen minus 4dp and 8dp gaps. With screenWidth 1080 and
                // dpToPx giving 12 and 24, that is 540 - 12 - 24 = 504 px. With
                // homePageBlockCollectionFixSize on, itemSize becomes null and the layout's own
                // size is kept.
                5021, 502 -> {
                    itemSize = if (!context.resources.getBoolean(R.bool.homePageBlockCollectionFixSize)) {
                        (AppUtils.screenWidth / 2 - AppUtils.dpToPx(4) - AppUtils.dpToPx(8))
                    } else {
                        null
                    }
                }
                // Three columns. With homePageTypeGridThreeWithPadding the gaps are tripled and
                // doubled, giving 360 - 36 - 48 = 276 px instead of 360 - 12 - 24 = 324 px for the
                // same 1080 width.
                5031, 503 -> {
                    itemSize = if (context.resources.getBoolean(R.bool.homePageTypeGridThreeWithPadding)) {
                        (AppUtils.screenWidth / 3 - AppUtils.dpToPx(4) * 3 - AppUtils.dpToPx(8) * 2)
                    } else {
                        (AppUtils.screenWidth / 3 - AppUtils.dpToPx(4) - AppUtils.dpToPx(8))
                    }
                }
                // Four columns with smaller 3dp and 6dp gaps, giving 270 - 9 - 18 = 243 px if
                // dpToPx(3) is 9 and dpToPx(6) is 18. Other types, 500 among them, leave itemSize
                // as it was.
                5041, 504 -> {
                    itemSize = (AppUtils.screenWidth / 4 - AppUtils.dpToPx(3) - AppUtils.dpToPx(6))
                }
            }

            when (binding) {
                is HomePageBlockItemFullBinding -> {
                    // The full layout is forced square while the others set only the height;
                    // executePendingBindings runs only when a size was applied.
                    itemSize?.let {
                        binding.imageLayouta.layoutParams.width = it
                        binding.imageLayouta.layoutParams.height = it
                        binding.executePendingBindings()
                    }
                    // bindingAdapterPosition is read at tap time, so the callback gets the row's
                    // current position rather than the one at creation.
                    binding.image.setOnClickListener { itemClickListener(bindingAdapterPosition) }
                }

                is HomePageBlockItemFullCenteralTextBinding -> {
                    itemSize?.let { binding.imageLayouta.layoutParams.height = it }
                    binding.image.setOnClickListener { itemClickListener(bindingAdapterPosition) }
                }

                is HomePageBlockItemWhiteBinding -> {
                    // The white card skips the computed height when homePageUseCustomHeight is
                    // true and keeps the height from its layout.
                    if (context.resources.getBoolean(R.bool.homePageUseCustomHeight) == false) {
                        itemSize?.let { binding.image.layoutParams.height = it }
                    }
                    binding.image.setOnClickListener { itemClickListener(bindingAdapterPosition) }
                }

                is HomePageBlockItemFullBottomTextBinding -> {
                    itemSize?.let { binding.imageLayouta.layoutParams.height = it }
                    binding.image.setOnClickListener { itemClickListener(bindingAdapterPosition) }
                }
            }
        }
    }

    inner class EtaFullViewHolder(val binding: HomePageBlockEtaFullItemBinding) : ItemViewHolder(binding.root) {

        init {

            // Overwrites the shared itemSize with the padded three-column size for 503 and 5031;
            // otherwise whatever itemSize holds is applied. For type 500 neither holder sets
            // itemSize, so the height changes only if a caller assigned it.
            when (homePageType) {
                503, 5031 -> {
                    itemSize = (AppUtils.screenWidth / 3 - AppUtils.dpToPx(4) * 3 - AppUtils.dpToPx(8) * 2)
                }
            }

            this@HomePageBlockAdapter.itemSize?.let { binding.image.layoutParams.height = it }
            binding.image.setOnClickListener { itemClickListener(bindingAdapterPosition) }

        }
    }
}
