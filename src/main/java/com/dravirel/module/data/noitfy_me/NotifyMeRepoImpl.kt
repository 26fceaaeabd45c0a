/*
 * Implements NotifyMeDataSource, where addToNotify passes its param to
 * NotifyMeApi.addToNotifyProducts and returns the number unchanged.
 */
package com.dravirel.module.data.noitfy_me

import com.dravirel.module.domain.model.request.AddToNotifyParam
import com.dravirel.module.domain.notify_me.NotifyMeDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotifyMeRepoImpl(private val notifyMeApi: NotifyMeApi) : NotifyMeDataSource {
    /**
     * Runs the call in Dispatchers.IO, and failures reach the caller as exceptions.
     */
    override suspend fun addToNotify(addToNotifyParam: AddToNotifyParam): Number =
        withContext(Dispatchers.IO) {
            notifyMeApi.addToNotifyProducts(addToNotifyParam)
        }
}
