/*
 * Loads the root category from kbProvider and exposes its subcategories, plus the loading, empty,
 * error and reconnect states derived from it, as LiveData. On creation it first awaits chat
 * settings and posts the branding flag, then calls fetchRootCategory. That call writes into
 * networkResult, from which every screen state except branding and connectivity is mapped.
 */
package com.dranebex.ui.ui.kb.rootcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import java.util.Locale

internal class KusKbRootCategoryViewModel(
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {
    private val networkResult = MutableLiveData<KusResult<KusKbCategory>>()
    val categories = networkResult.map {
        it.dataOrNull?.subcategories
    }
    val networkConnected = networkMonitor.observeNetworkState().map { it }

    // Empty result, or an error that is not caused by a missing connection
    val noResult = networkResult.map {
        (it is KusResult.Success && it.data.subcategories.isNullOrEmpty())
                || (it is KusResult.Error && it.exception !is UnknownHostException)
    }
    /**
     * True only while connected, the last fetch failed with UnknownHostException, and no
     * categories are held. categories.value is read as a snapshot, so a change to categories alone
     * does not re-run this check.
     */
    val networkError = networkResult.combine(networkConnected) { result, connected ->
        connected
                && result is KusResult.Error
                && result.exception is UnknownHostException
                && categories.value.isNullOrEmpty()
    }
    private val shouldReconnect = networkConnected.map { networkMonitor.shouldReconnect(it) }
    val tryReconnect =
        shouldReconnect.combine(networkError) { reconnect, error -> KusEvent(reconnect && error) }
    /**
     * Assigned only inside the init coroutine; reading it before getChatSettings returns throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatSettings: KusResult<KusChatSetting>
    private val _dranebexBranding = MutableLiveData<Boolean>()
    val dranebexBranding: LiveData<Boolean> = _dranebexBranding

    init {
        viewModelScope.launch {
            chatSettings = chatProvider.getChatSettings()
            // Branding is shown by default when the settings result carries no data.
            _dranebexBranding.postValue(
                chatSettings.dataOrNull?.showBrandingIdentifier ?: true
            )
            fetchRootCategory()
        }
    }

    fun fetchRootCategory() {
        // Loading is set at once with setValue, so this must run on the main thread; the fetch
        // result arrives later through postValue.
        networkResult.value = KusResult.Loading
        viewModelScope.launch {
            networkResult.postValue(kbProvider.fetchRootCategory(Locale.getDefault()))
        }
    }
}
