package com.dravirel.module.presentation.favourite

import android.view.View
import android.widget.CompoundButton

/** Shows a favourite store row's favourite dishes while its toggle is on, and hides them when off. */
class FavoriteProductsToggleListener(private val holder: FavoriteStoreAdapter.FavoriteStoreViewHolder) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.binding.layoutFavoriteDishes.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
