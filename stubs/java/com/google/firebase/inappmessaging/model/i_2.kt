// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which Maven
// Central does not serve. Here: an in-app campaign message (InAppMessage, minified name i); none
// is ever made, as campaigns come from Firebase.
package com.google.firebase.inappmessaging.model

abstract class i_2
