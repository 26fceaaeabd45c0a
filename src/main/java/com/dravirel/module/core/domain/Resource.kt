package com.dravirel.module.core.domain

import app.dialog.DialogState

/** Result of a use case as its flow emits it: data, a failure to show, or a progress change. */
sealed class Resource<out T> {

    data class Success<out T>(val data: T) : Resource<T>()

    /**
     * [uiComponent] says how to show the failure; [type] what kind it was. The other names
     * ([dialog], [dialogState], [message], [errorType], [error]) read the same two values.
     */
    open class Failure<out T>(val uiComponent: DialogState, val type: ErrorType) : Resource<T>() {
        /** For callers naming the arguments `dialogState` / `errorType`. */
        constructor(dialogState: DialogState, errorType: ErrorType, marker: Byte = 0) :
            this(uiComponent = dialogState, type = errorType)

        /** For callers naming the first argument `status`. */
        constructor(status: DialogState, errorType: ErrorType, marker: Short = 0) :
            this(uiComponent = status, type = errorType)

        /** For callers naming the first argument `message`. */
        constructor(message: DialogState, errorType: ErrorType, marker: Char = ' ') :
            this(uiComponent = message, type = errorType)

        /** For callers naming the first argument `dialogType`. */
        constructor(dialogType: DialogState, errorType: ErrorType, marker: Int = 0) :
            this(uiComponent = dialogType, type = errorType)

        /** For callers naming the first argument `error`. */
        constructor(error: DialogState, errorType: ErrorType, marker: Long = 0L) :
            this(uiComponent = error, type = errorType)

        /** Data a failure carries along; none unless a subclass gives it. */
        val data: T? = null

        val dialog: DialogState get() = uiComponent
        val dialogState: DialogState get() = uiComponent
        val message: DialogState get() = uiComponent
        val errorType: ErrorType get() = type
        val error: ErrorType get() = type

        override fun equals(other: Any?): Boolean =
            other is Failure<*> && other.javaClass == javaClass &&
                other.uiComponent == uiComponent && other.type == type

        override fun hashCode(): Int = 31 * uiComponent.hashCode() + type.hashCode()

        override fun toString(): String = "${javaClass.simpleName}(uiComponent=$uiComponent, type=$type)"
    }

    /** The same failure under the name some use cases emit. */
    class Error<out T>(uiComponent: DialogState, type: ErrorType) : Failure<T>(uiComponent, type)

    data class Loading<out T>(val progressBarState: ProgressBarState = ProgressBarState.Hidden) :
        Resource<T>() {
        /** For callers naming the argument `progress`. */
        constructor(progress: ProgressBarState, marker: Byte = 0) : this(progressBarState = progress)

        val progress: ProgressBarState get() = progressBarState
    }
}
