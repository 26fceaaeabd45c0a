// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk), which Maven Central does not serve.
// Here: an initialised SDK instance; none is ever made, as MoEngage is not initialised here.
package com.moengage.core.internal.model

class SdkInstance private constructor()

/** The kind of value a user attribute holds. */
enum class AttributeType { GENERAL, TIMESTAMP }
