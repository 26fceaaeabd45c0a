package com.dravirel.module.presentation.home

/**
 * A stateless singleton, so one instance serves every filter list.
 */
internal object HomeFragmentInitFiltersList1 : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Selecting a filter needs no extra handling here
    }
}
