package com.dravirel.module.pojos.services

import java.io.Serializable

/** A step of an order's progress: its texts, how long ago, and its colour (#RRGGBB). */
data class WorkFlowStateDetail(
    var title: String? = null,
    var subtitle: String? = null,
    var elapsedTime: String? = null,
    var isCanceled: Boolean? = null,
    var color: String? = null
) : Serializable
