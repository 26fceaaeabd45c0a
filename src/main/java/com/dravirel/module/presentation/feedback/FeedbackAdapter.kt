/*
 * Shows one row per FeedbackDtoItem, where the user rates a product with stars or thumbs and may
 * add a comment. The rating and comment for each row live in its FeedbackViewHolder and are reset
 * on every bind. Each rating change, thumb click or comment edit builds a ProductRatingParam and
 * passes it to onFeedbackChanged. Comment edits are reported only after the row has a rating, and
 * the comment box becomes editable only once a rating is given.
 */
package com.dravirel.module.presentation.feedback

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.ItemProductFeedbackBinding
import com.dravirel.module.pojos.FeedbackDtoItem
import com.dravirel.module.pojos.ProductRatingParam
import com.dravirel.module.pojos.RatingType
import com.talnelio.R

class FeedbackAdapter(internal val context: FragmentActivity, internal val items: List<FeedbackDtoItem>, sequenceNumber: String,
                      private val ratingType: RatingType, internal val onFeedbackChanged: (ProductRatingParam) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Overwritten by each onCreateViewHolder call; binding uses each holder's own binding.
     */
    lateinit var binding: ItemProductFeedbackBinding
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedbackVH = holder as FeedbackViewHolder
        val dto = items[position]
        // Holders are recycled, so the input from the previous item must be cleared before this
        // one is shown.
        feedbackVH.rating = null
        feedbackVH.comments = ""
        feedbackVH.setCommentsFocusable(false)
        feedbackVH.binding.apply {
            // This runs after rating is cleared, so if the text watcher fires for the reset it
            // stops at the missing rating and reports nothing.
            productComments.setText("")
            // Clears the thumb highlight left from a previously bound item.
            imageViewLike.colorFilter = null
            imageViewDislike.colorFilter = null
            productLabel.text = dto.label
            if (dto.imageUrl.isNullOrBlank()) {
                productImage.visibility = View.GONE
            } else {
                productImage.visibility = View.VISIBLE
                productImage.setImageURI(dto.imageUrl)
            }
            // STARS shows the rating bar; THUMBS and any other type show the like/dislike layout.
            when (ratingType) {
                RatingType.STARS -> {
                    ratingView.visibility = View.VISIBLE
                    likesLayout.visibility = View.GONE
                }

                RatingType.THUMBS -> {
                    ratingView.visibility = View.GONE
                    likesLayout.visibility = View.VISIBLE
                }

                else -> {
                    ratingView.visibility = View.GONE
                    likesLayout.visibility = View.VISIBLE
                }
            }
        }
        // Only the last row gets a white background; other rows restore the background captured
        // when the holder was created, since a recycled holder may have been the last row before.
        if (position == (items.size - 1)) {
            feedbackVH.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        } else {
            feedbackVH.itemView.background = feedbackVH.defaultBackground
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_product_feedback,parent,false, null
        )
        return FeedbackViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An inner class so its listeners can reach the adapter's items, context and
     * onFeedbackChanged.
     */
    inner class FeedbackViewHolder(val binding: ItemProductFeedbackBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the user picks a rating: 1.0 for like, 0.0 for dislike, or the star value
         * from the rating bar.
         */
        var rating: Double? = null
        var comments: String = ""

        /**
         * Captured at creation, before any bind changes the background.
         */
        val defaultBackground: Drawable? = binding.root.background

        init {
            setCommentsFocusable(false)

            binding.ratingView.setOnRatingChangeListener(BoundCallback(this@FeedbackAdapter, this))

            binding.productComments.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Text typed before a rating is saved in comments but not reported; the later
                // rating callback then includes it.
                override fun afterTextChanged(editable: Editable?) {
                    val dto = items[bindingAdapterPosition]
                    comments = binding.productComments.text.toString()
                    val param = ProductRatingParam(dto.id, dto.label, rating ?: return, comments)
                    onFeedbackChanged.invoke(param)
                }

            })
            // A like sets the rating to 1.0 and a dislike to 0.0; both report right away with the
            // current comments and move focus to the comment box.
            binding.imageViewLike.setOnClickListener {
                val dto = items[bindingAdapterPosition]
                updateThumbColors(true)
                rating = 1.0
                val param = ProductRatingParam(dto.id, dto.label, 1.0, comments)
                onFeedbackChanged.invoke(param)
                binding.let {
                    it.productComments.visibility = View.VISIBLE
                    setCommentsFocusable(true)
                    it.productComments.requestFocus()
                }
            }
            binding.imageViewDislike.setOnClickListener {
                val dto = items[bindingAdapterPosition]
                updateThumbColors(false)
                rating = 0.0
                val param = ProductRatingParam(dto.id, dto.label, 0.0, comments)
                onFeedbackChanged.invoke(param)
                binding.let {
                    it.productComments.visibility = View.VISIBLE
                    setCommentsFocusable(true)
                    it.productComments.requestFocus()
                }
            }
        }

        /**
         * Enabling touch-mode focus also makes the view focusable, and disabling focus also clears
         * touch-mode focus, so each branch sets one flag.
         */
        fun setCommentsFocusable(focus: Boolean) {
            if (focus) {
                binding.productComments.isFocusableInTouchMode = true
            } else {
                binding.productComments.isFocusable = false
            }
        }

        /**
         * Exactly one thumb is tinted at a time; the other's filter is cleared.
         */
        fun updateThumbColors(isLike: Boolean) {
            if (isLike) {
                binding.imageViewLike.setColorFilter(ContextCompat.getColor(context, R.color.thumbSelectedColor))
                binding.imageViewDislike.colorFilter = null
            } else {
                binding.imageViewLike.colorFilter = null
                binding.imageViewDislike.setColorFilter(ContextCompat.getColor(context, R.color.thumbSelectedColor))
            }
        }

    }

    companion object {
        /**
         * Matches the default item view type of 0, as getItemViewType is not overridden.
         */
        const val VIEW_TYPE = 0
    }
}
