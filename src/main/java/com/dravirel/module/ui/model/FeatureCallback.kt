package com.dravirel.module.ui.model

/**
 * One object served several callback interfaces; kind only changed the behaviour of c(). Those
 * callbacks (Facebook feature checks, the transport store's cursor mapping, Tink and JSON
 * readers) belonged to the libraries' own code, which runs its own copies; the tooltip callback
 * remains.
 */
class FeatureCallback(private val kind: Int) {

    fun a() {
        TooltipsManager.handleCallback()
    }
}
