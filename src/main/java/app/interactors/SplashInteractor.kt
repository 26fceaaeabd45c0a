/*
 * Bundles the market app setting, onboarding and configuration dependencies into one immutable
 * holder.
 */
package app.interactors

import com.dravirel.module.domain.configuration.ConfigurationDependencies
import com.dravirel.module.domain.configuration.GetMarketAppSettingUseCase
import com.dravirel.module.domain.onboarding.GetOnBoardingUseCase

/**
 * getLanguagesUseCase is typed ConfigurationDependencies rather than a language-specific use case.
 */
data class SplashInteractor(
    val getMarketAppSettingUseCase: GetMarketAppSettingUseCase,
    val getOnBoardingUseCase: GetOnBoardingUseCase,
    val getLanguagesUseCase: ConfigurationDependencies
)
