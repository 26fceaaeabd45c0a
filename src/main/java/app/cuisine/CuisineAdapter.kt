/*
 * Adapts a list of Cuisine items to a RecyclerView in one of two row layouts, chosen once by
 * layoutType: 1 gives the vertical checkbox row, and any other value gives the horizontal row.
 * onCreateViewHolder inflates the matching binding. The view holder pulls the name, checkbox and
 * remove icon out of it, and onBindViewHolder wires those views to the Cuisine at that position.
 * Selection lives on the Cuisine objects themselves, which the click and check listeners change
 * before calling onItemChecked.
 */
package app.cuisine

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.MainActivity
import com.dravirel.module.databinding.ItemCuisineHorizontalBinding
import com.dravirel.module.databinding.ItemCuisineVerticalBinding
import com.dravirel.module.pojos.Cuisine
import com.talnelio.R

class CuisineAdapter(
    activity: MainActivity,
    val cuisinesList: List<Cuisine>,
    private val layoutType : Int,
    val onItemChecked : (Int) -> Unit
    )
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These hold only the binding most recently inflated or wrapped, because each new holder
     * overwrites them, so per-row views are read from the holder instead.
     */
    private lateinit var itemVerticalBinding: ItemCuisineVerticalBinding
    private lateinit var itemHorizontalBinding: ItemCuisineHorizontalBinding

    /**
     * All three views are looked up by id in both layouts, so each layout needs
     * textViewCuisineName, checkbox and imageViewRemoveSelection, or the non-null fields fail to
     * initialize.
     */
    inner class CuisineViewHolder(binding : ViewDataBinding) : RecyclerView.ViewHolder(binding.root){
        val nameText: TextView
        val checkBox : CheckBox
        val removeSelection : ImageView
        init {
            if (layoutType==1){
                itemVerticalBinding = binding as ItemCuisineVerticalBinding
                nameText = itemVerticalBinding.root.findViewById(R.id.textViewCuisineName)
                checkBox = itemVerticalBinding.root.findViewById(R.id.checkbox)
                removeSelection = itemVerticalBinding.root.findViewById(R.id.imageViewRemoveSelection)
            }
            else{
                itemHorizontalBinding = binding as ItemCuisineHorizontalBinding
                nameText = itemHorizontalBinding.root.findViewById(R.id.textViewCuisineName)
                checkBox = itemHorizontalBinding.root.findViewById(R.id.checkbox)
                removeSelection = itemHorizontalBinding.root.findViewById(R.id.imageViewRemoveSelection)
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return if (layoutType==1){
            itemVerticalBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.item_cuisine_vertical,
                parent, false
            )
            CuisineViewHolder(itemVerticalBinding)
        } else {
            itemHorizontalBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.item_cuisine_horizontal,
                parent, false
            )
            CuisineViewHolder(itemHorizontalBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CuisineViewHolder
        val cuisine = cuisinesList[position]

        val cuisineName = cuisine.cuisineName
        viewHolder.nameText.text = cuisineName

        // Vertical rows show and toggle selection, while horizontal rows only get the remove icon
        // and leave the checkbox state unbound.
        if (layoutType==1){
            val isSelected = cuisine.isSelected
            // This runs before the new listener is attached, so on a recycled row the listener
            // from its previous bind still fires, but it ignores changes that did not come from a
            // press.
            viewHolder.checkBox.isChecked = isSelected
            viewHolder.checkBox.isSelected = cuisine.isSelected
            holder.itemView.setOnClickListener(CuisineClickListener(cuisine, this, position))
            holder.checkBox.setOnCheckedChangeListener(CuisineCheckListener(cuisine, this, position))
        }else{
            viewHolder.removeSelection.setOnClickListener(
                ClearSelectionClickListener(
                    this,
                    position
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return cuisinesList.size
    }
}
