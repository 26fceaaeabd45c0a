/*
 * Turns an onboarding response into a list for the caller on the main thread. When the message is
 * valid, a sorted copy is also stored in the model.
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.response.OnBoarding
import com.dravirel.module.pojos.response.OnBoardingResponse
import kotlin.jvm.functions.Function3
import threading.MainThread

internal class GetAppOnBoarding1(
    private val onResult: (List<OnBoarding>) -> Unit,
    private val api: Api
): Function3<Boolean, OnBoardingResponse?, Throwable?, Unit> {

    private fun processResult(
        response: OnBoardingResponse?,
        e: Throwable?,
    ) {
        MainThread.post {
            when {
                // The match is case-insensitive; a null response or message compares as not valid
                // and yields an empty list.
                response?.message.equals("valid", true) -> {
                    response?.data?.let {
                        // The model gets the items sorted by sortOrder, but the callback receives
                        // the unsorted list: orders 3,1 are stored as 1,3 and passed as 3,1.
                        api.getModel()
                            .onBoardingItems = it.sortedWith { first, second -> compareValues(first.sortOrder, second.sortOrder) }
                        onResult.invoke(it)
                    } ?: run {
                        onResult.invoke(emptyList())
                    }
                }

                else -> {
                    onResult.invoke(emptyList())
                }

            }
        }
    }

    override fun invoke(
        success: Boolean,
        response: OnBoardingResponse?,
        error: Throwable?,
    ) {
        processResult(response, error)
    }
}
