// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// client settings. The in-process stand-in uses subscribeKey (clients with the same key share
// channels), publishKey (needed to publish) and uuid (the publisher of what this client sends);
// the rest is kept as given.
package com.pubnub.api

import com.pubnub.api.enums.PNLogVerbosity
import com.pubnub.api.enums.PNReconnectionPolicy

class PNConfiguration {
    var publishKey: String = ""
    var subscribeKey: String = ""
    var uuid: String = "pn-" + java.util.UUID.randomUUID().toString()
    var authKey: String = ""
    var secure: Boolean = true
    var logVerbosity: PNLogVerbosity = PNLogVerbosity.NONE
    var reconnectionPolicy: PNReconnectionPolicy = PNReconnectionPolicy.NONE
    var maximumReconnectionRetries: Int = -1
}
