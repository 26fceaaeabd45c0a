/*
 * Copies a pressed checkbox's new state onto its Cuisine, redraws that row and reports the
 * position through onItemChecked.
 */
package app.cuisine

import android.widget.CompoundButton
import com.dravirel.module.pojos.Cuisine

class CuisineCheckListener(
    private val cuisine: Cuisine,
    private val adapter: CuisineAdapter,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // This skips isChecked changes made in code during binding.
        if (buttonView.isPressed) {
            cuisine.isSelected = isChecked
            adapter.notifyItemChanged(position)
            adapter.onItemChecked(position)
        }
    }
}
