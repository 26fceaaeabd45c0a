/*
 * Observer whose requestId picks the target: 0 treats thisRef as a list adapter and feeds it the
 * list, while any other value treats thisRef as ProfileFragment and shows the orders view only for
 * a non-empty list.
 */
package com.dravirel.module.components

import android.view.View
import androidx.lifecycle.Observer
import com.dravirel.module.presentation.profile.ProfileFragment

class LiveDataObserver(val thisRef: Any, val requestId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (requestId) {
            0 -> {
                val adapter = thisRef as AppRecyclerViewAdapter<IDiffItem>
                value?.let {
                    adapter.updateItems(value as List<IDiffItem>)
                } ?: kotlin.run {
                    adapter.updateItems(ArrayList<IDiffItem>())
                }
            }
            else -> {
                val fragment = thisRef as ProfileFragment
                if (value != null) {
                    val orderList: List<*> = value as List<*>
                    if (orderList.isEmpty()) {
                        fragment.binding.orders.visibility = View.GONE
                    } else {
                        fragment.binding.orders.visibility = View.VISIBLE
                    }
                } else {
                    // A null value hides the orders view, just as an empty list does.
                    fragment.binding.orders.visibility = View.GONE
                }
            }
        }
    }
}
