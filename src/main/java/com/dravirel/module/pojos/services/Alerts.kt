package com.dravirel.module.pojos.services

import java.io.Serializable

/** A market notice shown once on a screen ([displayType]: see [AlertDisplayType]) with an optional link. */
data class Alerts(
    var title: String? = null,
    var description: String? = null,
    var message: String? = null,
    var url: String? = null,
    var displayType: String? = null
) : Serializable
