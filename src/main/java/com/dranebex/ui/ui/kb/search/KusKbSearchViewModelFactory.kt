/*
 * Lets ViewModelProvider build a KusKbSearchViewModel from the provider and network monitor that
 * this factory holds.
 */
package com.dranebex.ui.ui.kb.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.utils.KusNetworkMonitor

internal class KusKbSearchViewModelFactory(
    private val kbProvider: KusKbProvider,
    private val networkMonitor: KusNetworkMonitor
): ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is never checked, so each call returns a new KusKbSearchViewModel under an
     * unchecked cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return KusKbSearchViewModel(kbProvider, networkMonitor) as T
    }
}
