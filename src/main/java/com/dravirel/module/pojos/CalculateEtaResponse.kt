package com.dravirel.module.pojos

/** Answer of `calculatePromiseTime`: the promised preparation/delivery time in minutes. */
class CalculateEtaResponse : ResponseBean() {
    var promiseTime: Int = 0
}
