// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging[-display]),
// which Maven Central does not serve. Here: the display interface an app implements to show a
// campaign message. Campaigns come from Firebase, which is not reachable here, so none arrives.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.i_2

fun interface FirebaseInAppMessagingDisplay {
    fun displayMessage(inAppMessage: i_2, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}
