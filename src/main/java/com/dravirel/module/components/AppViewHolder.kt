package com.dravirel.module.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R

abstract class AppViewHolder<T : IDiffItem>(
    parent: ViewGroup,
    @LayoutRes layout: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent, false
    )
) {

    /**
     * The context is taken from the parent on first use.
     */
    val contextLazy = lazy {
        parent.getContext()
    }
    val context: Context
        get() = contextLazy.value


    /**
     * Every layout passed in must contain views with ids layout and line. Without them these
     * non-null fields fail while the holder is built.
     */
    val layoutContainer: RelativeLayout = itemView.findViewById(R.id.layout)
    val divider: View = itemView.findViewById(R.id.line)
    var adapter: AppRecyclerViewAdapter<T>? = null

    internal val servicesModel: ServicesModel = ServicesModel.instance()

    /**
     * Clicks are forwarded to the adapter's listener when it has one. adapterPosition is
     * read at click time and can be RecyclerView.NO_POSITION (-1) while the item is being removed.
     */
    init {
        itemView.setOnClickListener { view ->
            if (adapter != null && adapter!!.listener != null) {
                val position = adapterPosition
                val listener = adapter!!.listener
                listener!!.onItemClick(adapter!!.getRecyclerView(), view, position)
            } else {
                // Without a listener the row opens its own details (bindDetails).
                com.dravirel.module.activities.ClickDispatcher(this, 1).onClick(view)
            }
        }
    }

    abstract fun bindDetails(item: IDiffItem)

    abstract fun bindItem(item: IDiffItem)

    companion object {
        val viewType = 0
    }

    /** The list's context (the same as [context]). */
    fun getContext2(): Context = context
}
