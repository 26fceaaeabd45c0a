package com.dravirel.module.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravirel.module.ui.model.ServicesModel

abstract class BaseListAdapter<T>(
    val context: FragmentActivity,
    var data: ArrayList<T>,
    val hasHeader: Boolean, val hasFooter: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as the same list object as data until a subclass reassigns it.
     */
    open var displayList: ArrayList<T> = data
    val servicesModel: ServicesModel = ServicesModel.instance(context)

    abstract fun onCreateItemViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

    open fun onCreateHeader(inflater: LayoutInflater, parent: ViewGroup) {

    }

    open fun onCreateFooter(inflater: LayoutInflater, parent: ViewGroup) {

    }

    @Override
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations makes item updates rebind in place without a
            // crossfade.
            itemAnimator.setSupportsChangeAnimations(false)
        }
    }

    var listener: DebouncedItemClickHandler<*>? = null

    /**
     * With a header, item i sits at adapter position i + 1, so position 0 returns null. Any
     * out-of-range position or an empty list also gives null.
     */
    fun getItem(position: Int): T? {
        return if (displayList.isEmpty())
            null
        else if (hasHeader)
            if ((position - 1) >= 0 && (position - 1) < displayList.size)
                displayList[position - 1]
            else
                null
        else
            if (position >= 0 && position < displayList.size)
                displayList[position]
            else
                null
    }

    fun isFooterPosition(position: Int): Boolean {
        // Only means a footer when hasFooter is true; otherwise this is the last item.
        return position == itemCount - 1
    }

    @Override
    override fun getItemCount(): Int {
        // Five items with both header and footer give 7.
        return (displayList.size
                + (if (hasHeader) 1 else 0)
                + if (hasFooter) 1 else 0)
    }

    @Override
    override fun getItemViewType(position: Int): Int {
        // The header is checked first: with an empty list and both flags set, 0 is the header and
        // 1 the footer.
        return if (hasHeader && position == 0) {
            TYPE_HEADER
        } else if (hasFooter && isFooterPosition(position)) {
            TYPE_FOOTER
        } else
            1
    }

    @Override
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The header and footer hooks return nothing, so every view type, including those two,
        // gets its holder from onCreateItemViewHolder.
        when (viewType) {
            TYPE_HEADER -> onCreateHeader(inflater, parent)
            TYPE_FOOTER -> onCreateFooter(inflater, parent)
        }
        return onCreateItemViewHolder(viewType, inflater, parent)
    }

    open inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The click handler is attached only if listener was set before this holder was built.
            if (listener != null)
                view.setOnClickListener { listener!!.handleClick(bindingAdapterPosition) }
        }
    }

    companion object {
        /**
         * Kept apart from item type 1; subclasses must not use 999 or 888 for their own types.
         */
        private const val TYPE_HEADER = 999
        private const val TYPE_FOOTER = 888
    }
}
