// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which Maven
// Central does not serve. Here: what a display reports back about a shown message.
package com.google.firebase.inappmessaging

interface FirebaseInAppMessagingDisplayCallbacks {
    /** How a message was dismissed. */
    enum class InAppMessagingDismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
}
