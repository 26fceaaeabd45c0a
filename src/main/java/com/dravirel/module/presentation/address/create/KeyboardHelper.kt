package com.dravirel.module.presentation.address.create

import com.dravirel.module.utils.AppUtils

/** Hides the soft keyboard of the current activity (the address screens call it after search and on sheets). */
internal fun hideKeyboard() = AppUtils.hideKeyboard()
