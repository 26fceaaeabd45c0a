package com.dranebex.core.exception

/**
 * The backend refused the customer's tracking token (HTTP 401/403).
 */
class KusAuthorizationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
