/*
 * Loads the profile by calling the API on the IO dispatcher and returning the response unchanged.
 */
package com.dravirel.module.data.profile

import com.dravirel.module.domain.model.response.ProfileResponse
import com.dravirel.module.domain.profile.ProfileRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRepoImpl(private val api: ProfileApi) : ProfileRepo {

    override suspend fun getProfile(): ProfileResponse {
        // Network failures surface as exceptions to the caller.
        return withContext(Dispatchers.IO) {
            api.fetchProfile()
        }
    }
}
