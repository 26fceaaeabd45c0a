/*
 * Runs a search-screen action picked by kind. Kind 0 handles edited search text: short input
 * resets the screen to its suggestion views, and longer input starts a search for the lowercased
 * text on the fragment's lifecycle scope. The casts throw if the arguments don't have the types
 * kind 0 expects, and any other kind does nothing.
 */
package com.dravirel.module.feature_search.presentation.search

import android.text.Editable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talnelio.R
import java.util.Locale
import kotlinx.coroutines.launch

// kind selects which action runs; the four values are that action's captured arguments
internal class DispatchRunnable(
    private val s: Any,
    private val fragment: Any,
    private val listener: Any,
    private val removeListener: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val s = this.s as Editable
                val fragment = this.fragment as SearchFragment
                // Fewer than three characters, e.g. "ab", count as no search, so the empty state
                // shows in place of results.
                if (s.length < 3) {
                    fragment.updateEmptyState(true)
                    fragment.binding.loadingLayout.visibility = View.GONE
                    if (fragment.resources.getBoolean(R.bool.showProductSuggestions)) {
                        fragment.binding.noSearchWrapper.visibility = View.VISIBLE
                        fragment.binding.popularSearchesLayout.visibility =
                            if (fragment.searchState.popularSearchesData.value.isNullOrEmpty()) View.GONE else View.VISIBLE
                        // Recently ordered items show only in single-store mode and only when
                        // there are some.
                        fragment.binding.promoListView.visibility =
                            if (fragment.searchState.recentlyOrdered.isNotEmpty() && fragment.searchState.singleStore) View.VISIBLE else View.GONE
                    }
                } else {
                    // Locale.ROOT makes lowercasing the same whatever the device locale is.
                    val query = s.toString().lowercase(Locale.ROOT)
                    // The previous search job is cancelled first, so an older query can't keep
                    // running next to the newer one; the new job is stored so the next edit can
                    // cancel it in turn.
                    fragment.scope?.cancel()
                    fragment.scope = fragment.lifecycleScope.launch {
                        runSearch(fragment, query, listener, removeListener)
                    }
                }
            }
        }
    }
}
