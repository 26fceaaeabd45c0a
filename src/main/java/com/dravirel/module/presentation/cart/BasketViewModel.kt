/*
 * Holds basket screen state: a list of mixed entries, Items looked up by string key, and a live
 * item count starting at 0.
 */
package com.dravirel.module.presentation.cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravirel.module.pojos.basket.view.multi.Items

class BasketViewModel : ViewModel() {
    val itemList = ArrayList<Any>()
    val itemsByKey = HashMap<String, Items>()
    val itemCount = MutableLiveData<Int>(0)
}
