/*
 * Shows workflow state details in a RecyclerView, with one data-bound order_details_item row per
 * entry. Each row is inflated into an OrderDetailsViewHolder. Binding copies the entry's title,
 * subtitle and elapsed time into the row's text views, then styles its start icon from the
 * canceled flag and the color string.
 */
package com.dravirel.module.presentation.order.details

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.OrderDetailsItemBinding
import com.dravirel.module.pojos.services.WorkFlowStateDetail
import com.dravirel.module.ui.utils.BaseListAdapter
import com.talnelio.R
import java.util.ArrayList

class OrderDetailsAdapter(context: FragmentActivity, list: ArrayList<WorkFlowStateDetail>) :
    BaseListAdapter<WorkFlowStateDetail>(context, list, false, false) {
    override fun onCreateItemViewHolder(position: Int, inflater: LayoutInflater?, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; a null inflater makes
        // the !! throw.
        val view = DataBindingUtil.inflate(
            inflater!!,
            R.layout.order_details_item,
            parent,
            false
        ) as OrderDetailsItemBinding
        return OrderDetailsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val oldHolder = holder as OrderDetailsViewHolder
        val detailsModel = data[position] as WorkFlowStateDetail

        // A null field is shown as an empty string, so a reused row never keeps text from an
        // earlier entry.
        oldHolder.binding.titleText.text = (detailsModel.title ?: "")
        oldHolder.binding.subtitleText.text = (detailsModel.subtitle ?: "")

        oldHolder.binding.elapsedText.text = (detailsModel.elapsedTime ?: "")

        detailsModel.isCanceled?.let {
            if (it) oldHolder.binding.startIcon.setImageResource(R.drawable.error)
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // "#12". With no color the filter is cleared, so a recycled row loses an earlier tint.
        detailsModel.color?.let { oldHolder.binding.startIcon.setColorFilter(Color.parseColor(it)) }
            ?: oldHolder.binding.startIcon.clearColorFilter()

    }
}
