/*
 * Carries one nullable link string, so callers must handle null.
 */
package com.dravirel.module.pojos.checkout

data class PendingProcessResponse(
    val link: String?
)
