package com.dravirel.module.domain.model.response

/** Settings of the "Time Picker Screen" section of the market-app configuration. */
data class TimePickerScreen(
    var section: Config = Config("Time Picker Screen"),
)
