package com.dravirel.module.domain.model.response

/**
 * One setting of the market-app configuration: a title shown in the admin, an optional
 * description, an on/off [value] and an optional map of named options [data] (e.g. the address format flags).
 */
data class Config(
    var title: String,
    var description: String? = null,
    var value: Boolean = false,
    var data: Map<String, Any?>? = null
)
