/*
 * Clears one cuisine's selection when its remove icon is clicked, then calls filterStores and
 * updateCuisines on EventManager.
 */
package app.cuisine

import android.view.View
import com.dravirel.module.ui.model.EventManager

class ClearSelectionClickListener(private val adapter: CuisineAdapter, private val position: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        adapter.cuisinesList[position].isSelected = false
        EventManager.getInstance().filterStores(true, true)
        EventManager.getInstance().updateCuisines()
    }
}
