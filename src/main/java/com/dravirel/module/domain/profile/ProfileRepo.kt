/*
 * Declares one suspend call that fetches the signed-in user's profile.
 */
package com.dravirel.module.domain.profile

import com.dravirel.module.domain.model.response.ProfileResponse

/**
 * The signed-in user's profile.
 */
interface ProfileRepo {
    suspend fun getProfile(): ProfileResponse
}
