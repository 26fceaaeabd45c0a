/*
 * Serves as two unrelated listeners, and the meaning of its two captured values depends on which
 * one fires. As the rating bar listener (a), self must be a FeedbackAdapter and other its
 * FeedbackViewHolder. As a Volley response listener, self must be MainActivity and other a
 * ViewRouter. A mismatched pair throws ClassCastException when the callback runs.
 */
package com.dravirel.module.presentation.feedback

import android.view.View
import com.android.volley.Response
import com.dravirel.module.MainActivity
import com.dravirel.module.pojos.ProductRatingParam
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.ui.model.ViewRouter

// Shared callback holding two captured values; what they are depends on which interface method is invoked.
class BoundCallback(private val self: Any,private val other: Any) : com.willy.ratingbar.a_2.a_3, Response.Listener<Any?> {


    /**
     * Stores the new star value on the holder (e.g. 3.5f becomes 3.5), shows and unlocks the
     * comment box, and reports the rating together with any comments already typed.
     */
    override fun a(f: Float) {
        val feedbackAdapter = self as FeedbackAdapter
        val feedbackViewHolder = other as FeedbackAdapter.FeedbackViewHolder
        val position = feedbackViewHolder.bindingAdapterPosition
        val dto = feedbackAdapter.items[position]
        feedbackViewHolder.rating = f.toDouble()
        feedbackViewHolder.binding.let {
            it.productComments.visibility = View.VISIBLE
            feedbackViewHolder.setCommentsFocusable(true)
            // rating!! can't fail here because it was assigned just above.
            val param = ProductRatingParam(dto.id, dto.label, feedbackViewHolder.rating!!, feedbackViewHolder.comments)
            feedbackAdapter.onFeedbackChanged.invoke(param)
            it.productComments.requestFocus()
        }
    }

    /**
     * The response must be a PurchaseOrderObject; it is handed to ViewRouter.onPurchaseOrderLoaded
     * along with the activity and router.
     */
    override fun onResponse(response: Any?) {
        val mainActivity = self as MainActivity
        val viewRouter = other as ViewRouter
        ViewRouter.onPurchaseOrderLoaded(mainActivity, viewRouter, response as PurchaseOrderObject)
    }

}
