/*
 * Serves as the CredibilityDataSource by calling CredibilityApi and returning its response bean
 * unchanged.
 */
package com.dravirel.module.data.credibility

import com.dravirel.module.domain.credibility.CredibilityDataSource
import com.dravirel.module.domain.model.request.CredibilityParam
import com.dravirel.module.pojos.CredibilityResponseBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CredibilityRepoImpl(private val legacyMarketApi: CredibilityApi) : CredibilityDataSource {
    override suspend fun getCredibility(request: CredibilityParam): CredibilityResponseBean {
        // Dispatchers.IO keeps the network call off the caller's thread, and any exception from
        // the call reaches the caller unchanged.
        return withContext(Dispatchers.IO) {
            legacyMarketApi.checkCredibility(request)
        }
    }
}
