/*
 * Shows tip choices as toggle buttons in a list, styling each row only from its
 * TipOption.isSelected flag. Taps go to ViewClickHandler case 0, which rewrites those flags, sets
 * the tip on the adapter's servicesModel, rebinds all rows and calls onTipSelected.
 */
package com.dravirel.module.presentation.checkout

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.TipOptionCellBinding
import com.dravirel.module.ui.model.TipOption
import com.dravirel.module.ui.utils.BaseListAdapter
import com.talnelio.R
import java.util.ArrayList

/**
 * Checkout adapter for the tip options: one row per [TipOption] with a tappable
 * tip button that toggles selection. Tapping a tip updates the shared tip and
 * fires [onTipSelected].
 */
class TipOptionAdapter(
    context: FragmentActivity,
    displayList: ArrayList<TipOption>,
    val onTipSelected: (TipOption?) -> Unit
) : BaseListAdapter<TipOption>(context, displayList, false, false) {

    override fun onCreateItemViewHolder(
        viewType: Int,
        inflater: LayoutInflater?,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the cast only
        // holds while tip_option_cell generates TipOptionCellBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater!!, 
            R.layout.tip_option_cell, 
            parent, 
            false,
            null
        ) as TipOptionCellBinding
        
        return TipOptionViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holders this adapter did not create in onCreateItemViewHolder are left as they are.
        if (holder !is TipOptionViewHolder) return
        
        // getItem returns a nullable item, so a position with no item throws here.
        val model = getItem(position)!!
        val binding = holder.binding
        
        binding.tipOptionButton.text = model.tipLabel
        
        // Both branches set background, typeface, colour and selection, so a recycled row never
        // keeps the previous row's styling.
        if (model.isSelected) {
            val ctx = context
            val drawableSelected = ResourcesCompat.getDrawable(
                ctx.resources,
                R.drawable.tips_item_bg_selected,
                ctx.theme
            )
            binding.tipOptionButton.background = drawableSelected
            
            val typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.tipOptionButton.typeface = typeface
            
            binding.tipOptionButton.setTextColor(ContextCompat.getColor(ctx, R.color.white))
            // The button's isSelected must mirror the model, because the click handler reads it to
            // choose between clearing the tip and selecting a new one.
            binding.tipOptionButton.isSelected = true
        } else {
            val ctx = context
            val drawableNormal = ResourcesCompat.getDrawable(
                ctx.resources,
                R.drawable.tips_item_bg,
                ctx.theme
            )
            binding.tipOptionButton.background = drawableNormal
            
            val typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.tipOptionButton.typeface = typeface
            
            binding.tipOptionButton.setTextColor(ContextCompat.getColor(ctx, R.color.primaryTextColor))
            binding.tipOptionButton.isSelected = false
        }
    }

    inner class TipOptionViewHolder(val binding: TipOptionCellBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // One listener per holder, made once; it reads the row position at click time, so it
            // stays right after rows move.
            binding.tipOptionButton.setOnClickListener(ViewClickHandler(0, this@TipOptionAdapter, this))
        }
    }
}
