/*
 * In-app action that holds its key-value pairs, exposes them through the read-only Map type and
 * prints them in toString.
 */
package app.inapp.action

import com.moengage.inapp.model.enums.ActionType

class CustomAction(action: ActionType, keyValuePairs: HashMap<String, Any>) : Action2(action) {
    val keyValuePairs: Map<String, Any> = keyValuePairs

    override fun toString(): String = "CustomAction(keyValuePairs=$keyValuePairs)"
}
