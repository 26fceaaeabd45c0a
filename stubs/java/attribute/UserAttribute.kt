// Stand-in for the MoEngage SDK (com.moengage:moe-android-sdk), which Maven Central does not serve.
// Here: a user attribute (name, value, type) as the SDK's minified attribute model; the callers
// name it attribute.UserAttribute. MoEngage is not initialised here, so it goes nowhere.
package attribute

import com.moengage.core.internal.model.AttributeType

class UserAttribute(val name: String, val value: Any?, val type: AttributeType)
