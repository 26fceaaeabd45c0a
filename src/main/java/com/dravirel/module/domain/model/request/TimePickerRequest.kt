package com.dravirel.module.domain.model.request

import com.dravirel.module.pojos.LocalLocale

/** Body of the store schedule call; it carries only the locale of the labels. */
class TimePickerRequest : LocalLocale()
