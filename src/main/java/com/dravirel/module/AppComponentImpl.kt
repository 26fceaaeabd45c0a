package com.dravirel.module

import android.app.Application
import android.content.Context
import android.location.Geocoder
import androidx.room.Room
import com.dravirel.module.feature_authentication.domain.repository.AuthRepository
import com.dravirel.module.feature_authentication.data.remote.AuthInterceptor
import navigation.AuthFragmentFactory
import com.dravirel.module.feature_authentication.data.remote.AuthenticationAPI
import com.dravirel.module.feature_authentication.data.repository.AuthRepositoryImpl
import authusecase.AuthInteractors
import com.dravirel.module.core.data.AppDatabase
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.core.utils.network.ConnectivityChecker
import com.dravirel.module.core.utils.network.NetworkInterceptor
import com.dravirel.module.data.address.DeleteAddressApi
import com.dravirel.module.data.address.DeleteAddressRepoImpl
import com.dravirel.module.data.address.FetchLocationApi
import com.dravirel.module.data.address.FetchLocationRepoImpl
import com.dravirel.module.data.address.GeoCodingApi
import com.dravirel.module.data.address.LocationRepoImpl
import com.dravirel.module.data.address.PlacesRepoImpl
import com.dravirel.module.data.address.SaveAddressApi
import com.dravirel.module.data.address.SaveAddressRepoImpl
import com.dravirel.module.data.banner.BannerApi
import com.dravirel.module.data.banner.BannerProductsLocalSourceImpl
import com.dravirel.module.data.banner.BannerRepoImpl
import com.dravirel.module.data.business.BusinessApi
import com.dravirel.module.data.business.BusinessRepoImpl
import com.dravirel.module.data.configuration.ConfigurationApi
import com.dravirel.module.data.configuration.ConfigurationRepoImpl
import com.dravirel.module.data.credibility.CredibilityApi
import com.dravirel.module.data.credibility.CredibilityLocalSourceImpl
import com.dravirel.module.data.credibility.CredibilityRepoImpl
import com.dravirel.module.data.favorite.FavoriteApi
import com.dravirel.module.data.favorite.FavoriteRepoImpl
import com.dravirel.module.data.feedback.OrderFeedbackApi
import com.dravirel.module.data.feedback.OrderFeedbackRepoImpl
import com.dravirel.module.data.freshchat.FreshchatOnboardingApi
import com.dravirel.module.data.freshchat.FreshchatOnboardingRepoImpl
import com.dravirel.module.data.noitfy_me.NotifyMeApi
import com.dravirel.module.data.noitfy_me.NotifyMeRepoImpl
import com.dravirel.module.data.onboarding.OnBoardingApi
import com.dravirel.module.data.onboarding.OnBoardingRepoImpl
import com.dravirel.module.data.order.details.OrderDetailsApi
import com.dravirel.module.data.order.details.OrderDetailsRepoImpl
import com.dravirel.module.data.order.details.ReOrderApi
import com.dravirel.module.data.order.history.OrderHistoryApi
import com.dravirel.module.data.order.history.OrderHistoryRepoImpl
import com.dravirel.module.data.order.recent.RecentOrderApi
import com.dravirel.module.data.order.recent.RecentOrderRepoImpl
import com.dravirel.module.data.pick_drop.PickDropApi
import com.dravirel.module.data.pick_drop.PickDropRepoImpl
import com.dravirel.module.data.product.ProductsLocalSourceImpl
import com.dravirel.module.data.profile.ProfileApi
import com.dravirel.module.data.profile.ProfileRepoImpl
import com.dravirel.module.data.promo_code.PromoCodeApi
import com.dravirel.module.data.promo_code.PromoCodeRepoImpl
import com.dravirel.module.data.services.store.ServicesStoreApi
import com.dravirel.module.data.services.store.ServicesStoreRepoImpl
import com.dravirel.module.data.stores.StoresLocalSourceImpl
import com.dravirel.module.data.time_picker.DailyOrderLimitApi
import com.dravirel.module.data.time_picker.DailyOrderLimitRepoImpl
import com.dravirel.module.data.time_picker.TimePickerApi
import com.dravirel.module.data.time_picker.TimePickerRepoImpl
import com.dravirel.module.domain.address.delete.AddressDeleteDataSource
import com.dravirel.module.domain.address.delete.DeleteAddressUseCase
import com.dravirel.module.domain.address.location.LocationDataSource
import com.dravirel.module.domain.address.location.LocationFlowProvider
import com.dravirel.module.domain.address.location.LocationGeoCodingUseApiUseCase
import com.dravirel.module.domain.address.location.LocationGeocoderUseCase
import com.dravirel.module.domain.address.places.FetchPlaceUseCase
import com.dravirel.module.domain.address.places.FindAutoCompletePredictionsUseCase
import com.dravirel.module.domain.address.places.PlacesApiClient
import com.dravirel.module.domain.address.save.AddressSaveDataSource
import com.dravirel.module.domain.address.save.SaveAddressUseCase
import com.dravirel.module.domain.banner.BannerDataSource
import com.dravirel.module.domain.banner.BannerMenuDataSource
import com.dravirel.module.domain.banner.BannerProductsUseCase
import com.dravirel.module.domain.banner.GetBannerDetailsUseCase
import com.dravirel.module.domain.business.BusinessDataSource
import com.dravirel.module.domain.business.GetBusinessUseCase
import com.dravirel.module.domain.configuration.ConfigurationDataSource
import com.dravirel.module.domain.configuration.ConfigurationDependencies
import com.dravirel.module.domain.configuration.GetMarketAppSettingUseCase
import com.dravirel.module.domain.credibility.CheckCredibilityUseCase
import com.dravirel.module.domain.credibility.CredibilityDataSource
import com.dravirel.module.domain.credibility.CredibilityRepository
import com.dravirel.module.domain.favorite.AddProductToFavoritesUseCase
import com.dravirel.module.domain.favorite.FavoriteDataSource
import com.dravirel.module.domain.feedback.FeedbackDataSource
import com.dravirel.module.domain.feedback.OrderFeedbackUseCase
import com.dravirel.module.domain.feedback.RateOrderUseCase
import com.dravirel.module.domain.freshchat.FreshchatOnboardingUseCase
import com.dravirel.module.domain.freshchat.FreshchatSupportDataSource
import com.dravirel.module.domain.notify_me.AddToNotifyProductUseCase
import com.dravirel.module.domain.notify_me.NotifyMeDataSource
import com.dravirel.module.domain.onboarding.GetOnBoardingUseCase
import com.dravirel.module.domain.onboarding.OnboardingDataSource
import com.dravirel.module.domain.order.details.CancelOrderUseCase
import com.dravirel.module.domain.order.details.GetOrderDetailsUseCase
import com.dravirel.module.domain.order.details.OrderDetailsDataSource
import com.dravirel.module.domain.order.details.OrderDetailsUseCase
import com.dravirel.module.domain.order.details.WorkerLocationUseCase
import com.dravirel.module.domain.order.history.GetOrderHistoryUseCase
import com.dravirel.module.domain.order.history.OrderHistoryDataSource
import com.dravirel.module.domain.order.recent.GetRecentOrdersUseCase
import com.dravirel.module.domain.order.recent.RecentOrderRepo
import com.dravirel.module.domain.pick_drop.GetDynamicDeliveryChargeUseCase
import com.dravirel.module.domain.pick_drop.PickDropRepo
import com.dravirel.module.domain.product.ProductUseCase
import com.dravirel.module.domain.product.SearchProductsUseCase
import com.dravirel.module.domain.product.UpdateProductsUseCase
import com.dravirel.module.domain.profile.GetProfileUseCase
import com.dravirel.module.domain.profile.ProfileRepo
import com.dravirel.module.domain.profile.UpdateUserDetailUseCase
import com.dravirel.module.domain.promo_code.PromoCodeRepo
import com.dravirel.module.domain.promo_code.ValidatePromoCodeUseCase
import com.dravirel.module.domain.services.store.ServicesStoreRepo
import com.dravirel.module.domain.services.store.ServicesStoreUseCase
import com.dravirel.module.domain.stores.SearchStoresUseCase
import com.dravirel.module.domain.stores.StoresLocalSource
import com.dravirel.module.domain.stores.UpdateStoresUseCase
import com.dravirel.module.domain.time_picker.ClosedDaysRepository
import com.dravirel.module.domain.time_picker.DailyOrderLimitRepo
import com.dravirel.module.domain.time_picker.GetClosedDaysForCalender
import com.dravirel.module.domain.time_picker.GetOrderDailyCountLimit
import com.dravirel.module.domain.time_picker.GetScheduleUseCase
import com.dravirel.module.feature_authentication.core.navigation.AuthNavHostFragment
import com.dravirel.module.feature_authentication.domain.use_case.ActivateAuthUseCase
import com.dravirel.module.feature_authentication.domain.use_case.PhoneGenerateCodeUseCase
import com.dravirel.module.feature_authentication.domain.use_case.PhoneVerifyCodeUseCase
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthViewModel
import com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel
import com.dravirel.module.feature_authentication.presentation.login.LoginFragment
import com.dravirel.module.feature_authentication.presentation.login.LoginViewModel
import com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthViewModel
import com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneAuthFragment
import com.dravirel.module.feature_authentication.presentation.splash.SplashViewModel
import com.dravirel.module.feature_search.data.repository.SearchRepositoryImpl
import com.dravirel.module.feature_search.presentation.search.SearchViewModel
import com.dravirel.module.presentation.address.create.CreateAddressViewModel
import com.dravirel.module.presentation.address.edit.EditAddressViewModel
import com.dravirel.module.presentation.banner.BannerViewModel
import com.dravirel.module.presentation.cart.BasketViewModel
import com.dravirel.module.presentation.my_products.MyProductsViewModel
import com.dravirel.module.presentation.order.FeedbackViewModel
import com.dravirel.module.presentation.order.SharedDataViewModel
import com.dravirel.module.presentation.order.details.OrderDetailsViewModel
import com.dravirel.module.presentation.order.history.OrderHistoryViewModel
import com.dravirel.module.presentation.pick_drop.PickDropViewModel
import com.dravirel.module.presentation.product.ProductViewModel
import com.dravirel.module.presentation.product.revamp.network.ProductDetailsRepository
import com.dravirel.module.presentation.profile.ProfileViewModel
import com.dravirel.module.presentation.search.product.ProductsLocalSourceViewModel
import com.dravirel.module.presentation.search.stores.StoresLocalSourceViewModel
import com.dravirel.module.presentation.services.store.ServicesStoreViewModel
import com.dravirel.module.presentation.setting.SettingsViewModel
import com.dravirel.module.presentation.time_picker.TimePickerViewModel
import com.dravirel.module.presentation.wallet.WalletSharedViewModel
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import app.interactors.AddressInteractor
import app.interactors.BannerInteractor
import app.interactors.CreateAddressInteractor
import app.interactors.OrderDetailsInteractor
import app.interactors.OrderFeedbackInteractor
import app.interactors.OrderHistoryInteractor
import app.interactors.PickDropInteractors
import app.interactors.ProductInteractor
import app.interactors.ProductsLocalSourceInteractor
import app.interactors.ProfileInteractors
import app.interactors.RecentOrderInteractor
import app.interactors.ServicesStoreInteractors
import app.interactors.SettingsInteractor
import app.interactors.SplashInteractor
import app.interactors.StoresLocalSourceInteractor
import app.interactors.TimePickerInteractor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.b0_2
import com.dravirel.module.domain.address.location.FetchLocationRepo
import modules.PreferenceUtils
import app.network.interceptor.AuthHeaderInterceptor
import network.NetworkHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.dravirel.module.presentation.product.revamp.network.GetProductDetailsApi
import retrofit2.Retrofit
import com.dravirel.module.feature_search.domain.repository.SearchRepository
import com.dravirel.module.feature_search.data.remote.SearchInterceptor
import com.dravirel.module.feature_search.data.remote.SearchApi
import com.dravirel.module.presentation.wallet.WalletRepository

