/*
 * Declares Retrofit suspend endpoints for public chat configuration: chat settings for one brand
 * or without a brand, and a schedule whose fixed query string asks for its holidays too.
 */
package com.dranebex.core.network.api

import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusSchedule
import retrofit2.http.GET
import retrofit2.http.Path

internal interface KusPublicChatApi {

    @GET("/p/v2/chat/brands/{brandId}/settings")
    suspend fun getChatSettingsForBrandId(@Path("brandId") brandId: String): KusChatSetting

    @GET("/p/v2/chat/settings")
    suspend fun getChatSettings(): KusChatSetting

    @GET("/p/v1/schedules/{scheduleId}?include=holidays")
    suspend fun getScheduleWithHoliday(@Path("scheduleId") scheduleId: String): KusSchedule
}
