/*
 * Declares the market app's Retrofit endpoints. Path and query values come from the method
 * arguments, and the annotated parameters are sent as request bodies. RetrofitUtil.createBuilder
 * builds the proxy with the path "api/market/app/". Every call returns a Simple wrapper around its
 * response type. The nested data classes are the bodies that checkPermanentPromo and
 * updateBillingInfo send. The companion creates one shared proxy and exposes it through both api
 * and getApi().
 */
package com.dravirel.module.api

import com.dravirel.module.domain.model.request.MarketAppConfigParam
import com.dravirel.module.domain.model.request.OrderCountParams
import com.dravirel.module.domain.model.response.OrderCountResponse
import com.dravirel.module.pojos.BusinessInformation
import com.dravirel.module.pojos.FeedbackDto
import com.dravirel.module.pojos.GetMarketStoreParam
import com.dravirel.module.pojos.GetRedirectUrlParam
import com.dravirel.module.pojos.OnBusinessInformationResponse
import com.dravirel.module.pojos.RateOrderParam
import com.dravirel.module.pojos.ResponseBean
import com.dravirel.module.pojos.UpdatedProductItemObject
import com.dravirel.module.pojos.response.LanguagesResponse
import com.dravirel.module.pojos.response.OnBoardingResponse
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.pojos.services.PurchaseOrderItemObject
import com.dravirel.module.pojos.services.ServicesBean
import com.dravirel.module.presentation.checkout.promo.model.PromoCodeRequest
import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Market {
    @GET("languages/{operationUid}")
    fun getLanguages(@Path("operationUid") operationUid: String): Simple<LanguagesResponse>

    @POST("public/onBoarding")
    fun getOnBoarding(@Body request: MarketAppConfigParam): Simple<OnBoardingResponse>

    @GET("orderFeedback")
    fun checkOrderFeedback(): Simple<FeedbackDto>

    @POST("rateOrder")
    fun rateOrder(@Body param: RateOrderParam): Simple<ResponseBean>

    @POST("services/store")
    fun loadService(@Body param: GetMarketStoreParam): Simple<ServicesBean>

    @POST("checkPermanentPromo")
    fun checkPermanentPromo(@Body param: CheckPromoParam): Simple<PromoResultBean>

    @POST("businessInfo/{uid}")
    fun postBusinessInfo(
        @Path("uid") uid: String,
        @Body request: BusinessInformation
    ): Simple<OnBusinessInformationResponse>

    @POST("3D/secured/redirect/url/{gateway}")
    fun getRedirectUrl(
        @Path("gateway") gateway: String,
        @Body param: GetRedirectUrlParam
    ): Simple<ResponseBean>

    @POST("clearRecentlyOrdered")
    fun clearRecentlyOrdered(): Simple<Void>

    /**
     * Because encoded = true, the query string is sent without percent-encoding, so callers must
     * encode it themselves. The default null leaves the parameter out of the URL.
     */
    @GET("paymentSession/{gateway}")
    fun sessionData(
        @Path("gateway") gateway: String,
        @Query(value = "query", encoded = true) query: String? = null
    ): Simple<ResponseBean>

    @POST("billingInfo")
    fun updateBillingInfo(@Body param: BillingInfoParam): Simple<Void>

    @POST("checkDailyOrderCount")
    fun checkDailyOrderCount(@Body countParams: OrderCountParams): Simple<OrderCountResponse>

    @POST("products/customizations/validate")
    fun validateProductCustomization(@Body param: List<PurchaseOrderItemObject>): Simple<List<UpdatedProductItemObject>>

    @POST("products/customizations/validate/ids")
    fun validateProductCustomizationForOrderAgain(@Body param: List<PurchaseOrderItemObject>): Simple<List<String>>

    @POST("deleteUser")
    fun deleteAccount(): Simple<Void>

    /**
     * Both the list and its elements are nullable, so callers must check each one.
     */
    @POST("list/promocodes")
    fun getPromoCodes(@Body request: PromoCodeRequest): Simple<List<PromoResponseItem?>?>

    data class CheckPromoParam(
        val storeId: String,
        val items: List<String>,
        val dravirelCode: String?
    )

    data class BillingInfoParam(val vatNumber: String, val companyName: String)

    companion object {
        var sInstance: Market? = null
        // Renames the JVM getter to apiInstance, because the default getApi would clash with the
        // getApi() function below.
        @get:JvmName("apiInstance")
        val api: Market = run {
            // This block runs once, when the companion is initialized, so api keeps that first
            // proxy even if sInstance is reassigned later.
            if (sInstance == null) {
                sInstance = RetrofitUtil.createBuilder("api/market/app/", Market::class.java)
            }
            sInstance!!
        }

        // Returns the same instance as api, for callers that prefer a function call.
        fun getApi(): Market = api
    }
}
