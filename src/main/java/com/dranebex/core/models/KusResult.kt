package com.dranebex.core.models

/**
 * Outcome of an SDK call: [Success] with its data, [Error] with the exception that stopped it, or
 * [Loading] while a request is still running.
 */
sealed class KusResult<out R> {

    data class Success<out T>(val data: T) : KusResult<T>()

    data class Error(val exception: Exception) : KusResult<Nothing>()

    object Loading : KusResult<Nothing>() {
        override fun toString(): String = "Loading"
    }

    /**
     * The data of a [Success], null for [Error] and [Loading].
     */
    val dataOrNull: R?
        get() = (this as? Success)?.data
}
