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
import gl.a_2
import gl.f_2
import gl.o_2
import gl.s_2
import gl.t_2

/**
 * Paths are relative to the "v1/app/" prefix, the same prefix DravirelRequest puts in its URLs.
 */
interface LegacyMarket {

    /**
     * The gateway is fixed in the query string; only orderUID varies between calls.
     */
    @f_2("orders/{orderUID}/pendingProcess/ANDROID?gateway=ADYENDROPIN")
    fun adyenPendingProcessData(@s_2("orderUID") orderUID: String?): Simple<AdyenPendingResponse>

    @o_2("calculatePromiseTime")
    fun calculatePromiseTime(): Simple<CalculateEtaResponse>

    @o_2("checkCredibility")
    fun checkCredibility(): Simple<CredibilityResponseBean>

    @o_2("gateway/ADYENDROPIN/session")
    fun getAdyenSessionData(
        @t_2("tag") tag: String?,
        @t_2("order") order: String?,
        @a_2 request: AdyenSessionRequest?
    ): Simple<AdyenSessionResponse>

    @f_2("orders/check/dailyLimit")
    fun getClosedDays(
        @t_2("lat") lat: Double,
        @t_2("lon") lon: Double,
        @t_2("end") end: String?,
        @t_2("start") start: String?,
        @t_2("store") store: String?
    ): Simple<List<Long>>

    /**
     * Here lat, lon and forceFetchStoreSchedules are nullable, while the other three flags must
     * always be given.
     */
    @f_2("store/schedules/{id}")
    fun getTimePickerSchedules(
        @s_2("id") id: String?,
        @t_2("lat") lat: Double?,
        @t_2("lon") lon: Double?,
        @t_2("timeZone") timeZone: String?,
        @t_2("showCalendarView") showCalendarView: Boolean,
        @t_2("hideTodaySchedule") hideTodaySchedule: Boolean,
        @t_2("isPickupFromStore") isPickupFromStore: Boolean,
        @t_2("forceFetchStoreSchedules") forceFetchStoreSchedules: Boolean?
    ): Simple<TimePickerSchedulesResponse>

    @o_2("getOrderHistory")
    fun orderHistory(): Simple<List<PurchaseOrderObject>>

    @f_2("orders/{orderUID}/pendingProcess/ANDROID?gateway=PAYPAL")
    fun paypalData(@s_2("orderUID") orderUID: String?): Simple<ServicesBean>

    @o_2("validatePromoCode")
    fun validatePromoCode(): Simple<PromoResultBean>

    companion object {
        // Public and mutable, so assigning it changes the instance that api returns.
        var sInstance: LegacyMarket? = null
        val api: LegacyMarket
            get() {
                // Built by RetrofitUtil on first access and reused for later calls.
                if (sInstance == null) sInstance = RetrofitUtil.createBuilder(
                    "v1/app/",
                    LegacyMarket::class.java
                )
                return sInstance!!
            }
    }

}
