package com.dravirel.module.pojos

/** Answer of `store/schedules/{id}`: the envelope, with the store's schedule as [data]. */
class TimePickerSchedulesResponse : ResponseBean()
