/*
 * Completion callback for applying a promo that hides progress and then runs the caller's
 * callback, both posted to the main thread.
 */
package com.dravirel.module.api

import com.dravirel.module.utils.AppUtils
import threading.MainThread

internal class CheckPermanentPromo11(
    private val onResult: () -> Unit
): () -> Unit {
    private fun showResult() {
        MainThread.post {
            AppUtils.hideProgress()
            onResult()
        }
    }

    override fun invoke() {
        showResult()
    }
}
