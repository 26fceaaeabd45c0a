/*
 * Error handler that runs the optional callback on any error and ignores the error resource.
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.response.ErrorResource

class CheckCredibility2(private val onError: (() -> Unit)?) : Rest.GenericResponse {
    override fun onError(resource: ErrorResource?) {
        onError?.invoke()
    }
}
