package com.dravirel.module.pojos.services

/** Where a market alert is shown. */
enum class AlertDisplayType { HOME, CHECKOUT }
