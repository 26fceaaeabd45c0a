// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, API up to version 9), which Maven
// Central does not serve in that form. Here: the enums that the chat module's PubNub code names.
package com.pubnub.api.enums

/** How much the client logs; the in-process stand-in keeps the setting but logs nothing. */
enum class PNLogVerbosity { NONE, BODY }

/** Push service a device token belongs to. */
enum class PNPushType { FCM }

/** Reconnection policy; the in-process stand-in never disconnects, so it is only kept. */
enum class PNReconnectionPolicy { NONE, LINEAR }

/** Category of a [com.pubnub.api.models.consumer.PNStatus]. */
enum class PNStatusCategory {
    PNAcknowledgmentCategory,
    PNConnectedCategory,
    PNBadRequestCategory,
    PNTimeoutCategory,
    PNUnknownCategory
}

/** The operation a [com.pubnub.api.models.consumer.PNStatus] reports on. */
enum class PNOperationType {
    PNPublishOperation,
    PNSignalOperation,
    PNHistoryOperation,
    PNFetchMessagesOperation,
    PNMessageCountOperation,
    PNAddMessageAction,
    PNAddPushNotificationsOnChannelsOperation,
    PNRemovePushNotificationsFromChannelsOperation,
    PNChannelsForGroupOperation,
    PNAddChannelsToGroupOperation,
    PNSubscribeOperation,
    PNUnsubscribeOperation
}
