/*
 * Runs knowledge-base article searches and turns each outcome into LiveData states for the UI.
 * search() sets searchResult to Loading and then posts the provider's result from a coroutine.
 * articles, noResult and networkError are all derived from searchResult. networkError and
 * tryReconnect also draw on the monitored network state through the combine extension, so they can
 * change when connectivity changes as well as when a search finishes.
 */
package com.dranebex.ui.ui.kb.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine

import java.net.UnknownHostException
import java.util.Locale

import kotlinx.coroutines.launch

internal class KusKbSearchViewModel(
    private val kbProvider: KusKbProvider,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {
    private val searchResult = MutableLiveData<KusResult<List<KusKbArticle>>>()

    val articles: LiveData<List<KusKbArticle>?> = searchResult.map {
        it.dataOrNull
    }
    val networkConnected: LiveData<Boolean> = networkMonitor.observeNetworkState().map { networkConnected ->
        networkConnected
    }
    /**
     * True for a successful but empty search, or for a failure other than UnknownHostException.
     * Loading always maps to false.
     */
    val noResult: LiveData<Boolean> = searchResult.map {
        (it is KusResult.Success && it.data.isEmpty()) ||
                (it is KusResult.Error && it.exception !is UnknownHostException)
    }
    /**
     * Set only when the network reports connected and the search still failed with
     * UnknownHostException. It also needs the current articles value to be null or empty.
     */
    val networkError: LiveData<Boolean> = searchResult.combine(networkConnected) { result, networkConnected ->
        networkConnected && result is KusResult.Error && result.exception is UnknownHostException && articles.value.isNullOrEmpty()
    }
    private val shouldReconnect = networkConnected.map {
        networkMonitor.shouldReconnect(it)
    }
    val tryReconnect: LiveData<KusEvent<Boolean>> = shouldReconnect.combine(networkError) { shouldReconnect, networkError ->
        KusEvent(shouldReconnect && networkError)
    }

    fun search(term: String) {
        // Loading is assigned before the coroutine starts, so observers see it before postValue
        // delivers the provider's result.
        searchResult.value = KusResult.Loading
        viewModelScope.launch {
            searchResult.postValue(kbProvider.searchArticles(term, 1, 20, Locale.getDefault()))
        }
    }
}
