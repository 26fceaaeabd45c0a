// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9). Here: the
// App Context (objects) event type that SubscribeCallback names. The in-process stand-in has no
// objects API, so no such event is ever delivered.
package com.pubnub.api.models.consumer.pubsub.objects

data class PNObjectEventResult(val channel: String, val timetoken: Long?)
