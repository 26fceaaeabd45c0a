package com.dravirel.module.presentation.order.details

import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.OrderDetailsItemBinding

/** A row of the order's workflow steps ([OrderDetailsAdapter]). */
class OrderDetailsViewHolder(val binding: OrderDetailsItemBinding) : RecyclerView.ViewHolder(binding.root)
