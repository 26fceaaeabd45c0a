/*
 * Toggles a cuisine's selection on row click, redraws that row, then reports its position through
 * the adapter's onItemChecked callback.
 */
package app.cuisine

import android.view.View
import com.dravirel.module.pojos.Cuisine

class CuisineClickListener(private val cuisine: Cuisine, private val adapter: CuisineAdapter, private val position: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        cuisine.isSelected = !cuisine.isSelected
        adapter.notifyItemChanged(position)
        adapter.onItemChecked(position)
    }
}
