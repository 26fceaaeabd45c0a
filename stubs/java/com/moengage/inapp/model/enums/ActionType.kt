// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk, in-app module), which Maven Central
// does not serve. Here: the kinds of in-app campaign action that the app's action classes name.
package com.moengage.inapp.model.enums

enum class ActionType { CUSTOM_ACTION, REQUEST_NOTIFICATION_PERMISSION }
