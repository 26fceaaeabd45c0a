/*
 * Click listener that closes the fragment's basket whatever view was clicked.
 */
package com.dravirel.module.presentation.cart

import android.view.View

class BasketViewClickListener(
    val fragment: BasketFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.closeBasket()
    }
}
