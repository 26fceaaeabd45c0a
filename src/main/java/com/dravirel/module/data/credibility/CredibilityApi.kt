package com.dravirel.module.data.credibility

import com.dravirel.module.domain.model.request.CredibilityParam
import com.dravirel.module.pojos.CredibilityResponseBean
import gl.a_2
import gl.o_2

/**
 * A suspend call. CredibilityRepoImpl runs it on Dispatchers.IO.
 */
interface CredibilityApi {
    @o_2("checkCredibility/")
    suspend fun checkCredibility(@a_2 request: CredibilityParam): CredibilityResponseBean
}
