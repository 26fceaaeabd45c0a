package com.dranebex.core.exception

/**
 * An SDK-side failure (bad state, missing setting, unusable response) rather than a network one.
 */
class KusApplicationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
