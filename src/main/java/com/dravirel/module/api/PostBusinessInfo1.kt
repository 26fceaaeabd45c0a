/*
 * On the main thread, passes business information to the caller only when the response message is
 * valid and carries business info.
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.BusinessInformation
import com.dravirel.module.pojos.OnBusinessInformationResponse
import kotlin.jvm.functions.Function3
import threading.MainThread

internal class PostBusinessInfo1(
    private val onResult: (BusinessInformation) -> Unit,
) : Function3<Boolean, OnBusinessInformationResponse?, Throwable?, Unit> {
    override fun invoke(
        success: Boolean,
        response: OnBusinessInformationResponse?,
        error: Throwable?,
    ) {
        MainThread.post {
            when {
                // The match is case-insensitive; any other message or a null response posts work
                // that does nothing, and the callback does not run.
                response?.message.equals("valid", true) -> {
                    response?.businessInfo?.let { onResult.invoke(it) }
                }

                else -> {

                }
            }
        }
    }
}
