package app.inapp.action

import com.moengage.inapp.model.enums.ActionType

/**
 * Base type for in-app actions, holding the ActionType each subclass passes in.
 */
abstract class Action2(val actionType: ActionType)
