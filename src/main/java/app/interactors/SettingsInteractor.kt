/*
 * Groups the market app setting and onboarding lookups, which SplashInteractor also holds, with
 * the profile read and user detail update use cases in one immutable holder.
 */
package app.interactors

import com.dravirel.module.domain.configuration.GetMarketAppSettingUseCase
import com.dravirel.module.domain.onboarding.GetOnBoardingUseCase
import com.dravirel.module.domain.profile.GetProfileUseCase
import com.dravirel.module.domain.profile.UpdateUserDetailUseCase

data class SettingsInteractor(
    val getMarketAppSettingUseCase: GetMarketAppSettingUseCase,
    val getOnBoardingUseCase: GetOnBoardingUseCase,
    val getProfileUseCase: GetProfileUseCase,
    val updateUserDetailUseCase: UpdateUserDetailUseCase
)
