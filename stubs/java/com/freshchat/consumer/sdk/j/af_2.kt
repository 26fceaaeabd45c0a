// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk), which Maven Central does not serve.
// Here: the SDK's internal helper (minified name af) that picks an image loader for the chat
// screens. There are no chat screens here, so it has none.
package com.freshchat.consumer.sdk.j

import com.freshchat.consumer.sdk.FreshchatImageLoader

class af_2 private constructor() {
    companion object {
        /** The image loader to install, or null when there is none. */
        @JvmStatic
        fun eK(): FreshchatImageLoader? = null
    }
}
