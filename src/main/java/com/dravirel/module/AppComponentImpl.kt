/*
 * Builds the app's dependency graph as nested Hilt component classes. AppComponentImpl holds the
 * application Context and creates activity-retained components. Those components lazily build and
 * cache HTTP clients, Retrofit APIs, repositories, interactors, Firebase objects and the Room
 * database, each chosen by an integer id in one switch. Activity components share their retained
 * component and add a cached connectivity checker, while fragment components set a few fields and
 * pass view-model creation back to the activity. ViewModelComponentImpl maps view model class
 * names to id-switched providers that pull interactors from the retained component, and nothing is
 * built until a provider's get() runs.
 */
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
import interactors.AuthInteractors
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
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.dravirel.module.feature_authentication.presentation.email_auth.send.EmailFragment
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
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
import com.dravirel.module.domain.address.location.FetchLocationRepo
import app.network.interceptor.AuthHeaderInterceptor
import network.NetworkHelper
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.dravirel.module.presentation.product.revamp.network.GetProductDetailsApi
import retrofit2.Retrofit
import com.dravirel.module.feature_search.domain.repository.SearchRepository
import com.dravirel.module.feature_search.data.remote.SearchInterceptor
import com.dravirel.module.feature_search.data.remote.SearchApi
import com.dravirel.module.presentation.wallet.WalletRepository

/**
 * Root of the graph for one applicationModule. It keeps only the Context provider itself. All
 * networking, storage and interactor objects live in the retained components it hands out, so two
 * retained components built from one AppComponentImpl share this Context provider but none of the
 * cached objects further down.
 */
