package filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.pojos.Cuisine
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R

/**
 * The chips of the selected cuisines above the home stores. Tapping a chip's remove button asks
 * [onRemove] (the cuisine and its position); when it answers true the cuisine is deselected, the
 * chip goes, and the stores are filtered again.
 * [layoutType] 1 uses the vertical row layout, any other value the horizontal chip.
 */
class CuisineFiltersAdapter(
    val activity: FragmentActivity,
    val cuisines: MutableList<Cuisine>,
    private val layoutType: Int,
    val onRemove: (Cuisine, Int) -> Boolean
) : RecyclerView.Adapter<CuisineFiltersAdapter.FilterHolder>() {

    inner class FilterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView? = view.findViewById(R.id.textViewCuisineName)
        val remove: View? = view.findViewById(R.id.imageViewRemoveSelection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        val layout = if (layoutType == 1) R.layout.item_cuisine_vertical else R.layout.item_cuisine_horizontal
        return FilterHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        val cuisine = cuisines[position]
        holder.name?.text = cuisine.cuisineName
        val removeView = holder.remove ?: holder.itemView
        removeView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = cuisines[at]
            if (onRemove(item, at)) {
                item.isSelected = false
                cuisines.removeAt(at)
                notifyItemRemoved(at)
                EventManager.getInstance().filterStores(true, true)
            }
        }
    }

    override fun getItemCount(): Int = cuisines.size
}
