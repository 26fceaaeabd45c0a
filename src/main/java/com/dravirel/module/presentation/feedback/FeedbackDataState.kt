/*
 * A mutable holder for the loaded FeedbackDto and ResponseBean, both null until they are set.
 */
package com.dravirel.module.presentation.feedback

import com.dravirel.module.pojos.FeedbackDto
import com.dravirel.module.pojos.ResponseBean

data class FeedbackDataState(
    var feedbackDto: FeedbackDto? = null,
    var responseBean: ResponseBean? = null
)
