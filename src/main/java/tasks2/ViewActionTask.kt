/*
 * Dispatches one UI action, chosen by an integer type, as a Runnable that can be posted and run
 * later. Each branch casts the target and then does one of these: starts a timer, focuses a field,
 * refreshes results, schedules a reveal, attaches a scroll listener or re-lays out an input.
 */
package tasks2

import com.dravirel.module.MainActivity
import com.dravirel.module.feature_search.presentation.search.SearchFragment
import com.dravirel.module.presentation.address.create.CreateDravirelFragment
import com.dravirel.module.presentation.banner.BannerFragment
import com.dravirel.module.presentation.final_grid_fragment.PageObjectFragment
import com.google.android.material.textfield.TextInputLayout

/**
 * Runs one action picked by type; target must be the class that branch casts to, or the cast
 * throws. Types other than 2..6 and 8 do nothing.
 */
class ViewActionTask(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            2 -> {
                (target as MainActivity).apply {
                    orderTimer?.start()
                }
            }

            3 -> {
                (target as SearchFragment).apply {
                    binding.searchProducts.requestFocus()
                }
            }
            4 -> {
                (target as CreateDravirelFragment).apply {
                    // The adapter must already exist, or this throws. The data refresh runs before
                    // the layout refresh.
                    viewModelState.searchResultAdapter!!.notifyDataSetChanged()
                    refreshResultsLayout()
                }
            }
            5 -> {
                (target as BannerFragment).apply {
                    scheduleProductReveal()
                }
            }
            6 -> {
                (target as PageObjectFragment).apply {
                    // The flag keeps repeated runs from attaching the same listener twice.
                    if (!scrollListenerAdded && scrollListener != null) {
                        scrollListenerAdded = true
                        binding.recyclerGridView.addOnScrollListener(scrollListener!!)
                    }
                }
            }
            8 -> {
                target as TextInputLayout
                // This throws if the layout has no edit text.
                target.editText!!.requestLayout()
            }
        }
    }
}
