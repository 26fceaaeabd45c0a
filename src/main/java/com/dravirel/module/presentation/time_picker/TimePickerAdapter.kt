package com.dravirel.module.presentation.time_picker

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.databinding.ListItemTimePickerBinding
import com.dravirel.module.domain.model.response.DateTimeEntry

/**
 * List of the time picker: the schedule's days, then a day's time slots (the screen swaps
 * [items]). A tap hands the entry to [onItemClick], active or not; inactive entries are greyed.
 */
class TimePickerAdapter(
    private val activity: FragmentActivity,
    val items: ArrayList<DateTimeEntry>,
    internal val onItemClick: (DateTimeEntry) -> Unit
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): DateTimeEntry = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row already holds its binding (bind() wants the layout tag, which binding removed).
        val binding = convertView?.let { DataBindingUtil.getBinding<ListItemTimePickerBinding>(it) }
            ?: ListItemTimePickerBinding.inflate(activity.layoutInflater, parent, false)
        val item = items[position]
        binding.label.text = item.label
        binding.label.setTextColor(
            ContextCompat.getColor(
                activity,
                if (item.isActive) android.R.color.black else android.R.color.darker_gray
            )
        )
        binding.root.setOnClickListener { onItemClick(item) }
        return binding.root
    }
}
