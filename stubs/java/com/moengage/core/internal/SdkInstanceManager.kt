// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk), which Maven Central does not serve.
// Here: the registry of initialised SDK instances. MoEngage is never initialised here, so there is
// no default instance. Member names follow the callers.
package com.moengage.core.internal

import com.moengage.core.internal.model.SdkInstance

object SdkInstanceManager {
    /** The default SDK instance; null, as MoEngage is not initialised here. */
    @JvmField
    var c: SdkInstance? = null
}
