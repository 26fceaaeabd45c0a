package com.dravirel.module.pojos

/** Answer of the Adyen drop-in session call; [additionalData] is the session the drop-in opens. */
class AdyenSessionResponse : ResponseBean() {
    var additionalData: Any? = null
}
