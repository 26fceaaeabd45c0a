package com.dravirel.module.feature_authentication.presentation.splash

import android.os.Looper
import app.interactors.SplashInteractor
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.data.configuration.ConfigurationApi
import com.dravirel.module.data.configuration.ConfigurationRepoImpl
import com.dravirel.module.data.onboarding.OnBoardingApi
import com.dravirel.module.data.onboarding.OnBoardingRepoImpl
import com.dravirel.module.domain.configuration.ConfigurationDependencies
import com.dravirel.module.domain.configuration.GetMarketAppSettingUseCase
import com.dravirel.module.domain.onboarding.GetOnBoardingUseCase
import com.dravirel.module.testing.TestBackend
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.AppUtils
import flags.DebugFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The splash's market settings against the backend stand-in: with several countries and none
 * chosen it offers the countries; once one is chosen it loads that country's languages.
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    /** The splash's view model wired as the graph's SplashInteractor case wires it. */
    private fun viewModel(): SplashViewModel {
        TestBackend.start()
        val retrofit = Retrofit.Builder().baseUrl(AppUtils.BUSINESS_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val configuration = ConfigurationRepoImpl(retrofit.create(ConfigurationApi::class.java))
        val services = ServicesModel.instance(RuntimeEnvironment.getApplication())
        val errors = NetworkExceptionHandling()
        return SplashViewModel(
            SplashInteractor(
                GetMarketAppSettingUseCase(configuration, services, errors),
                GetOnBoardingUseCase(OnBoardingRepoImpl(retrofit.create(OnBoardingApi::class.java)), services, errors),
                ConfigurationDependencies(configuration, services, errors)
            )
        )
    }

    private fun awaitState(model: SplashViewModel, wanted: (SplashState) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!wanted(model.uiState.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun offersTheCountriesThenLoadsTheChosenCountrysLanguages() {
        val model = viewModel()
        model.handleEvent(SplashEvent.Start)
        awaitState(model) { it == SplashState.Done }
        val countries = model.dataStateFlow.value.countries.orEmpty()
        assertEquals(listOf("Lebanon", "Cyprus"), countries.map { it.getItemLabel() })

        DebugFlags.setSelectedCountry(countries[1])
        model.handleEvent(SplashEvent.Start)
        awaitState(model) { it == SplashState.Idle }
        assertEquals(listOf("en", "tr"), ServicesModel.instance().languages)
        assertTrue(model.dataStateFlow.value.isMarketConfigCalled)
    }
}
