/*
 * Loads one knowledge-base category by id and exposes what the screen observes: the UI data,
 * empty, error and reconnect flags, and a branding switch. fetchCategoryById writes Loading and
 * then the provider's result into networkResult. The UI data and the empty flag are derived from
 * networkResult. The error and reconnect flags also combine it with network connectivity.
 * Construction starts the first fetch, so no separate call is needed when the screen opens.
 */
package com.dranebex.ui.ui.kb.subcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import kotlinx.coroutines.launch
import java.util.Locale

class KusKbSubCategoryViewModel(
    private val categoryId: String,
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {
    private val networkResult = MutableLiveData<KusResult<KusKbCategory>>()

    private val _subCategoriesUiData = MediatorLiveData<SubCategoryUiData>()
    val subCategoriesUiData: LiveData<SubCategoryUiData> = _subCategoriesUiData

    val networkConnected: LiveData<Boolean> =
        networkMonitor.observeNetworkState().map { connected -> connected }
    /**
     * True only for a successful load with neither sub-categories nor articles. Null lists count
     * as empty, and Loading or Error give false.
     */
    val noResult = networkResult.map { result ->
        result is KusResult.Success &&
            result.data.subcategories.isNullOrEmpty() &&
            result.data.articles.isNullOrEmpty()
    }

    val networkError = networkResult.combine(networkConnected) { result, connected ->
        connected && result is KusResult.Error
    }

    private val shouldReconnect = networkConnected.map(networkMonitor::shouldReconnect)
    /**
     * The event carries true only when the monitor says to reconnect and a load has failed while
     * connected.
     */
    val tryReconnect = shouldReconnect.combine(networkError) { shouldReconnect, networkError ->
        KusEvent(shouldReconnect && networkError)
    }

    // Branding stays on unless the chat settings explicitly turn it off
    val dranebexBranding: LiveData<Boolean> = liveData {
        emit(chatProvider.getChatSettings().dataOrNull?.showBrandingIdentifier ?: true)
    }

    init {
        // Only Success updates the UI data, so Loading or Error keep the last category shown
        // instead of clearing it.
        _subCategoriesUiData.addSource(networkResult, Observer { state ->
            if (state is KusResult.Success) {
                _subCategoriesUiData.setValue(
                    SubCategoryUiData(
                        title = state.data.title,
                        categoryDescription = state.data.description,
                        subCategories = state.data.subcategories,
                        articles = state.data.articles
                    )
                )
            }
        })
        fetchCategoryById()
    }

    fun fetchCategoryById() {
        // Loading is set synchronously with setValue, so this must be called on the main thread.
        // The result arrives later through postValue.
        networkResult.setValue(KusResult.Loading)
        viewModelScope.launch {
            networkResult.postValue(kbProvider.fetchCategoryById(categoryId, Locale.getDefault()))
        }
    }
}
