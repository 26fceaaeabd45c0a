/*
 * Fetches business information for a user through the business API, after switching to the IO
 * dispatcher. The user id is passed through as the path uid, and nothing is caught here.
 */
package com.dravirel.module.data.business

import com.dravirel.module.domain.business.BusinessDataSource
import com.dravirel.module.pojos.OnBusinessInformationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BusinessRepoImpl(
    private val businessRemote: BusinessApi
) : BusinessDataSource {
    override suspend fun getBusinessInformation(userId: String): OnBusinessInformationResponse =
        withContext(Dispatchers.IO) {
            businessRemote.getBusinessInfo(userId)
        }
}
