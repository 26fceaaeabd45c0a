package com.applandeo.materialcalendarview.exceptions

/**
 * Exception raised when calendar doesn't support provided method
 */
data class UnsupportedMethodsException(override val message: String) : RuntimeException(message)
