package com.dravirel.module.domain.model.response

/** Settings of the "Feedback Sheet" section of the market-app configuration. */
data class FeedbackSheet(
    var section: Config = Config("Feedback Sheet"),
)
