package com.dranebex.ui.model

import androidx.lifecycle.Observer

/**
 * A value that is acted on once (a navigation, a toast) even when LiveData re-delivers it.
 */
open class KusEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content the first time; null afterwards. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** The content, whether or not it was handled. */
    fun peekContent(): T = content
}

/**
 * Calls [onEventUnhandledContent] only for events not handled yet.
 */
class KusEventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<KusEvent<T>> {
    override fun onChanged(value: KusEvent<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
