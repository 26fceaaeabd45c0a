// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which Maven
// Central does not serve. Here: the kind of campaign event recorded.
package com.google.firebase.inappmessaging

enum class EventType { CLICK_EVENT_TYPE }