class AppComponentImpl(
    val applicationModule: dagger.hilt.android.internal.modules.ApplicationContextModule
) : BaseApplicationComponent() {
    /**
     * Alias of this, handed to ComponentBuilder so that nested classes can reach contextProvider
     * and applicationModule.
     */
    val appComponent = this

    /**
     * Assigned in init, and reading it earlier throws UninitializedPropertyAccessException. The
     * provider cases that need a Context read it through this field: the Firebase app lookup, the
     * Places client, the fused location client, the Geocoder, Room, ConnectivityChecker and
     * CreateAddressViewModel.
     */
    lateinit var contextProvider: javax.inject.Provider<Context>

    init {
        // Has to be assigned before the get() on the next line. With cached, the module lookup in
        // ContextProvider runs once, and every later get() returns the stored Context.
        contextProvider = cached(ContextProvider<Context>(this))
        // Runs in the constructor. Registration has therefore happened before any component built
        // from this instance calls NetworkHelper.currentNetworkAvailability(), either in
        // provideNetworkExceptionHandling or in a view model case.
        NetworkHelper.register(contextProvider.get())
    }

    companion object {
        /** Wraps a provider so that it builds its object once (DoubleCheck), typed for Kotlin's inference. */
        fun <T> cached(provider: dagger.internal.Provider<T>): javax.inject.Provider<T> =
            dagger.internal.DoubleCheck.provider<dagger.internal.Provider<T>, T>(provider)

        /**
         * Nothing here caches the result. Each call asks ServicesModel.instance again with the
         * application Context, and a null result throws NullPointerException out of whatever
         * provider case or injection is running. Case 21 alone calls this four times while
         * building one interactor. Whether those calls return one shared object is decided inside
         * ServicesModel.instance, not here.
         */
        fun provideServicesModel(appComponent: AppComponentImpl): ServicesModel {
            return ServicesModel.instance(appComponent.contextProvider.get())
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /** MarketplaceApplication has no injected members. */
    override fun inject() {}

    /**
     * Returns a new builder on every call, and its build() makes a new
     * ActivityRetainedComponentImpl. Each retained component therefore starts with empty caches
     * and builds its own OkHttp clients, Retrofit instances, API proxies and database.
     */
    override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        return ComponentBuilder(appComponent)
    }

    /**
     * Fetches the Context from applicationModule through Hilt's module factory on each get() and
     * turns a null into NullPointerException. The cast to T is unchecked, so this provider only
     * makes sense with T = Context, which is how contextProvider uses it.
     */
    class ContextProvider<T>(val appComponent: AppComponentImpl) : dagger.internal.Provider<T> {
        override fun get(): T {
            val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            return context as T
        }
    }

    /** Builds the activity-retained component; the saved-state holder is not used by this graph. */
    class ComponentBuilder(val appComponent: AppComponentImpl) :
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(
            savedStateHandleHolder: dagger.hilt.android.internal.managers.SavedStateHandleHolder
        ): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder = this

        override fun build(): dagger.hilt.android.components.ActivityRetainedComponent =
            ActivityRetainedComponentImpl(appComponent)
    }

    /**
     * Keeps each long-lived dependency as a provider field keyed by an id of
     * ActivityRetainedProvider.get(). Constructing it only stores providers. The first get() on a
     * field builds that object and, through nested get() calls, every dependency it needs that is
     * not cached yet. Cached objects live as long as this component instance.
     */
    class ActivityRetainedComponentImpl(
        val appComponent: AppComponentImpl
    ) : BaseComponentActivity() {

        /**
         * Alias of this, passed to ActivityRetainedBuilder so that activity components reach these
         * providers.
         */
        val activityRetainedComponent = this

        /**
         * Id 0 under cached, so this component has exactly one RetainedLifecycleImpl.
         * getActivityRetainedLifecycle returns it, and case 61 registers the database close on
         * that same instance.
         */
        lateinit var lifecycleProvider: javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle>

        init {
            // Assigned first, but no get() runs anywhere during init, so the order of all these
            // assignments is free. The one rule is that every field is set before the first get()
            // call on any of them.
            lifecycleProvider = cached(ActivityRetainedProvider(this, 0))
            initialization(appComponent)
        }

        /**
         * Both helpers only assign providers. If a provider's get() ran before both had returned,
         * the first unassigned lateinit field it touched would throw
         * UninitializedPropertyAccessException.
         */
        private fun initialization(appComponent: AppComponentImpl) {
            initializationLocalDataSource(appComponent)
            initializationRemoteDateSource(appComponent)
        }

        /**
         * Assigns the shared HTTP stack (ids 3, 4 and 5), then the credibility entries (1, 2, 6)
         * and the business entries (7, 8, 9).
         */
        private fun initializationLocalDataSource(appComponent: AppComponentImpl) {
            // Id 5 is one cached HttpLoggingInterceptor. All three OkHttp clients at ids 4, 14 and
            // 67 reuse it, so their logging level is decided together.
            loggingInterceptorProvider = cached(ActivityRetainedProvider(this, 5))
            okHttpClientProvider = cached(ActivityRetainedProvider(this, 4))
            retrofitProvider = cached(ActivityRetainedProvider(this, 3))

            credibilityApiProvider = cached(ActivityRetainedProvider(this, 2))
            // Id 1 fills the CredibilityDataSource field with CredibilityRepoImpl over the id 2
            // API. Id 6 fills the CredibilityRepository field with CredibilityLocalSourceImpl over
            // ServicesModel. AuthViewModel takes both, and OrderDetailsViewModel takes only id 6.
            credibilityDataSourceProvider = cached(ActivityRetainedProvider(this, 1))
            credibilityRepositoryProvider = cached(ActivityRetainedProvider(this, 6))

            businessRetrofitProvider = cached(ActivityRetainedProvider(this, 9))
            businessApiProvider = cached(ActivityRetainedProvider(this, 8))
            businessDataSourceProvider = cached(ActivityRetainedProvider(this, 7))
        }

        /**
         * Assigns ids 10 to 86, grouped by feature. A group typically lists an API id, the
         * repository over it and the interactor that wraps the repository, for example 47, 46 and
         * 45 for order history.
         */
        private fun initializationRemoteDateSource(appComponent: AppComponentImpl) {
            authApiProvider = cached(ActivityRetainedProvider(this, 12))
            authOkHttpClientProvider = cached(ActivityRetainedProvider(this, 14))
            phoneOtpApiProvider = cached(ActivityRetainedProvider(this, 13))
            // AuthRepositoryImpl (11) takes the two AuthenticationAPI proxies at 12 and 13.
            // AuthInteractors (10), built over it, is one cached object shared by AuthViewModel,
            // LoginViewModel and PhoneAuthViewModel under this component.
            authRepositoryProvider = cached(ActivityRetainedProvider(this, 11))
            authInteractorsProvider = cached(ActivityRetainedProvider(this, 10))

            bannerApiProvider = cached(ActivityRetainedProvider(this, 17))
            bannerDataSourceProvider = cached(ActivityRetainedProvider(this, 16))

            promoCodeApiProvider = cached(ActivityRetainedProvider(this, 19))
            // Holds PromoCodeRepoImpl from id 18. providePromoCodeUseCase wraps it in a new
            // ValidatePromoCodeUseCase on every call. The banner interactor, the profile
            // interactor and each WalletSharedViewModel therefore hold different use cases over
            // this one repository.
            promoCodeUseCaseProvider = cached(ActivityRetainedProvider(this, 18))
            // Holds the BannerProductsLocalSourceImpl from id 20, which BannerProductsUseCase
            // reads in case 15. It is built from ServicesModel, not from an API.
            bannerUseCaseProvider = cached(ActivityRetainedProvider(this, 20))
            bannerInteractorProvider = cached(ActivityRetainedProvider(this, 15))

            placesClientProvider = cached(ActivityRetainedProvider(this, 23))
            // PlacesRepoImpl (22) wraps the Places SDK client (23). Case 21 gives this one cached
            // instance to both FetchPlaceUseCase and FindAutoCompletePredictionsUseCase.
            placesApiClientProvider = cached(ActivityRetainedProvider(this, 22))
            saveAddressApiProvider = cached(ActivityRetainedProvider(this, 25))
            addressSaveDataSourceProvider = cached(ActivityRetainedProvider(this, 24))

            // Id 28 is a Retrofit instance separate from id 3, even though both use BASE_URL and
            // the id 4 client. GeoCodingApi (27) is the only API created from it.
            mapsRetrofitProvider = cached(ActivityRetainedProvider(this, 28))
            geoCodeApiProvider = cached(ActivityRetainedProvider(this, 27))
            fusedLocationClientProvider = cached(ActivityRetainedProvider(this, 29))
            locationDataSourceProvider = cached(ActivityRetainedProvider(this, 26))
            geocoderProvider = cached(ActivityRetainedProvider(this, 30))

            fetchLocationApiProvider = cached(ActivityRetainedProvider(this, 32))
            fetchLocationRepoProvider = cached(ActivityRetainedProvider(this, 31))
            // Resolving id 21 pulls in every id from 22 to 32: Places, save address, geocoding,
            // fused location, Geocoder and fetch location. It also needs 3, 4, 5 and 9 for the
            // HTTP side, and all of these stay cached afterwards.
            createAddressInteractorProvider = cached(ActivityRetainedProvider(this, 21))

            deleteAddressApiProvider = cached(ActivityRetainedProvider(this, 35))
            addressDeleteDataSourceProvider = cached(ActivityRetainedProvider(this, 34))
            // AddressInteractor (33) shares the cached save data source at 24 with id 21 and adds
            // the delete chain at 34 and 35.
            addressInteractorProvider = cached(ActivityRetainedProvider(this, 33))

            orderFeedbackApiProvider = cached(ActivityRetainedProvider(this, 38))
            feedbackDataSourceProvider = cached(ActivityRetainedProvider(this, 37))
            orderFeedbackInteractorProvider = cached(ActivityRetainedProvider(this, 36))

            orderDetailsApiProvider = cached(ActivityRetainedProvider(this, 41))
            reOrderApiProvider = cached(ActivityRetainedProvider(this, 42))
            orderDetailsDataSourceProvider = cached(ActivityRetainedProvider(this, 40))

            freshchatOnboardingApiProvider = cached(ActivityRetainedProvider(this, 44))
            freshchatSupportDataSourceProvider = cached(ActivityRetainedProvider(this, 43))
            // OrderDetailsInteractor (39) resolves the order details repository (40, which needs
            // 41 and 42) and the Freshchat repository (43, which needs 44). Its first build
            // therefore touches both Retrofit instances 3 and 9.
            orderDetailsInteractorProvider = cached(ActivityRetainedProvider(this, 39))

            orderHistoryApiProvider = cached(ActivityRetainedProvider(this, 47))
            orderHistoryDataSourceProvider = cached(ActivityRetainedProvider(this, 46))
            orderHistoryInteractorProvider = cached(ActivityRetainedProvider(this, 45))

            firebaseAuthProvider = cached(ActivityRetainedProvider(this, 49))
            // Not wrapped in cached, unlike every other field of this component. Each get() runs
            // case 48 again and returns a new PhoneAuthOptions.Builder bound to the activity that
            // ServicesModel reports at that moment, so each PhoneAuthViewModel receives its own
            // builder.
            phoneAuthOptionsBuilderProvider = ActivityRetainedProvider<PhoneAuthOptions.Builder>(this, 48)

            pickDropApiProvider = cached(ActivityRetainedProvider(this, 52))
            pickDropRepoProvider = cached(ActivityRetainedProvider(this, 51))
            pickDropInteractorsProvider = cached(ActivityRetainedProvider(this, 50))

            favoriteApiProvider = cached(ActivityRetainedProvider(this, 55))
            favoriteDataSourceProvider = cached(ActivityRetainedProvider(this, 54))

            notifyMeApiProvider = cached(ActivityRetainedProvider(this, 57))
            notifyMeDataSourceProvider = cached(ActivityRetainedProvider(this, 56))

            getProductDetailsApiProvider = cached(ActivityRetainedProvider(this, 58))
            productInteractorProvider = cached(ActivityRetainedProvider(this, 53))

            // One AppDatabase per retained component. The product local source (60) and the stores
            // local source (81) both receive this instance.
            appDatabaseProvider = cached(ActivityRetainedProvider(this, 61))
            productUseCaseProvider = cached(ActivityRetainedProvider(this, 60))
            productsLocalSourceInteractorProvider = cached(ActivityRetainedProvider(this, 59))

            profileApiProvider = cached(ActivityRetainedProvider(this, 64))
            profileRepoProvider = cached(ActivityRetainedProvider(this, 63))
            profileInteractorsProvider = cached(ActivityRetainedProvider(this, 62))

            searchOkHttpClientProvider = cached(ActivityRetainedProvider(this, 67))
            searchApiProvider = cached(ActivityRetainedProvider(this, 66))
            // Search has its own chain: client 67 with SearchInterceptor, API 66 on AUTH_BASE_URL
            // and repository 65. It shares no Retrofit instance with the other features, only the
            // id 5 logging interceptor.
            searchRepositoryProvider = cached(ActivityRetainedProvider(this, 65))

            servicesStoreApiProvider = cached(ActivityRetainedProvider(this, 70))
            servicesStoreRepoProvider = cached(ActivityRetainedProvider(this, 69))
            servicesStoreInteractorsProvider = cached(ActivityRetainedProvider(this, 68))

            configurationApiProvider = cached(ActivityRetainedProvider(this, 73))
            configurationDataSourceProvider = cached(ActivityRetainedProvider(this, 72))

            onBoardingApiProvider = cached(ActivityRetainedProvider(this, 75))
            onboardingDataSourceProvider = cached(ActivityRetainedProvider(this, 74))
            // SettingsInteractor (71) needs configuration (72, 73), onboarding (74, 75), profile
            // (63, 64) and AuthRepository (11). Building it therefore also builds the auth API
            // chain through ids 12, 13 and 14.
            settingsInteractorProvider = cached(ActivityRetainedProvider(this, 71))

            recentOrderApiProvider = cached(ActivityRetainedProvider(this, 78))
            recentOrderRepoProvider = cached(ActivityRetainedProvider(this, 77))
            recentOrderInteractorProvider = cached(ActivityRetainedProvider(this, 76))

            // SplashInteractor (79) reuses the configuration and onboarding repositories cached at
            // 72 and 74. If settings was resolved first, nothing new is built for those two.
            splashInteractorProvider = cached(ActivityRetainedProvider(this, 79))

            storesLocalSourceProvider = cached(ActivityRetainedProvider(this, 81))
            // The stores local source (81) reads the same AppDatabase (61) as the product local
            // source (60).
            storesLocalSourceInteractorProvider = cached(ActivityRetainedProvider(this, 80))

            timePickerApiProvider = cached(ActivityRetainedProvider(this, 84))
            closedDaysRepositoryProvider = cached(ActivityRetainedProvider(this, 83))

            dailyOrderLimitApiProvider = cached(ActivityRetainedProvider(this, 86))
            dailyOrderLimitRepoProvider = cached(ActivityRetainedProvider(this, 85))
            // The interactor at 82 combines the closed-days repository (83, 84) on Retrofit 3 with
            // the daily order limit repository (85, 86) on Retrofit 9.
            timePickerUseCaseProvider = cached(ActivityRetainedProvider(this, 82))
        }

        lateinit var loggingInterceptorProvider: javax.inject.Provider<HttpLoggingInterceptor>

        /**
         * Three fields hold OkHttp clients (4, 14, 67) and three hold Retrofit instances (3, 9,
         * 28). Fields of the same type are told apart only by name, so reading the wrong field
         * still compiles and silently changes the base URL or interceptor.
         */
        lateinit var okHttpClientProvider: javax.inject.Provider<OkHttpClient>

        lateinit var retrofitProvider: javax.inject.Provider<Retrofit>

        /*remote source*/
        lateinit var credibilityApiProvider: javax.inject.Provider<CredibilityApi>

        lateinit var credibilityDataSourceProvider: javax.inject.Provider<CredibilityDataSource>

        lateinit var credibilityRepositoryProvider: javax.inject.Provider<CredibilityRepository>

        lateinit var businessRetrofitProvider: javax.inject.Provider<Retrofit>

        lateinit var businessApiProvider: javax.inject.Provider<BusinessApi>

        lateinit var businessDataSourceProvider: javax.inject.Provider<BusinessDataSource>

        lateinit var authApiProvider: javax.inject.Provider<AuthenticationAPI>
        /**
         * Read only by case 13. Case 12 builds on okHttpClientProvider instead.
         */
        lateinit var authOkHttpClientProvider: javax.inject.Provider<OkHttpClient>
        /**
         * Both AuthenticationAPI fields have the same type. Id 12 is on AUTH_BASE_URL and id 13 on
         * PHONE_OTP_BASE_URL, and only the argument order in case 11 decides which one the
         * repository uses for which calls.
         */
        lateinit var phoneOtpApiProvider: javax.inject.Provider<AuthenticationAPI>

        lateinit var authRepositoryProvider: javax.inject.Provider<AuthRepository>

        lateinit var authInteractorsProvider: javax.inject.Provider<AuthInteractors>

        lateinit var bannerApiProvider: javax.inject.Provider<BannerApi>
        lateinit var bannerDataSourceProvider: javax.inject.Provider<BannerDataSource>

        lateinit var promoCodeApiProvider: javax.inject.Provider<PromoCodeApi>
        lateinit var promoCodeUseCaseProvider: javax.inject.Provider<PromoCodeRepo>
        lateinit var bannerUseCaseProvider: javax.inject.Provider<BannerMenuDataSource>
        lateinit var bannerInteractorProvider: javax.inject.Provider<BannerInteractor>

        lateinit var placesClientProvider: javax.inject.Provider<PlacesClient>
        lateinit var placesApiClientProvider: javax.inject.Provider<PlacesApiClient>
        lateinit var saveAddressApiProvider: javax.inject.Provider<SaveAddressApi>
        lateinit var addressSaveDataSourceProvider: javax.inject.Provider<AddressSaveDataSource>
        lateinit var createAddressInteractorProvider: javax.inject.Provider<CreateAddressInteractor>

        lateinit var geoCodeApiProvider: javax.inject.Provider<GeoCodingApi>
        lateinit var fusedLocationClientProvider: javax.inject.Provider<FusedLocationProviderClient>
        lateinit var locationDataSourceProvider: javax.inject.Provider<LocationDataSource>

        lateinit var mapsRetrofitProvider: javax.inject.Provider<Retrofit>
        lateinit var geocoderProvider: javax.inject.Provider<Geocoder>
        lateinit var fetchLocationApiProvider: javax.inject.Provider<FetchLocationApi>
        lateinit var fetchLocationRepoProvider: javax.inject.Provider<FetchLocationRepo>

        lateinit var deleteAddressApiProvider: javax.inject.Provider<DeleteAddressApi>
        lateinit var addressDeleteDataSourceProvider: javax.inject.Provider<AddressDeleteDataSource>
        lateinit var addressInteractorProvider: javax.inject.Provider<AddressInteractor>

        lateinit var orderFeedbackApiProvider: javax.inject.Provider<OrderFeedbackApi>
        lateinit var feedbackDataSourceProvider: javax.inject.Provider<FeedbackDataSource>
        lateinit var orderFeedbackInteractorProvider: javax.inject.Provider<OrderFeedbackInteractor>

        lateinit var orderDetailsApiProvider: javax.inject.Provider<OrderDetailsApi>
        lateinit var reOrderApiProvider: javax.inject.Provider<ReOrderApi>
        lateinit var orderDetailsDataSourceProvider: javax.inject.Provider<OrderDetailsDataSource>

        lateinit var freshchatOnboardingApiProvider: javax.inject.Provider<FreshchatOnboardingApi>
        lateinit var freshchatSupportDataSourceProvider: javax.inject.Provider<FreshchatSupportDataSource>
        lateinit var orderDetailsInteractorProvider: javax.inject.Provider<OrderDetailsInteractor>

        lateinit var orderHistoryApiProvider: javax.inject.Provider<OrderHistoryApi>
        lateinit var orderHistoryDataSourceProvider: javax.inject.Provider<OrderHistoryDataSource>
        lateinit var orderHistoryInteractorProvider: javax.inject.Provider<OrderHistoryInteractor>

        lateinit var firebaseAuthProvider: javax.inject.Provider<FirebaseAuth>
        lateinit var phoneAuthOptionsBuilderProvider: javax.inject.Provider<PhoneAuthOptions.Builder>

        lateinit var pickDropApiProvider: javax.inject.Provider<PickDropApi>
        lateinit var pickDropRepoProvider: javax.inject.Provider<PickDropRepo>
        lateinit var pickDropInteractorsProvider: javax.inject.Provider<PickDropInteractors>

        lateinit var favoriteApiProvider: javax.inject.Provider<FavoriteApi>
        lateinit var favoriteDataSourceProvider: javax.inject.Provider<FavoriteDataSource>

        lateinit var notifyMeApiProvider: javax.inject.Provider<NotifyMeApi>
        lateinit var notifyMeDataSourceProvider: javax.inject.Provider<NotifyMeDataSource>

        lateinit var getProductDetailsApiProvider: javax.inject.Provider<GetProductDetailsApi>
        lateinit var productInteractorProvider: javax.inject.Provider<ProductInteractor>

        lateinit var appDatabaseProvider: javax.inject.Provider<AppDatabase>
        lateinit var productUseCaseProvider: javax.inject.Provider<ProductUseCase>
        lateinit var productsLocalSourceInteractorProvider: javax.inject.Provider<ProductsLocalSourceInteractor>

        lateinit var profileApiProvider: javax.inject.Provider<ProfileApi>
        lateinit var profileRepoProvider: javax.inject.Provider<ProfileRepo>
        lateinit var profileInteractorsProvider: javax.inject.Provider<ProfileInteractors>

        lateinit var searchOkHttpClientProvider: javax.inject.Provider<OkHttpClient>
        lateinit var searchApiProvider: javax.inject.Provider<SearchApi>
        lateinit var searchRepositoryProvider: javax.inject.Provider<SearchRepository>

        lateinit var servicesStoreApiProvider: javax.inject.Provider<ServicesStoreApi>
        lateinit var servicesStoreRepoProvider: javax.inject.Provider<ServicesStoreRepo>
        lateinit var servicesStoreInteractorsProvider: javax.inject.Provider<ServicesStoreInteractors>

        lateinit var configurationApiProvider: javax.inject.Provider<ConfigurationApi>
        lateinit var configurationDataSourceProvider: javax.inject.Provider<ConfigurationDataSource>

        lateinit var onBoardingApiProvider: javax.inject.Provider<OnBoardingApi>
        lateinit var onboardingDataSourceProvider: javax.inject.Provider<OnboardingDataSource>
        lateinit var settingsInteractorProvider: javax.inject.Provider<SettingsInteractor>

        lateinit var recentOrderApiProvider: javax.inject.Provider<RecentOrderApi>
        lateinit var recentOrderRepoProvider: javax.inject.Provider<RecentOrderRepo>
        lateinit var recentOrderInteractorProvider: javax.inject.Provider<RecentOrderInteractor>

        lateinit var splashInteractorProvider: javax.inject.Provider<SplashInteractor>

        lateinit var storesLocalSourceProvider: javax.inject.Provider<StoresLocalSource>
        lateinit var storesLocalSourceInteractorProvider: javax.inject.Provider<StoresLocalSourceInteractor>

        lateinit var timePickerApiProvider: javax.inject.Provider<TimePickerApi>
        lateinit var closedDaysRepositoryProvider: javax.inject.Provider<ClosedDaysRepository>

        lateinit var dailyOrderLimitApiProvider: javax.inject.Provider<DailyOrderLimitApi>
        lateinit var dailyOrderLimitRepoProvider: javax.inject.Provider<DailyOrderLimitRepo>
        /**
         * Holds the TimePickerInteractor from case 82. TimePickerViewModel (view model id 22) is
         * its only reader.
         */
        lateinit var timePickerUseCaseProvider: javax.inject.Provider<TimePickerInteractor>

        /**
         * Casts the id 0 result to dagger.hilt.android.ActivityRetainedLifecycle. Registering lifecycleProvider under any other id turns
         * this call into a ClassCastException.
         */
        override fun getActivityRetainedLifecycle(): dagger.hilt.android.ActivityRetainedLifecycle {
            return lifecycleProvider.get()
        }

        /**
         * Returns a new builder on every call. Every activity component it builds points at this
         * retained component, so activities under it reuse the same cached interactors, clients
         * and database.
         */
        override fun activityComponentBuilder(): dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            return ActivityRetainedBuilder(appComponent, activityRetainedComponent)
        }

        /**
         * Switch Cases provider of all necessary dependencies
         * @see javax.inject.Provider
         */
        class ActivityRetainedProvider<T>(
            val activityRetainedImpl: ActivityRetainedComponentImpl,
            val providerId: Int
        ) : dagger.internal.Provider<T> {
            /**
             * get() builds a new object on every call and remembers nothing, so any reuse between
             * callers has to come from the DoubleCheck.provider wrapper around the instance, not from this
             * class. Each `as T` is unchecked under erasure. If a field is registered with an id
             * whose case builds a different type, get() still returns normally, and the
             * ClassCastException shows up only where the caller uses the value as the field's
             * declared type.
             */
            override fun get(): T {
                // Worked example: the first bannerInteractorProvider.get() runs case 15. That
                // pulls 16, then 17, 9, 4 and 5, plus 18, 19 and 3 for the promo code and 20 for
                // banner products. All of these are cached, so a later ProfileInteractors build
                // (62) reuses 9, 18, 19, 3, 4 and 5 and only adds 63 and 64.
                return when (providerId) {
                    // Starts with no cleared-listeners; case 61 adds the one that closes the
                    // database.
                    0 -> dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl() as T
                    1 -> CredibilityRepoImpl(
                        activityRetainedImpl.credibilityApiProvider.get()
                    ) as T
                    2 -> activityRetainedImpl.retrofitProvider.get()
                        .create(CredibilityApi::class.java) as T
                    // Retrofit's baseUrl throws IllegalArgumentException when the URL's path does
                    // not end in "/". The exception leaves get() without anything being stored by
                    // the DoubleCheck wrapper, so the next get() tries again. This instance serves
                    // the APIs of ids 2, 19, 32, 35, 41, 47, 52 and 84.
                    3 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.BASE_URL)
                        .client(activityRetainedImpl.okHttpClientProvider.get())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .build() as T
                    // Connect timeout is 60 s, read 30 s and write 120 s. Logging is added as a
                    // network interceptor, so under OkHttp's rules it runs after
                    // AuthHeaderInterceptor, an application interceptor, and sees the headers that
                    // interceptor adds, as well as each redirect and retry on its own. Retrofit
                    // ids 3, 9, 12 and 28 use this client.
                    4 -> (
                        OkHttpClient
                            .Builder()
                            .connectTimeout(1L, TimeUnit.MINUTES)
                            .readTimeout(30L, TimeUnit.SECONDS)
                            .writeTimeout(120L, TimeUnit.SECONDS)
                            .addNetworkInterceptor(activityRetainedImpl.loggingInterceptorProvider.get())
                            .addInterceptor(AuthHeaderInterceptor()).build()
                    ) as T
                    // BODY logs request and response lines, headers and bodies, and NONE logs
                    // nothing. Because the result is cached, AppUtils.isDevelopment() is read
                    // once, at the first build in this component.
                    5 -> HttpLoggingInterceptor()
                        .apply {
                            level = if (AppUtils.isDevelopment()) {
                                HttpLoggingInterceptor.Level.BODY
                            } else {
                                HttpLoggingInterceptor.Level.NONE
                            }
                        } as T
                    // Takes only ServicesModel and no API proxy, unlike id 1, which is built over
                    // the credibility API.
                    6 -> CredibilityLocalSourceImpl(
                        provideServicesModel(activityRetainedImpl.appComponent)
                    ) as T
                    7 -> BusinessRepoImpl(
                        activityRetainedImpl.businessApiProvider.get()
                    ) as T
                    8 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(BusinessApi::class.java) as T
                    // Same client as id 3, so the same timeouts, logging and AuthHeaderInterceptor
                    // apply. Only the base URL differs. The APIs of ids 8, 17, 25, 38, 42, 44, 55,
                    // 57, 58, 64, 70, 73, 75, 78 and 86 are created from this instance.
                    9 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.BUSINESS_BASE_URL)
                        .client(activityRetainedImpl.okHttpClientProvider.get())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .build() as T
                    // Any get() that reaches this case builds the auth chain through ids 11, 12,
                    // 13 and 14. The Firebase project id is read from the default app when one is
                    // initialized (empty otherwise: no google-services setup here), so the chain
                    // builds in AuthViewModel, LoginViewModel and PhoneAuthViewModel either way.
                    10 -> AuthInteractors(
                        ActivateAuthUseCase(
                            authRepository = activityRetainedImpl.authRepositoryProvider.get(),
                            context = activityRetainedImpl.appComponent.contextProvider.get(),
                            services = provideServicesModel(activityRetainedImpl.appComponent),
                            exceptionHandling = activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        PhoneGenerateCodeUseCase(
                            activityRetainedImpl.authRepositoryProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling()
                        ),
                        PhoneVerifyCodeUseCase(
                            activityRetainedImpl.authRepositoryProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            FirebaseApp.getApps(activityRetainedImpl.appComponent.contextProvider.get())
                                .firstOrNull()?.options?.projectId.orEmpty()
                        ),
                        UpdateUserDetailUseCase(
                            activityRetainedImpl.authRepositoryProvider.get(),
                            activityRetainedImpl.provideNetworkExceptionHandling(),
                            provideServicesModel(activityRetainedImpl.appComponent)
                        )
                    ) as T

                    // Id 12's proxy is the first argument and id 13's the second. Swapping them
                    // would still compile, because both are AuthenticationAPI.
                    11 -> AuthRepositoryImpl(
                        activityRetainedImpl.authApiProvider.get(),
                        activityRetainedImpl.phoneOtpApiProvider.get()
                    ) as T
                    // Builds on the id 4 client, so these calls go through AuthHeaderInterceptor.
                    // The Retrofit object is not kept after create(); only the cached proxy
                    // remains.
                    12 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.AUTH_BASE_URL)
                        .client(activityRetainedImpl.okHttpClientProvider.get())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .build()
                        .create(AuthenticationAPI::class.java) as T
                    // The only consumer of client 14. Phone OTP calls therefore pass through
                    // AuthInterceptor rather than AuthHeaderInterceptor, while still logging
                    // through the shared id 5 interceptor.
                    13 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.PHONE_OTP_BASE_URL)
                        .client(activityRetainedImpl.authOkHttpClientProvider.get())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .build()
                        .create(AuthenticationAPI::class.java) as T
                    // Same timeouts and the same logging interceptor object as id 4; only the
                    // application interceptor differs. Changing a timeout in one of cases 4, 14
                    // and 67 leaves the other two as they were.
                    14 -> (
                        OkHttpClient
                            .Builder()
                            .connectTimeout(1L, TimeUnit.MINUTES)
                            .readTimeout(30L, TimeUnit.SECONDS)
                            .writeTimeout(120L, TimeUnit.SECONDS)
                            .addNetworkInterceptor(activityRetainedImpl.loggingInterceptorProvider.get())
                            .addInterceptor(AuthInterceptor()).build()
                    ) as T
                    // The three parts each get their own NetworkExceptionHandling, since
                    // GetBannerDetailsUseCase, providePromoCodeUseCase and BannerProductsUseCase
                    // each call provideNetworkExceptionHandling. Because this interactor is
                    // cached, all three are created once, at its first build.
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
                    // FetchPlaceUseCase and FindAutoCompletePredictionsUseCase receive the same
                    // cached PlacesRepoImpl. LocationFlowProvider and
                    // LocationGeoCodingUseApiUseCase receive the same LocationRepoImpl.
                    // LocationGeocoderUseCase combines the Android Geocoder (30) with the
                    // fetch-location repository (31) on Retrofit 3.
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
                    // Places.createClient requires Places.initialize to have run earlier in the
                    // process, and nothing in this graph makes that call. It must have happened
                    // before id 22 or id 21 is first resolved, or this case throws
                    // IllegalStateException.
                    23 -> Places.createClient(
                        activityRetainedImpl.appComponent.contextProvider.get()
                    ) as T
                    24 -> SaveAddressRepoImpl(
                        activityRetainedImpl.saveAddressApiProvider.get()
                    ) as T
                    // Saving an address goes through the BUSINESS_BASE_URL Retrofit, while
                    // deleting (35) and fetching locations (32) use the BASE_URL one.
                    25 -> activityRetainedImpl.businessRetrofitProvider.get()
                        .create(SaveAddressApi::class.java) as T
                    // Combines the geocoding API proxy (27) with the fused location client (29).
                    // Case 21 passes this one instance to two of its use cases.
                    26 -> LocationRepoImpl(
                        activityRetainedImpl.geoCodeApiProvider.get(),
                        activityRetainedImpl.fusedLocationClientProvider.get()
                    ) as T
                    27 -> activityRetainedImpl.mapsRetrofitProvider.get()
                        .create(GeoCodingApi::class.java) as T
                    // Geocoding (GeoCodingApi, 27, path maps/api/geocode/json) goes to the
                    // backend on this machine (AppUtils.BASE_URL), like every other call, never to
                    // an outside maps host. It shares the id 4 client, so AuthHeaderInterceptor and
                    // the id 5 logging level apply to these calls too.
                    28 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.BASE_URL)
                        .client(activityRetainedImpl.okHttpClientProvider.get())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .build() as T
                    // Built from the application Context, never an Activity. It is cached, so
                    // there is one client per retained component.
                    29 -> LocationServices
                        .getFusedLocationProviderClient(activityRetainedImpl.appComponent.contextProvider.get()) as T
                    // The locale is read from ServicesModel once, at the first build. Since this
                    // Geocoder is cached, a later change to defaultLocale does not reach it for
                    // the life of this component.
                    30 -> Geocoder(
                        activityRetainedImpl.appComponent.contextProvider.get(),
                        provideServicesModel(activityRetainedImpl.appComponent).defaultLocale
                    ) as T
                    31 -> FetchLocationRepoImpl(
                        activityRetainedImpl.fetchLocationApiProvider.get()
                    ) as T
                    32 -> activityRetainedImpl.retrofitProvider.get()
                        .create(FetchLocationApi::class.java) as T
                    // This SaveAddressUseCase is a separate instance from the one inside id 21,
                    // but both are built over the same cached AddressSaveDataSource at id 24.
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
                    // OrderFeedbackUseCase and RateOrderUseCase share the cached
                    // OrderFeedbackRepoImpl (37), whose API (38) comes from the BUSINESS_BASE_URL
                    // Retrofit.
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
                    // GetOrderDetailsUseCase, OrderDetailsUseCase, CancelOrderUseCase and
                    // WorkerLocationUseCase all receive the same cached OrderDetailsRepoImpl (40).
                    // FreshchatOnboardingUseCase reads the Freshchat repository at 43.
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
                    // OrderDetailsApi comes from Retrofit 3 and ReOrderApi from Retrofit 9, so
                    // this one repository talks to both BASE_URL and BUSINESS_BASE_URL.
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
                    // One use case over the history repository (46), whose API (47) is on Retrofit
                    // 3.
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
                    // The builder is returned without build(), so the caller still has to add the
                    // remaining options and build it. The 60-second timeout and the activity are
                    // fixed here.
                    48 -> {
                        // Read on every get(), because this case runs again for each builder
                        // request; the activity stored is whatever currentActivity holds at that
                        // moment.
                        val servicesModel = provideServicesModel(activityRetainedImpl.appComponent)
                        PhoneAuthOptions.Builder(activityRetainedImpl.firebaseAuthProvider.get())
                            .setActivity(servicesModel.currentActivity)
                            .setTimeout(60L, TimeUnit.SECONDS) as T
                    }
                    // FirebaseAuth.getInstance() returns the instance for the default FirebaseApp,
                    // so it is the same object as one obtained elsewhere in the process. It needs
                    // a default FirebaseApp to exist, and without one it throws
                    // IllegalStateException, which surfaces when case 48 or view model id 11 is
                    // first resolved.
                    49 -> {
                        val servicesModel = provideServicesModel(activityRetainedImpl.appComponent)
                        val firebaseAuth = FirebaseAuth.getInstance()
                        firebaseAuth.n(servicesModel.defaultLocale.language)
                        firebaseAuth as T
                    }
                    // One use case over PickDropRepoImpl (51), whose API (52) is on Retrofit 3.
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
                    // ProductDetailsRepository is built inline rather than through a provider
                    // field. Only this cached ProductInteractor holds it, while favorites (54, 55)
                    // and notify-me (56, 57) come from their own cached providers on Retrofit 9.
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
                    // SearchProductsUseCase and UpdateProductsUseCase share
                    // ProductsLocalSourceImpl (60), and through it the one AppDatabase of id 61.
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
                    61 -> {
                        // Building configures the database but does not open the file. Room opens
                        // it on first access, so resolving this case does no disk reads by itself.
                        val database = Room.databaseBuilder(
                            activityRetainedImpl.appComponent.contextProvider.get(),
                            AppDatabase::class.java,
                            "dravirel"
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                        // Ties the database to this component's retained lifecycle, and the
                        // listener is added once because the result is cached. After the cleared
                        // event, the cached provider still hands out this same closed instance.
                        activityRetainedImpl.lifecycleProvider.get().addOnClearedListener { database.close() }
                        database as T
                    }
                    // Shares the cached profile repository (63) with SettingsInteractor. Its promo
                    // code use case is a new ValidatePromoCodeUseCase over the cached repository
                    // at 18.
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
                    // Takes the search API proxy (66) and ServicesModel. Nothing else in the
                    // retained component depends on this repository; only SearchViewModel reads
                    // it.
                    65 -> SearchRepositoryImpl(
                        activityRetainedImpl.searchApiProvider.get(),
                        provideServicesModel(activityRetainedImpl.appComponent)
                    ) as T
                    // Same base URL constant as the auth API at 12, but built on client 67. Search
                    // requests therefore go through SearchInterceptor, not AuthHeaderInterceptor
                    // or AuthInterceptor.
                    66 -> Retrofit
                        .Builder()
                        .baseUrl(AppUtils.AUTH_BASE_URL)
                        .client(activityRetainedImpl.searchOkHttpClientProvider.get())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .build()
                        .create(SearchApi::class.java) as T
                    67 -> (
                        OkHttpClient
                            .Builder()
                            .connectTimeout(1L, TimeUnit.MINUTES)
                            .readTimeout(30L, TimeUnit.SECONDS)
                            .writeTimeout(120L, TimeUnit.SECONDS)
                            .addNetworkInterceptor(activityRetainedImpl.loggingInterceptorProvider.get())
                            .addInterceptor(SearchInterceptor()).build()
                    ) as T
                    // One use case over ServicesStoreRepoImpl (69), whose API (70) comes from the
                    // BUSINESS_BASE_URL Retrofit.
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
                    // These GetProfileUseCase and UpdateUserDetailUseCase objects are separate
                    // from the ones in ProfileInteractors (62) and AuthInteractors (10). They sit
                    // over the same cached repositories at 63 and 11.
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
                    // Builds its own GetMarketAppSettingUseCase and GetOnBoardingUseCase, separate
                    // from id 71's, over the same cached repositories at 72 and 74.
                    // ConfigurationDependencies also reads 72, so splash and settings see one
                    // configuration repository.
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
                    // SearchStoresUseCase and UpdateStoresUseCase share StoresLocalSourceImpl
                    // (81), and with it the database of id 61.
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
                    // GetScheduleUseCase and GetClosedDaysForCalender share the repository at 83,
                    // and GetOrderDailyCountLimit uses 85. Each of the three calls
                    // provideServicesModel and provideNetworkExceptionHandling on its own.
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
                    // The closedDaysRepositoryProvider field holds this TimePickerRepoImpl, built
                    // over the TimePickerApi of id 84 on Retrofit 3.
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
         * Makes a new object on every call from whatever currentNetworkAvailability() returns at
         * that moment. Inside a cached interactor this happens once, at the interactor's first
         * build, and later calls to the same use cases keep that object.
         */
        fun provideNetworkExceptionHandling(): NetworkExceptionHandling {
            return NetworkExceptionHandling(NetworkHelper.currentNetworkAvailability())
        }

        /**
         * Not cached. Every call builds a new ValidatePromoCodeUseCase over the cached
         * PromoCodeRepoImpl of id 18, which cases 15 and 62 and view model id 23 each rely on.
         */
        fun providePromoCodeUseCase(): ValidatePromoCodeUseCase {
            return ValidatePromoCodeUseCase(
                promoCodeUseCaseProvider.get(),
                provideNetworkExceptionHandling()
            )
        }

    }

    /**
     * Built once per activity by ActivityRetainedBuilder. It adds two cached providers of its own
     * and reaches everything else through activityRetainedComponent, which is shared by every
     * activity component of the same retained component.
     */
    class ActivityComponentImpl(
        val appComponent: AppComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : BaseCommonActivity() {

        val activityComponent = this
        lateinit var networkInterceptorProvider: javax.inject.Provider<NetworkInterceptor>
        lateinit var connectivityProvider: javax.inject.Provider<ConnectivityChecker>

        init {
            // The order of these two lines is free. Id 0 reads networkInterceptorProvider only
            // when its own get() runs, by which point both fields are set.
            networkInterceptorProvider = cached(ActivityProvider(this, 1))
            connectivityProvider = cached(ActivityProvider(this, 0))
        }

        /**
         * Builds a fresh set on every call, including calls through
         * FragmentComponentImpl.getHiltInternalFactoryFactory. These 24 names are the same, in the
         * same order, as the keys of ViewModelComponentImpl.getHiltViewModelMap; keep the two lists
         * in step. Hilt's factory serves a view model class from the graph only when its name is in
         * this set. They are plain strings, so renaming or moving a ViewModel class still compiles
         * but leaves the name here stale. setOf drops a repeated name silently.
         */
        override fun getHiltInternalFactoryFactory(): dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory {
            // A null from Contexts.getApplication throws NullPointerException here.
            val application = dagger.hilt.android.internal.Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule))
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            // Passes activityRetainedComponent to FragmentLifecycleImpl, so view models created
            // for any activity under the same retained component read the same cached interactors.
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                setOf(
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
         * doesNetworkHaveInternet receives the ConnectivityChecker from id 0 (a ConnectionLiveData),
         * logger the app's shared logging.Logger.
         */
        override fun injectAuthActivity(authActivity: AuthActivity) {
            authActivity.doesNetworkHaveInternet = connectivityProvider.get()
            authActivity.logger = Logger.instance
        }

        override fun inject(mainActivity: MainActivity) {
            // MainActivity receives only the connectivity checker. The checker is cached per
            // activity component, so MainActivity and AuthActivity, each with its own component,
            // hold separate ConnectivityChecker objects.
            mainActivity.doesNetworkHaveInternet = connectivityProvider.get()
        }

        override fun fragmentComponentBuilder(): dagger.hilt.android.internal.builders.FragmentComponentBuilder {
            // Returns a new builder on every call, and each one builds a FragmentComponentImpl
            // tied to this activity component.
            return ActivityViewModelFactory(appComponent, activityRetainedComponent, activityComponent)
        }

        class ActivityProvider<T>(
            val activityComponent: ActivityComponentImpl,
            val activityId: Int
        ): dagger.internal.Provider<T> {
            override fun get(): T {
                // Id 0 builds the connectivity checker and id 1 its NetworkInterceptor. Both
                // fields wrap these in cached, so one of each exists per activity component.
                return when(activityId) {
                    // Gets the activity's one cached NetworkInterceptor and the application
                    // Context, not the Activity.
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

    /**
     * One instance per fragment build. It injects fields into two auth screens, leaves the other
     * screens untouched and routes view-model creation to the activity component.
     */
    class FragmentComponentImpl(
        val appComponent: AppComponentImpl,
        val activityComponent: ActivityComponentImpl
    ) : BaseScreenComponent() {
        override fun injectAuthNavHostFragment(authNavHostFragment: AuthNavHostFragment) {
            // A new AuthFragmentFactory is built on each injection. Each nav host fragment gets
            // its own factory holding the ServicesModel returned at that moment.
            authNavHostFragment.factory = AuthFragmentFactory(
                provideServicesModel(appComponent)
            )
        }

        override fun injectPhoneAuthFragment(phoneAuthFragment: PhoneAuthFragment) {
            // Sets only model. Like every other injected field in this component, it reads
            // provideServicesModel and nothing from the retained component.
            phoneAuthFragment.model = provideServicesModel(appComponent)
        }

        // Screens of this component without injected members (LoginFragment's servicesModel is a
        // private field that nothing injects or reads).
        override fun injectLoginFragment(loginFragment: LoginFragment) {}

        override fun injectSplashFragment(fragment: SplashFragment) {}

        override fun injectEmailFragment(fragment: EmailFragment) {}

        override fun injectPhoneOtpFragment(fragment: PhoneOtpFragment) {}

        override fun inject() {}

        override fun injectAddressList() {}

        override fun injectCreateDravirel() {}

        override fun injectEditDravirel() {}

        override fun injectBanner() {}

        override fun injectBusiness() {}

        override fun injectHomeFragment() {}

        override fun injectPageFragment() {}

        override fun injectProvidersFragment() {}

        override fun injectMapFragment() {}

        override fun injectProductCollection() {}

        override fun injectProduct() {}

        override fun injectAccountInfo() {}

        override fun injectProfile() {}

        override fun injectProfileWebView() {}

        override fun injectSearchPageCollectionFragment() {}

        override fun injectSettingsFragment() {}

        override fun injectTimePickerFragment() {}

        override fun injectWalletFragment() {}

        /**
         * Delegates to the activity component. Fragment-level view models therefore use the same
         * 24-name key set and the same retained component as the activity's own.
         */
        override fun getHiltInternalFactoryFactory(): dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory {
            return activityComponent.getHiltInternalFactoryFactory()
        }
    }

    /** Builds a view model component per view model; the saved-state handle and lifecycle are not used by this graph. */
    class FragmentLifecycleImpl(
        val appComponent: AppComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        override fun savedStateHandle(
            handle: androidx.lifecycle.SavedStateHandle
        ): dagger.hilt.android.internal.builders.ViewModelComponentBuilder = this

        override fun viewModelLifecycle(
            viewModelLifecycle: dagger.hilt.android.ViewModelLifecycle
        ): dagger.hilt.android.internal.builders.ViewModelComponentBuilder = this

        /**
         * A new ViewModelComponentImpl is built on every call. It is tied to the retained
         * component given at construction, not to the handle or lifecycle passed in.
         */
        override fun build(): dagger.hilt.android.components.ViewModelComponent =
            ViewModelComponentImpl(appComponent, activityRetainedComponent)
    }

    /** Builds the fragment component for one fragment of the activity. */
    class ActivityViewModelFactory(
        val appComponentHolder: AppComponentImpl,
        activityRetainedComponent: ActivityRetainedComponentImpl,
        val activityComponentHolder: ActivityComponentImpl
    ) : dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        /**
         * Ignores the fragment, so every fragment component from this builder is the same apart
         * from the object identity.
         */
        override fun fragment(
            fragment: androidx.fragment.app.Fragment
        ): dagger.hilt.android.internal.builders.FragmentComponentBuilder = this

        /**
         * The retained component is passed to this builder's constructor but not to the fragment
         * component. Fragments reach it only through activityComponentHolder.
         */
        override fun build(): dagger.hilt.android.components.FragmentComponent =
            FragmentComponentImpl(appComponentHolder, activityComponentHolder)
    }

    /** Builds the activity component for one activity instance. */
    class ActivityRetainedBuilder(
        val appComponent: AppComponentImpl,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        /**
         * Ignores the activity; the activity component's contents depend only on the two
         * components held here.
         */
        override fun activity(
            activity: android.app.Activity
        ): dagger.hilt.android.internal.builders.ActivityComponentBuilder = this

        /**
         * Each call makes a new activity component with its own cached ConnectivityChecker and
         * NetworkInterceptor.
         */
        override fun build(): dagger.hilt.android.components.ActivityComponent =
            ActivityComponentImpl(appComponent, activityRetainedComponent)
    }

    /**
     * One instance per view model request, made by FragmentLifecycleImpl.build(). It caches
     * nothing itself, and its 24 provider fields are created with the instance. Sharing between
     * view models comes only from the cached fields of activityRetainedRef.
     */
    class ViewModelComponentImpl(
        val appComponentRef: AppComponentImpl,
        val activityRetainedRef: ActivityRetainedComponentImpl
    ) : BaseBindingComponent() {
        /**
         * Keys are fully qualified class names written as strings and are not checked against the
         * classes they name. A repeated key replaces the earlier entry. The 24 is only a sizing
         * hint, and iteration follows insertion order. The
         * values are ViewModelProvider instances with no wrapper, so every get() on one constructs
         * a new ViewModel.
         */
        override fun getHiltViewModelMap(): Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> {
            // Worked example: a request for SearchViewModel finds the ...SearchViewModel key and
            // calls get() on view model id 16. That reads searchRepositoryProvider and, if this
            // retained component has not built them yet, builds ids 65, 66 and 67 (and 5 if
            // unbuilt).
            return dagger.internal.MapBuilder
                .newMapBuilder<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>(24)
                .put("com.dravirel.module.feature_authentication.presentation.auth_activity.AuthViewModel", vm(authViewModelProvider))
                .put("com.dravirel.module.presentation.banner.BannerViewModel", vm(bannerViewModelProvider))
                .put("com.dravirel.module.presentation.cart.BasketViewModel", vm(basketViewModelProvider))
                .put("com.dravirel.module.presentation.address.create.CreateAddressViewModel", vm(createAddressViewModelProvider))
                .put("com.dravirel.module.presentation.address.edit.EditAddressViewModel", vm(editAddressViewModelProvider))
                .put("com.dravirel.module.feature_authentication.presentation.email_auth.EmailViewModel", vm(emailViewModelProvider))
                .put("com.dravirel.module.presentation.order.FeedbackViewModel", vm(feedbackViewModelProvider))
                .put("com.dravirel.module.feature_authentication.presentation.login.LoginViewModel", vm(loginViewModelProvider))
                .put("com.dravirel.module.presentation.my_products.MyProductsViewModel", vm(myProductsViewModelProvider))
                .put("com.dravirel.module.presentation.order.details.OrderDetailsViewModel", vm(orderDetailsViewModelProvider))
                .put("com.dravirel.module.presentation.order.history.OrderHistoryViewModel", vm(orderHistoryViewModelProvider))
                .put("com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneAuthViewModel", vm(phoneAuthViewModelProvider))
                .put("com.dravirel.module.presentation.pick_drop.PickDropViewModel", vm(pickDropViewModelProvider))
                .put("com.dravirel.module.presentation.product.ProductViewModel", vm(productViewModelProvider))
                .put("com.dravirel.module.presentation.search.product.ProductsLocalSourceViewModel", vm(productsLocalSourceViewModelProvider))
                .put("com.dravirel.module.presentation.profile.ProfileViewModel", vm(profileViewModelProvider))
                .put("com.dravirel.module.feature_search.presentation.search.SearchViewModel", vm(searchViewModelProvider))
                .put("com.dravirel.module.presentation.services.store.ServicesStoreViewModel", vm(servicesStoreViewModelProvider))
                .put("com.dravirel.module.presentation.setting.SettingsViewModel", vm(settingsViewModelProvider))
                .put("com.dravirel.module.presentation.order.SharedDataViewModel", vm(sharedDataViewModelProvider))
                .put("com.dravirel.module.feature_authentication.presentation.splash.SplashViewModel", vm(splashViewModelProvider))
                .put("com.dravirel.module.presentation.search.stores.StoresLocalSourceViewModel", vm(storesLocalSourceViewModelProvider))
                .put("com.dravirel.module.presentation.time_picker.TimePickerViewModel", vm(timePickerViewModelProvider))
                .put("com.dravirel.module.presentation.wallet.WalletSharedViewModel", vm(walletSharedViewModelProvider))
                .build()
        }

        /** No view model here takes assisted arguments. */
        override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()

        /**
         * A Provider<out ViewModel> cannot be passed where Provider<ViewModel> is declared. The
         * cast changes only the static type; the object and what its get() returns stay the same.
         */
        @Suppress("UNCHECKED_CAST")
        private fun vm(provider: javax.inject.Provider<out androidx.lifecycle.ViewModel>) =
            provider as javax.inject.Provider<androidx.lifecycle.ViewModel>

        /**
         * Ids 0 to 23 follow the alphabetical order of the simple class names in the map. A new
         * ViewModel needs three things that agree on id and name: a field here, a case in
         * ViewModelProvider.get(), and an entry in getHiltViewModelMap (and in the key set of
         * ActivityComponentImpl.getHiltInternalFactoryFactory).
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
         * Unlike the retained providers, these are used without an DoubleCheck.provider wrapper. Each case
         * reaches shared dependencies through activityRetainedRef, and an unknown id throws
         * AssertionError carrying that id.
         */
        class ViewModelProvider<T>(
            val viewModelComponent: ViewModelComponentImpl,
            val viewModelId: Int
        ) : dagger.internal.Provider<T> {
            override fun get(): T {
                return when (viewModelId) {
                    // Builds NetworkExceptionHandling inline with the same expression as
                    // provideNetworkExceptionHandling. The credibility objects come from ids 1 and
                    // 6, the business data source from 7, and AuthInteractors from 10, which is
                    // the first point where the auth API chain gets built.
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
                    // The first BannerViewModel in a retained component triggers the whole chain
                    // of case 15. Later ones reuse the cached interactor.
                    1 -> BannerViewModel(
                        viewModelComponent.activityRetainedRef.bannerInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // Takes no dependencies, so resolving it builds nothing in the retained
                    // component.
                    2 -> BasketViewModel() as T
                    // Receives the application Context from contextProvider, not an Activity, plus
                    // the create-address interactor of id 21 and its dependencies 22 to 32.
                    3 -> CreateAddressViewModel(
                        viewModelComponent.activityRetainedRef.createAddressInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef),
                        viewModelComponent.appComponentRef.contextProvider.get()
                    ) as T
                    // Uses the address interactor of id 33, which shares the save data source at
                    // 24 with CreateAddressViewModel's interactor.
                    4 -> EditAddressViewModel(
                        viewModelComponent.activityRetainedRef.addressInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // Needs only ServicesModel, so no networking or database object is built for
                    // it.
                    5 -> EmailViewModel(provideServicesModel(viewModelComponent.appComponentRef)) as T
                    // Reads the cached feedback interactor (36), so every FeedbackViewModel under
                    // one retained component shares one pair of feedback use cases.
                    6 -> FeedbackViewModel(
                        viewModelComponent.activityRetainedRef.orderFeedbackInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // Gets the same cached AuthInteractors as AuthViewModel and
                    // PhoneAuthViewModel.
                    7 -> LoginViewModel(
                        viewModelComponent.activityRetainedRef.authInteractorsProvider.get()
                    ) as T
                    // Needs only ServicesModel, like EmailViewModel.
                    8 -> MyProductsViewModel(provideServicesModel(viewModelComponent.appComponentRef)) as T
                    // The third argument is the CredibilityLocalSourceImpl from id 6, the same
                    // cached instance that AuthViewModel receives as its credibility repository.
                    9 -> OrderDetailsViewModel(
                        viewModelComponent.activityRetainedRef.orderDetailsInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef),
                        viewModelComponent.activityRetainedRef.credibilityRepositoryProvider.get()
                    ) as T
                    // Reads the cached history interactor (45) over Retrofit 3.
                    10 -> OrderHistoryViewModel(
                        viewModelComponent.activityRetainedRef.orderHistoryInteractorProvider.get()
                    ) as T
                    // The builder comes from the unwrapped case 48, so every PhoneAuthViewModel
                    // gets a new one. The FirebaseAuth from case 49 and the AuthInteractors are
                    // shared cached objects.
                    11 -> PhoneAuthViewModel(
                        provideServicesModel(viewModelComponent.appComponentRef),
                        viewModelComponent.activityRetainedRef.authInteractorsProvider.get(),
                        viewModelComponent.activityRetainedRef.phoneAuthOptionsBuilderProvider.get(),
                        viewModelComponent.activityRetainedRef.firebaseAuthProvider.get()
                    ) as T
                    // Reads the cached pick-drop interactor (50) and nothing else.
                    12 -> PickDropViewModel(
                        viewModelComponent.activityRetainedRef.pickDropInteractorsProvider.get()
                    ) as T
                    // Reads the cached product interactor (53). Its favorites, notify-me and
                    // product details calls all go through the BUSINESS_BASE_URL Retrofit.
                    13 -> ProductViewModel(
                        viewModelComponent.activityRetainedRef.productInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // Uses interactor 59 over the shared AppDatabase of id 61. The database is
                    // created on the first resolve of this view model or of
                    // StoresLocalSourceViewModel, whichever comes first.
                    14 -> ProductsLocalSourceViewModel(
                        viewModelComponent.activityRetainedRef.productsLocalSourceInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // Reads the cached profile interactor (62); see case 62 for which parts are
                    // reused from other chains.
                    15 -> ProfileViewModel(
                        viewModelComponent.activityRetainedRef.profileInteractorsProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // The only reader of the search chain 65, 66 and 67.
                    16 -> SearchViewModel(
                        viewModelComponent.activityRetainedRef.searchRepositoryProvider.get()
                    ) as T
                    // Reads the cached services store interactor (68) over Retrofit 9.
                    17 -> ServicesStoreViewModel(
                        viewModelComponent.activityRetainedRef.servicesStoreInteractorsProvider.get()
                    ) as T
                    // The first SettingsViewModel builds the configuration, onboarding, profile
                    // and auth repositories through case 71.
                    18 -> SettingsViewModel(
                        viewModelComponent.activityRetainedRef.settingsInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // Reads the recent order interactor (76), whose API (78) is on Retrofit 9.
                    19 -> SharedDataViewModel(
                        viewModelComponent.activityRetainedRef.recentOrderInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // Reads SplashInteractor (79), which shares the configuration and onboarding
                    // repositories with SettingsInteractor.
                    20 -> SplashViewModel(
                        viewModelComponent.activityRetainedRef.splashInteractorProvider.get()
                    ) as T
                    // Shares the AppDatabase of id 61 with ProductsLocalSourceViewModel through
                    // interactor 80 and source 81.
                    21 -> StoresLocalSourceViewModel(
                        viewModelComponent.activityRetainedRef.storesLocalSourceInteractorProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // Reads the interactor of case 82, which spans both Retrofit instances 3 and
                    // 9.
                    22 -> TimePickerViewModel(
                        viewModelComponent.activityRetainedRef.timePickerUseCaseProvider.get(),
                        provideServicesModel(viewModelComponent.appComponentRef)
                    ) as T
                    // WalletRepository is built here per view model, around a new
                    // ValidatePromoCodeUseCase over the cached promo code repository at id 18.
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
