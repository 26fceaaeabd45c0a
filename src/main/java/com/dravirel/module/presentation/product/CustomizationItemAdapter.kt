/*
 * Shows a list of product customization items as rows, each with a label, a divider and a replace
 * button. The base list adapter supplies the items and the context; this class only creates the
 * row binding and fills it in. A tap on the replace button passes that row's item to the
 * onItemClick callback from the constructor. A boolean resource decides whether rows also get a
 * white background and zeroed side margins.
 */
package com.dravirel.module.presentation.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.ProductReplaceItemBinding
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class CustomizationItemAdapter(
    context: FragmentActivity,
    data: ArrayList<ProductCustomizationItem>,
    internal val onItemClick: (ProductCustomizationItem) -> Unit
) : BaseListAdapter<ProductCustomizationItem>(context, data, false, false) {

    override fun onCreateItemViewHolder(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView, and the
        // cast below holds only while this layout generates ProductReplaceItemBinding.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.product_replace_item, parent, false
        )
        return ReplaceItemViewHolder(binding as ProductReplaceItemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holders of any other type are returned untouched, so they get none of the binding below.
        if (holder !is ReplaceItemViewHolder) return

        val item = getItem(position)

        // A null item leaves the recycled row showing whatever it was last bound to.
        if(item == null) return

        holder.binding.apply {
            text.visibility = View.VISIBLE
            text.text =item.label
            // Only the first row hides its divider, so lines fall between rows: three items show
            // two dividers.
            line.visibility =
                if (position == 0) View.GONE else View.VISIBLE
            // The listener is set again on every bind, so a recycled row reports the item now at
            // its position rather than an earlier one.
            replace.setOnClickListener { onItemClick(item) }

            // The resource can differ per configuration; when it is true, the existing layout
            // params are changed in place to zero left and right margins.
            if(context.resources.getBoolean(R.bool.showCustomizationBackground)){
                layout.background = ContextCompat.getDrawable(context, R.color.white)
                val params = layout.layoutParams as RecyclerView.LayoutParams
                params.setMargins(AppUtils.dpToPx(0), 0, AppUtils.dpToPx(0), 0)
            }

        }
    }

    inner class ReplaceItemViewHolder(val binding: ProductReplaceItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
