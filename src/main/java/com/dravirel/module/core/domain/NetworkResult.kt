package com.dravirel.module.core.domain

import app.dialog.DialogState

/** Result of one network call (geocoding, reverse geocoding) as the location flows emit it. */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()

    data class Error<out T>(val uiComponent: DialogState, val type: ErrorType) : NetworkResult<T>()

    class Loading<out T> : NetworkResult<T>() {
        override fun equals(other: Any?) = other is Loading<*>
        override fun hashCode() = 1
        override fun toString() = "Loading"
    }

    /** Maps the data of a [Success]; [Error] and [Loading] pass through. */
    inline fun <R> mapData(transform: (T) -> R): NetworkResult<R> = when (this) {
        is Success -> Success(transform(data))
        is Error -> Error(uiComponent, type)
        is Loading -> Loading()
    }
}

/** The Loading value the location flows emit before their request. */
val networkResultLoading: NetworkResult<Nothing> = NetworkResult.Loading()
