/*
 * Declares Retrofit endpoints for payment pending data, Adyen sessions, promise time, credibility,
 * closed days, store schedules, order history and promo codes. Each returns a Simple wrapper of
 * the decoded response. The companion builds one implementation through RetrofitUtil.createBuilder
 * with the "v1/app/" prefix on first access and returns it from api or getApi().
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.AdyenPendingResponse
import com.dravirel.module.pojos.AdyenSessionRequest
import com.dravirel.module.pojos.AdyenSessionResponse
import com.dravirel.module.pojos.CalculateEtaResponse
import com.dravirel.module.pojos.CredibilityResponseBean
import com.dravirel.module.pojos.TimePickerSchedulesResponse
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.pojos.services.PurchaseOrderObject
import com.dravirel.module.pojos.services.ServicesBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths are relative to the "v1/app/" prefix, the same prefix DravirelRequest puts in its URLs.
 */
interface LegacyMarket {

    /**
     * The gateway query is fixed in the path, so only orderUID varies. Retrofit rejects a null
     * path value with IllegalArgumentException.
     */
    @GET("orders/{orderUID}/pendingProcess/ANDROID?gateway=ADYENDROPIN")
    fun adyenPendingProcessData(@Path("orderUID") orderUID: String?): Simple<AdyenPendingResponse>

    @POST("calculatePromiseTime")
    fun calculatePromiseTime(): Simple<CalculateEtaResponse>

    @POST("checkCredibility")
    fun checkCredibility(): Simple<CredibilityResponseBean>

    /**
     * Retrofit leaves null tag or order values out of the query, while the request object is sent
     * as the body.
     */
    @POST("gateway/ADYENDROPIN/session")
    fun getAdyenSessionData(
        @Query("tag") tag: String?,
        @Query("order") order: String?,
        @Body request: AdyenSessionRequest?
    ): Simple<AdyenSessionResponse>

    /**
     * lat and lon are always sent, but null end, start or store values are omitted. The result is
     * a list of Long values.
     */
    @GET("orders/check/dailyLimit")
    fun getClosedDays(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("end") end: String?,
        @Query("start") start: String?,
        @Query("store") store: String?
    ): Simple<List<Long>>

    /**
     * Nullable lat, lon, timeZone and forceFetchStoreSchedules are omitted when null, while the
     * three plain Booleans are always sent as true or false.
     */
    @GET("store/schedules/{id}")
    fun getTimePickerSchedules(
        @Path("id") id: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("timeZone") timeZone: String?,
        @Query("showCalendarView") showCalendarView: Boolean,
        @Query("hideTodaySchedule") hideTodaySchedule: Boolean,
        @Query("isPickupFromStore") isPickupFromStore: Boolean,
        @Query("forceFetchStoreSchedules") forceFetchStoreSchedules: Boolean?
    ): Simple<TimePickerSchedulesResponse>

    @POST("getOrderHistory")
    fun orderHistory(): Simple<List<PurchaseOrderObject>>

    @GET("orders/{orderUID}/pendingProcess/ANDROID?gateway=PAYPAL")
    fun paypalData(@Path("orderUID") orderUID: String?): Simple<ServicesBean>

    @POST("validatePromoCode")
    fun validatePromoCode(): Simple<PromoResultBean>

    companion object {
        // Holds the cached implementation. Because it is public and mutable, callers can replace
        // or clear it, and the getter rebuilds it when it is null.
        var sInstance: LegacyMarket? = null
        // The JvmName shows this getter to Java as apiInstance(), so it does not clash on the JVM
        // with getApi() below.
        @get:JvmName("apiInstance")
        val api: LegacyMarket
            get() {
                // Built only when no instance is cached, then reused by later calls.
                if (sInstance == null) sInstance = RetrofitUtil.createBuilder(
                    "v1/app/",
                    LegacyMarket::class.java
                )
                return sInstance!!
            }

        fun getApi(): LegacyMarket = api
    }

}

