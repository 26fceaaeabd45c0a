/*
 * Groups onboarding screen settings: a section heading plus entries for the screens, indicators
 * and next/previous buttons, each defaulting to a labelled Config.
 */
package com.dravirel.module.domain.model.response

data class OnBoardingScreen(
    var section: Config = Config("OnBoarding Screen"),
    var showOnBoardingScreen: Config = Config("Enable OnBoarding Screens"),
    var showIndiactor: Config = Config("Show Indicators"),
    var showNextPreviousButton: Config = Config("Show Next PreviousButton"),
)
