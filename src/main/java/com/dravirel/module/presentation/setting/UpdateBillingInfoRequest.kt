package com.dravirel.module.presentation.setting

import java.io.Serializable

/** What the billing-info screen is opened to update: the operator (company account) it belongs to. */
data class UpdateBillingInfoRequest(val operatorId: String) : Serializable
