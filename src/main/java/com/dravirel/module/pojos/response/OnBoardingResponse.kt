package com.dravirel.module.pojos.response

/** Answer of the onboarding call: the onboarding pages. */
data class OnBoardingResponse(
    var message: String? = null,
    var description: String? = null,
    var data: List<OnBoarding>? = null
)
