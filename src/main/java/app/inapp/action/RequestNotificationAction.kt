/*
 * In-app action that carries only its type and a requestCount fixed at -1.
 */
package app.inapp.action

import com.moengage.inapp.model.enums.ActionType

class RequestNotificationAction(action: ActionType) : Action2(action) {
  val requestCount = -1

  override fun toString(): String = "RequestNotificationAction(requestCount=$requestCount)"
}
