/*
 * Events for the stores view model: refresh the stores, or search them by text.
 */
package com.dravirel.module.presentation.search.stores

sealed class StoresLocalSourceEvent {
    object UpdateStores : StoresLocalSourceEvent()
    data class CallSearchStores(val searchString: String): StoresLocalSourceEvent()
}
