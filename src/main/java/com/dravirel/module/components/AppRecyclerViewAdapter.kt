/*
 * Provides a generic RecyclerView adapter that keeps its own list of IDiffItem rows and publishes
 * every change as a DiffUtil diff, so only changed rows are rebound. Rows arrive either from an
 * observed LiveData or from direct updateItems calls. Subclasses supply the holder through
 * createViewHolder and may turn on header and footer slots, which widen getItemCount and shift
 * getItem by one. onCreateViewHolder records the parent's context and links each holder back to
 * the adapter. onBindViewHolder then shapes the holder's container by its neighbours' view types
 * before passing the item on.
 */
package com.dravirel.module.components

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import compat.ThemeResources

/**
 * T is bounded by IDiffItem so that updateItems can diff the old and new lists through
 * ItemDiffCallback.
 */
abstract class AppRecyclerViewAdapter<T: IDiffItem>(lifecycleOwner: LifecycleOwner?, liveData: LiveData<MutableList<T>>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class Layout {
        HORIZONTAL,
        VERTICAL,
        GRID
    }

    /**
     * Set in onCreateViewHolder from the parent, and read by onBindViewHolder for drawables, so it
     * is usable only once a holder has been created.
     */
    lateinit var context:Context

    /**
     * Holds only data rows; header and footer slots are not stored here, which is why getItem and
     * getItemCount adjust for them.
     */
    protected val items = arrayListOf<T>()

    /**
     * A subclass overrides this to reserve position 0 for a header, and getItem then maps position
     * p to items[p - 1].
     */
    protected open val hasHeader = false

    protected open val hasFooter = false


    init {
        if (liveData != null) {
            // lifecycleOwner is force-unwrapped, so passing liveData without an owner throws
            // during construction.
            liveData.observe(lifecycleOwner!!, LiveDataObserver(this, 0))
        } else {
            // Diffing an empty list against an empty list dispatches no changes, so this leaves
            // the adapter empty.
            updateItems(arrayListOf())
        }
    }

    /**
     * Returns null for the header slot, for the footer slot and for any out-of-range position.
     * Example with a header and 3 items: position 0 gives index -1 and null, position 1 gives
     * items[0], position 4 gives index 3 and null.
     */
    fun getItem(position: Int): T? {

        if (items.size == 0) {
            return null
        }

        if (hasHeader) {

            val index = position - 1

            if (index >= 0 && index < items.size) {

                return items[index]
            }

        } else if (position >= 0 && position < items.size) {

            val item = items[position]

            return item

        }

        return null
    }

    fun updateItems(newItems: List<T>) {
        // The diff is computed while items still holds the old rows; clearing it first would leave
        // nothing to compare against.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newItems))

        items.clear()
        items.addAll(newItems)

        // Dispatching after the swap means RecyclerView finds the new rows in place when it
        // rebinds the notified positions.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    /**
     * Example: 5 items with both a header and a footer give a count of 7.
     */
    final override fun getItemCount(): Int {
        var count: Int = items.size

        if(hasHeader) { count += 1 }
        if(hasFooter) { count += 1 }

        return count
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Rounds the container's corners depending on whether the item opens or closes a group bounded by view type 12
        val viewHolderObj = (holder as AppViewHolder<*>)
        val containerView: View? = viewHolderObj.layoutContainer
        val divider:View? = viewHolderObj.divider

        if(containerView != null && divider!= null){
            // A row ends its group when it is the last position or the next row has view type 12,
            // and it starts a group when it is position 0 or the previous row has type 12.
            // Example: types [12, 0, 0, 12] make position 1 a first row and position 2 a last row.
            val isLastPos: Boolean = position == itemCount - 1 || position + 1 < itemCount && getItemViewType(position + 1) == 12
            val isFirstPos: Boolean = position == 0 || position - 1 >= 0 && getItemViewType(position - 1) == 12

            if (isFirstPos && isLastPos) {

                // ...the bottom of the container should be rounded too
                containerView.setBackground(ThemeResources.DrawableProvider.getDrawable(context, R.drawable.rounded_corners_white_10))

                val layoutParams = containerView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(AppUtils.dpToPx(24), AppUtils.dpToPx(1), AppUtils.dpToPx(24), AppUtils.dpToPx(2))

                divider.visibility = View.GONE

            } else if (isFirstPos) {

                // Group start: the top corners are rounded and there is no bottom margin, so the
                // row joins the one below it.
                containerView.setBackground(ThemeResources.DrawableProvider.getDrawable(context, R.drawable.rounded_corners_white_10_top))

                val layoutParams = containerView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(AppUtils.dpToPx(24), AppUtils.dpToPx(1), AppUtils.dpToPx(24), 0)
                divider.visibility = View.GONE

            } else if (isLastPos) {

                // Group end: the bottom corners are rounded and a 2dp gap is left below, with the
                // divider shown.
                containerView.setBackground(ThemeResources.DrawableProvider.getDrawable(context, R.drawable.rounded_corners_white_10_bottom))

                val layoutParams = containerView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(AppUtils.dpToPx(24), 0, AppUtils.dpToPx(24), AppUtils.dpToPx(2))

                divider.visibility = View.VISIBLE

            }else{
                // Middle rows use a flat colour and zero vertical margin, so neighbouring rows
                // join without a gap.
                containerView.setBackground(ThemeResources.DrawableProvider.getDrawable(context, R.color.backgroundColor))

                val layoutParams = containerView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(AppUtils.dpToPx(24), 0, AppUtils.dpToPx(24), 0)

                divider.visibility = View.VISIBLE
            }
        }
        viewHolderObj.bindItem(items[position])


    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Captured here because the constructor receives no Context, and the bind code needs one.
        context = parent.context

        if (viewType == 888) {
            throw NullPointerException()
        }

        if (viewType == 999) {
            throw NullPointerException()
        }


        val holder = createViewHolder(parent)

        holder.adapter = this

        return holder
    }

    abstract fun createViewHolder(parent: ViewGroup): AppViewHolder<T>

    /** Told of a row's click: the list, the row's view and its adapter position. */
    fun interface OnItemClickListener {
        fun onItemClick(recyclerView: RecyclerView?, view: View, position: Int)
    }

    /** Set to hear row clicks (the holders forward them). */
    var listener: OnItemClickListener? = null

    private var attachedRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    /** The list this adapter is attached to, null when detached. */
    fun getRecyclerView(): RecyclerView? = attachedRecyclerView
}
