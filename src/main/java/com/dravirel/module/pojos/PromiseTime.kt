package com.dravirel.module.pojos

/** The promised delivery time, in minutes. */
data class PromiseTime(var minutes: Int? = null)
