/*
 * Adapts the delete-account result into a no-argument callback that runs on every call and ignores
 * the flag, result and error.
 */
package com.dravirel.module.api

import kotlin.jvm.functions.Function3

internal class DeleteAccount1(
    private val onResult: () -> Unit,
): Function3<Boolean, Void?, Throwable?, Unit> {
    override fun invoke(
        success: Boolean,
        result: Void?,
        error: Throwable?,
    ) {
        onResult()
    }

}