class AppComponentImpl(
    val applicationModule: pg.a_2
) : BaseApplicationComponent() {
    val appComponent = this

    lateinit var contextProvider: xh.a_2<Context>

    /**
     * contextProvider is lateinit. It must be assigned here, before any nested component or
     * provideServicesModel reads it.
     */
    init {
        contextProvider = rg.a_2.a(ContextProvider<Context>(this))
    }

    companion object {
        /**
         * Calls ServicesModel.instance on every use and throws NullPointerException when it
         * returns null. Nothing here caches the result, so a single graph build calls it many
         * times (id 21 alone calls it four times). Getting the same object back each time depends
         * on instance(), not on this method.
         */
        fun provideServicesModel(appComponent: AppComponentImpl): ServicesModel {
            return ServicesModel.instance(appComponent.contextProvider.get())
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    override fun injectApplication() {}

    override fun activityRetainedComponentBuilder(): ComponentBuilder {
        return ComponentBuilder(appComponent)
    }

    /**
     * Returns applicationModule.a cast to T without a type check, and throws NullPointerException
     * when that value is null. Everything in this graph that needs a Context reads it through this
     * provider: Places, the fused location client, Geocoder, Room, ConnectivityChecker and
     * CreateAddressViewModel.
     */
    class ContextProvider<T>(val appComponent: AppComponentImpl) : xh.a_2<T> {
        override fun get(): T {
            val context = appComponent.applicationModule.a
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            return context as T
        }
    }

    class ComponentBuilder(val appComponent: AppComponentImpl)

    class ActivityRetainedComponentImpl(
        val appComponent: AppComponentImpl,
        val preferenceUtils: PreferenceUtils,
        val scope: b0_2
    ) : BaseComponentActivity() {

        val activityRetainedComponent = this

        lateinit var lifecycleProvider: xh.a_2<*>

        init {
            lifecycleProvider = rg.a_2.a(ActivityRetainedProvider<Any>(this, 0))
            // lifecycleProvider is assigned before initialization(), which then assigns every
            // other provider field. The component is complete only once this init block has
            // finished.
            initialization(appComponent)
        }

        /**
         * Nothing in these two helpers calls get() directly. The rule that must hold is that every
         * lateinit provider field is assigned before the first get() that reaches it; otherwise
         * Kotlin throws UninitializedPropertyAccessException.
         */
        private fun initialization(appComponent: AppComponentImpl) {
            initializationLocalDataSource(appComponent)
            initializationRemoteDateSource(appComponent)
        }

        /**
         * Registers the main HTTP stack (ids 3 to 5), the credibility group (1, 2 and 6) and the
         * business Retrofit group (7 to 9). Cases 1 and 6 are crossed by name: id 1 gives
         * credibilityDataSourceProvider the API-backed CredibilityRepoImpl, and id 6 gives
         * credibilityRepositoryProvider the ServicesModel-backed CredibilityLocalSourceImpl.
         * Fields are matched by interface type, not by Impl name.
         */
        private fun initializationLocalDataSource(appComponent: AppComponentImpl) {
            loggingInterceptorProvider = rg.a_2.a(ActivityRetainedProvider(this, 5))
            okHttpClientProvider = rg.a_2.a(ActivityRetainedProvider(this, 4))
            retrofitProvider = rg.a_2.a(ActivityRetainedProvider(this, 3))

            credibilityApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 2))
            credibilityDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 1))
            credibilityRepositoryProvider = rg.a_2.a(ActivityRetainedProvider(this, 6))

            businessRetrofitProvider = rg.a_2.a(ActivityRetainedProvider(this, 9))
            businessApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 8))
            businessDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 7))
        }

        /**
         * Registers ids 10 to 86, which do not follow field order. Each number must match its case
         * in ActivityRetainedProvider.get(). An id registered with no case reaches the else branch
         * and throws AssertionError carrying that id. The highest id in use is 86, so a new
         * provider takes 87 in both places.
         */
        private fun initializationRemoteDateSource(appComponent: AppComponentImpl) {
            authApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 12))
            authOkHttpClientProvider = rg.a_2.a(ActivityRetainedProvider(this, 14))
            phoneOtpApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 13))
            authRepositoryProvider = rg.a_2.a(ActivityRetainedProvider(this, 11))
            authInteractorsProvider = rg.a_2.a(ActivityRetainedProvider(this, 10))

            bannerApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 17))
            bannerDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 16))

            promoCodeApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 19))
            promoCodeUseCaseProvider = rg.a_2.a(ActivityRetainedProvider(this, 18))
            bannerUseCaseProvider = rg.a_2.a(ActivityRetainedProvider(this, 20))
            bannerInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 15))

            placesClientProvider = rg.a_2.a(ActivityRetainedProvider(this, 23))
            placesApiClientProvider = rg.a_2.a(ActivityRetainedProvider(this, 22))
            saveAddressApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 25))
            addressSaveDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 24))

            mapsRetrofitProvider = rg.a_2.a(ActivityRetainedProvider(this, 28))
            geoCodeApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 27))
            fusedLocationClientProvider = rg.a_2.a(ActivityRetainedProvider(this, 29))
            locationDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 26))
            geocoderProvider = rg.a_2.a(ActivityRetainedProvider(this, 30))

            fetchLocationApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 32))
            fetchLocationRepoProvider = rg.a_2.a(ActivityRetainedProvider(this, 31))
            createAddressInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 21))

            deleteAddressApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 35))
            addressDeleteDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 34))
            addressInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 33))

            orderFeedbackApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 38))
            feedbackDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 37))
            orderFeedbackInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 36))

            orderDetailsApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 41))
            reOrderApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 42))
            orderDetailsDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 40))

            freshchatOnboardingApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 44))
            freshchatSupportDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 43))
            orderDetailsInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 39))

            orderHistoryApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 47))
            orderHistoryDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 46))
            orderHistoryInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 45))

            firebaseAuthProvider = rg.a_2.a(ActivityRetainedProvider(this, 49))
            phoneAuthOptionsBuilderProvider = rg.a_2.a(ActivityRetainedProvider(this, 48))

            pickDropApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 52))
            pickDropRepoProvider = rg.a_2.a(ActivityRetainedProvider(this, 51))
            pickDropInteractorsProvider = rg.a_2.a(ActivityRetainedProvider(this, 50))

            favoriteApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 55))
            favoriteDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 54))

            notifyMeApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 57))
            notifyMeDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 56))

            getProductDetailsApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 58))
            productInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 53))

            appDatabaseProvider = rg.a_2.a(ActivityRetainedProvider(this, 61))
            productUseCaseProvider = rg.a_2.a(ActivityRetainedProvider(this, 60))
            productsLocalSourceInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 59))

            profileApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 64))
            profileRepoProvider = rg.a_2.a(ActivityRetainedProvider(this, 63))
            profileInteractorsProvider = rg.a_2.a(ActivityRetainedProvider(this, 62))

            searchOkHttpClientProvider = rg.a_2.a(ActivityRetainedProvider(this, 67))
            searchApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 66))
            searchRepositoryProvider = rg.a_2.a(ActivityRetainedProvider(this, 65))

            servicesStoreApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 70))
            servicesStoreRepoProvider = rg.a_2.a(ActivityRetainedProvider(this, 69))
            servicesStoreInteractorsProvider = rg.a_2.a(ActivityRetainedProvider(this, 68))

            configurationApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 73))
            configurationDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 72))

            onBoardingApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 75))
            onboardingDataSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 74))
            settingsInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 71))

            recentOrderApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 78))
            recentOrderRepoProvider = rg.a_2.a(ActivityRetainedProvider(this, 77))
            recentOrderInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 76))

            splashInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 79))

            storesLocalSourceProvider = rg.a_2.a(ActivityRetainedProvider(this, 81))
            storesLocalSourceInteractorProvider = rg.a_2.a(ActivityRetainedProvider(this, 80))

            timePickerApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 84))
            closedDaysRepositoryProvider = rg.a_2.a(ActivityRetainedProvider(this, 83))

            dailyOrderLimitApiProvider = rg.a_2.a(ActivityRetainedProvider(this, 86))
            dailyOrderLimitRepoProvider = rg.a_2.a(ActivityRetainedProvider(this, 85))
            timePickerUseCaseProvider = rg.a_2.a(ActivityRetainedProvider(this, 82))
        }

        lateinit var loggingInterceptorProvider: xh.a_2<HttpLoggingInterceptor>

        lateinit var okHttpClientProvider: xh.a_2<OkHttpClient>

        lateinit var retrofitProvider: xh.a_2<Retrofit>

        /*remote source*/
        lateinit var credibilityApiProvider: xh.a_2<CredibilityApi>

        lateinit var credibilityDataSourceProvider: xh.a_2<CredibilityDataSource>

        lateinit var credibilityRepositoryProvider: xh.a_2<CredibilityRepository>

        lateinit var businessRetrofitProvider: xh.a_2<Retrofit>

        lateinit var businessApiProvider: xh.a_2<BusinessApi>

        lateinit var businessDataSourceProvider: xh.a_2<BusinessDataSource>

        lateinit var authApiProvider: xh.a_2<AuthenticationAPI>
        lateinit var authOkHttpClientProvider: xh.a_2<OkHttpClient>
        lateinit var phoneOtpApiProvider: xh.a_2<AuthenticationAPI>

        lateinit var authRepositoryProvider: xh.a_2<AuthRepository>

        lateinit var authInteractorsProvider: xh.a_2<AuthInteractors>

        lateinit var bannerApiProvider: xh.a_2<BannerApi>
        lateinit var bannerDataSourceProvider: xh.a_2<BannerDataSource>

        lateinit var promoCodeApiProvider: xh.a_2<PromoCodeApi>
        lateinit var promoCodeUseCaseProvider: xh.a_2<PromoCodeRepo>
        lateinit var bannerUseCaseProvider: xh.a_2<BannerMenuDataSource>
        lateinit var bannerInteractorProvider: xh.a_2<BannerInteractor>

        lateinit var placesClientProvider: xh.a_2<PlacesClient>
        lateinit var placesApiClientProvider: xh.a_2<PlacesApiClient>
        lateinit var saveAddressApiProvider: xh.a_2<SaveAddressApi>
        lateinit var addressSaveDataSourceProvider: xh.a_2<AddressSaveDataSource>
        lateinit var createAddressInteractorProvider: xh.a_2<CreateAddressInteractor>

        lateinit var geoCodeApiProvider: xh.a_2<GeoCodingApi>
        lateinit var fusedLocationClientProvider: xh.a_2<FusedLocationProviderClient>
        lateinit var locationDataSourceProvider: xh.a_2<LocationDataSource>

        lateinit var mapsRetrofitProvider: xh.a_2<Retrofit>
        lateinit var geocoderProvider: xh.a_2<Geocoder>
        lateinit var fetchLocationApiProvider: xh.a_2<FetchLocationApi>
        lateinit var fetchLocationRepoProvider: xh.a_2<FetchLocationRepo>

        lateinit var deleteAddressApiProvider: xh.a_2<DeleteAddressApi>
        lateinit var addressDeleteDataSourceProvider: xh.a_2<AddressDeleteDataSource>
        lateinit var addressInteractorProvider: xh.a_2<AddressInteractor>

        lateinit var orderFeedbackApiProvider: xh.a_2<OrderFeedbackApi>
        lateinit var feedbackDataSourceProvider: xh.a_2<FeedbackDataSource>
        lateinit var orderFeedbackInteractorProvider: xh.a_2<OrderFeedbackInteractor>

        lateinit var orderDetailsApiProvider: xh.a_2<OrderDetailsApi>
        lateinit var reOrderApiProvider: xh.a_2<ReOrderApi>
        lateinit var orderDetailsDataSourceProvider: xh.a_2<OrderDetailsDataSource>

        lateinit var freshchatOnboardingApiProvider: xh.a_2<FreshchatOnboardingApi>
        lateinit var freshchatSupportDataSourceProvider: xh.a_2<FreshchatSupportDataSource>
        lateinit var orderDetailsInteractorProvider: xh.a_2<OrderDetailsInteractor>

        lateinit var orderHistoryApiProvider: xh.a_2<OrderHistoryApi>
        lateinit var orderHistoryDataSourceProvider: xh.a_2<OrderHistoryDataSource>
        lateinit var orderHistoryInteractorProvider: xh.a_2<OrderHistoryInteractor>

        lateinit var firebaseAuthProvider: xh.a_2<FirebaseAuth>
        lateinit var phoneAuthOptionsBuilderProvider: xh.a_2<PhoneAuthOptions.Builder>

        lateinit var pickDropApiProvider: xh.a_2<PickDropApi>
        lateinit var pickDropRepoProvider: xh.a_2<PickDropRepo>
        lateinit var pickDropInteractorsProvider: xh.a_2<PickDropInteractors>

        lateinit var favoriteApiProvider: xh.a_2<FavoriteApi>
        lateinit var favoriteDataSourceProvider: xh.a_2<FavoriteDataSource>

        lateinit var notifyMeApiProvider: xh.a_2<NotifyMeApi>
        lateinit var notifyMeDataSourceProvider: xh.a_2<NotifyMeDataSource>

        lateinit var getProductDetailsApiProvider: xh.a_2<GetProductDetailsApi>
        lateinit var productInteractorProvider: xh.a_2<ProductInteractor>

        lateinit var appDatabaseProvider: xh.a_2<AppDatabase>
        lateinit var productUseCaseProvider: xh.a_2<ProductUseCase>
        lateinit var productsLocalSourceInteractorProvider: xh.a_2<ProductsLocalSourceInteractor>

        lateinit var profileApiProvider: xh.a_2<ProfileApi>
        lateinit var profileRepoProvider: xh.a_2<ProfileRepo>
        lateinit var profileInteractorsProvider: xh.a_2<ProfileInteractors>

        lateinit var searchOkHttpClientProvider: xh.a_2<OkHttpClient>
        lateinit var searchApiProvider: xh.a_2<SearchApi>
        lateinit var searchRepositoryProvider: xh.a_2<SearchRepository>

        lateinit var servicesStoreApiProvider: xh.a_2<ServicesStoreApi>
        lateinit var servicesStoreRepoProvider: xh.a_2<ServicesStoreRepo>
        lateinit var servicesStoreInteractorsProvider: xh.a_2<ServicesStoreInteractors>

        lateinit var configurationApiProvider: xh.a_2<ConfigurationApi>
        lateinit var configurationDataSourceProvider: xh.a_2<ConfigurationDataSource>

        lateinit var onBoardingApiProvider: xh.a_2<OnBoardingApi>
        lateinit var onboardingDataSourceProvider: xh.a_2<OnboardingDataSource>
        lateinit var settingsInteractorProvider: xh.a_2<SettingsInteractor>

        lateinit var recentOrderApiProvider: xh.a_2<RecentOrderApi>
        lateinit var recentOrderRepoProvider: xh.a_2<RecentOrderRepo>
        lateinit var recentOrderInteractorProvider: xh.a_2<RecentOrderInteractor>

        lateinit var splashInteractorProvider: xh.a_2<SplashInteractor>

        lateinit var storesLocalSourceProvider: xh.a_2<StoresLocalSource>
        lateinit var storesLocalSourceInteractorProvider: xh.a_2<StoresLocalSourceInteractor>

        lateinit var timePickerApiProvider: xh.a_2<TimePickerApi>
        lateinit var closedDaysRepositoryProvider: xh.a_2<ClosedDaysRepository>

        lateinit var dailyOrderLimitApiProvider: xh.a_2<DailyOrderLimitApi>
        lateinit var dailyOrderLimitRepoProvider: xh.a_2<DailyOrderLimitRepo>
        lateinit var timePickerUseCaseProvider: xh.a_2<TimePickerInteractor>

        /**
         * Casts the id 0 result to lg.a_2. Registering lifecycleProvider under any other id turns
         * this call into a ClassCastException.
         */
        override fun lifecycleComponent(): lg.a_2 {
            return lifecycleProvider.get() as lg.a_2
        }

        override fun activityComponentBuilder(): ActivityRetainedBuilder {
            return ActivityRetainedBuilder(appComponent, activityRetainedComponent)
        }

        /**
         * Switch Cases provider of all necessary dependencies
         * @see xh.a_2
         */
        class ActivityRetainedProvider<T>(
            val activityRetainedImpl: ActivityRetainedComponentImpl,
            val providerId: Int
        ) : xh.a_2<T> {
            /**
             * get() builds a new object on every call and remembers nothing, so any reuse between
             * callers has to come from the rg.a_2.a wrapper around the instance, not from this
             * class. Each `as T` is unchecked under erasure. If a field is registered with an id
             * whose case builds a different type, get() still returns normally, and the
             * ClassCastException shows up only where the caller uses the value as the field's
             * declared type.
             */
            override fun get(): T {
                return when (providerId) {
                    0 -> dagger.hilt.android.internal.managers.c.d_2() as T
                    1 -> CredibilityRepoImpl(
                        activityRetainedImpl.credibilityApiProvider.get()
                    ) as T
                    2 -> activityRetainedImpl.retrofitProvider.get()
                        .create(CredibilityApi::class.java) as T
                    // Retrofit on AppUtils.BASE_URL with the general client from id 4. APIs
                    // created from it: Credibility (2), PromoCode (19), FetchLocation (32),
                    // DeleteAddress (35), OrderDetails (41), OrderHistory (47), PickDrop (52) and
                    // TimePicker (84). Retrofit's baseUrl() throws IllegalArgumentException unless
                    // the URL's path ends in "/".
                    3 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.BASE_URL)
                        .client(activityRetainedImpl.okHttpClientProvider.get())
                        .a(el.a_2.c())
                        .build() as T
                    // General client used by the BASE_URL, business and maps Retrofits and by the
                    // inline Retrofit at id 12. Ids 14 and 67 repeat the same three durations (1
                    // minute, 30 seconds, 120 seconds) and the same id 5 logging interceptor; only
                    // the last interceptor differs. AuthHeaderInterceptor is used here,
                    // AuthInterceptor at id 14 and SearchInterceptor at id 67. Editing a duration
                    // in one client leaves the other two unchanged.
                    4 -> OkHttpClient(
                        OkHttpClient
                            .Builder()
                            .b(1L, TimeUnit.MINUTES)
                            .c(30L, TimeUnit.SECONDS)
                            .d(120L, TimeUnit.SECONDS)
                            .apply { d.add(activityRetainedImpl.loggingInterceptorProvider.get()) }
                            .a(AuthHeaderInterceptor())
                    ) as T
                    // BODY logs full request and response headers and bodies; NONE logs nothing.
                    // AppUtils.isDevelopment() is read once, when this instance is built, not on
                    // each request.
                    5 -> HttpLoggingInterceptor()
                        .apply {
                            level = if (AppUtils.isDevelopment()) {
                                HttpLoggingInterceptor.Level.BODY
                            } else {
                                HttpLoggingInterceptor.Level.NONE
                            }
                        } as T
                    6 -> CredibilityLocalSourceImpl(
                        provideServicesModel(activityRetainedImpl.appComponent)
                    ) as T
                    7 -> BusinessRepoImpl(
                        activityRetainedImpl.businessApiProvider.get()
                    ) as T
                    8 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(BusinessApi::class.java) as T
                    // Retrofit on AppUtils.BUSINESS_BASE_URL, using the same id 4 client. APIs
                    // created from it: Business (8), Banner (17), SaveAddress (25), OrderFeedback
                    // (38), ReOrder (42), FreshchatOnboarding (44), Favorite (55), NotifyMe (57),
                    // GetProductDetails (58), Profile (64), ServicesStore (70), Configuration
                    // (73), OnBoarding (75), RecentOrder (78) and DailyOrderLimit (86). Moving an
                    // API to the other host only means changing which Retrofit provider its case
                    // reads.
                    9 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.BUSINESS_BASE_URL)
                        .client(activityRetainedImpl.okHttpClientProvider.get())
                        .a(el.a_2.c())
                        .build() as T
                    // Any get() that reaches this case builds the auth chain through ids 11, 12,
                    // 13 and 14. FirebaseApp.getInstance() throws IllegalStateException when the
                    // default Firebase app has not been initialized, and `!!` throws
                    // NullPointerException when the options carry no projectId. Either failure
                    // surfaces in AuthViewModel, LoginViewModel and PhoneAuthViewModel, which all
                    // read authInteractorsProvider.
                    10 -> AuthInteractors(
                        ActivateAuthUseCase(
                            activityRetainedImpl.authRepositoryProvider.get(),
                            activityRetainedImpl.appComponent.contextProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        PhoneGenerateCodeUseCase(
                            activityRetainedImpl.authRepositoryProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        PhoneVerifyCodeUseCase(
                            activityRetainedImpl.authRepositoryProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            FirebaseApp.getInstance().options.projectId!!
                        ),
                        UpdateUserDetailUseCase(
                            activityRetainedImpl.authRepositoryProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            provideServicesModel(activityRetainedImpl.appComponent)
                        )
                    ) as T

                    // Takes two AuthenticationAPI instances built against different hosts:
                    // authApiProvider (AUTH_BASE_URL, id 12) first, then phoneOtpApiProvider
                    // (PHONE_OTP_BASE_URL, id 13). Both arguments have the same type, so swapping
                    // them still compiles.
                    11 -> AuthRepositoryImpl(
                        activityRetainedImpl.authApiProvider.get(),
                        activityRetainedImpl.phoneOtpApiProvider.get()
                    ) as T
                    // Builds the auth API on AppUtils.AUTH_BASE_URL through the general client
                    // from id 4, so it carries AuthHeaderInterceptor rather than going through the
                    // id 14 client. Only the phone OTP API at id 13 uses id 14 and its
                    // AuthInterceptor.
                    12 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.AUTH_BASE_URL)
                        .client(activityRetainedImpl.okHttpClientProvider.get())
                        .a(el.a_2.c())
                        .build()
                        .create(AuthenticationAPI::class.java) as T
                    13 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.PHONE_OTP_BASE_URL)
                        .client(activityRetainedImpl.authOkHttpClientProvider.get())
                        .a(el.a_2.c())
                        .build()
                        .create(AuthenticationAPI::class.java) as T
                    // Used only by the phone OTP API at id 13. It matches id 4 except that
                    // AuthInterceptor takes the place of AuthHeaderInterceptor.
                    14 -> OkHttpClient(
                        OkHttpClient
                            .Builder()
                            .b(1L, TimeUnit.MINUTES)
                            .c(30L, TimeUnit.SECONDS)
                            .d(120L, TimeUnit.SECONDS)
                            .apply { d.add(activityRetainedImpl.loggingInterceptorProvider.get()) }
                            .a(AuthInterceptor())
                    ) as T
                    // BannerProductsUseCase reads bannerUseCaseProvider, which id 20 fills with
                    // BannerProductsLocalSourceImpl backed by ServicesModel, not by an API.
                    15 -> BannerInteractor(
                        GetBannerDetailsUseCase(
                            activityRetainedImpl.bannerDataSourceProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        activityRetainedImpl.providePromoCodeUseCase(),
                        BannerProductsUseCase(
                            activityRetainedImpl.bannerUseCaseProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    16 -> BannerRepoImpl(
                        activityRetainedImpl.bannerApiProvider.get()
                    ) as T
                    17 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(BannerApi::class.java) as T
                    18 -> PromoCodeRepoImpl(
                        activityRetainedImpl.promoCodeApiProvider.get()
                    ) as T
                    19 -> activityRetainedImpl.retrofitProvider.get()
                        .create(PromoCodeApi::class.java) as T
                    20 -> BannerProductsLocalSourceImpl(
                        provideServicesModel(activityRetainedImpl.appComponent)
                    ) as T
                    // Every use case here is built fresh, so this SaveAddressUseCase is a
                    // different instance from the one in id 33. LocationFlowProvider and
                    // LocationGeoCodingUseApiUseCase both read locationDataSourceProvider (id 26),
                    // which in turn pulls the maps GeoCodingApi and the fused location client.
                    21 -> CreateAddressInteractor(
                        FetchPlaceUseCase(
                            activityRetainedImpl.placesApiClientProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        FindAutoCompletePredictionsUseCase(
                            activityRetainedImpl.placesApiClientProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        SaveAddressUseCase(
                            activityRetainedImpl.addressSaveDataSourceProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        LocationFlowProvider(
                            activityRetainedImpl.locationDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        LocationGeocoderUseCase(
                            activityRetainedImpl.geocoderProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.fetchLocationRepoProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        LocationGeoCodingUseApiUseCase(
                            activityRetainedImpl.locationDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            provideServicesModel(activityRetainedImpl.appComponent)
                        )
                    ) as T
                    22 -> PlacesRepoImpl(
                        activityRetainedImpl.placesClientProvider.get()
                    ) as T
                    23 -> Places.createClient(
                        activityRetainedImpl.appComponent.contextProvider.get()
                    ) as T
                    24 -> SaveAddressRepoImpl(
                        activityRetainedImpl.saveAddressApiProvider.get()
                    ) as T
                    25 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(SaveAddressApi::class.java) as T
                    26 -> LocationRepoImpl(
                        activityRetainedImpl.geoCodeApiProvider.get(),
                        activityRetainedImpl.fusedLocationClientProvider.get()
                    ) as T
                    27 -> activityRetainedImpl.mapsRetrofitProvider.get()
                        .create(GeoCodingApi::class.java) as T
                    // The maps host is written here rather than read from AppUtils, and Retrofit
                    // requires its trailing "/". Only GeoCodingApi (27) is created from it.
                    // Because it shares the id 4 client, AuthHeaderInterceptor and the id 5
                    // logging level apply to these calls too.
                    28 -> Retrofit
                        .Builder()
                        .baseUrl("https://maps.googleapis.com/")
                        .client(activityRetainedImpl.okHttpClientProvider.get())
                        .a(el.a_2.c())
                        .build() as T
                    29 -> LocationServices
                        .getFusedLocationProviderClient(activityRetainedImpl.appComponent.contextProvider.get()) as T
                    // The Geocoder keeps the Locale it is given here. If defaultLocale is later
                    // replaced, an already built instance keeps the old locale.
                    30 -> Geocoder(
                        activityRetainedImpl.appComponent.contextProvider.get(),
                        provideServicesModel(activityRetainedImpl.appComponent).defaultLocale
                    ) as T
                    31 -> FetchLocationRepoImpl(
                        activityRetainedImpl.fetchLocationApiProvider.get()
                    ) as T
                    32 -> activityRetainedImpl.retrofitProvider.get()
                        .create(FetchLocationApi::class.java) as T
                    // SaveAddressApi comes from the business host (25), while DeleteAddressApi
                    // comes from BASE_URL (35).
                    33 -> AddressInteractor(
                        SaveAddressUseCase(
                            activityRetainedImpl.addressSaveDataSourceProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        DeleteAddressUseCase(
                            activityRetainedImpl.addressDeleteDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    34 -> DeleteAddressRepoImpl(
                        activityRetainedImpl.deleteAddressApiProvider.get()
                    ) as T
                    35 -> activityRetainedImpl.retrofitProvider.get()
                        .create(DeleteAddressApi::class.java) as T
                    36 -> OrderFeedbackInteractor(
                        OrderFeedbackUseCase(
                            activityRetainedImpl.feedbackDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        RateOrderUseCase(
                            activityRetainedImpl.feedbackDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    37 -> OrderFeedbackRepoImpl(
                        activityRetainedImpl.orderFeedbackApiProvider.get()
                    ) as T
                    38 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(OrderFeedbackApi::class.java) as T
                    39 -> OrderDetailsInteractor(
                        GetOrderDetailsUseCase(
                            activityRetainedImpl.orderDetailsDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        OrderDetailsUseCase(
                            activityRetainedImpl.orderDetailsDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        CancelOrderUseCase(
                            activityRetainedImpl.orderDetailsDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        WorkerLocationUseCase(
                            activityRetainedImpl.orderDetailsDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        FreshchatOnboardingUseCase(
                            activityRetainedImpl.freshchatSupportDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    // Gets one API from each host: OrderDetailsApi through BASE_URL (41) and
                    // ReOrderApi through BUSINESS_BASE_URL (42).
                    40 -> OrderDetailsRepoImpl(
                        activityRetainedImpl.orderDetailsApiProvider.get(),
                        activityRetainedImpl.reOrderApiProvider.get()
                    ) as T
                    41 -> activityRetainedImpl.retrofitProvider.get()
                        .create(OrderDetailsApi::class.java) as T
                    42 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(ReOrderApi::class.java) as T
                    43 -> FreshchatOnboardingRepoImpl(
                        activityRetainedImpl.freshchatOnboardingApiProvider.get()
                    ) as T
                    44 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(FreshchatOnboardingApi::class.java) as T
                    45 -> OrderHistoryInteractor(
                        GetOrderHistoryUseCase(
                            activityRetainedImpl.orderHistoryDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    46 -> OrderHistoryRepoImpl(
                        activityRetainedImpl.orderHistoryApiProvider.get()
                    ) as T
                    47 -> activityRetainedImpl.retrofitProvider.get()
                        .create(OrderHistoryApi::class.java) as T
                    // servicesModel.currentActivity is read when the builder is created, so the
                    // builder holds whichever activity was current at that moment. The timeout is
                    // fixed here at 60 seconds, and PhoneAuthViewModel receives the builder
                    // already configured.
                    48 -> {
                        val servicesModel = provideServicesModel(activityRetainedImpl.appComponent)
                        PhoneAuthOptions.Builder(activityRetainedImpl.firebaseAuthProvider.get())
                            .setActivity(servicesModel.currentActivity)
                            .setTimeout(60L, TimeUnit.SECONDS) as T
                    }
                    // FirebaseAuth.getInstance() returns the process-wide default instance, so n
                    // is called on that shared object, not on a copy private to this graph. The
                    // language comes from defaultLocale as it stands each time this case runs.
                    49 -> {
                        val servicesModel = provideServicesModel(activityRetainedImpl.appComponent)
                        val firebaseAuth = FirebaseAuth.getInstance()
                        firebaseAuth.n(servicesModel.defaultLocale.language)
                        firebaseAuth as T
                    }
                    50 -> PickDropInteractors(
                        GetDynamicDeliveryChargeUseCase(
                            activityRetainedImpl.pickDropRepoProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    51 -> PickDropRepoImpl(
                        activityRetainedImpl.pickDropApiProvider.get()
                    ) as T
                    52 -> activityRetainedImpl.retrofitProvider.get()
                        .create(PickDropApi::class.java) as T
                    // ProductDetailsRepository takes GetProductDetailsApi from the business host
                    // (58) directly, with no repo impl in between.
                    53 -> ProductInteractor(
                        AddProductToFavoritesUseCase(
                            activityRetainedImpl.favoriteDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        AddToNotifyProductUseCase(
                            activityRetainedImpl.notifyMeDataSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        ProductDetailsRepository(
                            activityRetainedImpl.getProductDetailsApiProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    54 -> FavoriteRepoImpl(
                        activityRetainedImpl.favoriteApiProvider.get()
                    ) as T
                    55 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(FavoriteApi::class.java) as T
                    56 -> NotifyMeRepoImpl(
                        activityRetainedImpl.notifyMeApiProvider.get()
                    ) as T
                    57 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(NotifyMeApi::class.java) as T
                    58 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(GetProductDetailsApi::class.java) as T
                    59 -> ProductsLocalSourceInteractor(
                        SearchProductsUseCase(
                            activityRetainedImpl.productUseCaseProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        UpdateProductsUseCase(
                            activityRetainedImpl.productUseCaseProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    60 -> ProductsLocalSourceImpl(
                        activityRetainedImpl.appDatabaseProvider.get()
                    ) as T
                    // The database file name is "dravirel", and the local sources at ids 60 and 81
                    // both read this database. With fallbackToDestructiveMigration, when
                    // AppDatabase's schema version changes and no migration path exists, Room
                    // drops and recreates the tables instead of failing. That clears the data
                    // behind those two sources.
                    61 -> Room.databaseBuilder(
                        activityRetainedImpl.appComponent.contextProvider.get(),
                        AppDatabase::class.java,
                        "dravirel"
                    )
                        .fallbackToDestructiveMigration()
                        .build() as T
                    62 -> ProfileInteractors(
                        GetProfileUseCase(
                            activityRetainedImpl.profileRepoProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        activityRetainedImpl.providePromoCodeUseCase(),
                    ) as T
                    63 -> ProfileRepoImpl(
                        activityRetainedImpl.profileApiProvider.get()
                    ) as T
                    64 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(ProfileApi::class.java) as T
                    65 -> SearchRepositoryImpl(
                        activityRetainedImpl.searchApiProvider.get(),
                        provideServicesModel(activityRetainedImpl.appComponent)
                    ) as T
                    // SearchApi also targets AUTH_BASE_URL, but through the id 67 client with
                    // SearchInterceptor. Ids 12, 13 and 66 each build their own Retrofit on every
                    // run of their case and share no Retrofit object with retrofitProvider or
                    // businessRetrofitProvider.
                    66 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.AUTH_BASE_URL)
                        .client(activityRetainedImpl.searchOkHttpClientProvider.get())
                        .a(el.a_2.c())
                        .build()
                        .create(SearchApi::class.java) as T
                    67 -> OkHttpClient(
                        OkHttpClient
                            .Builder()
                            .b(1L, TimeUnit.MINUTES)
                            .c(30L, TimeUnit.SECONDS)
                            .d(120L, TimeUnit.SECONDS)
                            .apply { d.add(activityRetainedImpl.loggingInterceptorProvider.get()) }
                            .a(SearchInterceptor())
                    ) as T
                    68 -> ServicesStoreInteractors(
                        ServicesStoreUseCase(
                            activityRetainedImpl.servicesStoreRepoProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            provideServicesModel(activityRetainedImpl.appComponent)
                        )
                    ) as T
                    69 -> ServicesStoreRepoImpl(
                        activityRetainedImpl.servicesStoreApiProvider.get()
                    ) as T
                    70 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(ServicesStoreApi::class.java) as T
                    // Reaching this case builds the auth repository chain (ids 11 to 14) through
                    // UpdateUserDetailUseCase, in addition to configuration, onboarding and
                    // profile. Its GetProfileUseCase and UpdateUserDetailUseCase are separate
                    // instances from those built in ids 62 and 10.
                    71 -> SettingsInteractor(
                        GetMarketAppSettingUseCase(
                            activityRetainedImpl.configurationDataSourceProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        GetOnBoardingUseCase(
                            activityRetainedImpl.onboardingDataSourceProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        GetProfileUseCase(
                            activityRetainedImpl.profileRepoProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        UpdateUserDetailUseCase(
                            activityRetainedImpl.authRepositoryProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            provideServicesModel(activityRetainedImpl.appComponent)
                        )
                    ) as T
                    72 -> ConfigurationRepoImpl(
                        activityRetainedImpl.configurationApiProvider.get()
                    ) as T
                    73 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(ConfigurationApi::class.java) as T
                    74 -> OnBoardingRepoImpl(
                        activityRetainedImpl.onBoardingApiProvider.get()
                    ) as T
                    75 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(OnBoardingApi::class.java) as T
                    76 -> RecentOrderInteractor(
                        GetRecentOrdersUseCase(
                            activityRetainedImpl.recentOrderRepoProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    77 -> RecentOrderRepoImpl(
                        activityRetainedImpl.recentOrderApiProvider.get()
                    ) as T
                    78 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(RecentOrderApi::class.java) as T
                    // Its GetMarketAppSettingUseCase and GetOnBoardingUseCase are separate
                    // instances from those in id 71. ConfigurationDependencies reads the same
                    // configurationDataSourceProvider as GetMarketAppSettingUseCase.
                    79 -> SplashInteractor(
                        GetMarketAppSettingUseCase(
                            activityRetainedImpl.configurationDataSourceProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        GetOnBoardingUseCase(
                            activityRetainedImpl.onboardingDataSourceProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        ConfigurationDependencies(
                            activityRetainedImpl.configurationDataSourceProvider.get(),
                            provideServicesModel(activityRetainedImpl.appComponent),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    80 -> StoresLocalSourceInteractor(
                        SearchStoresUseCase(
                            activityRetainedImpl.storesLocalSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        UpdateStoresUseCase(
                            activityRetainedImpl.storesLocalSourceProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        )
                    ) as T
                    81 -> StoresLocalSourceImpl(
                        activityRetainedImpl.appDatabaseProvider.get()
                    ) as T
                    // GetScheduleUseCase and GetClosedDaysForCalender both read
                    // closedDaysRepositoryProvider, which id 83 fills with TimePickerRepoImpl over
                    // TimePickerApi on BASE_URL. The daily order limit instead comes from the
                    // business host, through ids 85 and 86.
                    82 -> TimePickerInteractor(
                        GetScheduleUseCase(
                            activityRetainedImpl.closedDaysRepositoryProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            provideServicesModel(activityRetainedImpl.appComponent)
                        ),
                        GetClosedDaysForCalender(
                            activityRetainedImpl.closedDaysRepositoryProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            provideServicesModel(activityRetainedImpl.appComponent)
                        ),
                        GetOrderDailyCountLimit(
                            activityRetainedImpl.dailyOrderLimitRepoProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            provideServicesModel(activityRetainedImpl.appComponent)
                        )
                    ) as T
                    83 -> TimePickerRepoImpl(
                        activityRetainedImpl.timePickerApiProvider.get()
                    ) as T
                    84 -> activityRetainedImpl.retrofitProvider.get()
                        .create(TimePickerApi::class.java) as T
                    85 -> DailyOrderLimitRepoImpl(
                        activityRetainedImpl.dailyOrderLimitApiProvider.get()
                    ) as T
                    86 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(DailyOrderLimitApi::class.java) as T
                    else -> throw AssertionError(providerId)
                }
            }

        }

        /**
         * Builds a new NetworkExceptionHandling on every call and calls
         * NetworkHelper.currentNetworkAvailability() at that moment. Each use case therefore
         * receives its own instance when it is built.
         */
        fun provideNetworkExceptionHandling(): NetworkExceptionHandling {
            return NetworkExceptionHandling(NetworkHelper.currentNetworkAvailability())
        }

        /**
         * Builds a new ValidatePromoCodeUseCase on each call over promoCodeUseCaseProvider (id
         * 18). Its callers are BannerInteractor (15), ProfileInteractors (62) and the
         * WalletRepository in WalletSharedViewModel.
         */
        fun providePromoCodeUseCase(): ValidatePromoCodeUseCase {
            return ValidatePromoCodeUseCase(
                promoCodeUseCaseProvider.get(),
                provideNetworkExceptionHandling()
            )
        }

    }

    class ActivityComponentImpl(
        val appComponent: AppComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : BaseCommonActivity() {

        val activityComponent = this
        lateinit var networkInterceptorProvider: xh.a_2<NetworkInterceptor>
        lateinit var connectivityProvider: xh.a_2<ConnectivityChecker>

        init {
            // ConnectivityChecker (id 0) reads networkInterceptorProvider inside its own get(), so
            // both fields must be set here before connectivityProvider is first read.
            networkInterceptorProvider = rg.a_2
                .a(ActivityProvider(this, 1))
            connectivityProvider = rg.a_2
                .a(ActivityProvider(this, 0))
        }

        /**
         * Builds a fresh set on every call, including calls through
         * FragmentComponentImpl.getActivityViewModelMap. These 24 names are the same, in the same
         * order, as the keys of ViewModelComponentImpl.viewModelMap; keep the two lists in step.
         * They are plain strings, so renaming or moving a ViewModel class still compiles but
         * leaves the name here stale. ImmutableSet.of drops a repeated name silently, so a
         * duplicate shrinks the set instead of failing.
         */
        override fun createOnBackPressedSet(): og.a_2.c {
            // A null from a2.u.l throws NullPointerException here instead of being passed on to
            // og.a_2.c.
            val application = a2.u.l(appComponent.applicationModule.a)
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            return og.a_2.c(
                application,
                ImmutableSet.of(
                    "com.dravirel.module.feature_authentication.presentation.auth_activity.AuthViewModel",
                    "com.dravirel.module.presentation.banner.BannerViewModel",
                    "com.dravirel.module.presentation.cart.BasketViewModel",
                    "com.dravirel.module.presentation.address.create.CreateAddressViewModel",
                    "com.dravirel.module.presentation.address.edit.EditAddressViewModel",
                    "com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel",
                    "com.dravirel.module.presentation.order.FeedbackViewModel",
                    "com.dravirel.module.feature_authentication.presentation.login.LoginViewModel",
                    "com.dravirel.module.presentation.my_products.MyProductsViewModel",
                    "com.dravirel.module.presentation.order.details.OrderDetailsViewModel",
                    "com.dravirel.module.presentation.order.history.OrderHistoryViewModel",
                    "com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthViewModel",
                    "com.dravirel.module.presentation.pick_drop.PickDropViewModel",
                    "com.dravirel.module.presentation.product.ProductViewModel",
                    "com.dravirel.module.presentation.search.product.ProductsLocalSourceViewModel",
                    "com.dravirel.module.presentation.profile.ProfileViewModel",
                    "com.dravirel.module.feature_search.presentation.search.SearchViewModel",
                    "com.dravirel.module.presentation.services.store.ServicesStoreViewModel",
                    "com.dravirel.module.presentation.setting.SettingsViewModel",
                    "com.dravirel.module.presentation.order.SharedDataViewModel",
                    "com.dravirel.module.feature_authentication.presentation.splash.SplashViewModel",
                    "com.dravirel.module.presentation.search.stores.StoresLocalSourceViewModel",
                    "com.dravirel.module.presentation.time_picker.TimePickerViewModel",
                    "com.dravirel.module.presentation.wallet.WalletSharedViewModel"
                ),
                FragmentLifecycleImpl(appComponent, activityRetainedComponent)
            )
        }

        /**
         * doesNetworkHaveInternet receives the ConnectivityChecker from id 0, while logger
         * receives the result of currentNetworkAvailability() read once at injection.
         */
        override fun injectAuthActivity(authActivity: AuthActivity) {
            authActivity.doesNetworkHaveInternet = connectivityProvider.get()
            authActivity.logger = NetworkHelper.currentNetworkAvailability()
        }

        override fun inject(mainActivity: MainActivity) {
            mainActivity.networkHasInternet = connectivityProvider.get()
        }

        override fun viewModelComponentBuilder(): ActivityViewModelFactory {
            return ActivityViewModelFactory(appComponent, activityRetainedComponent, activityComponent)
        }

        class ActivityProvider<T>(
            val activityComponent: ActivityComponentImpl,
            val activityId: Int
        ): xh.a_2<T> {
            override fun get(): T {
                return when(activityId) {
                    // ConnectivityChecker takes the id 1 NetworkInterceptor and the application
                    // Context from contextProvider.
                    0 -> ConnectivityChecker(
                        activityComponent.networkInterceptorProvider.get(),
                        activityComponent.appComponent.contextProvider.get()
                    ) as T
                    1 -> NetworkInterceptor() as T
                    else -> throw AssertionError(activityId)
                }
            }

        }

    }

    class FragmentComponentImpl(
        val appComponent: AppComponentImpl,
        val activityComponent: ActivityComponentImpl
    ) : BaseScreenComponent() {
        /**
         * Creates a new AuthFragmentFactory for each injection, holding the ServicesModel returned
         * at that moment.
         */
        override fun injectAuthNavHostFragment(authNavHostFragment: AuthNavHostFragment) {
            authNavHostFragment.factory = AuthFragmentFactory(
                provideServicesModel(appComponent)
            )
        }

        override fun injectPhoneAuthFragment(phoneAuthFragment: PhoneAuthFragment) {
            phoneAuthFragment.servicesModel = provideServicesModel(appComponent)
        }

        override fun injectLoginFragment(loginFragment: LoginFragment) {
            loginFragment.servicesModel = provideServicesModel(appComponent)
        }

        // Screens of this component without injected members
        override fun injectAlphaFragment() {}

        override fun injectBravoFragment() {}

        override fun injectCharlieFragment() {}

        override fun injectEchoFragment() {}

        override fun injectFoxtrotFragment() {}

        override fun injectGolfFragment() {}

        override fun injectHotelFragment() {}

        override fun injectIndiaFragment() {}

        override fun injectJuliettFragment() {}

        override fun injectKiloFragment() {}

        override fun injectLimaFragment() {}

        override fun injectMikeFragment() {}

        override fun injectNovemberFragment() {}

        override fun injectOscarFragment() {}

        override fun injectPapaFragment() {}

        override fun injectQuebecFragment() {}

        override fun injectRomeoFragment() {}

        override fun injectTangoFragment() {}

        override fun injectUniformFragment() {}

        override fun injectVictorFragment() {}

        override fun injectWhiskeyFragment() {}

        /**
         * Delegates to ActivityComponentImpl, so every call builds a new set.
         */
        override fun getActivityViewModelMap(): og.a_2.c {
            return activityComponent.createOnBackPressedSet()
        }

        override fun injectBravoScreen() {}

        override fun injectCharlieScreen() {}

        override fun injectDeltaScreen() {}

        override fun injectEchoScreen() {}

        override fun injectFoxtrotScreen() {}

        override fun injectGolfScreen() {}

        override fun injectHotelScreen() {}

        override fun injectIndiaScreen() {}

        override fun injectJuliettScreen() {}

        override fun injectKiloScreen() {}

        override fun injectLimaScreen() {}

        override fun injectMikeScreen() {}

        override fun injectNovemberScreen() {}

        override fun injectOscarScreen() {}

        override fun injectPapaScreen() {}

        override fun injectQuebecScreen() {}

        override fun injectRomeoScreen() {}

        override fun injectSierraScreen() {}

        override fun injectTangoScreen() {}

        override fun injectUniformScreen() {}

        override fun injectVictorScreen() {}

        override fun injectWhiskeyScreen() {}

        override fun injectXrayScreen() {}

        override fun injectYankeeScreen() {}

    }

    class FragmentLifecycleImpl(
        val appComponent: AppComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : ng.a_2

    class ActivityViewModelFactory(
        val appComponentHolder: AppComponentImpl,
        activityRetainedComponent: ActivityRetainedComponentImpl,
        val activityComponentHolder: ActivityComponentImpl
    )

    class ActivityRetainedBuilder(
        val appComponent: AppComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    )

    class ViewModelComponentImpl(
        val appComponentRef: AppComponentImpl,
        val activityRetainedRef: ActivityRetainedComponentImpl
    ) : BaseBindingComponent() {
        /**
         * Keys are fully qualified class names written as strings and are not checked against the
         * classes they name. Guava's builder throws IllegalArgumentException from build() on a
         * duplicate key. The 24 is only a sizing hint, and iteration follows insertion order. The
         * values are ViewModelProvider instances with no wrapper, so every get() on one constructs
         * a new ViewModel.
         */
        override fun viewModelMap(): ImmutableMap<String, xh.a_2<*>> {
            return ImmutableMap
                .builderWithExpectedSize<String, xh.a_2<*>>(24)
                .put("com.dravirel.module.feature_authentication.presentation.auth_activity.AuthViewModel", authViewModelProvider)
                .put("com.dravirel.module.presentation.banner.BannerViewModel", bannerViewModelProvider)
                .put("com.dravirel.module.presentation.cart.BasketViewModel", basketViewModelProvider)
                .put("com.dravirel.module.presentation.address.create.CreateAddressViewModel", createAddressViewModelProvider)
                .put("com.dravirel.module.presentation.address.edit.EditAddressViewModel", editAddressViewModelProvider)
                .put("com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel", emailViewModelProvider)
                .put("com.dravirel.module.presentation.order.FeedbackViewModel", feedbackViewModelProvider)
                .put("com.dravirel.module.feature_authentication.presentation.login.LoginViewModel", loginViewModelProvider)
                .put("com.dravirel.module.presentation.my_products.MyProductsViewModel", myProductsViewModelProvider)
                .put("com.dravirel.module.presentation.order.details.OrderDetailsViewModel", orderDetailsViewModelProvider)
                .put("com.dravirel.module.presentation.order.history.OrderHistoryViewModel", orderHistoryViewModelProvider)
                .put("com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthViewModel", phoneAuthViewModelProvider)
                .put("com.dravirel.module.presentation.pick_drop.PickDropViewModel", pickDropViewModelProvider)
                .put("com.dravirel.module.presentation.product.ProductViewModel", productViewModelProvider)
                .put("com.dravirel.module.presentation.search.product.ProductsLocalSourceViewModel", productsLocalSourceViewModelProvider)
                .put("com.dravirel.module.presentation.profile.ProfileViewModel", profileViewModelProvider)
                .put("com.dravirel.module.feature_search.presentation.search.SearchViewModel", searchViewModelProvider)
                .put("com.dravirel.module.presentation.services.store.ServicesStoreViewModel", servicesStoreViewModelProvider)
                .put("com.dravirel.module.presentation.setting.SettingsViewModel", settingsViewModelProvider)
                .put("com.dravirel.module.presentation.order.SharedDataViewModel", sharedDataViewModelProvider)
                .put("com.dravirel.module.feature_authentication.presentation.splash.SplashViewModel", splashViewModelProvider)
                .put("com.dravirel.module.presentation.search.stores.StoresLocalSourceViewModel", storesLocalSourceViewModelProvider)
                .put("com.dravirel.module.presentation.time_picker.TimePickerViewModel", timePickerViewModelProvider)
                .put("com.dravirel.module.presentation.wallet.WalletSharedViewModel", walletSharedViewModelProvider)
                .build()
        }

        /**
         * Ids 0 to 23 follow the alphabetical order of the simple class names in the map. A new
         * ViewModel needs three things that agree on id and name: a field here, a case in
         * ViewModelProvider.get(), and an entry in viewModelMap.
         */
        var authViewModelProvider: ViewModelProvider<AuthViewModel> =
            ViewModelProvider(this, 0)
        var bannerViewModelProvider: ViewModelProvider<BannerViewModel> =
            ViewModelProvider(this, 1)
        var basketViewModelProvider: ViewModelProvider<BasketViewModel> =
            ViewModelProvider(this, 2)
        var createAddressViewModelProvider: ViewModelProvider<CreateAddressViewModel> =
            ViewModelProvider(this, 3)
        var editAddressViewModelProvider: ViewModelProvider<EditAddressViewModel> =
            ViewModelProvider(this, 4)
        var emailViewModelProvider: ViewModelProvider<EmailViewModel> =
            ViewModelProvider(this, 5)
        var feedbackViewModelProvider: ViewModelProvider<FeedbackViewModel> =
            ViewModelProvider(this, 6)
        var loginViewModelProvider: ViewModelProvider<LoginViewModel> =
            ViewModelProvider(this, 7)
        var myProductsViewModelProvider: ViewModelProvider<MyProductsViewModel> =
            ViewModelProvider(this, 8)
        var orderDetailsViewModelProvider: ViewModelProvider<OrderDetailsViewModel> =
            ViewModelProvider(this, 9)
        var orderHistoryViewModelProvider: ViewModelProvider<OrderHistoryViewModel> =
            ViewModelProvider(this, 10)
        var phoneAuthViewModelProvider: ViewModelProvider<PhoneAuthViewModel> =
            ViewModelProvider(this, 11)
        var pickDropViewModelProvider: ViewModelProvider<PickDropViewModel> =
            ViewModelProvider(this, 12)
        var productViewModelProvider: ViewModelProvider<ProductViewModel> =
            ViewModelProvider(this, 13)
        var productsLocalSourceViewModelProvider: ViewModelProvider<ProductsLocalSourceViewModel> =
            ViewModelProvider(this, 14)
        var profileViewModelProvider: ViewModelProvider<ProfileViewModel> =
            ViewModelProvider(this, 15)
        var searchViewModelProvider: ViewModelProvider<SearchViewModel> =
            ViewModelProvider(this, 16)
        var servicesStoreViewModelProvider: ViewModelProvider<ServicesStoreViewModel> =
            ViewModelProvider(this, 17)
        var settingsViewModelProvider: ViewModelProvider<SettingsViewModel> =
            ViewModelProvider(this, 18)
        var sharedDataViewModelProvider: ViewModelProvider<SharedDataViewModel> =
            ViewModelProvider(this, 19)
        var splashViewModelProvider: ViewModelProvider<SplashViewModel> =
            ViewModelProvider(this, 20)
        var storesLocalSourceViewModelProvider: ViewModelProvider<StoresLocalSourceViewModel> =
            ViewModelProvider(this, 21)
        var timePickerViewModelProvider: ViewModelProvider<TimePickerViewModel> =
            ViewModelProvider(this, 22)
        var walletSharedViewModelProvider: ViewModelProvider<WalletSharedViewModel> =
            ViewModelProvider(this, 23)

        /**
         * Unlike the retained providers, these are used without an rg.a_2.a wrapper. Each case
         * reaches shared dependencies through activityRetainedRef, and an unknown id throws
         * AssertionError carrying that id.
         */
        class ViewModelProvider<T>(
            val viewModelComponent: ViewModelComponentImpl,
            val viewModelId: Int
        ) : xh.a_2<T> {
            override fun get(): T {
                return when (viewModelId) {
                    // Builds its two NetworkExceptionHandling instances inline, the same way
                    // provideNetworkExceptionHandling does. CheckCredibilityUseCase receives id 1
                    // (CredibilityRepoImpl) as its data source and id 6
                    // (CredibilityLocalSourceImpl) as its repository.
                    0 -> AuthViewModel(
                        CheckCredibilityUseCase(
                            viewModelComponent.activityRetainedRef.credibilityDataSourceProvider.get(),
                            viewModelComponent.activityRetainedRef.credibilityRepositoryProvider.get(),
                            NetworkExceptionHandling(NetworkHelper.currentNetworkAvailability())
                        ),
                        GetBusinessUseCase(
                            viewModelComponent.activityRetainedRef.businessDataSourceProvider.get(),
                            provideServicesModel(viewModelComponent.appComponentRef),
                            NetworkExceptionHandling(NetworkHelper.currentNetworkAvailability())
                        ),
                        viewModelComponent.activityRetainedRef.authInteractorsProvider.get()
                    ) as T
                    1 -> BannerViewModel(
                        viewModelComponent.activityRetainedRef.bannerInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    2 -> BasketViewModel() as T
                    3 -> CreateAddressViewModel(
                        viewModelComponent.activityRetainedRef.createAddressInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef),
                        viewModelComponent.appComponentRef.contextProvider.get()
                    ) as T
                    4 -> EditAddressViewModel(
                        viewModelComponent.activityRetainedRef.addressInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    5 -> EmailViewModel(provideServicesModel(viewModelComponent.appComponentRef)) as T
                    6 -> FeedbackViewModel(
                        viewModelComponent.activityRetainedRef.orderFeedbackInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    7 -> LoginViewModel(
                        viewModelComponent.activityRetainedRef.authInteractorsProvider.get()
                    ) as T
                    8 -> MyProductsViewModel(provideServicesModel(viewModelComponent.appComponentRef)) as T
                    // credibilityRepositoryProvider holds the CredibilityLocalSourceImpl from id
                    // 6.
                    9 -> OrderDetailsViewModel(
                        viewModelComponent.activityRetainedRef.orderDetailsInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef),
                        viewModelComponent.activityRetainedRef.credibilityRepositoryProvider.get()
                    ) as T
                    10 -> OrderHistoryViewModel(
                        viewModelComponent.activityRetainedRef.orderHistoryInteractorProvider.get()
                    ) as T
                    // The builder comes from id 48 and the FirebaseAuth from id 49. Since id 49
                    // always returns FirebaseAuth.getInstance(), both refer to the default
                    // FirebaseAuth.
                    11 -> PhoneAuthViewModel(
                        provideServicesModel(viewModelComponent.appComponentRef),
                        viewModelComponent.activityRetainedRef.authInteractorsProvider.get(),
                        viewModelComponent.activityRetainedRef.phoneAuthOptionsBuilderProvider.get(),
                        viewModelComponent.activityRetainedRef.firebaseAuthProvider.get()
                    ) as T
                    12 -> PickDropViewModel(
                        viewModelComponent.activityRetainedRef.pickDropInteractorsProvider.get()
                    ) as T
                    13 -> ProductViewModel(
                        viewModelComponent.activityRetainedRef.productInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    14 -> ProductsLocalSourceViewModel(
                        viewModelComponent.activityRetainedRef.productsLocalSourceInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    15 -> ProfileViewModel(
                        viewModelComponent.activityRetainedRef.profileInteractorsProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    16 -> SearchViewModel(
                        viewModelComponent.activityRetainedRef.searchRepositoryProvider.get()
                    ) as T
                    17 -> ServicesStoreViewModel(
                        viewModelComponent.activityRetainedRef.servicesStoreInteractorsProvider.get()
                    ) as T
                    18 -> SettingsViewModel(
                        viewModelComponent.activityRetainedRef.settingsInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    19 -> SharedDataViewModel(
                        viewModelComponent.activityRetainedRef.recentOrderInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    20 -> SplashViewModel(
                        viewModelComponent.activityRetainedRef.splashInteractorProvider.get()
                    ) as T
                    21 -> StoresLocalSourceViewModel(
                        viewModelComponent.activityRetainedRef.storesLocalSourceInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // timePickerUseCaseProvider holds the TimePickerInteractor built in id 82.
                    22 -> TimePickerViewModel(
                        viewModelComponent.activityRetainedRef.timePickerUseCaseProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // WalletRepository is built inline here around a fresh
                    // ValidatePromoCodeUseCase; there is no provider field for it.
                    23 -> WalletSharedViewModel(
                        WalletRepository(viewModelComponent.activityRetainedRef.providePromoCodeUseCase()),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    else -> throw AssertionError(viewModelId)
                }
            }

        }

    }
}
