/*
 * Timer task that hides the keyboard, then requests autocomplete predictions or clears the
 * results, depending on the search field's length.
 */
package com.dravirel.module.presentation.address.create

import java.util.TimerTask

class SearchLocationTask(private val fragment: CreateDravirelFragment) : TimerTask() {
    override fun run() {
        // run executes on the timer thread, so UI work is posted to the activity.
        fragment.requireActivity().runOnUiThread {
            hideKeyboard()
        }
        // Autocomplete is only requested once at least three characters are typed
        if (fragment.binding.searchLocation.text.length >= 3) {
            val query = fragment.binding.searchLocation.text.toString()
            synchronized(fragment) {
                fragment.addressViewModel.onEvent(CreateAddressEvent.FindAutocompletePredictions(query))
            }
        } else if (fragment.binding.searchLocation.text.isEmpty()) {
            // Only an empty field clears the results; one or two characters, as in "ab", match
            // neither branch and change nothing.
            fragment.viewModelState.searchResultItems.clear()
            fragment.requireActivity().runOnUiThread {
                CreateDravirelFragment.updateSearchResults(fragment, mutableListOf())
            }
        }
    }
}
