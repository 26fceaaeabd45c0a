// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which Maven
// Central does not serve. Here: the fetched-campaign payload type; none is ever fetched.
package com.google.internal.firebase.inappmessaging.v1

class CampaignProto private constructor() {
    /** One campaign with its content. */
    class ThickContent private constructor()
}
