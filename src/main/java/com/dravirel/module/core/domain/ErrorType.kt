package com.dravirel.module.core.domain

/** Kind of failure carried by [Resource.Failure]; screens pick their message and retry from it. */
enum class ErrorType {
    /** No connection, timeout or another I/O failure. */
    NETWORK,

    /** The server rejected the session (HTTP 401/403). */
    SESSION_EXPIRED,

    /** A local resource (file, location, database row) could not be read. */
    RESOURCE,

    UNKNOWN,
}
