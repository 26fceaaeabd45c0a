package tasks2

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import com.dravirel.module.MainActivity
import com.dravirel.module.feature_search.presentation.search.SearchFragment
import com.dravirel.module.presentation.address.create.CreateDravirelFragment
import com.dravirel.module.presentation.banner.BannerFragment
import com.dravirel.module.presentation.final_grid_fragment.PageObjectFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.moengage.core.internal.authorization.AuthorizationHandler
import com.moengage.core.internal.executor.Job
import app.dispatch.PendingTask

/**
 * Runs one action picked by type; target must be the class that branch casts to, or the cast
 * throws. Any type outside 0..8 falls to the last branch.
 */
class ViewActionTask(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as ContentLoadingProgressBar
                // With the dismissed flag set, a show runnable that still runs leaves the bar
                // hidden; the pending one is also removed here.
                target.mDismissed = true
                target.removeCallbacks(target.mDelayedShow)
                target.mPostedShow = false
                // A start time of -1 means the bar was never shown, so it hides at once. Example:
                // shown 200 ms ago, the hide is posted 300 ms later.
                val startTime = target.mStartTime
                val shownFor = System.currentTimeMillis() - startTime
                // keep the bar visible for at least 500 ms once it was shown
                if (shownFor < 500L && startTime != -1L) {
                    // Only one delayed hide is posted at a time; the hide runnable clears this
                    // flag when it runs.
                    if (!target.mPostedHide) {
                        target.postDelayed(target.mDelayedHide, 500L - shownFor)
                        target.mPostedHide = true
                    }
                } else {
                    target.setVisibility(View.GONE)
                }
            }
            1 -> {
                target as PendingTask
                emptyList<Any>()
                throw NullPointerException()
            }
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
                    // The flag keeps the listener from being added twice when this runs more than
                    // once.
                    if (!scrollListenerAdded && scrollListener != null) {
                        scrollListenerAdded = true
                        binding.recyclerGridView.addOnScrollListener(scrollListener!!)
                    }
                }
            }
            7 -> {
                val tracker = target as SideSheetBehavior<*>.StateSettlingTracker
                tracker.isContinueSettlingRunnablePosted = false
                val behavior = tracker.`this$0`
                if (behavior.viewDragHelper != null && behavior.viewDragHelper.g()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(tracker.targetState)
                }
            }
            8 -> {
                target as TextInputLayout
                target.editText!!.requestLayout()
            }
            else -> {
                val handler = target as AuthorizationHandler
                // The job wraps CallbackTask type 3, which calls b() on this same handler.
                handler.a.e.a(Job("DEVICE_NETWORK_AUTHORIZATION", true, CallbackTask(handler, 3)))
            }
        }
    }
}
